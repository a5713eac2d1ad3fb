/*
 * Turns the end-of-level popup's buttons into screen switches. Replay re-enters the Game state at
 * the same level. Next increments game.level first, so the game screen's show() loads the next
 * level's goal. Back goes to the menu, and the popup reads saved progress through the game's
 * preferences.
 */
package com.game.christmasfarmsaga.screens;

import com.game.christmasfarmsaga.ui.GroupEndGameListener;
import com.game.christmasfarmsaga.utils.files.MyPreferences;

public class GroupEndGameAdapter implements GroupEndGameListener {
    private GameScreen screen;

    public GroupEndGameAdapter(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void replay() {
        screen.getGame().getScreenManager().setStateScrreen(ScreenManager.StateScreen.Game);
    }

    @Override
    public void nextLevel() {
        screen.game.level++;
        screen.getGame().getScreenManager().setStateScrreen(ScreenManager.StateScreen.Game);
    }

    @Override
    public void backMenu() {
        screen.getGame().getScreenManager().setStateScrreen(ScreenManager.StateScreen.Menu);
    }

    @Override
    public MyPreferences getPrefercences() {
        return screen.game.getMyPref();
    }
}
