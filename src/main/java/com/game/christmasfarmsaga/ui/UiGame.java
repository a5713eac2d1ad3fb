/*
 * Builds and refreshes the in-game heads-up display on a scene2d Stage: three info bars, a time
 * bar, move, score and target-score labels, per-fruit goal counters, four booster buttons with
 * stock counts, and a settings button. The constructor creates every actor and adds it to the
 * stage once. After that, the owner calls setTargetData, then setShowFruit to reveal the fruits
 * that have a goal, then updateCurrent as play goes on and update each frame. Booster stock lives
 * in the listener's MyPreferences; each button handler both spends that stock and rewrites its own
 * count label. Booster confirmation, the shop, settings and the remaining-time fraction are all
 * handed to the UiListener.
 */
package com.game.christmasfarmsaga.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.globals.Global;
import com.game.christmasfarmsaga.utils.files.TargetData;
import com.game.christmasfarmsaga.utils.ui.MyButton;

import java.util.ArrayList;

public class UiGame {
    private Stage stageHub;
    private UiListener listener;
    private Label lb_buy_one, lb_buy_column, lb_buy_row, lb_buy_same;
    private Image time;
    /**
     * Unscaled width of the time patch, read in the constructor before any scaling is applied.
     */
    private float lengthTime;
    private Label lb_number_move;
    /**
     * One icon per entry of fruits_rg, and fruitInfoAbove[i] pairs with lbTargets[i] and with the
     * i-th fruit in TargetData lists; all start hidden until setShowFruit.
     */
    private Image[] fruitInfoAbove;
    private Label lb_score;
    private Label lb_score_target;
    private Label[] lbTargets;
    /**
     * Null until setTargetData is called; setShowFruit and updateCurrent both read its goals.
     */
    private TargetData targetData;
    /**
     * Position of the first visible goal icon; each later icon steps 175 px to the right.
     */
    private int START_FRUIT_INFO_X=230;
    private int START_FRUIT_INFO_Y=1190;

    public UiGame(Stage stageHub, UiListener listener) {
        this.stageHub = stageHub;
        this.listener = listener;
        Image bar_contain_info1 = new Image(ResourceManager.getInstance().bar_contain_info);
        Image bar_contain_info2 = new Image(ResourceManager.getInstance().bar_contain_info);
        Image bar_contain_info3 = new Image(ResourceManager.getInstance().bar_contain_info);
        // The three identical bars sit 180 px apart, at x = 200, 380 and 560, with their tops 20
        // px below the camera's top edge.
        float xBarInfo=200;
        float yBarInfo=Global.HEIGHT_CAM-bar_contain_info1.getHeight()-20;
        float dBarInfo=180;
        bar_contain_info1.setPosition(xBarInfo, yBarInfo);
        bar_contain_info2.setPosition(xBarInfo+dBarInfo, yBarInfo);
        bar_contain_info3.setPosition(xBarInfo+dBarInfo+dBarInfo, yBarInfo);
        // Booster buttons form a row along the bottom, 130 px apart: x = 170, 300, 430 and 560,
        // all at y = -5.
        float yButton=-5;
        float xButton=170;
        float d=130;
        // Each booster handler follows one pattern. With stock above zero, it asks the listener to
        // confirm the booster by code (1 one, 2 row, 3 column, 4 same), decrements the stored
        // stock as soon as that call returns, and refreshes the count label. With no stock it
        // opens the shop instead. The label fields are only assigned further down this
        // constructor, but clicked runs after construction, so they are set by then.
        MyButton btn_buy_one = new MyButton(ResourceManager.getInstance().buy_one_rg,listener.getMyPreferences()) {
            @Override
            protected void clicked() {
                if(listener.getMyPreferences().getBuyOne()>0){
                    listener.showGroupConfirm(1);
                    listener.getMyPreferences().putBuyOne(listener.getMyPreferences().getBuyOne()-1);
                    lb_buy_one.setText(""+listener.getMyPreferences().getBuyOne());
                }else {
                    listener.showShop();
                }
            }
        };
        btn_buy_one.setPosition(xButton,yButton);
        MyButton btn_buy_row = new MyButton(ResourceManager.getInstance().buy_row_rg,listener.getMyPreferences()) {
            @Override
            protected void clicked() {
                if(listener.getMyPreferences().getBuyRow()>0){
                    listener.showGroupConfirm(2);
                    listener.getMyPreferences().putBuyRow(listener.getMyPreferences().getBuyRow()-1);
                    lb_buy_row.setText(""+listener.getMyPreferences().getBuyRow());
                }else {
                    listener.showShop();
                }
            }
        };
        btn_buy_row.setPosition(xButton+d,yButton);
        MyButton btn_buy_column = new MyButton(ResourceManager.getInstance().buy_column_rg,listener.getMyPreferences()) {
            @Override
            protected void clicked() {
                if(listener.getMyPreferences().getBuyColumn()>0){
                    listener.showGroupConfirm(3);
                    listener.getMyPreferences().putBuyColumn(listener.getMyPreferences().getBuyColumn()-1);
                    lb_buy_column.setText(""+listener.getMyPreferences().getBuyColumn());
                }else {
                    listener.showShop();
                }
            }
        };
        btn_buy_column.setPosition(xButton+d+d,yButton);
        MyButton btn_buy_same = new MyButton(ResourceManager.getInstance().buy_same_rg,listener.getMyPreferences()) {
            @Override
            protected void clicked() {
                if(listener.getMyPreferences().getBuyTheSame()>0){
                    listener.showGroupConfirm(4);
                    listener.getMyPreferences().putBuyTheSame(listener.getMyPreferences().getBuyTheSame()-1);
                    lb_buy_same.setText(""+listener.getMyPreferences().getBuyTheSame());
                }else {
                    listener.showShop();
                }
            }
        };
        btn_buy_same.setPosition(xButton+d+d+d,yButton);

        // Each count label sits 35 px right and 25 px up from its button's corner and ignores
        // touches, so a tap over the number still reaches the button underneath.
        lb_buy_one=new Label(""+listener.getMyPreferences().getBuyOne(), ResourceManager.getInstance().fontStyle);
        lb_buy_one.setAlignment(Align.center);
        lb_buy_one.setTouchable(Touchable.disabled);
        lb_buy_one.setPosition(btn_buy_one.getX()+35,btn_buy_one.getY()+25);
        lb_buy_column=new Label(""+listener.getMyPreferences().getBuyColumn(), ResourceManager.getInstance().fontStyle);
        lb_buy_column.setAlignment(Align.center);
        lb_buy_column.setTouchable(Touchable.disabled);
        lb_buy_column.setPosition(btn_buy_column.getX()+35,btn_buy_column.getY()+25);
        lb_buy_row=new Label(""+listener.getMyPreferences().getBuyRow(), ResourceManager.getInstance().fontStyle);
        lb_buy_row.setAlignment(Align.center);
        lb_buy_row.setTouchable(Touchable.disabled);
        lb_buy_row.setPosition(btn_buy_row.getX()+35,btn_buy_row.getY()+25);
        lb_buy_same=new Label(""+listener.getMyPreferences().getBuyTheSame(), ResourceManager.getInstance().fontStyle);
        lb_buy_same.setAlignment(Align.center);
        lb_buy_same.setTouchable(Touchable.disabled);
        lb_buy_same.setPosition(btn_buy_same.getX()+35,btn_buy_same.getY()+25);

        // The time patch starts exactly over the bar, and update later scales it horizontally from
        // that position.
        Image bar_time=new Image(ResourceManager.getInstance().bar_time_rg);
        bar_time.setPosition(200,1120);
        time=new Image(ResourceManager.getInstance().time_patch);
        time.setPosition(bar_time.getX(),bar_time.getY());
        lengthTime=time.getWidth();
        // The second argument is a random int from 5 to 10 inclusive, passed straight through to
        // MyButton.
        MyButton btn_setting=new MyButton(ResourceManager.getInstance().btn_setting_rg, MathUtils.random(5,10),listener.getMyPreferences()) {
            @Override
            protected void clicked() {
                listener.openSetting();
            }
        };
        btn_setting.setPosition(0,0);

        Label lb_title_move=new Label("Move", ResourceManager.getInstance().font2Style);
        lb_title_move.setPosition(1,1200);
        lb_title_move.setFontScale(0.8f);
        lb_number_move = new Label("0", ResourceManager.getInstance().fontStyle);
        lb_number_move.setAlignment(Align.center);
        lb_number_move.setPosition(40,1160);
        // Both arrays take their length from fruits_rg, so any fruit index in TargetData must stay
        // below that length.
        lbTargets = new Label[ResourceManager.getInstance().fruits_rg.length];
        fruitInfoAbove = new Image[ResourceManager.getInstance().fruits_rg.length];
        for (int i = 0; i < fruitInfoAbove.length; i++) {
            fruitInfoAbove[i] = new Image(ResourceManager.getInstance().fruits_rg[i]);
            fruitInfoAbove[i].setVisible(false);
            lbTargets[i] = new Label("", ResourceManager.getInstance().fontStyle);
            lbTargets[i].setVisible(false);
            lbTargets[i].setAlignment(Align.center);
            lbTargets[i].setFontScale(0.75f);
        }

        Label lb_title_score=new Label("Score", ResourceManager.getInstance().font2Style);
        lb_title_score.setPosition(100,1040);
        lb_score=new Label("0", ResourceManager.getInstance().fontStyle);
        lb_score.setAlignment(Align.center);
        lb_score.setPosition(Global.POS_TEXT_SCORE_X,Global.POS_TEXT_SCORE_Y);

        Label lb_title_target_score=new Label("Target", ResourceManager.getInstance().font2Style);
        lb_title_target_score.setPosition(440,1040);
        lb_score_target=new Label("0", ResourceManager.getInstance().fontStyle);
        lb_score_target.setAlignment(Align.center);
        lb_score_target.setPosition(500,990);

        // Add order sets draw order, because later actors draw on top: the buttons cover the bars,
        // the count labels draw over their buttons, and the settings button comes last.
        stageHub.addActor(bar_contain_info1);
        stageHub.addActor(bar_contain_info2);
        stageHub.addActor(bar_contain_info3);
        for (int i = 0; i < fruitInfoAbove.length; i++) {
            stageHub.addActor(fruitInfoAbove[i]);
            stageHub.addActor(lbTargets[i]);
        }
        stageHub.addActor(bar_time);
        stageHub.addActor(time);
        stageHub.addActor(lb_title_move);
        stageHub.addActor(lb_number_move);
        stageHub.addActor(lb_title_score);
        stageHub.addActor(lb_score);

        stageHub.addActor(lb_title_target_score);
        stageHub.addActor(lb_score_target);
        stageHub.addActor(btn_buy_one);
        stageHub.addActor(btn_buy_row);
        stageHub.addActor(btn_buy_column);
        stageHub.addActor(btn_buy_same);
        stageHub.addActor(lb_buy_one);
        stageHub.addActor(lb_buy_row);
        stageHub.addActor(lb_buy_column);
        stageHub.addActor(lb_buy_same);
        stageHub.addActor(btn_setting);
    }
    public void update(float delta){
        // The green channel follows the remaining fraction while red and blue stay at 1, so the
        // patch tints toward magenta as time runs out; at 0.25, for example, it draws with color
        // (1, 0.25, 1, 1).
        time.setColor(1,listener.getPercentTime(),1,1);
        // Width scales with the fraction, so 0.5 shows half the bar. Below 0.04 the scale keeps
        // its last value, so the patch stops shrinking at about 4 percent.
        if(listener.getPercentTime()>=0.04f)
        time.setScale(listener.getPercentTime(),1);
    }
    public void setShowFruit(){
        // This first pass collects the indices of fruits whose goal is above zero; goals [0, 12,
        // 0, 8], for example, give [1, 3].
        ArrayList<Integer> fruitValues=targetData.getFruits();
        ArrayList<Integer> indexFruitsTarget = new ArrayList<>();
        for (int i = 0; i < fruitValues.size(); i++) {
            if(fruitValues.get(i)>0){
                indexFruitsTarget.add(i);
            }
        }

        // Icons are packed left to right by their order in that list, not by fruit index. With [1,
        // 3], fruit 1 goes to x = 230 and fruit 3 to x = 405, both at y = 1190, and each counter
        // starts at "0/goal".
        for (int i = 0; i < indexFruitsTarget.size(); i++) {
            int index=indexFruitsTarget.get(i);
            fruitInfoAbove[index].setVisible(true);
            fruitInfoAbove[index].setPosition(START_FRUIT_INFO_X+i*175,START_FRUIT_INFO_Y);
            lbTargets[index].setVisible(true);
            lbTargets[index].setText("0/"+String.valueOf(fruitValues.get(index)));
            lbTargets[index].setPosition(fruitInfoAbove[index].getX()+35,fruitInfoAbove[index].getY()+28);
        }


    }

    public void updateCurrent(TargetData data){
        // Each counter shows collected over goal, such as "3/12". The data must have no more
        // fruits than lbTargets, and targetData must already be set. Counters for fruits without a
        // goal also get text but stay hidden.
        lb_number_move.setText(""+data.getMove());
        lb_score.setText(""+data.getScore());
        for (int i = 0; i < data.getFruits().size(); i++) {
            lbTargets[i].setText(String.valueOf(data.getFruits().get(i)) +"/"+String.valueOf(targetData.getFruits().get(i)));
        }
    }

    /**
     * Only the target score is shown here; the fruit goals appear once setShowFruit is called.
     */
    public void setTargetData(TargetData targetData) {
        this.targetData = targetData;
        lb_score_target.setText(""+targetData.getScore());
    }
}
