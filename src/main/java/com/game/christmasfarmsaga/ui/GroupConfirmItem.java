/*
 * Shows a confirm/cancel panel with one hook per button. Each button first removes the group and
 * only then calls its hook, so a hook may show this or another group again. show() centres the
 * panel horizontally and places it at the bottom of the stage.
 */
package com.game.christmasfarmsaga.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.globals.Global;
import com.game.christmasfarmsaga.utils.files.MyPreferences;
import com.game.christmasfarmsaga.utils.ui.MyButton;

public class GroupConfirmItem extends Group{
    public GroupConfirmItem(MyPreferences pref) {
        //////////////////////background///////////////////////////
        Image bg = new Image(ResourceManager.getInstance().bg_confirm_rg);
        ///////////////////////button////////////////////////////
        MyButton btn_confirm = new MyButton(ResourceManager.getInstance().btn_confirm_rg, pref){
            @Override
            protected void clicked() {
                GroupConfirmItem.this.remove();
                GroupConfirmItem.this.confirm();
            }
        };
        ///////////////////////button/////////////////////////////
        MyButton btn_cancel = new MyButton(ResourceManager.getInstance().btn_cancel_confirm_rg, 50, pref){
            @Override
            protected void clicked() {
                GroupConfirmItem.this.remove();
                GroupConfirmItem.this.cancel();
            }
        };
        //////////////////////position////////////////////////////
        btn_confirm.setPosition(50, 0);
        
        // Cancel goes 45 units right of confirm's right edge and shares its y.
        btn_cancel.setPosition(btn_confirm.getX() + btn_confirm.getWidth() + 45, btn_confirm.getY());
        ///////////////////////add actor/////////////////////////////
        addActor(bg);
        addActor(btn_confirm);
        addActor(btn_cancel);
        // The group takes the background's size. Without this, getWidth() in show() would be 0 and
        // the panel would not be centred.
        setSize(bg.getWidth(), bg.getHeight());
        
        
    }
    
    /**
     * Both hooks are empty here; subclasses override them. Each runs after the group is already
     * off the stage.
     */
    protected void confirm(){
        
    }
    
    protected void cancel(){
        
    }
    public void show(Stage stage){
        // Centred horizontally with the width set from the background, and resting at y = 0.
        setPosition((Global.WIDTH_CAM - getWidth())/2,0);
        stage.addActor(this);
    }
}
