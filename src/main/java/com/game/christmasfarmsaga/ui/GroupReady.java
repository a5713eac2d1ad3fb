/*
 * Shows a level-start panel with the target count for each fruit and the target score. The
 * constructor builds one hidden icon and label per fruit region and centres the panel. show()
 * reveals only the fruits whose target is positive, lays them out left to right and wobbles them.
 * After a 2 s delay it slides the group 1500 units up, removes it and calls the done() hook.
 */
package com.game.christmasfarmsaga.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.globals.Global;
import com.game.christmasfarmsaga.utils.files.TargetData;

public class GroupReady extends Group{
    /**
     * Parallel arrays, indexed the same way as the resource's fruit regions.
     */
    private Label[] lb_target_fruits;
    private Label lb_score;
    private Image[] icon_fruits;
    
    private float centerX, centerY;
    
    public GroupReady() {        
        ///////////////////background/////////////////////////
        Image bg_dark = new Image(ResourceManager.getInstance().bg_dark_rg);
        bg_dark.setSize(Global.WIDTH_CAM, Global.HEIGHT_CAM);
        ////////////////////background///////////////////////////////
        Image bg = new Image(ResourceManager.getInstance().bg_ready_rg);
        // The offset that centres the panel on the camera. Every other element is placed relative
        // to it.
        centerX = (Global.WIDTH_CAM - bg.getWidth()) / 2;
        centerY = (Global.HEIGHT_CAM - bg.getHeight()) / 2;
        
        bg.setPosition(centerX, centerY);
        ///////////////////title//////////////////////////////
        Label lb_title = new Label("Target:", ResourceManager.getInstance().font2Style);
        lb_title.setPosition(bg.getX() + 100, bg.getY() + 300);
        
        /////////////////icon fruits//////////////////////////////
        icon_fruits = new Image[ResourceManager.getInstance().fruits_rg.length];
        lb_target_fruits = new Label[icon_fruits.length];
        for(int i = 0; i < icon_fruits.length; i++){
            icon_fruits[i] = new Image(ResourceManager.getInstance().fruits_rg[i]);
            icon_fruits[i].setScale(1.5f);
            icon_fruits[i].setVisible(false);
            lb_target_fruits[i] = new Label("", ResourceManager.getInstance().fontStyle);
            lb_target_fruits[i].setAlignment(Align.center);
            lb_target_fruits[i].setVisible(false);
        }
        /////////////////score////////////////////////////////
        Label lb_title_score = new Label("Score:", ResourceManager.getInstance().font2Style);
        lb_title_score.setPosition(centerX + 190, centerY + 40);
        lb_score = new Label("", ResourceManager.getInstance().fontStyle);
        lb_score.setPosition(centerX + 400, centerY + 120);
        addActor(bg_dark);
        addActor(bg);
        addActor(lb_title);
        for(int i = 0; i < icon_fruits.length; i++){
            addActor(icon_fruits[i]);
            addActor(lb_target_fruits[i]);
        }
        addActor(lb_title_score);
        addActor(lb_score);
    }
    
    public void show(Stage stage, TargetData target){
        stage.addActor(this);
        int index =0;
        // only fruits with a positive target are shown, laid out side by side
        for(int i = 0; i < target.getFruits().size(); i++){
            if(target.getFruits().get(i) > 0){
                icon_fruits[i].setVisible(true);
                icon_fruits[i].setPosition(centerX + 120 + index * 200, centerY + 180);
                // The centred origin makes the 1.5x icon wobble about its middle. Five swings of
                // 0.4 s each last 2 s, the same as the delay before the slide.
                icon_fruits[i].setOrigin(Align.center);
                icon_fruits[i].addAction(Actions.repeat(5, Actions.sequence(Actions.rotateBy(-15, 0.2f), Actions.rotateBy(15, 0.2f))));
                lb_target_fruits[i].setVisible(true);
                // The count label sits over the icon, 40 right and 20 up from its corner.
                lb_target_fruits[i].setPosition(icon_fruits[i].getX() + 40, icon_fruits[i].getY() + 20);
                lb_target_fruits[i].setText("" + target.getFruits().get(i));
                index ++;
            }
        }
        lb_score.setText("" + target.getScore());
        
        
        // Waits 2 s, moves up 1500 units over 0.5 s, then removes the group before calling done().
        addAction(Actions.sequence(Actions.delay(2), Actions.moveBy(0, 1500, 0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                remove();
                done();
            }
        })));
    }

    /**
     * Empty here; a subclass overrides it to react once the panel has left the stage.
     */
    protected void done() {
    }
}
