/*
 * A scene2d actor for one board piece, drawn as a Spriter animation whose entity is picked by id.
 * The constructor loads the animation, then scales it so that a 120-unit animation fits one map
 * cell of the listener's renderer, and each setPosition moves the player along with the actor. act
 * runs timers that switch between Idle and Cry, while other states last until setState is called
 * again. Touches enlarge the animation while held and are passed to the EntityListener as begin,
 * drag and up events.
 */
package com.game.christmasfarmsaga.objects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.brashmonkey.spriter.Player;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.managers.EntityListener;
import com.game.christmasfarmsaga.utils.spriter.DataSpriter;
import com.game.christmasfarmsaga.utils.spriter.LibGdxAtlasLoader;
import com.game.christmasfarmsaga.utils.spriter.LibGdxDrawer;

public class Entity extends Actor {
	public enum State {
		Idle, Happy, Cry, Specia1, Specia2
	}

	/**
	 * This is the inset on each side of the cell, so the actor's bounds are the cell minus twice
	 * this value: a 90-unit cell gives an 80 by 80 touch area.
	 */
	private static int offsetSize = 5;
	private int id;
	private State state = State.Idle;
	private LibGdxDrawer drawer;
	private Player player;
	private LibGdxAtlasLoader loader;
	private EntityListener listener;
	private float offsetX, offsetY, sizeCell;
	private float scaleSpriter = 1f;

	/**
	 * The first countdown in each state is 1 to 10 seconds, drawn per instance; act then refills
	 * Idle with 5 to 10 seconds and Cry with 1 to 2 seconds.
	 */
	private float TIME_CRY = MathUtils.random(1f, 10f);
	private float stateTimeCry = TIME_CRY;
	private float TIME_IDLE = MathUtils.random(1f, 10f);
	private float stateTimeIDLE = TIME_IDLE;

	private TextureRegion bg_dark_rg;

	private int coordX, coordY;
	private int amountCache = 0;
	private boolean showDark = false;

	public Entity(int id, EntityListener listener) {
		// id and listener must be set before setupSpriter, which reads both.
		this.id = id;
		this.listener = listener;
		setupSpriter();
		this.sizeCell = listener.getTileMapRenderer().getWidthCell();
		// For example, a 90-unit cell gives a scale of 0.75 and an offsetX of 75.
		this.scaleSpriter = this.sizeCell / 120f;
		player.setScale(scaleSpriter);
		offsetX = 100 * scaleSpriter;
		offsetY = 5;
		setSize(sizeCell - offsetSize - offsetSize, sizeCell - offsetSize
				- offsetSize);

		bg_dark_rg = ResourceManager.getInstance().bg_dark_rg;
		addListener(new InputAdapter());
	}

	private void setupSpriter() {
		DataSpriter dataSpriter = ResourceManager.getInstance().entittiesSpriter;
		loader = new LibGdxAtlasLoader(dataSpriter.getData(),
				ResourceManager.getInstance().entitiesAtlas);
		loader.load(dataSpriter.getScmlHandle().file());
		player = new Player(dataSpriter.getData().getEntity(id));
		// The drawer is bound to the listener's batch here, so draw sends the animation to that
		// batch whatever batch it receives.
		drawer = new LibGdxDrawer(loader, listener.getBatch(), null);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Each countdown is refilled with a fresh random length before the switch, so the next
		// visit to that state starts with a full timer.
		if (state == State.Idle) {
			stateTimeIDLE -= delta;
			if (stateTimeIDLE < 0) {
				TIME_IDLE = MathUtils.random(5f, 10f);
				stateTimeIDLE = TIME_IDLE;
				setState(State.Cry);
			}
		} else if (state == State.Cry) {
			stateTimeCry -= delta;
			if (stateTimeCry < 0) {
				TIME_CRY = MathUtils.random(1f, 2f);
				stateTimeCry = TIME_CRY;
				setState(State.Idle);
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// update takes no time argument, so the animation steps once per draw call.
		player.update();
		drawer.draw(player);
		if (showDark) {
			// The dark layer covers the whole cell from the actor's corner, not just the inset
			// actor size.
			batch.draw(bg_dark_rg, getX(), getY(), sizeCell, sizeCell);
		}
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		this.player.setPosition(offsetX + x, offsetY + y);
	}

	@Override
	public void setPosition(float x, float y, int alignment) {
		super.setPosition(x, y, alignment);
		// This reads back getX and getY because the alignment may shift the stored corner away
		// from x and y.
		this.player.setPosition(offsetX + getX(), offsetY + getY());
	}

	public int getId() {
		return id;
	}

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
		player.setAnimation(getNameState(state));
	}

	public static String getNameState(State state) {
		switch (state) {
		case Idle:
			return "binh_thuong";
		case Happy:
			return "vui_ve";
		case Cry:
			// Each switch to Cry picks one of the two cry animations at random.
			return MathUtils.randomBoolean() ? "khoc" : "khoc2";
		case Specia1:
			return "level2";
		case Specia2:
			return "level3";
		default:
			return "binh_thuong";
		}
	}

	public int getCoordX() {
		return coordX;
	}

	public int getCoordY() {
		return coordY;
	}

	public void setCoordinates(int coordX, int coordY) {
		this.coordX = coordX;
		this.coordY = coordY;
	}

	public int getAmountCache() {
		return amountCache;
	}

	public void setAmountCache(int amountCache) {
		this.amountCache = amountCache;
	}

	public boolean isShowDark() {
		return showDark;
	}

	public void setShowDark(boolean showDark) {
		this.showDark = showDark;
	}

	class InputAdapter extends InputListener {
		float xDown, yDown;

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// The animation grows by 10 percent until touchUp restores it; returning true makes
			// scene2d send this pointer's drag and up events here.
			player.setScale(scaleSpriter * 1.1f);
			listener.beginTouch(Entity.this);
			xDown = x;
			yDown = y;
			return true;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			// x and y are local to the actor, so adding its position turns them into parent
			// coordinates.
			listener.drapTouch(getX() + x, getY() + y);
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			player.setScale(scaleSpriter);
			listener.upTouch();
		}

	}
}
