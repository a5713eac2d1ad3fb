/*
 * Calls the four clearing methods of the level's entity adapter directly on chosen cells and
 * counts how many other fruit each one takes. The counts show that the edges of the 7 by 8 board
 * and the blocked cells of level 2 limit each clear. Each clear leaves the picked fruit in place,
 * so the helper removes it itself and asks for a rearrange before the next call.
 */
package com.game.christmasfarmsaga.screens;

import com.game.christmasfarmsaga.GameTest;
import com.game.christmasfarmsaga.objects.Entity;
import org.junit.jupiter.api.Test;

import java.util.function.Consumer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class BoosterClearsTest extends GameTest {
    /** Clears around the fruit at the cell; returns how many other fruit went, checking that it stays itself. */
    private int clear(GameScreen level, int column, int row, Consumer<Entity> booster) {
        // Waits for the refill so that each count starts from a full board.
        waitForFullBoard(level);
        Entity e = at(level, column, row);
        return d.on(() -> {
            int before = level.getEntitiesManager().getEntities().size;
            booster.accept(e);
            assertTrue(level.getEntitiesManager().getEntities().contains(e, true), "the caller removes the fruit itself");
            int cleared = before - level.getEntitiesManager().getEntities().size;
            level.getEntitiesManager().removeEntity(e, 1);
            level.getEntitiesManager().setCheckBeginArrange();
            return cleared;
        });
    }

    @Test
    public void clearsStopAtTheEdgesAndSkipBlockedCells() {
        // level 2 blocks column 3 at rows 3 and 4
        GameScreen level = play(openLevel(2, 1));
        EntityAdaper adapter = level.getListenerEntity();
        // The corner 0,0 has only three neighbours on the board.
        assertEquals(3, clear(level, 0, 0, adapter::removeNeighbor), "a corner has three neighbours");
        // Row 3 has 7 cells, one of them the blocked cell in column 3, so 6 fruit are in it and 5
        // go besides the picked one.
        assertEquals(6 - 1, clear(level, 0, 3, adapter::removeRow));
        // Column 3 has 8 cells less its 2 blocked ones; without the picked fruit, 5 go.
        assertEquals(8 - 2 - 1, clear(level, 3, 0, adapter::removeColumn));
        waitForFullBoard(level);
        // Counts the fruit that share the id of the one at 6,7, that fruit included, so
        // removeTheSame should take one fewer.
        int same = d.on(() -> {
            int n = 0;
            Entity e = at(level, 6, 7);
            for (Entity other : level.getEntitiesManager().getEntities()) if (other.getId() == e.getId()) n++;
            return n;
        });
        assertEquals(same - 1, clear(level, 6, 7, adapter::removeTheSame));
    }
}
