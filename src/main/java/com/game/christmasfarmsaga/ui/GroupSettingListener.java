/*
 * Callback contract for the settings panel: music and sound toggles, closing, quitting, and
 * preferences for its buttons.
 */
package com.game.christmasfarmsaga.ui;

import com.game.christmasfarmsaga.utils.files.MyPreferences;

public interface GroupSettingListener {

    public void onMusic (boolean value);
    public void onSound (boolean value);
    public void close ();
    public MyPreferences getMyPreferences ();
    public void quitGame ();
}
