package com.game.christmasfarmsaga.utils.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that plays a particle effect at its own position: the effect starts here, follows every
 * move of the actor, advances in act and is drawn in draw.
 */
public class ParticleActor extends Actor {
    private ParticleEffect effect;

    public ParticleActor(ParticleEffect effect) {
        this.effect = effect;
        effect.start();
    }

    @Override
    protected void positionChanged() {
        effect.setPosition(getX(), getY());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        effect.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        effect.draw(batch);
    }
}
