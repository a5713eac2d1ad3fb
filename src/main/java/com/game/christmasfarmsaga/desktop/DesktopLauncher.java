package com.game.christmasfarmsaga.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.game.christmasfarmsaga.MainGame;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.screens.ScreenManager;

/**
 * Starts the game in a portrait window. With the argument "design" it opens the level editor.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        final boolean design = args.length > 0 && args[0].equals("design");
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Christmas Farm Saga");
        config.setWindowedMode(450, 800);
        new Lwjgl3Application(new MainGame(new DesktopPlatform()) {
            @Override
            public void create() {
                super.create();
                if (design) {
                    // The editor's settings panel, buttons and click sound come from the Start
                    // state, so its assets are loaded and fetched before the editor is requested.
                    ResourceManager.getInstance().assetManager.finishLoading();
                    ResourceManager.getInstance().get(ScreenManager.StateScreen.Start);
                    getScreenManager().setStateScrreen(ScreenManager.StateScreen.Design);
                }
            }
        }, config);
    }
}
