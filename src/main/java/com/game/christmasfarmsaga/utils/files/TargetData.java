/*
 * Holds one level's targets and counters: an id, five fruit counts in a list, moves, score and
 * time. Beyond plain getters and setters, addFruit and addScore change the values in place, so one
 * object can be used to count progress against the targets.
 */
package com.game.christmasfarmsaga.utils.files;

import java.util.ArrayList;

public class TargetData {

    private int  id;
    /**
     * Always five entries after construction, indexed 0 to 4 in the order fruit1 to fruit5.
     */
    private ArrayList<Integer> fruits;
    private int move;
    private int score;
    /**
     * Stored as a float, although the constructors take an int.
     */
    private float time;

    public TargetData(int id,int fruit1, int fruit2, int fruit3, int fruit4, int fruit5, int move, int score, int time) {
        this.id = id;
        fruits = new ArrayList<Integer>();
        fruits.add(fruit1);
        fruits.add(fruit2);
        fruits.add(fruit3);
        fruits.add(fruit4);
        fruits.add(fruit5);
        this.move = move;
        this.score = score;
        this.time = time;
    }

    /**
     * Builds a target with all five fruit counts and the score set to 0.
     */
    public TargetData(int id,int move,int time){
        this(id,0,0,0,0,0,move,0,time);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the list held by this object, not a copy, so changes made through it change this
     * TargetData.
     */
    public ArrayList<Integer> getFruits() {
        return fruits;
    }

    public void setFruits(ArrayList<Integer> fruits) {
        this.fruits = fruits;
    }

    /**
     * The index must be 0 to 4, or the list throws IndexOutOfBoundsException.
     */
    public void setFruit(int index,int number){
        fruits.set(index,number);
    }
    public void addFruit(int index){
        // Adds one to a single count: with counts 0, 2, 0, 0, 0, addFruit(1) gives 0, 3, 0, 0, 0.
        fruits.set(index,(fruits.get(index) + 1));
    }
    public int getMove() {
        return move;
    }

    public void setMove(int move) {
        this.move = move;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Adds to the current score rather than replacing it; a negative argument lowers it.
     */
    public void addScore(int score){
        this.score += score;
    }
    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }
}
