/*
 * Builds the settings panel: a background that closes the panel when tapped, on/off toggles for
 * music and sound, a back button and a quit button. Every action goes to the GroupSettingListener
 * passed in, which also supplies the preferences given to each MyButton. Each toggle is two
 * buttons stacked at one spot with exactly one visible. A click reports the new state and swaps
 * which one shows.
 */
package com.game.christmasfarmsaga.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.utils.ui.MyButton;

public class GroupSetting extends Group {

    private GroupSettingListener listener;
    /**
     * These are fields because each handler flips both buttons of its pair. All four exist before
     * any click can run.
     */
    MyButton btn_on_music, btn_off_music, btn_on_sound, btn_off_sound;



    public GroupSetting (final GroupSettingListener listener) {
        Image bg = new Image(ResourceManager.getInstance().bg_setting_tex);
        bg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                listener.close();
            }
        });

        btn_on_music = new MyButton(ResourceManager.getInstance().btn_onMusic, listener.getMyPreferences()) {
            @Override
            protected void clicked() {
                // The visible on button means music is playing, so a click reports it off and
                // shows the off button in the same spot.
                listener.onMusic(false);
                btn_on_music.setVisible(!btn_on_music.isVisible());
                btn_off_music.setVisible(!btn_off_music.isVisible());
            }
        };

        btn_off_music = new MyButton(ResourceManager.getInstance().btn_offMusic, listener.getMyPreferences()) {
            @Override
            protected void clicked() {
                // Mirror of the on button: reports music enabled and swaps the pair back.
                listener.onMusic(true);
                btn_on_music.setVisible(!btn_on_music.isVisible());
                btn_off_music.setVisible(!btn_off_music.isVisible());
            }
        };

        btn_on_sound = new MyButton(ResourceManager.getInstance().btn_onSound, listener.getMyPreferences()) {
            @Override
            protected void clicked() {
                // Same swap as music, for sound effects.
                listener.onSound(false);
                btn_on_sound.setVisible(!btn_on_sound.isVisible());
                btn_off_sound.setVisible(!btn_off_sound.isVisible());
            }
        };

        btn_off_sound = new MyButton(ResourceManager.getInstance().btn_offSound, listener.getMyPreferences()) {
            @Override
            protected void clicked() {
                listener.onSound(true);
                btn_on_sound.setVisible(!btn_on_sound.isVisible());
                btn_off_sound.setVisible(!btn_off_sound.isVisible());
            }
        };

        // Each on/off pair shares one position, so only visibility decides which button is seen.
        btn_on_music.setPosition(120, 645);
        btn_on_sound.setPosition(300, 645);
        btn_off_music.setPosition(120, 645);
        btn_off_sound.setPosition(300, 645);

        // The panel always starts with the on buttons showing, whatever the preferences hold.
        btn_off_music.setVisible(false);
        btn_off_sound.setVisible(false);

        MyButton btn_back_game = new MyButton(ResourceManager.getInstance().btn_back_game, 20, listener.getMyPreferences()) {
            @Override
            protected void clicked() {
                listener.close();
            }
        };
        btn_back_game.setPosition(60, 500);

        MyButton btn_quit = new MyButton(ResourceManager.getInstance().btn_quit, 50, listener.getMyPreferences()) {
            @Override
            protected void clicked() {
                listener.quitGame();
            }
        };
        btn_quit.setPosition(60, 400);

        // The background is added first so it sits under the buttons. A tap on a button hits that
        // button, and a tap elsewhere on the background closes the panel.
        addActor(bg);
        addActor(btn_on_music);
        addActor(btn_off_music);
        addActor(btn_on_sound);
        addActor(btn_off_sound);
        addActor(btn_back_game);
        addActor(btn_quit);

        // Size follows the background image so callers can place or align the panel by its full
        // area.
        setSize(bg.getWidth(), bg.getHeight());
    }

}
