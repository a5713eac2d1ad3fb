/*
 * Plays a Spriter character animation that crosses the screen as an end-of-game transition. The
 * constructor loads the character atlas, builds a Player on the data's first entity and wraps both
 * in a drawer. The position overrides keep the Player on the group's coordinates. draw advances
 * and renders the Player, and show slides the group left to right before running the callback.
 */
package com.game.christmasfarmsaga.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.brashmonkey.spriter.Player;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.utils.spriter.DataSpriter;
import com.game.christmasfarmsaga.utils.spriter.LibGdxAtlasLoader;
import com.game.christmasfarmsaga.utils.spriter.LibGdxDrawer;

public class GroupReadyEndGame extends Group {

    private Player player;
    private LibGdxDrawer drawer;
    private LibGdxAtlasLoader loader;


    /**
     * The drawer keeps this batch, so later draws use it rather than the batch passed to draw.
     */
    public GroupReadyEndGame (Batch batch) {
        DataSpriter dataSpriter = ResourceManager.getInstance().character_data;
        this.loader = new LibGdxAtlasLoader(dataSpriter.getData(), ResourceManager.getInstance().character_atlas);
        this.loader.load(dataSpriter.getScmlHandle().file());
        this.player = new Player(dataSpriter.getData().getEntity(0));
        this.drawer = new LibGdxDrawer(loader, batch, null);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        player.setPosition(x, y);
    }

    @Override
    public void setPosition(float x, float y, int alignment) {
        // The Player gets the raw x and y, not the corner adjusted by alignment.
        super.setPosition(x, y, alignment);
        player.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        player.update();
        drawer.draw(player);
    }

    public void show (Stage stage, Runnable move) {
        stage.addActor(this);

        // Jumps off-screen to x -360, crosses to x 1500 at y 640 over 2.5 s, then runs move once
        // the slide ends.
        addAction(
                Actions.sequence(
                        Actions.moveTo(-360, 640),
                        Actions.moveTo(1500, 640, 2.5f),
                        Actions.run(move)
                )
        );
    }
}
