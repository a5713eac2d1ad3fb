/*
 * Draws a loading screen from a batch supplied by the caller: a background, a bar frame and a
 * nine-patch fill whose width eases toward the reported progress. Once setLoadCharacter has built
 * a Spriter player from ResourceManager's character data, each render also animates and draws that
 * character. render() begins and ends the batch itself, so it must be called outside any other
 * begin/end pair.
 */
package com.game.christmasfarmsaga.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.brashmonkey.spriter.Player;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.utils.spriter.DataSpriter;
import com.game.christmasfarmsaga.utils.spriter.LibGdxAtlasLoader;
import com.game.christmasfarmsaga.utils.spriter.LibGdxDrawer;

public class LoadingScreen {
    private NinePatch loading2;
    private float percent;
    private Texture bg, loading1;
    private Batch batch;
    private Player player;
    private LibGdxDrawer drawer;
    private LibGdxAtlasLoader loader;
    boolean loadCharacter = false;

    public LoadingScreen(Batch batch) {
        this.batch = batch;
        bg = new Texture(Gdx.files.internal("bg/bg_game.jpg"));
        loading1 = new Texture(Gdx.files.internal("bg/loading1.png"));
        Texture loading2 = new Texture(Gdx.files.internal("bg/loading2.png"));
        // Borders of 20 left and 5 on the other sides keep the fill's ends undistorted while the
        // middle stretches.
        this.loading2 = new NinePatch(loading2, 20, 5, 5, 5);
        loading1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        loading2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    /**
     * render
     *
     * @param percent
     */
    public void render(float delta, float percent) {
        // The minimum of 0.1 keeps at least a tenth of the bar visible even at the start.
        percent = (percent < 0.1f) ? 0.1f : percent;
        // Moves the shown progress a tenth of the way to the target on each call, e.g. shown 0.2
        // with target 0.6 becomes 0.24.
        this.percent = Interpolation.linear.apply(this.percent, percent, 0.1f);
        batch.begin();
        batch.draw(bg, 0, 0);
        batch.draw(loading1, 100, 50);
        // The fill covers the frame's full height and a width of progress times the frame's width.
        loading2.draw(batch, 100, 50, this.percent * loading1.getWidth(), loading1.getHeight());
        if (loadCharacter) {
            player.update();
            drawer.draw(player);
        }
        batch.end();
    }

    public void resetPercent() {
        // The next render then grows the bar from zero toward at least 0.1.
        this.percent = 0;
    }

    public void setLoadCharacter() {
        // Guarded so the loader and player are built only once; the character data and atlas must
        // already be loaded in ResourceManager.
        if (!loadCharacter) {
            DataSpriter dataSpriter = ResourceManager.getInstance().character_data;
            loader = new LibGdxAtlasLoader(dataSpriter.getData(), ResourceManager.getInstance().character_atlas);
            loader.load(dataSpriter.getScmlHandle().file());
            player = new Player(dataSpriter.getData().getEntity(0));
            player.setPosition(730, 500);
            drawer = new LibGdxDrawer(loader, batch, null);
            loadCharacter = true;
        }
    }
}
