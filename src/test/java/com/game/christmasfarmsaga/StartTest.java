/*
 * Starts the game without the shared test base and checks that a loading phase with no screen
 * comes first, then the title screen with its logo and its play, settings and more-games buttons;
 * exit runs in finally so it happens even after a failed assertion.
 */
package com.game.christmasfarmsaga;

import com.game.christmasfarmsaga.screens.StartScreen;
import org.junit.jupiter.api.Test;

import static com.game.christmasfarmsaga.GameDriver.res;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

public class StartTest {
    @Test
    public void loadingGivesWayToTheTitle() {
        GameDriver d = new GameDriver(new GameDriver.Platform());
        try {
            assertNull(d.screen(), "the loading screen comes first");
            d.waitForScreen(StartScreen.class);
            assertNotNull(d.hub(res().logo_rg));
            assertNotNull(d.hub(res().btn_play_rg));
            assertNotNull(d.hub(res().btn_setting_rg));
            assertNotNull(d.hub(res().btn_more_rg));
        } finally {
            d.exit();
        }
    }
}
