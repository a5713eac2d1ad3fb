/*
 * Callbacks GroupEndGame uses for its three exit buttons and for the preferences that control its
 * sounds.
 */
package com.game.christmasfarmsaga.ui;

import com.game.christmasfarmsaga.utils.files.MyPreferences;

public interface GroupEndGameListener {
    public void nextLevel();
    public void replay();
    public void backMenu();
    public MyPreferences getPrefercences();
}
