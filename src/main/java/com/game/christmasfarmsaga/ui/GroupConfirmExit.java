/*
 * Shows an exit-confirmation dialog: a full-screen dark backdrop, a panel image and two buttons.
 * show() places the group 500 units left of its centred spot and bounces it into place over half a
 * second. The play-on button slides the group 800 units left over 0.3 s and then removes it from
 * its parent. The end-game button calls confirm(), an empty hook that a subclass can override.
 */
package com.game.christmasfarmsaga.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.globals.Global;
import com.game.christmasfarmsaga.utils.files.MyPreferences;
import com.game.christmasfarmsaga.utils.ui.MyButton;

public class GroupConfirmExit extends Group{
    float centerX, centerY;
    
    public GroupConfirmExit(MyPreferences pref) {
        ////////////////////background///////////////////////////////
        Image bg_dark = new Image(ResourceManager.getInstance().bg_dark_rg);
        bg_dark.setSize(Global.WIDTH_CAM, Global.HEIGHT_CAM);
        Image bg_exit = new Image(ResourceManager.getInstance().bg_exit);
        MyButton btn_playOn = new MyButton(ResourceManager.getInstance().btn_playOn, pref){
            @Override
            protected void clicked() {
                // moveBy is relative to wherever the group sits. Removal waits in a sequence until
                // the slide ends, so the slide is visible. Calling show() again resets the
                // position.
                GroupConfirmExit.this.addAction(Actions.sequence(Actions.moveBy(-800, 0, 0.3f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        GroupConfirmExit.this.remove();
                    }
                })));
            }
        };
        MyButton btn_endGame = new MyButton(ResourceManager.getInstance().btn_endGame, 50, pref){
            @Override
            protected void clicked() {
                GroupConfirmExit.this.confirm();
            }
        };
        ////////////////////position///////////////////////////////////
        btn_playOn.setPosition(60, 100);
        // The end-game button sits 20 units to the right of the play-on button's right edge, on
        // the same y.
        btn_endGame.setPosition(btn_playOn.getX() + btn_playOn.getWidth() + 20, 100);
        addActor(bg_dark);
        addActor(bg_exit);
        addActor(btn_playOn);
        addActor(btn_endGame);
    // This is where the panel's lower-left corner must go to be centred. For example, a 720-wide
    // camera and a 520-wide panel give (720 - 520) / 2 = 100.
    centerX = (Global.WIDTH_CAM - bg_exit.getWidth()) / 2;
    centerY = (Global.HEIGHT_CAM - bg_exit.getHeight()) / 2;
    // the dark backdrop covers the whole screen, relative to the centered dialog
    bg_dark.setPosition(-centerX, -centerY);
    }
    
    /**
     * Empty here; a subclass overrides it to act on the exit choice.
     */
    protected void confirm() {
        
    }

    public void show(Stage stage){
        // The group starts 500 units left of its centred spot. Bounce interpolation overshoots and
        // settles on the centre.
        setPosition(centerX - 500, centerY);
        
        addAction(Actions.moveTo(centerX, centerY, 0.5f, Interpolation.bounce));
        stage.addActor(this);
    }
}
