/*
 * Checks the level one tutorial. A hand traces a chain of four cells given by Global.x1 to x4 and
 * y1 to y4, and every other fruit is dimmed. Dragging that chain removes the hand and the dimming
 * and counts four of the first fruit. Level two shows no hand.
 */
package com.game.christmasfarmsaga;

import com.game.christmasfarmsaga.globals.Global;
import com.game.christmasfarmsaga.objects.Entity;
import com.game.christmasfarmsaga.screens.GameScreen;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.game.christmasfarmsaga.GameDriver.res;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class TutorialTest extends GameTest {
    @Test
    public void theTutorialShowsOnLevelOneOnlyAndEndsOnTheFirstDrag() {
        GameScreen level = play(openLevel(1, 1));
        assertNotNull(d.find(level.getStage(), res().hand_rg), "the hand traces the chain");
        // The cells are listed from the fourth point back to the first, and the drag follows that
        // order.
        List<Entity> chain = List.of(at(level, Global.x4, Global.y4), at(level, Global.x3, Global.y3),
                at(level, Global.x2, Global.y2), at(level, Global.x1, Global.y1));
        for (Entity e : chain) assertFalse(d.on(e::isShowDark));
        assertTrue(d.on(() -> at(level, 0, 1).isShowDark()), "the other fruit are dimmed");

        d.drag(chain);
        assertNull(d.find(level.getStage(), res().hand_rg));
        d.run(() -> {
            for (Entity e : level.getEntitiesManager().getEntities()) assertFalse(e.isShowDark());
        });
        // The counter in fruit slot 0 must read 4, one for each traced cell.
        assertEquals(4, d.on(() -> level.getCurrentState().getFruits().get(0)), "the traced chain is eaten");

        GameScreen next = play(openLevel(2, 1));
        assertNull(d.find(next.getStage(), res().hand_rg));
    }
}
