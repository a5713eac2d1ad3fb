/*
 * Runs the level-one tutorial. A hand image loops along the four tutorial cells from Global, link
 * sprites appear and disappear in step with it to show a matched chain, and a bobbing label
 * explains the goal. The constructor precomputes cell positions and links; startTutorial adds the
 * hand and label to the stage and starts the loop; render draws whichever links are on; and
 * endTutorial removes the hand and label and lights every piece. endTutorial uses actors created
 * in startTutorial, so it must be called after it.
 */
package com.game.christmasfarmsaga.managers;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.globals.Global;
import com.game.christmasfarmsaga.objects.Entity;
import com.game.christmasfarmsaga.screens.GameScreen;

public class Tutorial {
    private GameScreen screen;
    private Vector2 pos1, pos2, pos3, pos4;
    private Image point_hand;
    private Label lb_info;
    /**
     * Set and cleared only by the hand's action loop; render reads them each frame.
     */
    boolean drawJoin43, drawJoin32, drawJoin21;
    private Sprite join43, join32, join21;

    public Tutorial(GameScreen screen){
        this.screen = screen;
        // Each position is the map offset plus the cell index times the cell width, shifted 10
        // right and 50 down. The cell width is used for both axes.
        pos1 = new Vector2(screen.getTileMapRenderer().getOffsetX() + screen.getTileMapRenderer().getWidthCell() * Global.x1 + 10,
                screen.getTileMapRenderer().getOffsetY() +  screen.getTileMapRenderer().getWidthCell() * Global.y1 - 50);

        pos2 = new Vector2(screen.getTileMapRenderer().getOffsetX() + screen.getTileMapRenderer().getWidthCell() * Global.x2 + 10,
                screen.getTileMapRenderer().getOffsetY() +  screen.getTileMapRenderer().getWidthCell() * Global.y2  - 50);

        pos3 = new Vector2(screen.getTileMapRenderer().getOffsetX() + screen.getTileMapRenderer().getWidthCell() * Global.x3 + 10,
                screen.getTileMapRenderer().getOffsetY() +  screen.getTileMapRenderer().getWidthCell() * Global.y3 - 50);

        pos4 = new Vector2(screen.getTileMapRenderer().getOffsetX() + screen.getTileMapRenderer().getWidthCell() * Global.x4 + 10,
                screen.getTileMapRenderer().getOffsetY() +  screen.getTileMapRenderer().getWidthCell() * Global.y4 - 50);

        // Cell 4 (4,4) to cell 3 (3,3) and cell 2 (2,3) to cell 1 (1,2) are diagonal, so their
        // links are doubled in width and turned -45 degrees. Cell 3 to cell 2 is horizontal, so
        // that link keeps its size and is turned 90 degrees.
        join43 = new Sprite(ResourceManager.getInstance().joint_rg);
        join43.setPosition(pos3.x + screen.getTileMapRenderer().getWidthCell() - join43.getWidth(),
                pos3.y + screen.getTileMapRenderer().getWidthCell());
        join43.setRotation(-45f);
        join43.setSize(join43.getWidth() + join43.getWidth(), join43.getHeight());

        join32 = new Sprite(ResourceManager.getInstance().joint_rg);
        join32.setPosition(pos2.x + screen.getTileMapRenderer().getWidthCell()/2,
                pos2.y + screen.getTileMapRenderer().getWidthCell()/2);
        join32.setRotation(90f);

        join21 = new Sprite(ResourceManager.getInstance().joint_rg);
        join21.setPosition(pos1.x + screen.getTileMapRenderer().getWidthCell() - join21.getWidth(),
                pos1.y + screen.getTileMapRenderer().getWidthCell());
        join21.setRotation(-45f);
        join21.setSize(join21.getWidth() + join21.getWidth(), join21.getHeight());
    }

    public void startTutorial(Stage stage){
        point_hand = new Image(ResourceManager.getInstance().hand_rg);
        // The hand ignores touches so taps reach the pieces underneath.
        point_hand.setTouchable(Touchable.disabled);
        lb_info = new Label("Match 3 or more identical Farm\n to crush them!", ResourceManager.getInstance().font2Style);
        lb_info.setFontScale(0.7f);
        // x is -720/6 = -120. The label then bobs 20 units up and back every second, forever.
        lb_info.setPosition(-Global.WIDTH_CAM/6, 830);
        lb_info.setWrap(true);
        lb_info.setAlignment(Align.center);
        lb_info.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 20, 0.5f), Actions.moveBy(0, -20, 0.5f))));

        stage.addActor(point_hand);
        stage.addActor(lb_info);

        // No duration, so each pass of the loop snaps the hand back to cell 4 instantly.
        Action action1 = Actions.moveTo(pos4.x, pos4.y);
        // Forward leg through cells 4, 3, 2 and 1: after each 0.4 s move, the link just traced
        // turns on and the hand pauses 0.5 s.
        Action action1_2 = Actions.moveTo(pos3.x, pos3.y, 0.4f);
        Action action1_3 = Actions.run(new Runnable() {
            @Override
            public void run() {
                drawJoin43 = true;
            }
        });
        Action action1_4 = Actions.delay(0.5f);

        Action action2 = Actions.moveTo(pos2.x, pos2.y, 0.4f);
        Action action2_2 = Actions.run(new Runnable() {
            @Override
            public void run() {
                drawJoin32 = true;
            }
        });
        Action action2_3 = Actions.delay(0.5f);

        Action action3 = Actions.moveTo(pos1.x, pos1.y, 0.4f);
        Action action3_2 = Actions.run(new Runnable() {
            @Override
            public void run() {
                drawJoin21 = true;
            }
        });
        Action action3_3 = Actions.delay(0.5f);

        // Return leg through cells 2, 3 and 4 turns the links off in reverse order, ending with a
        // 1 s pause before the loop restarts at cell 4.
        Action action4 = Actions.moveTo(pos2.x, pos2.y, 0.4f);
        Action action4_2 = Actions.run(new Runnable() {
            @Override
            public void run() {
                drawJoin21 = false;
            }
        });
        Action action4_3 = Actions.delay(0.5f);

        Action action5 = Actions.moveTo(pos3.x, pos3.y, 0.4f);
        Action action5_2 = Actions.run(new Runnable() {
            @Override
            public void run() {
                drawJoin32 = false;
            }
        });
        Action action5_3 = Actions.delay(0.5f);

        Action action6 = Actions.moveTo(pos4.x, pos4.y, 0.4f);
        Action action6_2 = Actions.run(new Runnable() {
            @Override
            public void run() {
                drawJoin43 = false;
            }
        });
        Action action6_3 = Actions.delay(1f);
        point_hand.addAction(Actions.forever(Actions.sequence(action1, action1_2, action1_3, action1_4,
                                                            action2, action2_2, action2_3,
                                                            action3, action3_2, action3_3,
                                                            action4, action4_2, action4_3,
                                                            action5, action5_2, action5_3,
                                                            action6, action6_2, action6_3)));
    }

    /**
     * Draws the links whose flags the hand's actions have set; before startTutorial all flags are
     * false, so nothing is drawn.
     */
    public void render(Batch batch){
        if(drawJoin43) {
            join43.draw(batch);
        }

        if(drawJoin32) {
            join32.draw(batch);
        }

        if(drawJoin21) {
            join21.draw(batch);
        }
    }

    /**
     * Undoes the level-one dimming from EntitiesManager by clearing the dark state on every listed
     * piece, not just the tutorial ones.
     */
    public void endTutorial(){
        lb_info.remove();
        point_hand.remove();
        Array<Entity> entites = screen.getEntitiesManager().getEntities();
        for (int i = 0; i < entites.size; i++) {
            entites.get(i).setShowDark(false);
        }
    }
}
