/*
 * Runs one level of the game. show() takes the level's goal from Target.targetDatas and copies it
 * into a mutable currentState. It then marks blocked tiles from the level file, builds the
 * entities, HUD and popups, and waits in Ready until the ready popup's done() sets Running.
 * update() counts time down only while Running; when time hits zero it shows the end-of-level
 * popup once, and that popup's callback runs processEndGame to award stars, save progress and
 * unlock achievements. The confirm popup, shop and tutorial share state through fields such as
 * e_select, typeConfirm and stateGame, so show() must run before update().
 */
package com.game.christmasfarmsaga.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.christmasfarmsaga.MainGame;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.managers.EntitiesManager;
import com.game.christmasfarmsaga.managers.RenderJoint;
import com.game.christmasfarmsaga.managers.Tutorial;
import com.game.christmasfarmsaga.objects.Background;
import com.game.christmasfarmsaga.objects.Entity;
import com.game.christmasfarmsaga.ui.GroupConfirmItem;
import com.game.christmasfarmsaga.ui.GroupEndGame;
import com.game.christmasfarmsaga.ui.GroupReady;
import com.game.christmasfarmsaga.ui.GroupReadyEndGame;
import com.game.christmasfarmsaga.ui.GroupShop;
import com.game.christmasfarmsaga.ui.UiGame;
import com.game.christmasfarmsaga.utils.effects.ParticleEffectPools;
import com.game.christmasfarmsaga.utils.files.IOFile;
import com.game.christmasfarmsaga.utils.files.Target;
import com.game.christmasfarmsaga.utils.files.TargetData;
import com.game.christmasfarmsaga.utils.map.TileMap;
import com.game.christmasfarmsaga.utils.map.TileMapRenderer;

import java.util.ArrayList;

public class GameScreen extends DefaultScreen {
    /**
     * show_confirm_item is cleared by both confirm-popup callbacks; checkTutorial gates tutorial
     * drawing and is set true only on level 1.
     */
    protected boolean show_confirm_item, checkTutorial;
    protected Image arrow_select_item;
    /**
     * Chooses what confirm() does: 1 removes only e_select, 2 to 4 first call the row, column or
     * same-type removal on listenerEntity; -1 means nothing is pending.
     */
    protected int typeConfirm = -1;
    protected GroupShop groupShop;
    /**
     * Lets the timer music start only once per level; show() sets it back to true.
     */
    public boolean checkPlayTime;
    BitmapFont font = new BitmapFont();
    protected GroupConfirmItem groupConfirmItem;
    protected Background bgE = new Background();
    private TileMap tileMap;
    private EntitiesManager entitiesManager;
    private TileMapRenderer tileMapRenderer;
    /**
     * target is the level's goal; currentState starts as a copy of it and is the one whose moves,
     * time and progress change, so comparisons read goal against progress.
     */
    private TargetData target, currentState;
    private UiGame uiGame;
    private ParticleEffectPools effectPools;
    public GameState stateGame = GameState.Running;
    private GroupReadyEndGame groupReadyLevelEnd;
    private GroupEndGame groupEndGame;
    private EntityAdaper listenerEntity;
    private RenderJoint renderJoint;
    /**
     * Entity the confirm popup acts on; after each confirm it falls back to the first entity.
     */
    protected Entity e_select;
    /**
     * Remaining share of the level time, recomputed every update, e.g. 30 of 60 seconds left gives
     * 0.5.
     */
    private float percentTime;
    /**
     * Stars earned at level end, accumulated in processEndGame and reset to 0 in show().
     */
    private int star;
    protected Tutorial tutorial;
    /**
     * Keeps the time-out branch of update() from showing the end popup more than once.
     */
    protected boolean checkTimeEndGame;

    public GameScreen(final MainGame context) {
        super(context);
        // The grid and its renderer are built once and reused for every level; show() resets the
        // map instead of recreating it.
        tileMap = new TileMap(7, 8);
        tileMapRenderer = new TileMapRenderer(tileMap, 20, 190);
        effectPools = new ParticleEffectPools();
        renderJoint = new RenderJoint(this);
        arrow_select_item = new Image(ResourceManager.getInstance().arrow_select_rg);
        // Untouchable so the arrow never intercepts taps meant for the tile under it.
        arrow_select_item.setTouchable(Touchable.disabled);
        // Bobs the arrow down 10 units and back, pausing 0.2 s between moves, forever.
        arrow_select_item.addAction(Actions.forever(Actions.sequence(Actions
                .moveBy(0, -10, 0.3f), Actions.delay(.2f), Actions.moveBy(0, 10, .3f))));
    }

    @Override
    public void show() {
        super.show();
        target = Target.targetDatas.get(game.level);
        // The goal time is cast to int, so a fractional goal such as 60.7 starts the clock at 60.
        currentState = new TargetData(target.getId(), target.getMove(), (int) target.getTime());
        star = 0;
        checkTimeEndGame = false;
        checkPlayTime = true;
        // Ready keeps update() from counting time until GroupReady's done() switches to Running.
        stateGame = GameState.Ready;
        // Clears marks left by the previous level before the new level file is applied.
        tileMap.reset();
        ArrayList<String> mapFiles = IOFile.readFileLine("data/level" + game.level);
        String[] pos_str;
        for (int i = 0; i < mapFiles.size(); i++) {
            pos_str = mapFiles.get(i).split(",");
            // Each line holds two comma-separated integers, passed as column and row, and marks
            // that tile -1; a line with a missing or non-numeric part throws here.
            tileMap.setValue(Integer.parseInt(pos_str[0]), Integer.parseInt(pos_str[1]), -1);
        }

        listenerEntity = new EntityAdaper(this);
        entitiesManager = new EntitiesManager(listenerEntity);
        entitiesManager.initEntities(game.level);
        // Default selection; get(0) relies on initEntities having created at least one entity.
        e_select = entitiesManager.getEntities().get(0);

        uiGame = new UiGame(stageHub, new UiAdapter(this));
        uiGame.setTargetData(target);
        uiGame.setShowFruit();
        uiGame.updateCurrent(currentState);
        // Touch must be turned back on because showGroupReadyLevelEnd disables it at the end of
        // the previous level.
        stage.getRoot().setTouchable(Touchable.enabled);

        groupReadyLevelEnd = new GroupReadyEndGame(stageHub.getBatch());

        groupEndGame = new GroupEndGame(new GroupEndGameAdapter(this));
               /*
        * Group confirm item
        */
        groupConfirmItem = new GroupConfirmItem(game.getMyPref()) {
            @Override
            protected void cancel() {
                bgE.setShowDark(false);
                for (int i = 0; i < entitiesManager.getEntities().size; i++) {
                    entitiesManager.getEntities().get(i).setShowDark(false);
                }
                show_confirm_item = false;
                arrow_select_item.remove();
                typeConfirm = -1;
            }

            @Override
            protected void confirm() {
                bgE.setShowDark(false);
                for (int i = 0; i < entitiesManager.getEntities().size; i++) {
                    entitiesManager.getEntities().get(i).setShowDark(false);
                }
                show_confirm_item = false;
                arrow_select_item.remove();
                // Each case pairs a removal with its sound; any other typeConfirm value removes
                // nothing but still clears the popup.
                switch (typeConfirm) {
                    case 1:
                        entitiesManager.removeEntity(e_select, 1);
                        playSound(ResourceManager.getInstance().sound_eat_normal);
                        break;
                    case 2:
                        listenerEntity.removeRow(e_select);
                        entitiesManager.removeEntity(e_select, 7);
                        playSound(ResourceManager.getInstance().sound_eat_special1);
                        break;
                    case 3:
                        listenerEntity.removeColumn(e_select);
                        entitiesManager.removeEntity(e_select, 8);
                        playSound(ResourceManager.getInstance().sound_eat_special1);
                        break;
                    case 4:
                        listenerEntity.removeTheSame(e_select);
                        entitiesManager.removeEntity(e_select, 10);
                        playSound(ResourceManager.getInstance().sound_eat_special1);
                        break;
                }
                typeConfirm = -1;
                // Resets the selection and starts rearranging the board so the removed tiles are
                // refilled.
                e_select = entitiesManager.getEntities().get(0);
                entitiesManager.setCheckBeginArrange();
            }
        };

               /*
        * Group Shop
        */
        groupShop = new GroupShop(game.getMyPref()) {
            @Override
            protected void inappPurchase(int type) {
                game.getListener().buyGold(type);
            }

            @Override
            protected void hide() {
                stage.getRoot().setTouchable(Touchable.enabled);
                stateGame = GameState.Running;
            }
        };
               /*
        * Ready
        */
        GroupReady groupReady = new GroupReady() {
            @Override
            protected void done() {
                stateGame = GameState.Running;
            }
        };
        groupReady.show(stageHub, target);
        playMusic(ResourceManager.getInstance().music_bg_ingame);
        // The tutorial is created only for level 1, so tutorial stays null on other levels and is
        // never drawn there.
        if (game.level == 1) {
            checkTutorial = true;
            tutorial = new Tutorial(this);
            tutorial.startTutorial(stage);
        } else checkTutorial = false;

        game.getListener().hideBannerAd();
    }

    @Override
    protected void update(float delta) {
        // Time drops only while Running; Ready, Pause, Win and GameOver freeze the clock.
        if (stateGame == GameState.Running) {
            if (currentState.getTime() > 0) {
                currentState.setTime(currentState.getTime() - delta);
                // Starts the timer music when the whole-second part reaches 4, e.g. 4.9 s
                // truncates to 4; checkPlayTime keeps it from restarting every frame during that
                // second.
                if ((int) currentState.getTime() == 4 && checkPlayTime) {
                    checkPlayTime = false;
                    playMusic(ResourceManager.getInstance().music_timer);
                }
            } else {
                // Clamps negative leftovers to 0 so the HUD never shows negative time.
                currentState.setTime(0);
                if (!checkTimeEndGame) {
                    showGroupReadyLevelEnd();
                    if (ResourceManager.getInstance().music_timer.isPlaying())
                        ResourceManager.getInstance().music_timer.pause();
                    checkTimeEndGame = true;
                }
            }
        }
        // Runs every frame in any state, as do the entity and HUD updates below, so animations
        // continue while the clock is stopped.
        percentTime = currentState.getTime() / target.getTime();
        entitiesManager.update(delta);
        uiGame.update(delta);
    }

    /**
     * Plays the end sound and effects, then blocks board input until the popup's callback scores
     * the level.
     */
    public void showGroupReadyLevelEnd() {
        playSound(ResourceManager.getInstance().sound_star);
        effectPools.createEndGame();
        stage.getRoot().setTouchable(Touchable.disabled);
        groupReadyLevelEnd.show(stageHub, new Runnable() {
            @Override
            public void run() {
                // From level 3 on an interstitial is requested; processEndGame runs right after
                // the request, without waiting for its empty callback.
                if (game.level >= 3) {
                    game.getListener().showInterstitialAd(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
                processEndGame();
                groupReadyLevelEnd.remove();
            }
        });
    }

    @Override
    protected void renderBefore(float delta) {
        bgE.render(batch);

        tileMapRenderer.render(batch);
        renderJoint.render(batch);
        if (checkTutorial) tutorial.render(batch);
    }

    @Override
    protected void renderBehind(float delta) {
        // Particle effects draw after the other render steps.
        effectPools.drawEffects(batch, delta);
    }

    protected void processEndGame() {
        // Nothing happens if checkEndGame still reports Running, i.e. moves and time both remain.
        GameState state = checkEndGame();
        if (state == GameState.Win) {
            // Win gives one base star plus one for reaching the goal score, or two for doubling
            // it: goal 1000 with score 1500 gives 2 stars, with 2100 gives 3.
            if (currentState.getScore() >= target.getScore() * 2) star += 2;
            else if (currentState.getScore() >= target.getScore())
                star += 1;
            star++;

            game.getMyPref().putStarLevel(game.level, star);
            // Only a win unlocks the next level.
            game.getMyPref().putLevelUnlockCurrent(game.level + 1);
            groupEndGame.show(stageHub, currentState,
                    (int) (currentState.getScore() * 100.0f / target.getScore()),
                    star,true);
            precessUnlockAchievementSweetVictory(game.getMyPref().getLevelUnlockCurrent());
            precessUnlockAchievementWinStars();
        } else if (state == GameState.GameOver) {
            if (currentState.getScore() >= target.getScore() * 2)
                star += 2;
            else if (currentState.getScore() >= target.getScore())
                star += 1;
            // On game over the base star requires every fruit goal to be met, e.g. score 900 of
            // 1000 with all fruit goals met gives 1 star.
            boolean addStar = true;
            for (int i = 0; i < target.getFruits().size(); i++) {
                if (currentState.getFruits().get(i) < target.getFruits().get(i)) {
                    addStar = false;
                    break;
                }
            }
            if (addStar) star++;
            game.getMyPref().putStarLevel(game.level, star);
            groupEndGame.show(stageHub, currentState,
                    (int) (currentState.getScore() * 100.0f / target.getScore()),
                    star,false);
            precessUnlockAchievementWinStars();
        }
    }

    /**
     * Decides the outcome only when moves or time have run out, otherwise returns Running. A win
     * needs the goal score and every fruit count at or above its goal. It also plays the win or
     * game-over sound and pauses the timer music.
     */
    public GameState checkEndGame() {
        GameState stateReturn = GameState.Running;
        if (currentState.getMove() <= 0 || currentState.getTime() <= 0) {
            boolean win = true;
            if (target.getScore() > currentState.getScore()) {
                win = false;
            }
            for (int i = 0; i < target.getFruits().size(); i++) {
                if (currentState.getFruits().get(i) < target.getFruits().get(i)) {
                    win = false;
                    break;
                }
            }
            if (win) {
                stateReturn = GameState.Win;
                playSound(ResourceManager.getInstance().sound_win);
                if (ResourceManager.getInstance().music_timer.isPlaying())
                    ResourceManager.getInstance().music_timer.pause();
            } else {
                stateReturn = GameState.GameOver;
                playSound(ResourceManager.getInstance().sound_gameover);
                if (ResourceManager.getInstance().music_timer.isPlaying())
                    ResourceManager.getInstance().music_timer.pause();
            }
        }
        return stateReturn;
    }

    public TileMap getTileMap() {
        return tileMap;
    }

    public TileMapRenderer getTileMapRenderer() {
        return tileMapRenderer;
    }

    public EntitiesManager getEntitiesManager() {
        return entitiesManager;
    }

    public EntityAdaper getListenerEntity() {
        return listenerEntity;
    }

    public ParticleEffectPools getEffectPools() {
        return effectPools;
    }

    public float getPercentTime() {
        return percentTime;
    }

    public UiGame getUiGame() {
        return uiGame;
    }

    public TargetData getCurrentState() {
        return currentState;
    }

    @Override
    protected void settingQuit() {
        setBackKey(true);
    }

    @Override
    public void refreshGold() {
        groupShop.refreshGold();
    }

    /**
     * GameState Running, Game Over, Win, Ready, Pause
     */
    public enum GameState {
        Running, GameOver, Win, Ready, Pause
    }

    @Override
    public void dispose() {
        super.dispose();
        if (ResourceManager.getInstance().music_timer.isPlaying())
            ResourceManager.getInstance().music_timer.pause();
        if (ResourceManager.getInstance().music_bg_ingame.isPlaying())
            ResourceManager.getInstance().music_bg_ingame.pause();

    }

    @Override
    protected void pressOnMusic(boolean turnOn) {
        if (turnOn) ResourceManager.getInstance().music_bg_ingame.play();
        else {
            if (ResourceManager.getInstance().music_bg_ingame.isPlaying())
                ResourceManager.getInstance().music_bg_ingame.pause();
            if (ResourceManager.getInstance().music_timer.isPlaying())
                ResourceManager.getInstance().music_timer.pause();
        }
    }

    /**
     * Maps the unlocked level to achievement ids 0 to 10: level 23 gives 23/5 = 4, level 60 gives
     * 12, which is capped at 10.
     */
    private void precessUnlockAchievementSweetVictory(int level) {
        int id = level / 5;
        if (id > 10) {
            id = 10;
        }
        game.getListener().unlockAchievement(id);
    }

    /**
     * Sums the saved stars of levels 1 through the highest unlocked; every 20 stars moves to the
     * next id above 10, e.g. 45 stars gives 2 and unlocks 12, and fewer than 20 unlocks nothing.
     */
    private void precessUnlockAchievementWinStars() {
        // This local total hides the star field, so the level's own stars are untouched.
        int star = 0;
        for (int i = 0; i < game.getMyPref().getLevelUnlockCurrent(); i++) {
            star += game.getMyPref().getStarLevel(i + 1);

        }
        int id = star / 20;
        if (id > 0) {
            game.getListener().unlockAchievement(id + 10);
        }
    }

    /**
     * Writes each tile's value at its cell centre; the cell width is used on both axes, so cells
     * are treated as square.
     */
    private void renderMapDebug() {
        font.setColor(Color.BLACK);
        font.getData().setScale(2f);
        for (int column = 0; column < tileMap.getWidth(); column++) {
            for (int row = 0; row < tileMap.getHeight(); row++) {
                float x = tileMapRenderer.getOffsetX() + tileMapRenderer.getWidthCell()
                        * column + tileMapRenderer.getWidthCell() / 2;
                float y = tileMapRenderer.getOffsetY() + tileMapRenderer.getWidthCell()
                        * row + tileMapRenderer.getWidthCell() / 2;
                font.draw(batch, tileMap.getValue(column, row) + "", x, y);
            }
        }
    }
}
