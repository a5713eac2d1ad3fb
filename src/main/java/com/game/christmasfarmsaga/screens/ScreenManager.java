/*
 * Switches the game between its start, menu, game and design screens. setStateScrreen disposes the
 * active screen, records the target state and queues its assets when no instance is cached. render
 * then pumps the asset manager while drawing the loading screen; once loading finishes, it builds
 * or reuses the screen, shows it and sizes it. Every frame, render also turns the active screen's
 * back-key flag into the matching state change.
 */
package com.game.christmasfarmsaga.screens;

import com.badlogic.gdx.Gdx;
import com.game.christmasfarmsaga.MainGame;
import com.game.christmasfarmsaga.assets.ResourceManager;

import java.util.HashMap;

public class ScreenManager {

	public enum StateScreen {
		Game, Start, Menu, Nothing, Design
	}

	private DefaultScreen currentScreen;
	private StateScreen stateScrreen = StateScreen.Nothing;
	private HashMap<StateScreen, DefaultScreen> screens = new HashMap<StateScreen, DefaultScreen>();
	private boolean loaded = false;
	private MainGame game;

	LoadingScreen loadingScreen;

	public ScreenManager(MainGame game) {
		this.game = game;
		loadingScreen = new LoadingScreen(game.getStageHub().getBatch());
		// Starting in Start makes the first render calls load the start assets.
		setStateScrreen(StateScreen.Start);
	}

	public void show() {
		if (currentScreen != null) {
			currentScreen.show();
		}
	}

	public void render(float delta) {
		if (loaded) {
			if (currentScreen != null) {
				currentScreen.render(delta);
			}
		} else {
			// render loading
			boolean update = ResourceManager.getInstance().assetManager.update();
			if (update && ResourceManager.getInstance().assetManager.getProgress() > 0.99f) {
				// ResourceManager.get runs only for a state with no cached screen, and only after
				// the asset manager reports completion.
				if (!screens.containsKey(stateScrreen)) {
					ResourceManager.getInstance().get(stateScrreen);
				}
				startCurrentScreen();
			}

			loadingScreen.render(delta, ResourceManager.getInstance().assetManager.getProgress());
		}

		if (currentScreen != null) {
			if (currentScreen.isBackKey()) {
				currentScreen.setBackKey(false);
				// Back from Game returns to Menu, from Menu to Start, and from Design re-enters
				// Design; on Start it opens the exit dialog instead.
				switch (stateScrreen) {
				case Design:
					this.setStateScrreen(StateScreen.Design);
					break;
				case Game:
					this.setStateScrreen(StateScreen.Menu);
					break;
				case Start:
					((StartScreen) currentScreen).showConfirmExit();
					break;
				case Menu:
					this.setStateScrreen(StateScreen.Start);
					break;
				default:
					break;
				}
			}
		}
	}

	private void startCurrentScreen() {
		if (screens.containsKey(stateScrreen)) {
			currentScreen = screens.get(stateScrreen);
		} else {
			// create
			switch (stateScrreen) {
			case Design:
				currentScreen = new DesignScreenEditor(game);
				break;
			case Game:
				currentScreen = new GameScreen(game);
				break;
			case Start:
				currentScreen = new StartScreen(game);
				loadingScreen.setLoadCharacter();
				break;
			case Menu:
				currentScreen = new MenuScreen(game);
				break;
			default:
				break;
			}
			// Each newly built screen is cached by state, so a later switch to that state skips
			// queuing its assets in setStateScrreen.
			screens.put(stateScrreen, currentScreen);
		}

		currentScreen.show();
		currentScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// loaded flips only after show and resize, so the next render draws this screen instead of
		// the loading view.
		loaded = true;
	}

	public void setStateScrreen(StateScreen stateScrreen) {
		// The hub stage belongs to the game and is shared by every screen, so it is emptied before
		// the next screen adds its actors.
		game.getStageHub().clear();

		if (currentScreen != null) {
			currentScreen.hide();
			currentScreen.dispose();
			currentScreen = null;
		}

		loaded = false;
		this.stateScrreen = stateScrreen;
		if (!screens.containsKey(stateScrreen)) {
			loadingScreen.resetPercent();
			// then load it
			ResourceManager.getInstance().load(stateScrreen);
		}
	}

	public void resize(int width, int height) {
		if (currentScreen != null) currentScreen.resize(width, height);
	}

	public void pause() {
		if (currentScreen != null) currentScreen.pause();
	}

	public void resume() {
		if (currentScreen != null) currentScreen.resume();
	}

	public void hide() {
		if (currentScreen != null) currentScreen.hide();
	}

	public void dispose() {
		if (currentScreen != null) currentScreen.dispose();
	}
	
	public void refreshGold(){
		currentScreen.refreshGold();
	}

}
