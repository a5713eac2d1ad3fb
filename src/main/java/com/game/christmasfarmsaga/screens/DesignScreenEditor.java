/*
 * A map editor screen. Each show builds a new 7 by 8 tile map drawn at offset 20, 190 over the
 * background. Taps that no stage actor handles mark the cell under them with -1, and pressing S
 * saves every marked cell to map.txt. A reset button on the HUD asks the screen manager for the
 * Design state.
 */
package com.game.christmasfarmsaga.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.game.christmasfarmsaga.MainGame;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.globals.Global;
import com.game.christmasfarmsaga.objects.Background;
import com.game.christmasfarmsaga.utils.files.IOFile;
import com.game.christmasfarmsaga.utils.map.TileMap;
import com.game.christmasfarmsaga.utils.map.TileMapRenderer;
import com.game.christmasfarmsaga.utils.ui.MyButton;

import java.util.ArrayList;

public class DesignScreenEditor extends DefaultScreen implements InputProcessor {
	private TileMap tileMap;
	private TileMapRenderer tileMapRenderer;
	private Background bgE = new Background();

	public DesignScreenEditor(MainGame game) {
		super(game);
	}

	@Override
	public void show() {
		super.show();
		// The editor is added after both stages in the multiplexer, so it only receives input that
		// neither stage handled, such as taps away from the reset button.
		input.addProcessor(this);
		tileMap = new TileMap(7, 8);
		tileMapRenderer = new TileMapRenderer(tileMap, 20, 190);

		MyButton btn_reset = new MyButton(
				ResourceManager.getInstance().btn_replay, game.getMyPref()) {
			@Override
			protected void clicked() {
				game.getScreenManager().setStateScrreen(
						ScreenManager.StateScreen.Design);
			}
		};

		btn_reset.setPosition(300, 50);
		stageHub.addActor(btn_reset);
	}

	@Override
	protected void update(float delta) {
		// dump every blocked cell (-1) to map.txt
		if (Gdx.input.isKeyJustPressed(Keys.S)) {
			ArrayList<String> lines = new ArrayList<String>();
			// The loop goes column by column, and each marked cell becomes a line such as 2,3 for
			// column 2, row 3, printed to stderr as well as saved.
			for (int col = 0; col < tileMap.getWidth(); col++) {
				for (int row = 0; row < tileMap.getHeight(); row++) {
					if (tileMap.getValue(col, row) == -1) {
						String s = col + "," + row;
						System.err.println(s);
						lines.add(s);
					}
				}
			}
			IOFile.writeFile(lines, "map.txt");
			return;
		}
	}

	@Override
	protected void renderBefore(float delta) {
		bgE.render(batch);
		tileMapRenderer.render(batch);
	}

	@Override
	protected void renderBehind(float delta) {

	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// This scales window pixels to camera units and flips y, because touches count down from
		// the top; a window twice the camera width maps screenX 400 to 200, and the integer result
		// rounds down.
		int x = screenX * Global.WIDTH_CAM / Gdx.graphics.getWidth();
		int y = (Gdx.graphics.getHeight() - screenY) * Global.HEIGHT_CAM
				/ Gdx.graphics.getHeight();

		// Cells are square, so widthCell is used for both axes. With a 90-pixel cell, x = 200
		// gives (200 - 20) / 90 = 2. Division rounds down, so x = 10 gives -1, outside the map.
		int startX = Math.floorDiv(x - tileMapRenderer.getOffsetX(),
				tileMapRenderer.getWidthCell());
		int startY = Math.floorDiv(y - tileMapRenderer.getOffsetY(),
				tileMapRenderer.getWidthCell());

		tileMap.setValue(startX, startY, -1);
		// Returning false leaves the touch unconsumed for any later processor.
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
