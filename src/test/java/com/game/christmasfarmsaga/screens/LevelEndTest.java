/*
 * Plays levels to their end panel through real drags and clock ticks. winOnTheLastMove unlocks the
 * level and sets its state so that the next chain of three uses the last move with every goal met
 * and twice the score, then drags that chain. The tests check the win's stars, unlock,
 * achievements, interstitial and next button. They check that a level already ended does not end
 * again when its clock runs out, and that a loss on time stores nothing and leads to replay and
 * back to the map.
 */
package com.game.christmasfarmsaga.screens;

import com.game.christmasfarmsaga.GameTest;
import com.game.christmasfarmsaga.utils.files.MyPreferences;
import com.game.christmasfarmsaga.utils.files.Target;
import com.game.christmasfarmsaga.utils.files.TargetData;
import org.junit.jupiter.api.Test;

import static com.game.christmasfarmsaga.GameDriver.res;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

public class LevelEndTest extends GameTest {
    private void waitForEndPanel() {
        // The panel is ready once replay is in the hub and its parent has stopped moving.
        d.waitFor("the end panel", () -> d.hub(res().btn_replay) != null && !d.hub(res().btn_replay).getParent().hasActions());
    }

    /** Unlocks the level, plays it and wins it with double its score on its last move; waits for the end panel. */
    private GameScreen winOnTheLastMove(int number) {
        MyPreferences pref = d.game.getMyPref();
        d.run(() -> {
            // The save is set as if every earlier level was won with 3 stars and this one
            // unlocked.
            pref.putLevelUnlockCurrent(number);
            for (int i = 1; i < number; i++) pref.putStarLevel(i, 3);
        });
        GameScreen level = playLevelWithChain(number, 3);
        d.run(() -> {
            TargetData target = Target.targetDatas.get(number);
            // With one move left, the drag below ends the level on moves.
            level.getCurrentState().setMove(1);
            // Twice the goal score with every fruit goal met makes the win worth 3 stars.
            level.getCurrentState().setScore(target.getScore() * 2);
            for (int i = 0; i < 5; i++) level.getCurrentState().setFruit(i, target.getFruits().get(i));
        });
        d.drag(chain(level, 3));
        waitForEndPanel();
        return level;
    }

    @Test
    public void aWinOnMovesStoresStarsUnlocksTheNextLevelAndLeadsToIt() {
        MyPreferences pref = d.game.getMyPref();
        winOnTheLastMove(10);
        assertNotNull(d.hub(res().icon_win_rg));
        assertEquals(3, d.on(() -> pref.getStarLevel(10)));
        assertEquals(11, d.on(pref::getLevelUnlockCurrent));
        // Winning level 10 reports achievements 2 and 11 to the platform.
        d.waitFor("the achievements", () -> platform.calls.contains("unlockAchievement 2") && platform.calls.contains("unlockAchievement 11"));
        d.waitFor("the interstitial", () -> platform.calls.contains("showInterstitialAd"));

        d.tap(d.hub(res().btn_next));
        // Next opens level 11 on a game screen.
        d.waitFor("the next level", () -> d.game.level == 11 && d.screen() instanceof GameScreen);
    }

    @Test
    public void aLevelEndedOnItsLastMoveDoesNotEndAgainWhenItsClockRunsOut() {
        MyPreferences pref = d.game.getMyPref();
        GameScreen level = winOnTheLastMove(4);
        assertEquals(3, d.on(() -> pref.getStarLevel(4)));

        // Level 4's clock is set just above zero, so it runs out while the end panel is showing.
        d.run(() -> level.getCurrentState().setTime(0.2f));
        d.waitFor("the clock to run out", () -> level.getCurrentState().getTime() == 0);
        // The extra 3.5 seconds give a second ending time to happen; the stars and the single
        // interstitial must stay as they were.
        d.pass(3.5f);
        assertEquals(3, d.on(() -> pref.getStarLevel(4)));
        assertEquals(1, platform.calls.stream().filter("showInterstitialAd"::equals).count());
    }

    @Test
    public void aGameOverOnTimeStoresNothingAndLeadsToReplayAndTheMap() {
        MyPreferences pref = d.game.getMyPref();
        GameScreen level = play(openLevel(2, 1));
        // With the clock nearly gone and the goals unmet, the level ends on time.
        d.run(() -> level.getCurrentState().setTime(0.2f));
        waitForEndPanel();
        assertNotNull(d.hub(res().icon_over_rg));
        assertNull(d.hub(res().icon_win_rg));
        assertNull(d.hub(res().btn_next), "no next level after a game over");
        assertEquals(0, d.on(() -> pref.getStarLevel(2)));
        assertEquals(1, d.on(pref::getLevelUnlockCurrent));
        assertFalse(platform.calls.contains("showInterstitialAd"), "no interstitial before level 3");

        d.tap(d.hub(res().btn_replay));
        // Replay reuses the same GameScreen object, which must return to Ready.
        d.waitFor("the level again", () -> d.screen() instanceof GameScreen && level.stateGame == GameScreen.GameState.Ready);
        play(level);
        d.run(() -> level.getCurrentState().setTime(0.2f));
        waitForEndPanel();
        d.tap(d.hub(res().btn_exit_rg));
        d.waitForScreen(MenuScreen.class);
    }
}
