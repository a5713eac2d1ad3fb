package com.game.christmasfarmsaga.utils.spriter;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.brashmonkey.spriter.Drawer;
import com.brashmonkey.spriter.Loader;
import com.brashmonkey.spriter.Timeline;

/**
 * Draws a Spriter player's objects with a libGDX batch. The debug shapes (bones, boxes, points) go
 * to the shape renderer, which may be null when they are never drawn.
 */
public class LibGdxDrawer extends Drawer<Sprite> {
    private Batch batch;
    private ShapeRenderer renderer;

    public LibGdxDrawer(Loader<Sprite> loader, Batch batch, ShapeRenderer renderer) {
        super(loader);
        this.batch = batch;
        this.renderer = renderer;
    }

    @Override
    public void draw(Timeline.Key.Object object) {
        Sprite sprite = loader.get(object.ref);
        // The pivot is a fraction of the image size, and the object's position is where it lies.
        float pivotX = sprite.getWidth() * object.pivot.x;
        float pivotY = sprite.getHeight() * object.pivot.y;
        sprite.setOrigin(pivotX, pivotY);
        sprite.setPosition(object.position.x - pivotX, object.position.y - pivotY);
        sprite.setRotation(object.angle);
        sprite.setScale(object.scale.x, object.scale.y);
        sprite.setColor(1f, 1f, 1f, object.alpha);
        sprite.draw(batch);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        renderer.setColor(r, g, b, a);
    }

    @Override
    public void line(float x1, float y1, float x2, float y2) {
        renderer.line(x1, y1, x2, y2);
    }

    @Override
    public void rectangle(float x, float y, float width, float height) {
        renderer.rect(x, y, width, height);
    }

    @Override
    public void circle(float x, float y, float radius) {
        renderer.circle(x, y, radius);
    }
}
