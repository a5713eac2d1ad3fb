/*
 * Acts as the libGDX application: on create it builds a shared overlay stage, the preferences
 * store and the screen manager, then forwards each lifecycle event to the screen manager. Each
 * frame clears to white, advances the overlay stage, renders the current screen, then draws the
 * overlay. The platform callback object comes in through the constructor and is handed out by
 * getListener, alongside getters for the stage, screen manager and preferences.
 */
package com.game.christmasfarmsaga;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.game.christmasfarmsaga.globals.Global;
import com.game.christmasfarmsaga.screens.ScreenManager;
import com.game.christmasfarmsaga.utils.files.MyPreferences;
import com.game.christmasfarmsaga.utils.files.Target;

public class MainGame implements ApplicationListener {
    private Stage stageHub;
    private ScreenManager screenManager;
    private MyPreferences myPref;
    public int level = 1;
    private GameInterface listener ;

    public MainGame (GameInterface listener) {
       this.listener = listener ;
    }
    /* Called only when game application loaded for the very first time*/
    @Override
    public void create () {
        // A StretchViewport at the fixed camera size fills any window by stretching, so the
        // overlay never shows black bars.
        stageHub = new Stage(new StretchViewport(Global.WIDTH_CAM, Global.HEIGHT_CAM));
        myPref = new MyPreferences();
        screenManager = new ScreenManager(this);
        // Catching the back key stops Android's back button from closing the app, so the game
        // itself can respond to it.
        Gdx.input.setCatchBackKey(true);
        Target.readTarget();
    }

    @Override
    public void render () {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stageHub.act();
        screenManager.render(Gdx.graphics.getDeltaTime());
        // Drawing the overlay after the screen renders puts it on top of the current screen.
        stageHub.draw();
    }
    
    @Override
    public void resize(int width, int height) {
        screenManager.resize(width, height);
        stageHub.getViewport().update(width, height, true);
    }
    
    @Override
    public void pause() {
        screenManager.pause();
    }
    
    @Override
    public void resume() {
        screenManager.resume();
    }
    
    @Override
    public void dispose() {
        screenManager.dispose();
        stageHub.dispose();
    }

	public Stage getStageHub() {
		return stageHub;
	}


	public ScreenManager getScreenManager() {
		return screenManager;
	}


	public MyPreferences getMyPref() {
		return myPref;
	}

    public GameInterface getListener() {
        return listener;
    }
}
