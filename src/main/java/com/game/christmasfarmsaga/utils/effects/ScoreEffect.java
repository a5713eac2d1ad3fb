/*
 * Shows a floating "+score" label on the given stage that rises, pauses, fades, and then removes
 * itself before running the caller's callback.
 */
package com.game.christmasfarmsaga.utils.effects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.christmasfarmsaga.assets.ResourceManager;

public class ScoreEffect {
    public static void addScore(Stage stage,final int score, float x, float y, final Runnable run,boolean bonus){
        String text="+"+score;
        // Bonus scores use font2Style, and all other scores use fontStyle.
        Label.LabelStyle style;
        if(bonus)
            style= ResourceManager.getInstance().font2Style;
        else  style= ResourceManager.getInstance().fontStyle;
        final Label lb_score=new Label(text, style);
        lb_score.setAlignment(Align.center);
        lb_score.setPosition(x,y);
        stage.addActor(lb_score);
        // Duration is 0.3 + 0.1 × (2 to 6), so 0.5 to 0.9 s. The label rises 50 to 120 px, waits
        // 0.3 s, then fades over 0.2 s.
        float durantion=0.3f+0.1f*MathUtils.random(2,6);
        lb_score.addAction(Actions.addAction(Actions.sequence(
                Actions.moveBy(0,MathUtils.random(50,120),durantion),
                Actions.delay(0.3f),
                Actions.fadeOut(0.2f),
                Actions.run(new Runnable() {
                    // The label is removed before run executes, and run must not be null.
                    @Override
                    public void run() {
                        lb_score.remove();
                        run.run();
                    }
                })
        )));

     }
}
