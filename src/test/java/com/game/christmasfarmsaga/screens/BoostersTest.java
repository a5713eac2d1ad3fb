/*
 * Drives each booster through the level's controls. Tapping a booster opens a confirmation, and
 * tapping a fruit selects it and dims every other fruit. Confirming clears what the booster covers
 * and takes one from its stock. use predicts the cleared fruit with a predicate before confirming,
 * then checks the board against that list. The second test checks that cancel lifts the dimming
 * without clearing anything, and that a booster with an empty stock opens the shop and pauses the
 * level.
 */
package com.game.christmasfarmsaga.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.christmasfarmsaga.GameTest;
import com.game.christmasfarmsaga.objects.Entity;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;

import static com.game.christmasfarmsaga.GameDriver.res;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class BoostersTest extends GameTest {
    /**
     * Set by each test before use reads it.
     */
    private GameScreen level;

    /** Opens the booster's confirmation, picks the fruit at the cell, and confirms; returns what it cleared. */
    private List<Entity> use(TextureRegion booster, int column, int row, BiPredicate<Entity, Entity> clears) {
        waitForFullBoard(level);
        d.tap(d.hub(booster));
        d.waitFor("the confirmation", () -> d.hub(res().btn_confirm_rg) != null);
        Entity picked = at(level, column, row);
        d.tap(picked);
        // The tap must land on the board and become the level's selection.
        assertSame(picked, d.on(() -> level.e_select));
        List<Entity> cleared = d.on(() -> {
            List<Entity> list = new ArrayList<>();
            for (Entity e : level.getEntitiesManager().getEntities()) {
                // While the confirmation is open, only the picked fruit stays bright.
                assertEquals(e != picked, e.isShowDark());
                // The list is built before confirming, while the fruit to be cleared are still on
                // the board to be tested.
                if (clears.test(picked, e)) list.add(e);
            }
            return list;
        });
        d.tap(d.hub(res().btn_confirm_rg));
        d.waitFor("the clearing", () -> !level.getEntitiesManager().getEntities().contains(picked, true));
        d.run(() -> {
            for (Entity e : cleared) assertFalse(level.getEntitiesManager().getEntities().contains(e, true));
            // The board must hold 56 fruit less exactly the cleared ones, so a booster that takes
            // more or fewer fails.
            assertEquals(7 * 8 - cleared.size(), level.getEntitiesManager().getEntities().size);
            for (Entity e : level.getEntitiesManager().getEntities()) assertFalse(e.isShowDark());
        });
        return cleared;
    }

    @Test
    public void eachBoosterClearsAsItSaysAndUsesOneOfItsStock() {
        level = play(openLevel(5, 1));
        assertEquals(1, use(res().buy_one_rg, 3, 4, (p, e) -> e == p).size());
        // Stocks start at 5 single boosters and 3 of each other kind, so one use leaves 4 or 2.
        assertEquals(4, d.on(() -> d.game.getMyPref().getBuyOne()));
        // The fruit at 3,4 takes its whole row of 7; the column booster at 2,5 takes a column of
        // 8.
        assertEquals(7, use(res().buy_row_rg, 3, 4, (p, e) -> e.getCoordY() == p.getCoordY()).size());
        assertEquals(2, d.on(() -> d.game.getMyPref().getBuyRow()));
        assertEquals(8, use(res().buy_column_rg, 2, 5, (p, e) -> e.getCoordX() == p.getCoordX()).size());
        assertEquals(2, d.on(() -> d.game.getMyPref().getBuyColumn()));
        // The same-fruit booster must take more than the picked fruit alone.
        assertTrue(use(res().buy_same_rg, 6, 6, (p, e) -> e.getId() == p.getId()).size() > 1);
        assertEquals(2, d.on(() -> d.game.getMyPref().getBuyTheSame()));
    }

    @Test
    public void cancelClearsTheDimmingAndAnEmptyStockOpensTheShop() {
        level = play(openLevel(5, 1));
        d.tap(d.hub(res().buy_one_rg));
        d.waitFor("the confirmation", () -> d.hub(res().btn_cancel_confirm_rg) != null);
        // The background entity is dimmed while the confirmation is open.
        assertTrue(d.on(() -> level.bgE.isShowDark()));
        d.tap(d.hub(res().btn_cancel_confirm_rg));
        d.waitFor("the dimming to go", () -> !level.bgE.isShowDark());
        d.run(() -> {
            for (Entity e : level.getEntitiesManager().getEntities()) assertFalse(e.isShowDark());
        });
        assertEquals(7 * 8, d.on(() -> level.getEntitiesManager().getEntities().size));

        // With its stock at 0, the booster's tap opens the shop instead of the confirmation, and
        // the stock stays at 0.
        d.run(() -> d.game.getMyPref().putBuyTheSame(0));
        d.tap(d.hub(res().buy_same_rg));
        d.waitFor("the shop", () -> level.groupShop.getStage() != null);
        assertEquals(GameScreen.GameState.Pause, d.on(() -> level.stateGame));
        assertEquals(0, d.on(() -> d.game.getMyPref().getBuyTheSame()));
    }
}
