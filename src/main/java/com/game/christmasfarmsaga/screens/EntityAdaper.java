/*
 * Turns touch input on the board's entities into chains of matching pieces and clears them. A
 * chain starts in beginTouch, grows or shrinks in drapTouch as the finger crosses same-id
 * neighbours, and is resolved in upTouch, which may turn the last piece into a special, clears the
 * rest and spends a move. Specials in the chain also clear their 3x3 block or their whole row and
 * column. removedEntity adds fruit counts and score for each removed piece. The class also lends
 * GameScreen's map, renderer, batch and stage, and converts grid coordinates to pixels.
 */
package com.game.christmasfarmsaga.screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.globals.Global;
import com.game.christmasfarmsaga.managers.EntityListener;
import com.game.christmasfarmsaga.objects.Entity;
import com.game.christmasfarmsaga.objects.Entity.State;
import com.game.christmasfarmsaga.utils.effects.ScoreEffect;
import com.game.christmasfarmsaga.utils.map.TileMap;
import com.game.christmasfarmsaga.utils.map.TileMapRenderer;

public class EntityAdaper implements EntityListener {
    /**
     * The chain under construction, in touch order; peek() is always the most recently added
     * piece, which drapTouch and upTouch rely on.
     */
    private Array<Entity> selectedArray;
    private GameScreen screen;
    private Entity eSelect;
    /**
     * Reused scratch buffer for the area-clear methods, filled during a scan and emptied after the
     * removals.
     */
    private Array<Entity> entitiesTmp = new Array<Entity>();

    public EntityAdaper(GameScreen screen) {
        this.screen = screen;
        this.selectedArray = new Array<Entity>();
    }

    @Override
    public TileMap getTileMap() {
        return screen.getTileMap();
    }

    @Override
    public TileMapRenderer getTileMapRenderer() {
        return screen.getTileMapRenderer();
    }

    @Override
    public Batch getBatch() {
        return screen.getBatch();
    }

    @Override
    public Stage getStage() {
        return screen.getStage();
    }

    @Override
    public void beginTouch(Entity entity) {
        eSelect = entity;
        if (entity.getState() == Entity.State.Cry || entity.getState() == Entity.State.Idle)
            entity.setState(Entity.State.Happy);
        selectedArray.add(entity);

        // In item-confirm mode the old pick is dimmed and the new one lit, and the arrow is
        // centred above it: entity x 100, width 64, arrow width 32 gives arrow x 116.
        if (screen.show_confirm_item) {
            screen.e_select.setShowDark(true);
            screen.e_select = entity;
            screen.e_select.setShowDark(false);

            screen.arrow_select_item.setPosition(screen.e_select.getX()
                            + (screen.e_select.getWidth() - screen.arrow_select_item
                                    .getWidth()) / 2, screen.e_select.getY()
                            + screen.e_select.getHeight());
        }

    }

    @Override
    public void drapTouch(float x, float y) {

        if (screen.checkTutorial) {
            screen.tutorial.endTutorial();
            screen.checkTutorial = false;
        }

        Entity eSelectLast = selectedArray.peek();

        Array<Entity> entities = screen.getEntitiesManager().getEntities();
        for (int i = 0; i < entities.size; i++) {
            Entity entity = entities.get(i);
            // A candidate must be a different object with the same id, within one cell of the
            // chain's last piece (diagonals included), and under the point strictly inside its
            // bounds.
            if (eSelectLast != entity && eSelectLast.getId() == entity.getId()
                    && Math.abs(eSelectLast.getCoordX() - entity.getCoordX()) <= 1
                    && Math.abs(eSelectLast.getCoordY() - entity.getCoordY()) <= 1
                    && x > entity.getX() && x < entity.getX() + entity.getWidth()
                    && y > entity.getY() && y < entity.getY() + entity.getHeight()) {
                boolean checkExists = checkExists(entity);
                if (!checkExists) {
                    if (entity.getState() != State.Specia1
                            && entity.getState() != State.Specia2)
                        entity.setState(Entity.State.Happy);
                    selectedArray.add(entity);
                } else {
                    Entity e = selectedArray.pop();
                    if (e.getState() != State.Specia1
                            && e.getState() != State.Specia2)
                        e.setState(Entity.State.Idle);
                }
            }
        }

    }

    @Override
    public void upTouch() {
        eSelect = null;
        // Captured before any pop so every removal, and its score, uses the full chain length.
        int length = selectedArray.size;
        if (selectedArray.size >= Global.MIN_LENGTH_ENTITIES) {

            screen.playSound(ResourceManager.getInstance().sound_eat_normal);

            // SPECIAL2 is tested first, so a chain that meets both thresholds gets Specia2. The
            // last piece is popped so it stays on the board as the new special instead of being
            // cleared. If it is already a special it stays in the chain and is cleared with its
            // effect.
            if (selectedArray.size >= Global.LENGTH_SPECIAL2) {
                screen.playSound(ResourceManager.getInstance().sound_star);
                Entity eLast = selectedArray.peek();
                if (eLast.getState() != State.Specia1
                        && eLast.getState() != State.Specia2) {
                    eLast.setState(Entity.State.Specia2);

                    selectedArray.pop();

                    screen.getEffectPools().createSpecial(eLast.getX() + eLast.getWidth() / 2,
                            eLast.getY() + eLast.getHeight() / 2);
                }
            } else if (selectedArray.size >= Global.LENGTH_SPECIAL1) {
                screen.playSound(ResourceManager.getInstance().sound_star);
                Entity eLast = selectedArray.peek();
                if (eLast.getState() != State.Specia1
                        && eLast.getState() != State.Specia2) {
                    eLast.setState(Entity.State.Specia1);

                    selectedArray.pop();

                    screen.getEffectPools().createSpecial(eLast.getX() + eLast.getWidth() / 2,
                            eLast.getY() + eLast.getHeight() / 2);
                }
            }

            // Specials in the chain fire their area clear before being removed themselves; pieces
            // they clear are removed with length 1.
            for (int i = 0; i < selectedArray.size; i++) {
                Entity e = selectedArray.get(i);
                if (e.getState() == State.Specia1) {
                    // eat 1
                    removeNeighbor(e);
                } else if (e.getState() == State.Specia2) {
                    // eat 2
                    removeColumnAndRow(e);
                }
                screen.getEntitiesManager().removeEntity(e, length);
            }

            // Each accepted chain costs exactly one move. The level-end group shows at zero moves
            // unless the time end is already flagged, and flags it, so the clock can't end it
            // again.
            screen.getCurrentState().setMove(screen.getCurrentState().getMove() - 1);
            screen.getUiGame().updateCurrent(screen.getCurrentState());

            if (screen.getCurrentState().getMove() <= 0 && !screen.checkTimeEndGame) {
                screen.showGroupReadyLevelEnd();
                screen.checkTimeEndGame = true;
            }
        } else {
            for (int i = 0; i < selectedArray.size; i++) {
                Entity e = selectedArray.get(i);
                if (e.getState() == Entity.State.Cry || e.getState() == Entity.State.Happy) {
                    e.setState(Entity.State.Idle);
                }
            }
        }
        // Clearing the chain and asking the manager to rearrange happen on both paths, so a short
        // chain also leaves no selection behind.
        selectedArray.clear();
        screen.getEntitiesManager().setCheckBeginArrange();
    }

    /**
     * Clears every other entity sharing the special's column or its row. A piece on both is
     * collected once because the test is a single OR. The special itself is excluded, since
     * upTouch removes it.
     */
    public void removeColumnAndRow(Entity e) {
        screen.getEffectPools().createSpecialColumn(e.getX() + e.getWidth() / 2, e.getY() + e.getHeight() / 2);
        screen.getEffectPools().createSpecialRow(e.getX() + e.getWidth() / 2, e.getY() + e.getHeight() / 2);
        Array<Entity> entities = screen.getEntitiesManager().getEntities();
        int i;
        for (i = 0; i < entities.size; i++) {
            Entity entity = entities.get(i);
            if (e != entity && (entity.getCoordX() == e.getCoordX() || entity.getCoordY() == e.getCoordY())) {
                // Removal waits until the scan is done, so the walk over the manager's list is not
                // mixed with removals from it.
                entitiesTmp.add(entity);
            }
        }
        for (i = 0; i < entitiesTmp.size; i++) {
            Entity entity = entitiesTmp.get(i);
            screen.getEntitiesManager().removeEntity(entity, 1);
        }
        entitiesTmp.clear();
    }

    /**
     * Clears the 3x3 block around the special: every other entity whose column and row each differ
     * by at most one.
     */
    public void removeNeighbor(Entity e) {
        screen.getEffectPools().createSpecial1(e.getX() + e.getWidth() / 2, e.getY() + e.getHeight() / 2);
        Array<Entity> entities = screen.getEntitiesManager().getEntities();
        int i;
        for (i = 0; i < entities.size; i++) {
            Entity entity = entities.get(i);
            if (e != entity && Math.abs(e.getCoordX() - entity.getCoordX()) <= 1
                    && Math.abs(e.getCoordY() - entity.getCoordY()) <= 1) {
                entitiesTmp.add(entity);
            }
        }
        for (i = 0; i < entitiesTmp.size; i++) {
            Entity entity = entitiesTmp.get(i);
            screen.getEntitiesManager().removeEntity(entity, 1);
        }
        entitiesTmp.clear();
    }

    /**
     * Column-only variant of removeColumnAndRow: clears every other entity with the same column.
     */
    public void removeColumn(Entity e) {
        screen.getEffectPools().createSpecialColumn(e.getX() + e.getWidth() / 2, e.getY() + e.getHeight() / 2);
        Array<Entity> entities = screen.getEntitiesManager().getEntities();
        int i;
        for (i = 0; i < entities.size; i++) {
            Entity entity = entities.get(i);
            if (e != entity && entity.getCoordX() == e.getCoordX()) {
                entitiesTmp.add(entity);
            }
        }
        for (i = 0; i < entitiesTmp.size; i++) {
            Entity entity = entitiesTmp.get(i);
            screen.getEntitiesManager().removeEntity(entity, 1);
        }
        entitiesTmp.clear();
    }

    /**
     * Row-only variant: clears every other entity with the same row.
     */
    public void removeRow(Entity e) {
        screen.getEffectPools().createSpecialRow(e.getX() + e.getWidth() / 2, e.getY() + e.getHeight() / 2);
        Array<Entity> entities = screen.getEntitiesManager().getEntities();
        int i;
        for (i = 0; i < entities.size; i++) {
            Entity entity = entities.get(i);
            if (e != entity && entity.getCoordY() == e.getCoordY()) {
                entitiesTmp.add(entity);
            }
        }
        for (i = 0; i < entitiesTmp.size; i++) {
            Entity entity = entitiesTmp.get(i);
            screen.getEntitiesManager().removeEntity(entity, 1);
        }
        entitiesTmp.clear();
    }

    /**
     * Clears every other entity on the board with the same id as e, wherever it is.
     */
    public void removeTheSame(Entity e) {
        screen.getEffectPools().createSpecial(e.getX() + e.getWidth() / 2, e.getY() + e.getHeight() / 2);
        Array<Entity> entities = screen.getEntitiesManager().getEntities();
        int i;
        for (i = 0; i < entities.size; i++) {
            Entity entity = entities.get(i);
            if (e != entity && entity.getId() == e.getId()) {
                entitiesTmp.add(entity);
            }
        }
        for (i = 0; i < entitiesTmp.size; i++) {
            Entity entity = entitiesTmp.get(i);
            screen.getEntitiesManager().removeEntity(entity, 1);
        }
        entitiesTmp.clear();
    }

    /**
     * Identity check, not equals, so two distinct pieces with the same id are never mistaken for
     * each other.
     */
    private boolean checkExists(Entity e) {

        for (int i = 0; i < selectedArray.size; i++) {
            Entity entity = selectedArray.get(i);
            if (entity == e) {
                return true;
            }
        }

        return false;
    }

    public Array<Entity> getSelectedArray() {
        return selectedArray;
    }

    @Override
    public float getCoordXToX(int coordX) {
        return screen.getTileMapRenderer().getOffsetX() + screen.getTileMapRenderer().getWidthCell()
                * coordX;
    }

    @Override
    public float getCoordYToY(int coordY) {
        // Same mapping for rows, starting from the vertical offset.
        return screen.getTileMapRenderer().getOffsetY() + screen.getTileMapRenderer().getWidthCell()
                * coordY;
    }

    @Override
    public void removedEntity(Entity e, int length) {

        screen.getEffectPools().createRemove(e.getId(), e.getX() + e.getWidth() / 2,
                e.getY() + e.getHeight() / 2);

        screen.getCurrentState().addFruit(e.getId());
        screen.getUiGame().updateCurrent(screen.getCurrentState());

        int bonus = 0;
        // Only pieces in a special state earn a bonus, Specia1 and Specia2 using
        // Global.getBonus(1) and getBonus(2), each with its own sound.
        if (e.getState() == State.Specia1) {
            bonus = Global.getBonus(1);
            screen.playSound(ResourceManager.getInstance().sound_eat_special1);
        } else if (e.getState() == State.Specia2) {
            bonus = Global.getBonus(2);
            screen.playSound(ResourceManager.getInstance().sound_eat_special2);
        }
        if (bonus > 0) {
            // The bonus is copied to a final local so the anonymous Runnable can read it.
            final int bonusTmp = bonus;
            // The bonus reaches the score only when ScoreEffect runs the Runnable, not at this
            // point.
            ScoreEffect.addScore(screen.stageHub, bonus, e.getX() + 10, e.getY() + e.getHeight()
                    / 2, new Runnable() {

                @Override
                public void run() {
                    screen.getCurrentState().addScore(bonusTmp);
                    screen.getUiGame().updateCurrent(screen.getCurrentState());
                }
            }, true);
        }

        // Base score depends on the chain length passed in, so every piece of one chain scores the
        // same, while pieces cleared by a special's area pass length 1.
        final int addScore = Global.getAddScore(length);
        ScoreEffect.addScore(screen.stageHub, addScore, e.getX() + 10, e.getY() + e.getHeight() / 2,
                new Runnable() {

                    @Override
                    public void run() {
                        screen.getCurrentState().addScore(addScore);
                        screen.getUiGame().updateCurrent(screen.getCurrentState());
                    }
                }, false);
    }

}
