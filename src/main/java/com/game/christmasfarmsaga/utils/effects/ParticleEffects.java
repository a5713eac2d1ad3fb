/*
 * Wraps a single ParticleEffect and forwards draw and update to it. The effect is either loaded
 * from an internal effect file, with its images taken from the dir folder, or handed in
 * ready-made. The isContinuos flag starts false and is only stored and returned here.
 */
package com.game.christmasfarmsaga.utils.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ParticleEffects{
    private ParticleEffect effect;
    private boolean isContinuos;
    private String effectFile;
    private String dir;

    public ParticleEffects(String effectFile, String dir){
        this.effectFile=effectFile;
        this.dir=dir;
        effect=new ParticleEffect();
        effect.load(Gdx.files.internal(effectFile), Gdx.files.internal(dir));
        isContinuos=false;
    }

    /**
     * With this constructor, effectFile and dir stay null.
     */
    public ParticleEffects(ParticleEffect effect) {
        this.effect=effect;
        isContinuos=false;
    }

    public String getEffectFile() {
        return effectFile;
    }

    public String getDir() {
        return dir;
    }

    public ParticleEffect getEffect() {
        return effect;
    }

    public boolean isContinuos() {
        return isContinuos;
    }

    public void setContinuos(boolean continuos) {
        isContinuos = continuos;
    }

    public void draw(SpriteBatch batch){
        effect.draw(batch);
    }
    public void update(float delta){
        effect.update(delta);
    }

}
