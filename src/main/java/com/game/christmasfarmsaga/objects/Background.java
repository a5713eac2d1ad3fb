/*
 * Draws the game backdrop in layers: the full background at the origin, the lower bar at the
 * bottom, the upper bar against the top of the camera, and, while showDark is set, a dark layer
 * stretched over the whole camera area.
 */
package com.game.christmasfarmsaga.objects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.globals.Global;

public class Background {
	private TextureRegion bgRg = new TextureRegion(
			ResourceManager.getInstance().bg_game_tex);
	private TextureRegion bg_bar_above_rg = ResourceManager.getInstance().bg_bar_above_rg;
	private TextureRegion bg_bar_below_rg = ResourceManager.getInstance().bg_bar_below_rg;
	private TextureRegion bg_dark_rg = ResourceManager.getInstance().bg_dark_rg;
	private boolean showDark;

	public void render(Batch batch) {
		batch.draw(bgRg, 0, 0);
		batch.draw(bg_bar_below_rg, 0, 0);
		// Subtracting the region height puts the bar's top edge on the camera's top edge; for
		// example, a camera height of 1280 and a 100-pixel bar give y = 1180.
		batch.draw(bg_bar_above_rg, 0, Global.HEIGHT_CAM
				- bg_bar_above_rg.getRegionHeight());
		if (showDark) {
			batch.draw(bg_dark_rg, 0, 0, Global.WIDTH_CAM,
					Global.HEIGHT_CAM);
		}
	}

	public boolean isShowDark() {
		return showDark;
	}

	public void setShowDark(boolean showDark) {
		this.showDark = showDark;
	}
}
