/*
 * Opens the exit confirmation with Backspace twice: Play On must close it and leave the game's
 * thread running, and End Game must end that thread.
 */
package com.game.christmasfarmsaga;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import static com.game.christmasfarmsaga.GameDriver.res;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class ExitTest extends GameTest {
    @Test
    public void playOnClosesTheConfirmationAndEndGameEndsTheApplication() {
        d.key(GLFW.GLFW_KEY_BACKSPACE);
        // The panel's parent must also have no actions left, so the tap lands after they have run
        // out and not during them.
        d.waitFor("the exit confirmation", () -> d.hub(res().bg_exit) != null && !d.hub(res().bg_exit).getParent().hasActions());
        d.tap(d.hub(res().btn_playOn));
        d.waitFor("the confirmation to close", () -> d.hub(res().bg_exit) == null);
        assertTrue(d.isRunning());

        d.key(GLFW.GLFW_KEY_BACKSPACE);
        d.waitFor("the exit confirmation", () -> d.hub(res().bg_exit) != null && !d.hub(res().bg_exit).getParent().hasActions());
        d.tap(d.hub(res().btn_endGame));
        d.join();
        assertTrue(!d.isRunning(), "the application ended");
    }
}
