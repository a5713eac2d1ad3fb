/*
 * Taps the title's more-games button and checks that openMoreGame reaches the platform's recorded
 * calls, then goes through play to the menu and checks that its achievements button calls
 * showAchievements.
 */
package com.game.christmasfarmsaga;

import com.game.christmasfarmsaga.screens.MenuScreen;
import org.junit.jupiter.api.Test;

import static com.game.christmasfarmsaga.GameDriver.res;

public class PlatformTest extends GameTest {
    @Test
    public void moreGamesAndAchievementsReachThePlatform() {
        d.tap(d.hub(res().btn_more_rg));
        d.waitFor("more games", () -> platform.calls.contains("openMoreGame"));
        d.tap(d.hub(res().btn_play_rg));
        d.waitForScreen(MenuScreen.class);
        d.tap(d.hub(res().btn_achievement));
        d.waitFor("the achievements", () -> platform.calls.contains("showAchievements"));
    }
}
