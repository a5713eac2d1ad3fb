/*
 * Base class for game screens: it builds a stretched camera stage with its own batch, reuses the
 * game's HUD stage, and sends input to the HUD stage first and then to the game stage. render
 * fixes the order of each frame: act the stage, run the subclass update, then draw renderBefore
 * under the stage actors and renderBehind over them. A settings panel waits off-screen to the
 * left; openSetting slides it onto the HUD stage and closeSetting slides it out and removes it.
 * The panel's switches save to the game's preferences before they call the subclass hooks, and
 * playSound and playMusic check those preferences on every call.
 */
package com.game.christmasfarmsaga.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.game.christmasfarmsaga.MainGame;
import com.game.christmasfarmsaga.globals.Global;
import com.game.christmasfarmsaga.ui.GroupSetting;
import com.game.christmasfarmsaga.ui.GroupSettingListener;
import com.game.christmasfarmsaga.utils.files.MyPreferences;

public abstract class DefaultScreen implements Screen {
	protected MainGame game;
	protected OrthographicCamera camera;
	protected Stage stage;
	protected Stage stageHub;
	protected SpriteBatch batch;
	protected InputMultiplexer input;
	protected boolean backKey = false;
	protected GroupSetting groupSetting;

	public DefaultScreen(MainGame game) {
		this.game = game;
		camera = new OrthographicCamera();
		stage = new Stage(new StretchViewport(Global.WIDTH_CAM,
				Global.HEIGHT_CAM, camera)) {
			@Override
			public boolean keyUp(int keyCode) {
				boolean result = super.keyUp(keyCode);
				// The Back key or the DEL key only raises backKey, and the flag stays set until
				// setBackKey(false) is called.
				if (keyCode == Keys.BACK || keyCode == Keys.DEL) {
					setBackKey(true);
				}
				return result;
			}
		};
		
		stageHub = game.getStageHub();
		batch = (SpriteBatch) stage.getBatch();
		input = new InputMultiplexer(stageHub, stage);
		
		groupSetting = new GroupSetting(new GroupSettingListener() {
			
			@Override
			public void close() {
				closeSetting();
			}

			@Override
			public void quitGame() {
				settingQuit();
			}

			@Override
			public void onMusic(boolean turnOn) {
				game.getMyPref().putOnMusic(turnOn);
				pressOnMusic(turnOn);
			}

			@Override
			public void onSound(boolean turnOn) {
				game.getMyPref().putOnSound(turnOn);
				pressOnsound(turnOn);
				
			}

			@Override
			public MyPreferences getMyPreferences() {
				return game.getMyPref();
			}
		});
		// This places the panel just past the left edge so that openSetting can slide it to x = 0.
		groupSetting.setPosition(-groupSetting.getWidth(), 0);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(input);

	}

	@Override
	public void render(float delta) {
		// The no-argument act uses the stage's own frame time; delta goes only to the subclass
		// hooks.
		stage.act();
		update(delta);
		batch.begin();
		renderBefore(delta);
		// The batch belongs to the stage, so it must end here before stage.draw begins it again,
		// because libGDX throws if begin is called on a batch that is already drawing.
		batch.end();
		stage.draw();
		batch.begin();
		renderBehind(delta);
		batch.end();

	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void dispose() {
		// Only the game stage is cleared, because the HUD stage comes from the game.
		stage.clear();
	}

	protected abstract void update(float delta);

	protected abstract void renderBefore(float delta);

	protected abstract void renderBehind(float delta);

	public boolean isBackKey() {
		return backKey;
	}

	public void setBackKey(boolean backKey) {
		this.backKey = backKey;
	}

	public MainGame getGame() {
		return game;
	}

	public OrthographicCamera getCamera() {
		return camera;
	}

	public SpriteBatch getBatch() {
		return batch;
	}

	public Stage getStage() {
		return stage;
	}

	public Stage getStageHub() {
		return stageHub;
	}
	
	public void openSetting()
	{
		stageHub.addActor(groupSetting);
		groupSetting.addAction(Actions.moveTo(0, 0, 0.5f,Interpolation.bounce));
	}
	
	public void closeSetting()
	{
		// Removal waits in the sequence until the 0.2-second slide has finished, so the panel
		// stays visible while it leaves.
		groupSetting.addAction(Actions.sequence(Actions.moveTo(-groupSetting.getWidth(), 0, 0.2f),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						groupSetting.remove();						
					}
				})));
	}
	
	protected void settingQuit(){
		// subclasses override
	}
	
	protected void pressOnsound(boolean turnOn){
		
	}
	
	protected void pressOnMusic(boolean turnOn){
		
	}
	
	public void playSound(Sound sound){
		if(game.getMyPref().isOnSound()) sound.play();
	}
	
	public void playMusic(Music music){
		if(game.getMyPref().isOnMusic()) music.play();
	}
	
	public void refreshGold(){
		
	}
}
