/*
 * Draws a link sprite between each pair of consecutive pieces in the screen's current selection,
 * choosing the rotation and length from the pair's grid offset. Pairs that are not neighbours draw
 * nothing.
 */
package com.game.christmasfarmsaga.managers;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.objects.Entity;
import com.game.christmasfarmsaga.screens.GameScreen;

public class RenderJoint {
    private GameScreen screen;
    private TextureRegion join_rg;
    private float width, height, heightDiagonal;
    public RenderJoint(GameScreen screen){
        this.screen = screen;
        join_rg = ResourceManager.getInstance().joint_rg;
        width  = join_rg.getRegionWidth();
        height = join_rg.getRegionHeight();
        // Diagonal links are drawn twice as tall, because the centres of diagonal neighbours lie
        // farther apart.
        heightDiagonal = height + height;
    }

    public void render(Batch batch){
        Array<Entity> list = screen.getListenerEntity().getSelectedArray();
        // Stops one short of the end because each step links piece i to piece i+1, so a selection
        // of 0 or 1 pieces draws nothing.
        for (int i = 0; i < list.size - 1; i++) {
            Entity e1 = list.get(i);
            Entity e2 = list.get(i + 1);

            float centerE1X = e1.getX() + e1.getWidth()/2;
            float centerE1Y = e1.getY() + e1.getHeight()/2;
            if (e2.getCoordY() == e1.getCoordY()) {
                if (e2.getCoordX() - e1.getCoordX() == 1) {
                    // Placing the sprite at the first piece's centre with origin (width/2, 0)
                    // makes it pivot there and extend upward. Rotations are counterclockwise
                    // degrees, so -90 points right (column + 1) and 90 points left.
                    batch.draw(join_rg, centerE1X - width / 2, centerE1Y, width / 2, 0, width, height, 1, 1, -90f);
                }else if(e2.getCoordX() - e1.getCoordX() == -1){
                    batch.draw(join_rg, centerE1X - width / 2, centerE1Y, width / 2, 0, width, height, 1, 1, 90f);
                }
            } else if (e2.getCoordY() - e1.getCoordY() == 1) {
                if (e2.getCoordX() - e1.getCoordX() == 1) {
                    batch.draw(join_rg, centerE1X - width , centerE1Y - width, width, width/2, width, heightDiagonal, 1, 1, -45f);
                }else if(e2.getCoordX() - e1.getCoordX() == -1){
                    batch.draw(join_rg, centerE1X - width , centerE1Y - width, width, width  + width/2, width, heightDiagonal, 1, 1, 45f);
                }else if (e2.getCoordX() - e1.getCoordX() == 0) {
                    // Row + 1 lies above, so 0 degrees points straight up; the matching downward
                    // case uses 180.
                    batch.draw(join_rg, centerE1X - width / 2, centerE1Y, width / 2, 0, width, height, 1, 1, 0f);
                }
            } else if (e2.getCoordY() - e1.getCoordY() == -1) {
                if (e2.getCoordX() - e1.getCoordX() == 1) {
                    // This down-right diagonal uses only three quarters of the diagonal length.
                    batch.draw(join_rg, centerE1X - width , centerE1Y - width, width, width/2, width, heightDiagonal* 0.75f, 1, 1, -135f);
                }else if (e2.getCoordX() - e1.getCoordX() == -1) {
                    batch.draw(join_rg, centerE1X - width - width / 2, centerE1Y - width, width, width + width / 2, width, heightDiagonal, 1, 1, 135f);
                } else if (e2.getCoordX() - e1.getCoordX() == 0) {
                    batch.draw(join_rg, centerE1X - width / 2, centerE1Y, width / 2, 0, width, height, 1, 1, 180f);
                }

            }
        }
    }
}
