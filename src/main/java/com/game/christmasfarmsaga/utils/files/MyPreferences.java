/*
 * Keeps the game's saved settings and progress in one named libGDX Preferences store: the unlocked
 * level, the best star count per level, the music and sound switches, four counts under Buy keys,
 * and gold. Each getter supplies a default when the key has never been written. Each setter
 * flushes at once, so a value survives even if the app is killed right after.
 */
package com.game.christmasfarmsaga.utils.files;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class MyPreferences {

    /**
     * Name of the Preferences store; changing it makes every saved value unreachable, and all
     * getters fall back to their defaults.
     */
    private static final String NAME = "com.christmas.farmsaga";
    private Preferences pref;

    public MyPreferences() {
        pref = Gdx.app.getPreferences(NAME);
    }

    public int getLevelUnlockCurrent() {
        // Defaults to 1, so with no saved progress the first level counts as unlocked.
        return pref.getInteger("LevelUnlock", 1);
    }

    public void putLevelUnlockCurrent(int levelUnlock) {
        // Only raises the saved value. With 5 stored, putLevelUnlockCurrent(3) writes nothing and
        // the value stays 5.
        int old_levelUnlock = getLevelUnlockCurrent();
        if (levelUnlock > old_levelUnlock) {
            pref.putInteger("LevelUnlock", levelUnlock);
            pref.flush();
        }
    }

    public int getStarLevel(int level) {
        // Each level has its own key, such as "StarLevel7" for level 7; a level never finished
        // reads as 0.
        return pref.getInteger("StarLevel" + level, 0);
    }

    public void putStarLevel(int level, int star) {
        int old_star_level = getStarLevel(level);
        // Stores the best result only. With 2 stars saved, a new result of 1 is ignored and a
        // result of 3 replaces it.
        if (star > old_star_level) {
            pref.putInteger("StarLevel" + level, star);
            pref.flush();
        }
    }

    public void putOnMusic(boolean isOnMusic) {
        pref.putBoolean("Music", isOnMusic);
        // Switches are written every time, unlike levels and stars, so turning one off always
        // sticks.
        pref.flush();
    }

    public boolean isOnMusic() {
        return pref.getBoolean("Music", true);
    }

    public void putOnSound(boolean isOnSound) {
        pref.putBoolean("Sound", isOnSound);
        pref.flush();
    }

    public boolean isOnSound() {
        return pref.getBoolean("Sound", true);
    }

    public int getBuyOne() {
        // The Buy getters default to 5, 3, 3 and 3 until the matching setter is first called.
        return pref.getInteger("BuyOne", 5);
    }

    public void putBuyOne(int number) {
        pref.putInteger("BuyOne", number);
        pref.flush();
    }

    public int getBuyColumn() {
        return pref.getInteger("BuyColumn", 3);
    }

    public void putBuyColumn(int number) {
        pref.putInteger("BuyColumn", number);
        pref.flush();
    }

    public int getBuyRow() {
        return pref.getInteger("BuyRow", 3);
    }

    public void putBuyRow(int number) {
        pref.putInteger("BuyRow", number);
        pref.flush();
    }

    public int getBuyTheSame() {
        return pref.getInteger("BuyTheSame", 3);
    }

    public void putBuyTheSame(int number) {
        pref.putInteger("BuyTheSame", number);
        pref.flush();
    }

    public void putGold(int gold){
        pref.putInteger("Gold",gold);
        pref.flush();
    }

    public int getGold(){
        // With no saved gold the getter reports 3000, and nothing is written until putGold runs.
        return pref.getInteger("Gold",3000);
    }

}
