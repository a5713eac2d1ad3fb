/*
 * Opens the shop from a level by tapping the row booster after its stock is emptied, then buys
 * through the shop tiles. tapTile looks among the shop's child groups for one that shows the given
 * region or has a label with the given text, and taps that group's first child. Gold buys boosters
 * on the spot, while a gold pack only goes to the platform, and here it adds no gold. The level
 * clock stands still while the shop is open and moves again once OK closes it.
 */
package com.game.christmasfarmsaga.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.christmasfarmsaga.GameTest;
import com.game.christmasfarmsaga.utils.files.MyPreferences;
import org.junit.jupiter.api.Test;

import static com.game.christmasfarmsaga.GameDriver.res;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class ShopTest extends GameTest {
    private GameScreen level;

    /** Taps the shop tile that shows the region, or the gold pack that offers the text. */
    private void tapTile(TextureRegion icon, String offer) {
        Actor bg = d.on(() -> {
            for (Actor tile : level.groupShop.getChildren()) {
                if (!(tile instanceof Group)) continue;
                Group group = (Group) tile;
                // The group's first child is the one tapped, whichever part of the tile matched.
                if (icon != null && d.find(group, icon) != null) return group.getChildren().first();
                if (offer != null)
                    for (Actor part : group.getChildren())
                        if (part instanceof Label && ((Label) part).getText().toString().equals(offer)) return group.getChildren().first();
            }
            return null;
        });
        d.tap(bg);
    }

    @Test
    public void goldBuysBoostersAndPacksGoToThePlatformUnpaid() {
        level = play(openLevel(5, 1));
        MyPreferences pref = d.game.getMyPref();
        d.run(() -> pref.putBuyRow(0));
        d.tap(d.hub(res().buy_row_rg));
        // Waiting until the shop group stops moving keeps taps off a sliding panel.
        d.waitFor("the shop", () -> level.groupShop.getStage() != null && !level.groupShop.hasActions());
        // The clock is read once the shop is open and compared after the purchases.
        float time = d.on(() -> level.getCurrentState().getTime());

        tapTile(res().buy_one_rg, null);
        // A single booster costs 200 gold and raises its stock from 5 to 6.
        d.waitFor("the booster", () -> pref.getBuyOne() == 6);
        assertEquals(3000 - 200, d.on(pref::getGold));
        tapTile(res().buy_row_rg, null);
        // The row booster costs 500 and raises the emptied stock to 1.
        d.waitFor("the booster", () -> pref.getBuyRow() == 1);
        assertEquals(3000 - 200 - 500, d.on(pref::getGold));

        // 550 gold is too little for the same-fruit booster, so its stock stays at 3.
        d.run(() -> pref.putGold(550));
        tapTile(res().buy_same_rg, null);
        tapTile(null, "+3000");
        // The +3000 pack reaches the platform as buyGold 0.
        d.waitFor("the platform", () -> platform.calls.contains("buyGold 0"));
        d.pass(0.3f);
        assertEquals(3, d.on(pref::getBuyTheSame), "too little gold buys nothing");
        assertEquals(550, d.on(pref::getGold), "an unpaid purchase adds no gold");
        assertEquals(time, d.on(() -> level.getCurrentState().getTime()), "the clock waits for the shop");

        d.tap(d.hub(res().btn_ok_rg));
        d.waitFor("the shop to close", () -> level.groupShop.getStage() == null);
        assertEquals(GameScreen.GameState.Running, d.on(() -> level.stateGame));
        d.pass(0.5f);
        // After OK, half a second must take time off the clock.
        assertTrue(d.on(() -> level.getCurrentState().getTime()) < time, "the clock goes on");
    }
}
