/*
 * Plays level 2 from fixed seeds and checks it against the level's data: the Ready panel lists the
 * goals, the blocked cells of data/level2 stay empty, and the clock runs only once play starts. A
 * second test drags chains: a pair changes nothing, while a chain of three costs one move, counts
 * its fruit, scores ten a fruit and is refilled.
 */
package com.game.christmasfarmsaga;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.christmasfarmsaga.objects.Entity;
import com.game.christmasfarmsaga.screens.GameScreen;
import com.game.christmasfarmsaga.ui.GroupReady;
import com.game.christmasfarmsaga.utils.files.IOFile;
import com.game.christmasfarmsaga.utils.files.TargetData;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class LevelTest extends GameTest {
    @Test
    public void theBoardFollowsTheLevelFileAndTheClockWaitsForReady() {
        GameScreen level = openLevel(2, 1);
        TargetData target = d.on(() -> level.getCurrentState());
        assertEquals(GameScreen.GameState.Ready, d.on(() -> level.stateGame));

        // the Ready panel shows each fruit goal of the level and the score goal
        List<String> shown = d.on(() -> {
            List<String> texts = new ArrayList<>();
            for (Actor a : d.game.getStageHub().getActors())
                if (a instanceof GroupReady)
                    for (Actor c : ((GroupReady) a).getChildren())
                        if (c instanceof Label && c.isVisible()) texts.add(((Label) c).getText().toString());
            return texts;
        });
        // containsAll lets other visible labels appear beside these two values.
        assertTrue(shown.containsAll(List.of("5", "315")), shown.toString());

        // Each line of the level file names one blocked cell as "column,row"; level 2 has two of
        // them.
        List<String> blocked = d.on(() -> IOFile.readFileLine("data/level2"));
        assertEquals(2, blocked.size());
        for (String cell : blocked) {
            String[] cr = cell.split(",");
            int c = Integer.parseInt(cr[0]), r = Integer.parseInt(cr[1]);
            assertEquals(-1, d.on(() -> level.getTileMap().getValue(c, r)));
            assertNull(at(level, c, r), "no fruit on a blocked cell");
        }
        // The board has 7 by 8 cells, so all but the two blocked ones hold a fruit.
        assertEquals(7 * 8 - 2, d.on(() -> level.getEntitiesManager().getEntities().size));

        d.pass(1f);
        // The clock starts at 122 for this level and stays there through the second that the Ready
        // panel shows.
        assertEquals(122f, d.on(() -> level.getCurrentState().getTime()), "the clock waits for the Ready panel");
        d.waitFor("play", () -> level.stateGame == GameScreen.GameState.Running);
        d.pass(1f);
        assertTrue(d.on(() -> level.getCurrentState().getTime()) < 122f);
    }

    @Test
    public void aChainOfThreeIsClearedAndAChainOfTwoDropped() {
        // The diagonal flag picks a seed whose board has a three-chain with a diagonal step, so
        // diagonal links are tested too.
        GameScreen level = playLevelWithChain(2, 3, true);
        List<Entity> pair = chain(level, 2);
        d.drag(pair);
        // The level starts with 20 moves, and the count is unchanged after the pair.
        assertEquals(20, d.on(() -> level.getCurrentState().getMove()), "a chain of two costs no move");
        for (Entity e : pair) {
            assertTrue(d.on(() -> level.getEntitiesManager().getEntities().contains(e, true)));
            assertNotEquals(Entity.State.Happy, d.on(e::getState));
        }

        waitForFullBoard(level);
        List<Entity> chain = chain(level, 3, true);
        assertNotNull(chain, "the board is the same after a dropped chain");
        int id = chain.get(0).getId();
        d.drag(chain);
        assertEquals(19, d.on(() -> level.getCurrentState().getMove()));
        // The count kept for this fruit id is three, one for each fruit cleared.
        assertEquals(3, d.on(() -> level.getCurrentState().getFruits().get(id)));
        for (Entity e : chain) assertFalse(d.on(() -> level.getEntitiesManager().getEntities().contains(e, true)));
        // The score arrives after the drag, so it is waited for: 3 fruit at 10 points each gives
        // 30.
        d.waitFor("the score of the chain", () -> level.getCurrentState().getScore() == 3 * 10);
        waitForFullBoard(level);
    }
}
