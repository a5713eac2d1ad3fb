/*
 * Builds one level entry for a level-select menu as a scene2d Group: a pulsing play button, up to
 * three stars, and the level number. The button texture depends on whether the level is unlocked,
 * and the star count picks which light and dark star images are added. A click on the button goes
 * through MyButton's press animation and then calls this group's clicked hook, which subclasses
 * override.
 */
package com.game.christmasfarmsaga.utils.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.utils.files.MyPreferences;

public class GroupMenuUnit extends Group {
    private MyButton btn;
    private int level;
    private boolean unlock;

    public GroupMenuUnit(int level,int star,boolean unlock,final MyPreferences pref) {
        this.unlock = unlock;
        TextureRegion rg_btn;
        if (unlock)
            rg_btn = ResourceManager.getInstance().btn_play_in_menu_unlock_rg;
        else
            rg_btn = ResourceManager.getInstance().btn_play_in_menu_lock_rg;
        // The pulse delay of 100 seconds means the idle pulse plays once and then waits a long
        // time before repeating.
        btn = new MyButton(rg_btn,100,pref){
            @Override
            protected void clicked() {
                // Passes the button click up to this group's overridable hook.
                GroupMenuUnit.this.clicked();
            }
        };

        // setScale does not change an Image's reported size, and the default origin is the
        // bottom-left corner, so each star shrinks toward the position set below.
        float scale = 0.4f;
        Image star1_light = new Image(ResourceManager.getInstance().star_light_rg);
        Image star2_light = new Image(ResourceManager.getInstance().star_light_rg);
        Image star3_light = new Image(ResourceManager.getInstance().star_light_rg);

        star1_light.setScale(scale);star2_light.setScale(scale);star3_light.setScale(scale);
        // Stars and the label ignore touches so that taps on them reach the button underneath.
        star1_light.setTouchable(Touchable.disabled);
        star2_light.setTouchable(Touchable.disabled);
        star3_light.setTouchable(Touchable.disabled);

        star1_light.setPosition(-20,60);
        star2_light.setPosition(20,80);
        star3_light.setPosition(60,60);

        Image star1_dark = new Image(ResourceManager.getInstance().star_dark_rg);
        Image star2_dark = new Image(ResourceManager.getInstance().star_dark_rg);
        Image star3_dark = new Image(ResourceManager.getInstance().star_dark_rg);

        star1_dark.setScale(scale);star2_dark.setScale(scale);star3_dark.setScale(scale);
        star1_dark.setTouchable(Touchable.disabled);
        star2_dark.setTouchable(Touchable.disabled);
        star3_dark.setTouchable(Touchable.disabled);

        // Each dark star sits exactly where its light twin would be, so the switch can show either
        // in the same slot.
        star1_dark.setPosition(star1_light.getX(),star1_light.getY());
        star2_dark.setPosition(star2_light.getX(),star2_light.getY());
        star3_dark.setPosition(star3_light.getX(),star3_light.getY());

        Label lb_name = new  Label("" + level,ResourceManager.getInstance().fontStyle);
        lb_name.setTouchable(Touchable.disabled);
        // Shifts the label further left for two-digit numbers. Level 7 uses -10 and level 12 uses
        // -30, both measured from the button's horizontal center.
        int d = -30;
        if (level < 10)
            d = -10;
        lb_name.setPosition(btn.getWidth()/2 + d , 10);
        lb_name.setFontScale(0.8f);
        lb_name.setAlignment(Align.center);

        addActor(btn);
        // The button is added first, so the stars and label added after it draw on top.
        switch (star){
            case 0:
                // A locked level with no stars shows no star images at all; an unlocked one shows
                // three dark slots.
                if (unlock){
                    addActor(star1_dark);
                    addActor(star2_dark);
                    addActor(star3_dark);
                }
                break;
            case 1:
                addActor(star1_light);
                addActor(star2_dark);
                addActor(star3_dark);
                break;
            case 2:
                addActor(star1_light);
                addActor(star2_light);
                addActor(star3_dark);
                break;
            case 3:
                addActor(star1_light);
                addActor(star2_light);
                addActor(star3_light);

                break;
            // Any count other than 0 to 3, including a negative one, shows three light stars.
            default:
                addActor(star1_light);
                addActor(star2_light);
                addActor(star3_light);
                break;
        }

        addActor(lb_name);

    }

    /**
     * Empty hook, run after the button's press animation; subclasses override it to react to the
     * selection.
     */
    protected void clicked(){

    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }
}
