/*
 * Callbacks through which EntitiesManager reaches the game screen: converting grid cells to
 * positions, reading and writing the tile map, adding actors to the stage and reporting removals.
 * EntitiesManager also hands this listener to each Entity it creates.
 */
package com.game.christmasfarmsaga.managers;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.game.christmasfarmsaga.objects.Entity;
import com.game.christmasfarmsaga.utils.map.TileMap;
import com.game.christmasfarmsaga.utils.map.TileMapRenderer;

public interface EntityListener {
    void beginTouch(Entity e);
    void drapTouch(float deltaX, float deltaY);
    void upTouch();
    void removedEntity(Entity e, int length);
    float getCoordXToX(int gridX);
    float getCoordYToY(int gridY);
    Batch getBatch();
    Stage getStage();
    TileMapRenderer getTileMapRenderer();
    TileMap getTileMap();
}
