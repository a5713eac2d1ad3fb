/*
 * Holds fixed game numbers: camera size, match lengths, the four tutorial grid cells and gold
 * prices, plus two score tables computed by its static methods.
 */
package com.game.christmasfarmsaga.globals;

public class Global {
    /**
     * Portrait camera: 720 wide and 1280 high.
     */
    public static final int HEIGHT_CAM = 1280;
    public static final int WIDTH_CAM = 720;
    public static final int MIN_LENGTH_ENTITIES = 3;
    public static final int LENGTH_SPECIAL1 = 5;
    public static final int LENGTH_SPECIAL2 = 7;
    /**
     * Five piece types, matching the ids 0 to 4 that EntitiesManager picks at random.
     */
    public static final int length_type_entity = 5;

    public static final int POS_TEXT_SCORE_X = 150;
    public static final int POS_TEXT_SCORE_Y = 990;

    /**
     * Grid cells (column, row) of the four tutorial pieces: (1,2), (2,3), (3,3) and (4,4).
     * EntitiesManager uses them on level 1, and Tutorial points at them.
     */
    public static final int x1 = 1;
    public static final int y1 = 2;

    public static final int x2 = 2;
    public static final int y2 = 3;

    public static final int x3 = 3;
    public static final int y3 = 3;

    public static final int x4 = 4;
    public static final int y4 = 4;


    public static final int GOLD_NEED_BUY_ONE = 200;
    public static final int GOLD_NEED_BUY_ROW = 500;
    public static final int GOLD_NEED_BUY_COLUMN = 500;
    public static final int GOLD_NEED_BUY_SAME = 600;

    public static final int GOLD_BUY_0 = 3000;
    public static final int GOLD_BUY_1 = 10000;
    public static final int GOLD_BUY_2 = 30000;
    public static final int GOLD_BUY_3 = 100000;

    /**
     * Maps a match length to points through a fixed table; for example, 6 gives 50. Any length
     * above 10 gives 200, and lengths under 3, including 0 or negative values, keep the starting
     * value 10.
     */
    public static int getAddScore(int amount){
        int score = 10;
        switch (amount){
            case 3:score = 10;
                break;
            case 4:score = 20;
                break;
            case 5:score =30;
                break;
            case 6:score =50;
                break;
            case 7:score = 70;
                break;
            case 8: score = 100;
                break;
            case 9: score = 120;
                break;
            case 10: score =150;
                break;
            default:
                if(amount > 10)score = 200;
        }
        return score;
    }

    /**
     * Only a count of 1 or 2 earns a bonus, 300 or 500 respectively; every other value gives 0.
     */
    public static int getBonus(int limitCount) {
        if(limitCount==1)return 300;
        if(limitCount==2)return 500;
        return 0;
    }
}
