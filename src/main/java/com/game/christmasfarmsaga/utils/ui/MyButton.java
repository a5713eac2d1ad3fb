/*
 * Provides an Image-based button that pulses while idle and plays a short press animation before
 * reporting a click. The click listener blocks further clicks until the animation ends, then plays
 * the click sound if sound is on in MyPreferences and calls the overridable clicked hook.
 */
package com.game.christmasfarmsaga.utils.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.utils.files.MyPreferences;

public class MyButton extends Image {
    /**
     * False while a press animation runs, so repeated taps in that time are ignored.
     */
    private boolean enable = true;

    public MyButton(TextureRegion region,float durationDelay,final MyPreferences pref) {
        super(region);
        // Each button picks its own pulse speed between 0.5 and 1 second, so buttons built
        // together do not pulse in step.
        float duration = MathUtils.random(0.5f,1);
        // One idle cycle stretches the button to 1.05 by 1.01, holds 0.1 seconds, returns to
        // normal size in the same time, then waits durationDelay seconds before repeating.
        addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.05f, 1.01f, duration, Interpolation.sineIn),
                Actions.delay(0.1f),Actions.scaleTo(1f, 1f, duration, Interpolation.sineOut),Actions.delay(durationDelay))));
        // Scaling about the center makes the pulse and press grow evenly on all sides instead of
        // from the bottom-left corner.
        setOrigin(Align.center);
        addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (enable) {
                    enable = false;
                    // The press grows to 1.1 by 1.2 and back, in 0.2 seconds each way, so the
                    // click is reported about 0.4 seconds after the tap.
                    MyButton.this.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.2f, 0.2f),
                            Actions.sequence(Actions.scaleTo(1f, 1f, 0.2f))
                            ,Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    if (pref.isOnSound())
                                        ResourceManager.getInstance().sound_clicked.play();
                                    // The button is enabled again before the hook runs, so code in
                                    // clicked can rely on the button taking new taps.
                                    enable = true;
                                    MyButton.this.clicked();
                                }
                            })));
                }
            }
        });
    }

    protected void clicked(){

    }

    /**
     * Uses a 0.1 second pause between idle pulses.
     */
    public MyButton(TextureRegion region,final MyPreferences pref){
        this(region,0.1f,pref);
    }

}
