/*
 * Builds the level-select map: four background images stacked upward, one button per level read
 * from a coordinate file, a snow particle actor and an achievement button on the hub stage, and a
 * highlight effect at the newest unlocked level. Vertical drag and fling gestures move the world
 * camera. Each update clamps the camera and hides backgrounds and buttons that fall outside the
 * 1280-tall band around the camera centre. show must run before the first update, because it sets
 * the starting camera height that update then applies once.
 */
package com.game.christmasfarmsaga.screens;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.game.christmasfarmsaga.MainGame;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.globals.Global;
import com.game.christmasfarmsaga.utils.files.IOFile;
import com.game.christmasfarmsaga.utils.ui.GroupMenuUnit;
import com.game.christmasfarmsaga.utils.ui.MyButton;
import com.game.christmasfarmsaga.utils.ui.ParticleActor;

import java.util.ArrayList;

public class MenuScreen extends DefaultScreen implements GestureDetector.GestureListener {

	private ParticleActor snow_effect;
	/**
	 * Set by show and cleared by the next update, so the camera jumps to initPosYCam only once per
	 * show.
	 */
	private boolean checkPosCamInit;
	private float initPosYCam;

	// bg
	private Image bg1 = new Image(
			ResourceManager.getInstance().bg_menu_1_tex),
			bg2 = new Image(ResourceManager.getInstance().bg_menu_2_tex),
			bg3 = new Image(ResourceManager.getInstance().bg_menu_3_tex),
			bg4 = new Image(ResourceManager.getInstance().bg_menu_4_tex);
	private Camera cam;
	/**
	 * Fling velocity from the gesture detector; fling always zeroes velX, so inertial scrolling is
	 * vertical only.
	 */
	float velX, velY;
	boolean flinging = false;
	private MyButton btn_achievement;

	// array button
	private Array<GroupMenuUnit> btns = new Array<GroupMenuUnit>();

	ParticleEffect effect;

	public MenuScreen(MainGame game) {
		super(game);

		// pos bg
		bg1.setPosition(0, 0);
		// Each background sits on top of the previous one, so the map height is the sum of the
		// four image heights.
		bg2.setPosition(0, bg1.getHeight());
		bg3.setPosition(0, bg2.getY() + bg2.getHeight());
		bg4.setPosition(0, bg3.getY() + bg3.getHeight());

		btn_achievement = new MyButton(
				ResourceManager.getInstance().btn_achievement,
				game.getMyPref()) {
			@Override
			protected void clicked() {
				game.getListener().showAchievements();
			}
		};

		// effect snow
		snow_effect = new ParticleActor(
				ResourceManager.getInstance().snow_effect);
		snow_effect.setTouchable(Touchable.disabled);
		// WIDTH_CAM / 2 is 360, the horizontal centre of the 720-wide layout. y 1300
		// sits just above the 1280 top used elsewhere, so snow falls in from off-screen.
		snow_effect.setPosition(Global.WIDTH_CAM / 2, 1300);

		// camera
		cam = stage.getCamera();

		// libGDX arguments are a 20 px half tap square, 0.4 s tap interval, 1.1 s long press and
		// 0.2 s maximum fling delay; adding the detector to the input multiplexer sends drags and
		// flings to this screen's listener methods.
		GestureDetector gestureInput = new GestureDetector(20, 0.4f, 1.1f,
				0.2f, this);
		input.addProcessor(gestureInput);

		effect = ResourceManager.getInstance().effect_menu;
		effect.start();
	}

	@Override
	public void show() {
		super.show();

		stage.addActor(bg1);
		stage.addActor(bg2);
		stage.addActor(bg3);
		stage.addActor(bg4);

		stageHub.addActor(snow_effect);
		stageHub.addActor(btn_achievement);

		// Each line holds "x,y" for one level in order, so line i becomes level i + 1; a line
		// without a comma or with a non-integer part throws from the array index or parseInt.
		ArrayList<String> readString = IOFile.readFileLine("data/map.occ");

		for (int i = 0; i < readString.size(); i++) {
			String[] posString = readString.get(i).split(",");
			int posX = Integer.parseInt(posString[0]);
			int posY = Integer.parseInt(posString[1]);

			final int level = i + 1;
			boolean unlock = false;
			if (level <= game.getMyPref().getLevelUnlockCurrent()) {
				unlock = true;
			}

			// The newest unlocked level sets the starting camera height and gets the highlight
			// effect, placed 40 right and 75 up from the button's corner.
			if (level == game.getMyPref().getLevelUnlockCurrent()) {
				initPosYCam = posY;
				effect.setPosition(posX + 40, posY + 75);
			}

			GroupMenuUnit btn = new GroupMenuUnit(level, game.getMyPref()
					.getStarLevel(level), unlock, game.getMyPref()) {
				@Override
				protected void clicked() {
					// Locked buttons still receive clicks but do nothing.
					if (isUnlock()) {
						MenuScreen.this.game.level = level;
						MenuScreen.this.game.getScreenManager().setStateScrreen(
								ScreenManager.StateScreen.Game);
					}
				}
			};
			btn.setPosition(posX, posY);
			stage.addActor(btn);
			btns.add(btn);
		}

		checkPosCamInit = true;

		playMusic(ResourceManager.getInstance().music_menu);

		// The banner ad shows while at most 45 levels are unlocked and is hidden after that.
		if (game.getMyPref().getLevelUnlockCurrent() <= 45) {
			game.getListener().showBannerAd();
		} else {
			game.getListener().hideBannerAd();
		}
	}

	@Override
	protected void update(float delta) {
		if (checkPosCamInit) {
			cam.position.y = initPosYCam;
			checkPosCamInit = false;
		}

		if (flinging) {
			// Decay is per update, not per second: a fling of 1000 drops to 950 after one update
			// and needs about 225 updates to fall under 0.01 and stop.
			velX *= 0.95f;
			velY *= 0.95f;
			cam.position.add(-velX * delta, velY * delta, 0);
			setVisibleButton();
			if (Math.abs(velY) < 0.01f) {
				velY = 0;
				flinging = false;
			}
		}

		// This clamp runs after every pan or fling step, so the camera centre stays within
		// 640..4480; a starting height of 300 from the map file becomes 640.
		if (cam.position.y < 640f) {
			cam.position.y = 640f;
		} else if (cam.position.y > 4480f) {
			cam.position.y = 4480f;
		}

		effect.update(delta);
		
		setVisibleBg(bg1);
		setVisibleBg(bg2);
		setVisibleBg(bg3);
		setVisibleBg(bg4);
	}

	private void setVisibleBg(Image bg){
		// An image is hidden when its top is below the view's bottom edge or its bottom is above
		// the view's top edge; with the camera at 640 the view spans 0..1280, so an image starting
		// at y 1400 is hidden.
		if (cam.position.y - 640f > bg.getY()
				+ bg.getHeight()
				|| cam.position.y + 640f < bg.getY()) {
			bg.setVisible(false);
		} else {
			bg.setVisible(true);
		}
	}
	
	@Override
	protected void renderBefore(float delta) {
	}

	@Override
	protected void renderBehind(float delta) {
		effect.draw(batch);
	}

	/**
	 * Applies the same test as setVisibleBg to each level button. It is called from pan and fling
	 * steps but not from show, so buttons keep their default visibility until the first scroll.
	 */
	public void setVisibleButton() {
		for (int i = 0; i < btns.size; i++) {
			GroupMenuUnit unit = btns.get(i);
			if ((cam.position.y - 640f > unit.getY()
					+ unit.getHeight())
					|| (cam.position.y + 640f < unit.getY())) {
				unit.setVisible(false);
			} else {
				unit.setVisible(true);
			}
		}
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		// A touch stops any running fling, so the map halts under the finger.
		flinging = false;
		return true;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		flinging = true;
		velX = 0;
		velY = velocityY;
		return true;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		// Only deltaY is applied; horizontal drag is ignored.
		cam.position.add(0, deltaY, 0);
		setVisibleButton();
		return true;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
	}

	@Override
	protected void pressOnMusic(boolean turnOn) {
		if (turnOn) {
			ResourceManager.getInstance().music_menu.play();
		} else {
			if (ResourceManager.getInstance().music_menu.isPlaying()) {
				ResourceManager.getInstance().music_menu.pause();
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		stage.clear();
		btns.clear();
		// The menu music is paused rather than stopped.
		if (ResourceManager.getInstance().music_menu.isPlaying()) {
			ResourceManager.getInstance().music_menu.pause();
		}
	}

}
