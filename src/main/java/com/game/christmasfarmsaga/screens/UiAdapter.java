/*
 * Passes UI requests to a GameScreen by changing its package-visible fields directly. It opens
 * settings, reads the time fraction and preferences, pauses the game for the shop, and shows the
 * item-confirm dialog with every entity dimmed except the selected one.
 */
package com.game.christmasfarmsaga.screens;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.game.christmasfarmsaga.objects.Entity;
import com.game.christmasfarmsaga.ui.UiListener;
import com.game.christmasfarmsaga.utils.files.MyPreferences;

public class UiAdapter implements UiListener {
	
	private GameScreen screen;
	
	public UiAdapter(GameScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void openSetting() {
		screen.openSetting();
	}
	
	@Override
	public float getPercentTime() {
		return screen.getPercentTime();
	}
	
	/**
	 * e_select must be set before this call, because the arrow is placed above it and centred on
	 * it; for an entity at x 100 with width 80 and a 20-wide arrow, the arrow x is 130.
	 */
	@Override
	public void showGroupConfirm(int type) {
		screen.typeConfirm = type;
		screen.show_confirm_item = true;
		screen.bgE.setShowDark(true);
		screen.groupConfirmItem.show(screen.getStageHub());

		for (int i = 0; i < screen.getEntitiesManager().getEntities().size; i++) {
			Entity e = screen.getEntitiesManager().getEntities().get(i);
			if (e != screen.e_select) {
				e.setShowDark(true);
			} else {
				e.setShowDark(false);
			}
		}

		screen.stageHub.addActor(screen.arrow_select_item);
		screen.arrow_select_item.setPosition(
				screen.e_select.getX() + (screen.e_select.getWidth() - screen.arrow_select_item.getWidth() )/2,
				screen.e_select.getY() + screen.e_select.getHeight());
	}

	@Override
	public MyPreferences getMyPreferences() {
		return screen.getGame().getMyPref();
	}
	
	@Override
	public void showShop() {
		// World touches stay disabled and the game state becomes Pause while the shop is shown.
		screen.stage.getRoot().setTouchable(Touchable.disabled);
		screen.stateGame = GameScreen.GameState.Pause;
		screen.groupShop.show(screen.stageHub);
	}
	
}
