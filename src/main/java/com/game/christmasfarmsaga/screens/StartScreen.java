/*
 * Title screen with a background, an animated logo, play, setting and more buttons and a snow
 * effect, all on the hub stage. The constructor builds and positions everything and starts the
 * logo animation, and show adds the actors and starts the title music. The back key, routed here
 * by ScreenManager to showConfirmExit, and the setting panel's quit both open an exit dialog whose
 * confirm clears the asset manager and ends the app.
 */
package com.game.christmasfarmsaga.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.christmasfarmsaga.MainGame;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.globals.Global;
import com.game.christmasfarmsaga.ui.GroupConfirmExit;
import com.game.christmasfarmsaga.utils.ui.MyButton;
import com.game.christmasfarmsaga.utils.ui.ParticleActor;

public class StartScreen extends DefaultScreen {

	private ParticleActor snow_effect;

	// bg
	private Image bg = new Image(ResourceManager.getInstance().bg_start), logo = new Image(
			ResourceManager.getInstance().logo_rg);

	// button
	private MyButton btn_play, btn_setting;
	private GroupConfirmExit groupConfirmExit;

	private MyButton btn_more;

	public StartScreen(MainGame game) {
		super(game);

		// pos logo
		float logoX = (Global.WIDTH_CAM - logo.getWidth()) / 2;
		// The logo is centred horizontally with its top 60 units below the top of the camera area.
		float logoY = Global.HEIGHT_CAM - logo.getHeight() - 60;
		logo.setPosition(logoX, logoY);

		// A centre origin makes the scale and rotation actions pivot on the logo's middle rather
		// than its corner.
		logo.setOrigin(Align.center);
		// The logo pops in from 10% to 110% over 0.6 s and settles to full size over 0.2 s. The
		// run action then starts an endless rock between -2 and 2 degrees, 1 s per leg, for a 4 s
		// cycle.
		logo.addAction(Actions.sequence(
				Actions.scaleTo(0.1f, 0.1f),
				Actions.scaleTo(1.1f, 1.1f, 0.6f, Interpolation.fade),
				Actions.scaleTo(1f, 1f, 0.2f),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						logo.addAction(Actions.forever(Actions.sequence(
								Actions.rotateTo(-2f, 1f),
								Actions.rotateTo(0f, 1f),
								Actions.rotateTo(2f, 1f),
								Actions.rotateTo(0f, 1f))));
					}
				})));

		// button play
		btn_play = new MyButton(
				ResourceManager.getInstance().btn_play_rg, game.getMyPref()) {

			@Override
			protected void clicked() {
				game.getScreenManager().setStateScrreen(ScreenManager.StateScreen.Menu);
			}
		};
		float btn_playX = (Global.WIDTH_CAM - btn_play.getWidth()) / 2;
		// Centred horizontally, 250 units above the bottom.
		btn_play.setPosition(btn_playX, 250);

		// setting
		btn_setting = new MyButton(
				ResourceManager.getInstance().btn_setting_rg,
				MathUtils.random(5, 10), game.getMyPref()) {

			@Override
			protected void clicked() {
				StartScreen.this.openSetting();
			}
		};
		btn_setting.setPosition(0, 0);
		
		// confirm exit
		groupConfirmExit = new GroupConfirmExit(game.getMyPref()) {
			
			@Override
			protected void confirm() {
				// The asset manager is cleared before the app exits.
				ResourceManager.getInstance().assetManager.clear();
				Gdx.app.exit();
			}
		};

		// button more
		btn_more = new MyButton(
				ResourceManager.getInstance().btn_more_rg,
				50f, game.getMyPref()) {

			@Override
			protected void clicked() {
				game.getListener().openMoreGame();
			}
		};
		// The button's right edge meets the right edge of the camera area, at the bottom.
		btn_more.setPosition(Global.WIDTH_CAM - btn_more.getWidth(), 0);

		// effect snow
		snow_effect = new ParticleActor(
				ResourceManager.getInstance().snow_effect);
		snow_effect.setTouchable(Touchable.disabled);
		snow_effect.setPosition(Global.WIDTH_CAM / 2,
				1300);
		
		// The banner is requested once per constructed instance, not on each show.
		game.getListener().showBannerAd();
	}

	@Override
	public void show() {
		super.show();
		// Actors draw in the order they are added, so the background goes first and the buttons
		// last, on top of the snow and logo.
		stageHub.addActor(bg);
		stageHub.addActor(snow_effect);
		stageHub.addActor(logo);
		stageHub.addActor(btn_more);
		stageHub.addActor(btn_play);
		stageHub.addActor(btn_setting);

		playMusic(ResourceManager.getInstance().music_start);
	}
	
	public void showConfirmExit() {
		groupConfirmExit.show(stageHub);
	}

	@Override
	protected void update(float delta) {
	}

	@Override
	protected void renderBefore(float delta) {

	}

	@Override
	protected void renderBehind(float delta) {

	}

	@Override
	protected void pressOnMusic(boolean turnOn) {
		if (turnOn) {
			ResourceManager.getInstance().music_start.play();
		} else {
			if (ResourceManager.getInstance().music_start.isPlaying()) {
				ResourceManager.getInstance().music_start.pause();
			}
		}
	}
	
	@Override
	protected void settingQuit() {
		// Quit from the setting panel closes the panel and then opens the same exit dialog the
		// back key uses.
		closeSetting();
		showConfirmExit();
	}

	@Override
	public void dispose() {
		super.dispose();
		if (ResourceManager.getInstance().music_start.isPlaying()) {
			ResourceManager.getInstance().music_start.pause();
		}
	}

}
