/*
 * Sets a level's moves, time, score and fruit counts directly, then calls checkEndGame and
 * processEndGame together and reads the stars stored for that level. The state that checkEndGame
 * returns is kept in the field for the asserts. The cases show that a win needs the score goal and
 * every fruit goal, that a level still running stores nothing, and that a game over stores stars
 * for what was met.
 */
package com.game.christmasfarmsaga.screens;

import com.game.christmasfarmsaga.GameTest;
import com.game.christmasfarmsaga.utils.files.Target;
import com.game.christmasfarmsaga.utils.files.TargetData;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class EndOfLevelTest extends GameTest {
    private GameScreen.GameState state;

    /** Ends the level with the given moves and time left, score as a share of its goal, and fruit goals met or not; returns the stars stored. */
    private int end(int level, int moves, float time, float scoreShare, boolean fruitMet) {
        GameScreen screen = openLevel(level, 1);
        return d.on(() -> {
            TargetData current = screen.getCurrentState();
            TargetData target = Target.targetDatas.get(level);
            current.setMove(moves);
            current.setTime(time);
            // scoreShare scales the level's goal score, so 2 is twice the goal and 0.5 half of it.
            current.setScore((int) (target.getScore() * scoreShare));
            // All five fruit slots are set to their goals when met, or to 0.
            for (int i = 0; i < 5; i++) current.setFruit(i, fruitMet ? target.getFruits().get(i) : 0);
            state = screen.checkEndGame();
            screen.processEndGame();
            return d.game.getMyPref().getStarLevel(level);
        });
    }

    @Test
    public void aWinNeedsTheScoreAndEveryFruitGoal() {
        // With moves and time left, meeting the goals does not end the level, so no stars are
        // stored.
        assertEquals(0, end(2, 3, 50, 3, true));
        assertEquals(GameScreen.GameState.Running, state);
        // The exact goals with no moves left win with 2 stars; twice the score when time reaches 0
        // wins with 3.
        assertEquals(2, end(3, 0, 50, 1, true));
        assertEquals(GameScreen.GameState.Win, state);
        assertEquals(3, end(4, 2, 0, 2, true));
        assertEquals(GameScreen.GameState.Win, state);
        // Winning level 4 unlocks level 5.
        assertEquals(5, d.on(() -> d.game.getMyPref().getLevelUnlockCurrent()));
    }

    @Test
    public void aGameOverStillEarnsStarsForTheGoalsItMet() {
        // Half the score with no fruit earns nothing; the fruit goals alone give 1 star, and twice
        // the score alone gives 2.
        assertEquals(0, end(2, 0, 50, 0.5f, false));
        assertEquals(GameScreen.GameState.GameOver, state);
        assertEquals(1, end(3, 0, 50, 0.5f, true));
        assertEquals(GameScreen.GameState.GameOver, state);
        assertEquals(2, end(4, 0, 50, 2, false));
        assertEquals(GameScreen.GameState.GameOver, state);
        // A game over unlocks nothing, so the unlocked level stays at 1.
        assertEquals(1, d.on(() -> d.game.getMyPref().getLevelUnlockCurrent()));
    }

    @Test
    public void storedStarsAreNeverLowered() {
        // Once 3 stars are stored for a level, a later 2-star win or a game over leaves 3.
        assertEquals(3, end(3, 0, 50, 2, true));
        assertEquals(3, end(3, 0, 50, 1, true));
        assertEquals(3, end(3, 0, 50, 0.5f, false));
    }
}
