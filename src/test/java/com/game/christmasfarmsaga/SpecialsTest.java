/*
 * Checks the two special fruit. A chain of five or six leaves its last fruit as Specia1, and a
 * chain of seven leaves it as Specia2. Eating a chain that starts on a special clears extra cells
 * and adds a bonus to the score. eatWithSpecial marks the chain's first fruit special before the
 * drag and predicts every fruit that should go, so assertCleared can compare the board in the next
 * frame against that list.
 */
package com.game.christmasfarmsaga;

import com.game.christmasfarmsaga.objects.Entity;
import com.game.christmasfarmsaga.screens.GameScreen;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class SpecialsTest extends GameTest {
    private boolean onBoard(GameScreen level, Entity e) {
        return d.on(() -> level.getEntitiesManager().getEntities().contains(e, true));
    }

    @Test
    public void fiveOrSixMakeTheFirstSpecialAndSevenTheSecond() {
        GameScreen level = playLevelWithChain(5, 7);
        List<Entity> chain = chain(level, 7);
        d.drag(chain.subList(0, 5));
        // Of a chain of five, the first four leave the board and the fifth stays behind, changed
        // into the special.
        assertEquals(Entity.State.Specia1, d.on(() -> chain.get(4).getState()));
        assertTrue(onBoard(level, chain.get(4)), "the last fruit stays");
        for (Entity e : chain.subList(0, 4)) assertFalse(onBoard(level, e));

        // the same board again, with the whole chain
        GameScreen again = play(openLevel(5, seed));
        List<Entity> seven = chain(again, 7);
        d.drag(seven);
        assertEquals(Entity.State.Specia2, d.on(() -> seven.get(6).getState()));
        for (Entity e : seven.subList(0, 6)) assertFalse(onBoard(again, e));
    }

    /** Checks, in the frame after the chain, that exactly these fruit left the board. */
    private void assertCleared(GameScreen level, List<Entity> removed) {
        d.run(() -> {
            for (Entity e : removed) assertFalse(level.getEntitiesManager().getEntities().contains(e, true));
            // A full board holds 7 * 8 = 56 fruit, so the count must have dropped by exactly the
            // predicted removals; clearing too many or too few both fail.
            assertEquals(7 * 8 - removed.size(), level.getEntitiesManager().getEntities().size);
        });
    }

    /** Eats a chain of three whose first fruit was made special earlier. */
    private List<Entity> eatWithSpecial(GameScreen level, Entity.State special, List<Entity> removed) {
        List<Entity> chain = chain(level, 3);
        Entity e = chain.get(0);
        d.run(() -> {
            e.setState(special);
            for (Entity other : level.getEntitiesManager().getEntities()) {
                // near covers the 3 by 3 block around the special, the special itself included,
                // and line covers its whole row and column.
                boolean near = Math.abs(other.getCoordX() - e.getCoordX()) <= 1 && Math.abs(other.getCoordY() - e.getCoordY()) <= 1;
                boolean line = other.getCoordX() == e.getCoordX() || other.getCoordY() == e.getCoordY();
                // Each entity is visited once, so a chain fruit that is also near or in line is
                // listed only once.
                if (chain.contains(other) || (special == Entity.State.Specia1 ? near : line)) removed.add(other);
            }
        });
        d.drag(chain);
        return chain;
    }

    @Test
    public void theFirstSpecialClearsItsNeighboursWithItsBonus() {
        GameScreen level = playLevelWithChain(5, 3);
        List<Entity> removed = new ArrayList<>();
        eatWithSpecial(level, Entity.State.Specia1, removed);
        // More than three removed shows that cells beyond the chain of three were cleared.
        assertTrue(removed.size() > 3);
        assertCleared(level, removed);
        // getAddScore gives at least 10 a fruit and Specia1 adds 300, so for example 9 removed
        // fruit need a score of at least 390.
        d.waitFor("the bonus", () -> level.getCurrentState().getScore() >= 300 + 10 * removed.size());
    }

    @Test
    public void theSecondSpecialClearsItsRowAndColumnWithItsBonus() {
        GameScreen level = playLevelWithChain(5, 3);
        List<Entity> removed = new ArrayList<>();
        eatWithSpecial(level, Entity.State.Specia2, removed);
        // A row of 7 and a column of 8 share the special's cell, so at least 14 fruit go.
        assertTrue(removed.size() >= 7 + 8 - 1);
        assertCleared(level, removed);
        // Specia2 adds 500, so with 15 removed the score must reach at least 650.
        d.waitFor("the bonus", () -> level.getCurrentState().getScore() >= 500 + 10 * removed.size());
    }
}
