/*
 * Keeps one libGDX ParticleEffectPool per effect asset (special, column, row, create-special,
 * end-game, and one per remove effect) plus a public list of running effects. Each create method
 * takes an effect from its pool, positions it, starts it and appends it to effects. drawEffects,
 * called every frame with the batch, advances and draws them and returns finished ones to their
 * pool, while resetEffects returns all of them at once. Every pool starts with room for one effect
 * and keeps at most two freed ones for reuse; more are created as needed.
 */
package com.game.christmasfarmsaga.utils.effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.game.christmasfarmsaga.assets.ResourceManager;

import java.util.ArrayList;

public class ParticleEffectPools {
    private ParticleEffectPool special1Pool;
    private ParticleEffectPool special_column_Pool;
    private ParticleEffectPool special_row_Pool;

    private ParticleEffectPool create_special_pool;
    private ParticleEffectPool[]removes_pool;
    public ArrayList<ParticleEffectPool.PooledEffect> effects=new ArrayList<>();
    private ParticleEffectPool createEffectEndGame;
    public ParticleEffectPools(){
        special1Pool=new ParticleEffectPool(ResourceManager.getInstance().effect_special1,1,2);
        special_column_Pool=new ParticleEffectPool(ResourceManager.getInstance().effect_special_column,1,2);
        special_row_Pool=new ParticleEffectPool(ResourceManager.getInstance().effect_special_row,1,2);
        create_special_pool=new ParticleEffectPool(ResourceManager.getInstance().effect_create_special,1,2);
        removes_pool= new ParticleEffectPool[ResourceManager.getInstance().effects_remove.length];
        for (int i = 0; i < removes_pool.length; i++) {
            removes_pool[i]=new ParticleEffectPool(ResourceManager.getInstance().effects_remove[i],1,2);
        }

        createEffectEndGame=new ParticleEffectPool(ResourceManager.getInstance().effect_ready_end_game,1,2);

    }
    /**
     * Plays at the fixed point (400, 720) instead of a position passed in by the caller.
     */
    public void createEndGame(){
        ParticleEffectPool.PooledEffect effect = createEffectEndGame.obtain();
        effect.setPosition(400,720);
        effect.start();
        effects.add(effect);
    }
    /**
     * index picks which remove effect plays and must be between 0 and effects_remove.length - 1.
     */
    public void createRemove(int index,float x,float y){
        ParticleEffectPool.PooledEffect effect = removes_pool[index].obtain();
        effect.setPosition(x,y);
        effect.start();
        effects.add(effect);
    }
    public void createSpecial(float x,float y){
        ParticleEffectPool.PooledEffect effect = create_special_pool.obtain();
        effect.setPosition(x,y);
        effect.start();
        effects.add(effect);
    }
    /**
     * Unlike createSpecial, the obtained effect is only positioned: it is neither started nor
     * added to effects, so drawEffects never updates or draws it.
     */
    public void setPosSpecial(float x,float y){
        ParticleEffectPool.PooledEffect effect = create_special_pool.obtain();
        effect.setPosition(x,y);
    }
    public void createSpecial1(float x,float y){
        ParticleEffectPool.PooledEffect effect = special1Pool.obtain();
        effect.setPosition(x,y);
        effect.start();
        effects.add(effect);
    }
    public void createSpecialColumn(float x,float y){
        ParticleEffectPool.PooledEffect effect = special_column_Pool.obtain();
        effect.setPosition(x,y);
        effect.start();
        effects.add(effect);
    }
    public void createSpecialRow(float x,float y){
        ParticleEffectPool.PooledEffect effect = special_row_Pool.obtain();
        effect.setPosition(x,y);
        effect.start();
        effects.add(effect);
    }
    /**
     * Update runs before draw, so each effect is drawn in the state it reaches after this frame's
     * delta.
     */
    public void drawEffects(Batch batch,float delta){
        for (int i = 0; i < effects.size(); i++) {
            ParticleEffectPool.PooledEffect effect = effects.get(i);
            effect.update(delta);
            effect.draw(batch);
            if(effect.isComplete()){
                effect.free();
                effects.remove(i);
                // stay on this index so the effect shifted into it is not skipped
                i--;
            }
        }
    }
    /**
     * Returns every live effect to its pool whether or not it has finished, then empties the list.
     */
    public void resetEffects(){
        for (ParticleEffectPool.PooledEffect effect:effects ) {
            effect.free();
        }
        effects.clear();
    }
}
