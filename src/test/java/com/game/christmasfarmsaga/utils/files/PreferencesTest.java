/*
 * Checks the defaults of a new save: level 1 unlocked, no stars, 5 single boosters and 3 of each
 * other kind, 3000 gold, with music and sound on. It also checks that the unlocked level and each
 * level's stars only go up when written.
 */
package com.game.christmasfarmsaga.utils.files;

import com.game.christmasfarmsaga.GameTest;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class PreferencesTest extends GameTest {
    @Test
    public void aNewPlayerStartsWithTheDefaults() {
        MyPreferences pref = d.game.getMyPref();
        d.run(() -> {
            assertEquals(1, pref.getLevelUnlockCurrent());
            assertEquals(0, pref.getStarLevel(1));
            assertEquals(5, pref.getBuyOne());
            assertEquals(3, pref.getBuyRow());
            assertEquals(3, pref.getBuyColumn());
            assertEquals(3, pref.getBuyTheSame());
            assertEquals(3000, pref.getGold());
            assertTrue(pref.isOnMusic());
            assertTrue(pref.isOnSound());
        });
    }

    @Test
    public void unlockedLevelsAndStarsOnlyRise() {
        MyPreferences pref = d.game.getMyPref();
        d.run(() -> {
            pref.putLevelUnlockCurrent(5);
            // Writing 3 after 5 is ignored, so the unlocked level stays 5.
            pref.putLevelUnlockCurrent(3);
            assertEquals(5, pref.getLevelUnlockCurrent());
            pref.putStarLevel(4, 2);
            // A lower star count is ignored, while a higher one replaces the stored value.
            pref.putStarLevel(4, 1);
            assertEquals(2, pref.getStarLevel(4));
            pref.putStarLevel(4, 3);
            assertEquals(3, pref.getStarLevel(4));
            assertEquals(0, pref.getStarLevel(5), "stars are kept per level");
        });
    }
}
