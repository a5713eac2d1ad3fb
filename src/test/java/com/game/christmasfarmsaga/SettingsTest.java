/*
 * Exercises the settings panel on the title screen and inside a level. Turning music and sound off
 * and on must change both the stored preferences and the playing track. Back closes the panel.
 * Quit asks for confirmation on the title, but from a level it returns to the map.
 */
package com.game.christmasfarmsaga;

import com.game.christmasfarmsaga.screens.GameScreen;
import com.game.christmasfarmsaga.screens.MenuScreen;
import org.junit.jupiter.api.Test;

import static com.game.christmasfarmsaga.GameDriver.res;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class SettingsTest extends GameTest {
    /** Taps the settings button and waits for the panel to slide in. */
    private void openSettings() {
        d.tap(d.hub(res().btn_setting_rg));
        // The quit button is already in the hub while the panel slides in, so the wait also needs
        // its parent to have no running actions before any tap lands on it.
        d.waitFor("the settings panel", () -> d.hub(res().btn_quit) != null && !d.hub(res().btn_quit).getParent().hasActions());
    }

    @Test
    public void switchesOnTheTitleAreStoredAndQuitAsksToConfirm() {
        d.waitFor("the title music", () -> res().music_start.isPlaying());
        openSettings();
        // The button shown while music is on is the one that turns it off: tapping btn_onMusic
        // stops the title track, and tapping btn_offMusic starts it again.
        d.tap(d.hub(res().btn_onMusic));
        d.waitFor("the music off", () -> !d.game.getMyPref().isOnMusic());
        assertFalse(d.on(() -> res().music_start.isPlaying()));
        d.tap(d.hub(res().btn_offMusic));
        d.waitFor("the music on", () -> d.game.getMyPref().isOnMusic() && res().music_start.isPlaying());

        d.tap(d.hub(res().btn_onSound));
        d.waitFor("the sound off", () -> !d.game.getMyPref().isOnSound());
        d.tap(d.hub(res().btn_offSound));
        d.waitFor("the sound on", () -> d.game.getMyPref().isOnSound());

        d.tap(d.hub(res().btn_back_game));
        // Closing takes the quit button out of the hub, which is how the test knows the panel is
        // gone before it opens it again.
        d.waitFor("the panel to close", () -> d.hub(res().btn_quit) == null);

        openSettings();
        d.tap(d.hub(res().btn_quit));
        d.waitFor("the exit confirmation", () -> d.hub(res().bg_exit) != null);
    }

    @Test
    public void quitInALevelGoesBackToTheMap() {
        GameScreen level = openLevel(2, 1);
        d.waitFor("play", () -> level.stateGame == GameScreen.GameState.Running);
        assertTrue(d.on(() -> res().music_bg_ingame.isPlaying()));
        openSettings();
        d.tap(d.hub(res().btn_onMusic));
        d.waitFor("the level music off", () -> !d.game.getMyPref().isOnMusic() && !res().music_bg_ingame.isPlaying());
        d.tap(d.hub(res().btn_quit));
        d.waitForScreen(MenuScreen.class);
        // The switch made inside the level carries over to the map, where the menu track must not
        // start.
        assertFalse(d.on(() -> res().music_menu.isPlaying()), "the music stays off");
    }
}
