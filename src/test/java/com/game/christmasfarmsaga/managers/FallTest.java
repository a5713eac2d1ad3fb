/*
 * Checks how a column refills. Two fruit are removed from column 3 and a rearrange is requested.
 * Once the board is full again, each remaining fruit has dropped toward row 0, jumping the two
 * blocked cells, new fruit fill the top rows, and the next column is untouched.
 */
package com.game.christmasfarmsaga.managers;

import com.game.christmasfarmsaga.GameTest;
import com.game.christmasfarmsaga.objects.Entity;
import com.game.christmasfarmsaga.screens.GameScreen;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

public class FallTest extends GameTest {
    @Test
    public void fruitFallOverBlockedAndEmptiedCellsAndTheTopIsRefilled() {
        // level 2 blocks rows 3 and 4 of column 3
        GameScreen level = play(openLevel(2, 1));
        Entity[] column = new Entity[8];
        for (int row = 0; row < 8; row++) column[row] = at(level, 3, row);
        Entity beside = at(level, 2, 7);
        d.run(() -> {
            // With rows 3 and 4 blocked, column 3 holds fruit at rows 0, 1, 2, 5, 6 and 7;
            // removing rows 1 and 5 leaves 0, 2, 6 and 7 to fall.
            level.getEntitiesManager().removeEntity(column[1], 1);
            level.getEntitiesManager().removeEntity(column[5], 1);
            // Asks for the rearrange that lets the remaining fruit fall and the gaps refill.
            level.getEntitiesManager().setCheckBeginArrange();
        });
        waitForFullBoard(level);

        assertSame(column[0], at(level, 3, 0));
        assertSame(column[2], at(level, 3, 1));
        assertSame(column[6], at(level, 3, 2), "over the blocked cells");
        assertNull(at(level, 3, 3));
        assertNull(at(level, 3, 4));
        // A blocked cell reads -1 in the tile map.
        assertEquals(-1, d.on(() -> level.getTileMap().getValue(3, 3)));
        assertSame(column[7], at(level, 3, 5));
        // Rows 6 and 7 must hold fruit that were never in this column before.
        for (int row = 6; row < 8; row++) {
            Entity refill = at(level, 3, row);
            for (Entity old : column) assertNotSame(old, refill);
        }
        assertSame(beside, at(level, 2, 7), "other columns stay");
    }
}
