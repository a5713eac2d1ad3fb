/*
 * Builds the results screen from a fixed set of actors and drives it with show(), act() and three
 * button callbacks. show() stores the target data and percent, slides the group in, then sets the
 * step sizes and turns on run. While run is on, act() moves the displayed score and percent toward
 * their targets each frame. Each button slides the group off to the left, calls hide(), and then
 * calls one method on the GroupEndGameListener. The three particle bursts are updated in act() and
 * drawn in draw() after the children.
 */
package com.game.christmasfarmsaga.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.globals.Global;
import com.game.christmasfarmsaga.utils.files.TargetData;
import com.game.christmasfarmsaga.utils.ui.MyButton;

/**
 * End-of-level panel. It slides in, counts score and percent up frame by frame, then drops the lit
 * stars one after another. hide() resets the counters and the stars so the same instance can be
 * shown again.
 */
public class GroupEndGame extends Group{
    /**
     * Dark star slots. These are also where the lit stars land and where each burst is centred.
     */
    private final Vector2 pos_start1 = new Vector2(200, 820);
    private final Vector2 pos_start2 = new Vector2(320, 860);
    private final Vector2 pos_start3 = new Vector2(440, 820);
    
    /**
     * Set by show() and cleared by hide(). act() reads it only while run is true.
     */
    TargetData data;
    
    /**
     * Provides the preferences used by every button and by the star sound, and receives replay,
     * next level and back to menu.
     */
    private GroupEndGameListener listener;
    
    private Label lb_percent, lb_score, lb_state_game;
    private Image icon_win, icon_over;
    private Image star1_light, star2_light, star3_light;
    
    private MyButton btn_replay, btn_next;
    
    /**
     * One burst per star, all built from the same effect asset.
     */
    ParticleEffect effect1, effect2, effect3;
    
    /**
     * runPercent is the percent currently shown; percent is the target passed to show().
     */
    int runPercent, percent;
    
    /**
     * Gates the counting in act(). It is set only when the slide-in finishes.
     */
    boolean run = false;
    
   /**
    * score is the value shown; count is how much it grows each frame.
    */
   int score = 0, count = 1;
    
    /**
     * The per-frame percent step. It is a float, but show() always gives it a whole value.
     */
    float deltaPercent = 10;
    public GroupEndGame(GroupEndGameListener listener) {
        this.listener = listener;
        
        
        Image bg_dark = new Image(ResourceManager.getInstance().bg_dark_rg);
        bg_dark.setSize(Global.WIDTH_CAM, Global.HEIGHT_CAM);
        Image bg = new Image(ResourceManager.getInstance().bg_end_game);
        // Only the panel image is centred. The group itself spans the whole camera and rests at
        // (0,0).
        bg.setPosition((Global.WIDTH_CAM - bg.getWidth()) / 2, (Global.HEIGHT_CAM - bg.getHeight()) / 2);
        Label lb_title_score = new Label("Score:", ResourceManager.getInstance().font2Style);
        lb_title_score.setPosition(260, 670);
        lb_score = new Label("", ResourceManager.getInstance().fontStyle);
        lb_score.setPosition(330, 700);
        lb_score.setAlignment(Align.center);
        lb_percent = new Label("", ResourceManager.getInstance().font2Style);
        lb_percent.setPosition(350, 840);
        lb_percent.setAlignment(Align.center);
        lb_state_game = new Label("", ResourceManager.getInstance().fontStyle);
        lb_state_game.setPosition(360, 1050);
        lb_state_game.setAlignment(Align.center);
        Image star1_dark = new Image(ResourceManager.getInstance().star_dark_rg);
        Image star2_dark = new Image(ResourceManager.getInstance().star_dark_rg);
        Image star3_dark = new Image(ResourceManager.getInstance().star_dark_rg);
        star1_dark.setPosition(pos_start1.x, pos_start1.y);
        star2_dark.setPosition(pos_start2.x, pos_start2.y);
        star3_dark.setPosition(pos_start3.x, pos_start3.y);
        // lit stars start off screen and drop onto their dark slots
        star1_light = new Image(ResourceManager.getInstance().star_light_rg);
        star2_light = new Image(ResourceManager.getInstance().star_light_rg);
        star3_light = new Image(ResourceManager.getInstance().star_light_rg);
        // Each lit star starts 640 above its slot. The outer two are also 360 to the side, so they
        // drop in diagonally.
        star1_light.setPosition(pos_start1.x - 360, pos_start1.y + 640);
        star2_light.setPosition(pos_start2.x , pos_start2.y + 640);
        star3_light.setPosition(pos_start3.x + 360, pos_start3.y + 640);
        icon_win = new Image(ResourceManager.getInstance().icon_win_rg);
        icon_win.setPosition(150, 200);
        icon_over = new Image(ResourceManager.getInstance().icon_over_rg);
        icon_over.setPosition(150, 260);
        // The listener is queried here in the constructor, so it must already be able to return
        // preferences.
        btn_replay = new MyButton(ResourceManager.getInstance().btn_replay, listener.getPrefercences()){
            @Override
            protected void clicked() {
                // The group slides a full camera width left, then is reset. hide() runs before the
                // listener call, so a show() made from inside replay() starts from reset state
                // instead of being wiped afterwards.
                GroupEndGame.this.addAction(Actions.sequence(Actions.moveTo(-Global.WIDTH_CAM, 0, 0.3f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        GroupEndGame.this.hide();
                        listener.replay();
                    }
                })));
            }
        };
        btn_next = new MyButton(ResourceManager.getInstance().btn_next, listener.getPrefercences()){
            @Override
            protected void clicked() {
                GroupEndGame.this.addAction(Actions.sequence(Actions.moveTo(-Global.WIDTH_CAM, 0, 0.3f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        GroupEndGame.this.hide();
                        listener.nextLevel();
                    }
                })));
            }
        };
        // These are the positions when the player wins. On a loss, show() moves replay into next's
        // slot.
        btn_replay.setPosition(180, 520);
        btn_next.setPosition(310, 520);
        MyButton btn_exit = new MyButton(ResourceManager.getInstance().btn_exit_rg, listener.getPrefercences()){
            @Override
            protected void clicked() {
                GroupEndGame.this.addAction(Actions.sequence(Actions.moveTo(-Global.WIDTH_CAM, 0, 0.3f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        GroupEndGame.this.hide();
                        listener.backMenu();
                    }
                })));
            }
        };
        btn_exit.setPosition(560, 960);
        effect1 = new ParticleEffect(ResourceManager.getInstance().effect_star);
        effect2 = new ParticleEffect(ResourceManager.getInstance().effect_star);
        effect3 = new ParticleEffect(ResourceManager.getInstance().effect_star);
        // Child order sets draw order: backdrop, panel, icons, dark stars, lit stars over them,
        // labels and then buttons.
        addActor(bg_dark);
        addActor(bg);
        addActor(icon_win);
        addActor(icon_over);
        addActor(lb_state_game);
        addActor(star1_dark);
        addActor(star2_dark);
        addActor(star3_dark);
        addActor(star1_light);
        addActor(star2_light);
        addActor(star3_light);
        addActor(lb_title_score);
        addActor(lb_score);
        addActor(lb_percent);
        addActor(btn_exit);
        addActor(btn_replay);
        addActor(btn_next);
        setSize(Global.WIDTH_CAM, Global.HEIGHT_CAM);
    }
    
    /**
     * Clears counting state back to its starting values, including run = false, and puts the lit
     * stars back above the panel with no drop left pending. Since data becomes null here, act()
     * must not count again until show() supplies new data.
     */
    protected void hide(){
        remove();
        star1_light.clearActions();
        star2_light.clearActions();
        star3_light.clearActions();
        star1_light.setPosition(pos_start1.x - 360, pos_start1.y + 640);
        star2_light.setPosition(pos_start2.x , pos_start2.y + 640);
        star3_light.setPosition(pos_start3.x + 360, pos_start3.y + 640);
        data = null;
        run = false;
        score = 0;
        count = 1;
        percent = 0;
        runPercent = 0;
        deltaPercent = 10;
    }
    
    @Override
    public void act(float delta) {
        // Runs the slide and star-drop actions before any counting.
        super.act(delta);
        if(run == true){
            // Score grows by count per frame, never past the target; once there, the else branch
            // holds it at the target.
            if(score < data.getScore()){
                // Example: a target of 1000 gives a count of 20, so the score reaches 1000 after
                // 50 frames. A target of 30 gives a count of 1 and takes 30 frames.
                score = Math.min(score + count, data.getScore());
            }else{
                score = data.getScore();
            }
            // The label is rewritten every frame, even after the count has reached its target.
            lb_score.setText("+" + score);
            ////////////////////////percent//////////////////////
            if(runPercent < percent){
                // The float step is narrowed back to int and never passes percent. With percent
                // 250, the step is 5 and the count finishes in 50 frames.
                runPercent = (int) Math.min(runPercent + deltaPercent, percent);
            }else{
                runPercent = percent;
            }
            lb_percent.setText("+" + runPercent + "%");
        }
        // The effects update every frame whether or not run is on.
        effect1.update(delta);
        effect2.update(delta);
        effect3.update(delta);
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Drawn after the children, so the bursts appear on top. Their positions are group-local
        // slots, which match the screen because the group rests at (0,0) after the slide.
        effect1.draw(batch);
        effect2.draw(batch);
        effect3.draw(batch);
    }
    
    
    /**
     * star selects how many lit stars drop, from 0 to 3. Any other value matches no case and
     * changes no star.
     */
    public void show(Stage stage, final TargetData data, final int percent, final int star, final boolean win) {
        this.data = data;
        this.percent = percent;
        stage.addActor(this);
        // Starts one full camera width to the left and bounces to (0,0) over 0.5 s.
        setPosition(-Global.WIDTH_CAM, 0);
        addAction(Actions.sequence(Actions.moveTo(0, 0, 0.5f, Interpolation.bounce), Actions.run(new Runnable() {
            @Override
            public void run() {
                // count up in about 50 steps, at least one unit per step
                count = Math.max(1, data.getScore() / 50);
                // percent / 50 is integer division, so any percent below 100 yields 0 or 1 and the
                // step becomes 1. For example, a percent of 30 counts up in 30 frames.
                deltaPercent = Math.max(1, percent / 50);
                run = true;
                // A win shows the next button, with replay at 180. A loss hides next and moves
                // replay to 310, next's slot.
                if(win){
                    lb_state_game.setText("Win");
                    icon_win.setVisible(true);
                    icon_over.setVisible(false);
                    btn_next.setVisible(true);
                    btn_replay.setPosition(180, 520);
                }else{
                    lb_state_game.setText("GameOver");
                    icon_win.setVisible(false);
                    icon_over.setVisible(true);
                    btn_next.setVisible(false);
                    btn_replay.setPosition(310, 520);
                }
                // Earned stars are chained: each drop's completion starts the next one, so they
                // land left to right. Stars not earned are hidden and stay at their off-screen
                // start.
                switch (star){
                    case 0:

                        star1_light.setVisible(false);
                        star2_light.setVisible(false);
                        star3_light.setVisible(false);
                        break;
                    case 1:
                        star1_light.setVisible(true);
                        star2_light.setVisible(false);
                        star3_light.setVisible(false);
                        star1_light.addAction(Actions.sequence(Actions.moveTo(pos_start1.x, pos_start1.y, 0.75f, Interpolation.bounce), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Centres the burst on the slot the star just reached. The sound
                                // plays only when the preference has sound on.
                                effect1.setPosition(pos_start1.x + star1_light.getWidth()/2, pos_start1.y + star1_light.getHeight()/2);
                                effect1.start();
                                if(listener.getPrefercences().isOnSound()){
                                    ResourceManager.getInstance().sound_star.play();
                                }
                            }
                        })));
                        break;   
                    case 2:
                        star1_light.setVisible(true);
                        star2_light.setVisible(true);
                        star3_light.setVisible(false);
                        star1_light.addAction(Actions.sequence(Actions.moveTo(pos_start1.x, pos_start1.y, 0.75f, Interpolation.bounce), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                effect1.setPosition(pos_start1.x + star1_light.getWidth()/2, pos_start1.y + star1_light.getHeight()/2);
                                effect1.start();
                                if(listener.getPrefercences().isOnSound()){
                                    ResourceManager.getInstance().sound_star.play();
                                }
                                // Star two starts its 0.5 s drop only after star one has landed.
                                star2_light.addAction(Actions.sequence(Actions.moveTo(pos_start2.x, pos_start2.y, 0.5f, Interpolation.bounce), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        effect2.setPosition(pos_start2.x + star2_light.getWidth()/2, pos_start2.y + star2_light.getHeight()/2);
                                        effect2.start();
                                        if(listener.getPrefercences().isOnSound()){
                                            ResourceManager.getInstance().sound_star.play();
                                        }
                                    }
                                })));
                            }
                        })));
                        break;
                    case 3:
                        star1_light.setVisible(true);
                        star2_light.setVisible(true);
                        star3_light.setVisible(true);
                        star1_light.addAction(Actions.sequence(Actions.moveTo(pos_start1.x, pos_start1.y, 0.75f, Interpolation.bounce), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                effect1.setPosition(pos_start1.x + star1_light.getWidth()/2, pos_start1.y + star1_light.getHeight()/2);
                                effect1.start();
                                if(listener.getPrefercences().isOnSound()){
                                            ResourceManager.getInstance().sound_star.play();
                                        }
                                star2_light.addAction(Actions.sequence(Actions.moveTo(pos_start2.x, pos_start2.y, 0.5f, Interpolation.bounce), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        effect2.setPosition(pos_start2.x + star2_light.getWidth()/2, pos_start2.y + star2_light.getHeight()/2);
                                        effect2.start();
                                        if(listener.getPrefercences().isOnSound()){
                                            ResourceManager.getInstance().sound_star.play();
                                        }
                                        // Star three starts only after star two has landed.
                                        star3_light.addAction(Actions.sequence(Actions.moveTo(pos_start3.x, pos_start3.y, 0.5f, Interpolation.bounce), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                effect3.setPosition(pos_start3.x + star3_light.getWidth()/2, pos_start3.y + star3_light.getHeight()/2);
                                                effect3.start();
                                                if(listener.getPrefercences().isOnSound()){
                                                    ResourceManager.getInstance().sound_star.play();
                                                }
                                            }
                                        })));
                                    }
                                })));
                            }
                        })));
                        break;
                }
            }
        })));
    }
}
