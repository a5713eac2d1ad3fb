/*
 * Presses Backspace three times from a running level and checks each step back: the level gives
 * way to the map, the map to the title, and the title opens the exit confirmation.
 */
package com.game.christmasfarmsaga;

import com.game.christmasfarmsaga.screens.MenuScreen;
import com.game.christmasfarmsaga.screens.StartScreen;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import static com.game.christmasfarmsaga.GameDriver.res;

public class BackKeyTest extends GameTest {
    @Test
    public void backGoesFromLevelToMapToTitleToTheExitConfirmation() {
        play(openLevel(2, 1));
        d.key(GLFW.GLFW_KEY_BACKSPACE);
        d.waitForScreen(MenuScreen.class);
        d.key(GLFW.GLFW_KEY_BACKSPACE);
        d.waitForScreen(StartScreen.class);
        d.key(GLFW.GLFW_KEY_BACKSPACE);
        d.waitFor("the exit confirmation", () -> d.hub(res().bg_exit) != null);
    }
}
