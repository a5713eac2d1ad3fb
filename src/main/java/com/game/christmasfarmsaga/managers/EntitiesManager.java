/*
 * Places the board's pieces as stage actors, keeps them in a list, and mirrors each piece's id
 * into the listener's tile map. In the map, -1 marks a cell outside the board, -2 an emptied cell,
 * and 0 or more a piece. After removals, setCheckBeginArrange starts a 0.3 s countdown; update
 * then runs arrangeEntities, which slides the remaining pieces down into gaps, and 0.3 s later
 * runs addEntityAfterEat, which fills each cell still at -2 with a new random piece. update must
 * be called every frame for these delayed steps to happen.
 */
package com.game.christmasfarmsaga.managers;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.game.christmasfarmsaga.globals.Global;
import com.game.christmasfarmsaga.objects.Entity;
import com.game.christmasfarmsaga.utils.map.TileMap;

public class EntitiesManager {
    private EntityListener listener;
    private Array<Entity> entities;
    /**
     * Seconds each piece takes to slide into its cell, both when dropping in from above and when
     * falling into a gap.
     */
    private static float TIME_LOCATE = 0.5f;
    private static float TIME_ADD_AFTER_LOCATE = 0.3f;
    /**
     * Countdown flag and timer for the refill step, armed by arrangeEntities; the pair two lines
     * below does the same for the drop step, armed by setCheckBeginArrange.
     */
    private boolean checkTimeMove = false;
    private float stateTimeMove = TIME_ADD_AFTER_LOCATE;
    private boolean checkBeginArrange;
    private float stateTimeArrange = TIME_ADD_AFTER_LOCATE;

    public EntitiesManager(EntityListener listener) {
        this.listener = listener;
        entities = new Array<Entity>();
    }

    /**
     * Runs each delayed step once its countdown passes below zero, clearing that flag so the step
     * fires once per arming.
     */
    public void update(float delta){
        if (checkTimeMove) {
            stateTimeMove -= delta;
            if (stateTimeMove < 0) {
                checkTimeMove = false;
                addEntityAfterEat();
            }
        }
        if (checkBeginArrange) {
            stateTimeArrange -= delta;
            if (stateTimeArrange < 0) {
                arrangeEntities();
                checkBeginArrange = false;
            }
        }
    }

    /**
     * Fills each board cell (any value other than -1) with a new piece. Above level 1, ids are
     * random from 0 to 4 inclusive. On level 1, the four tutorial cells from Global get id 0 and
     * stay lit, while all other cells get ids 1 to 4 and are shown dark, so id 0 appears only on
     * the tutorial path.
     */
    public void initEntities(int level){
        TileMap tileMap = listener.getTileMap();
        if(level > 1) {
            for (int col = 0; col < tileMap.getWidth(); col++) {
                for (int row = 0; row < tileMap.getHeight(); row++) {
                    if (tileMap.getValue(col, row) != -1) {
                        int id = MathUtils.random(0, 4);
                        tileMap.setValue(col, row, id);
                        createEntity(tileMap.getValue(col, row), col, row);
                    }
                }
            }
        }else {
            for (int col = 0; col < tileMap.getWidth(); col++) {
                for (int row = 0; row < tileMap.getHeight(); row++) {
                    if (tileMap.getValue(col, row) != -1) {
                        if ((col == Global.x1 && row == Global.y1) || (col == Global.x2 && row == Global.y2) || (col == Global.x3 && row == Global.y3)
                                || (col == Global.x4 && row == Global.y4)) {
                            int id = 0;
                            tileMap.setValue(col, row, id);
                            Entity e = createEntity(tileMap.getValue(col, row), col, row);
                            e.setShowDark(false);
                        } else {
                            int id = MathUtils.random(1, 4);
                            tileMap.setValue(col, row, id);
                            Entity e = createEntity(tileMap.getValue(col, row), col, row);
                            e.setShowDark(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Spawns the piece 300 to 500 units above its cell and slides it down over TIME_LOCATE with a
     * sine curve, so new pieces appear to fall in.
     */
    private Entity createEntity(int id, int col, int row){
        final Entity e = new Entity(id, listener);
        e.setCoordinates(col, row);
        float x = listener.getCoordXToX(col);
        float y = listener.getCoordYToY(row);
        e.setPosition(x, MathUtils.random(300, 500) + y);
        e.addAction(Actions.moveTo(x, y, TIME_LOCATE, Interpolation.sine));
        addEntity(e);
        return e;
    }

    public void addEntity(Entity e) {
        listener.getStage().addActor(e);
        entities.add(e);
        listener.getTileMap().setValue(e.getCoordX(), e.getCoordY(), e.getId());
    }

    /**
     * The listener is told first, while the piece is still listed and its cell still holds its id.
     * The cell is then marked -2 for arrangeEntities and addEntityAfterEat.
     */
    public void removeEntity(Entity e, int length) {
        listener.removedEntity(e, length);
        entities.removeValue(e, true);
        listener.getTileMap().setValue(e.getCoordX(), e.getCoordY(), -2);
        e.remove();
    }

    public Array<Entity> getEntities() {
        return entities;
    }

    /**
     * Works column by column with row 0 at the bottom, since a drop of n rows lowers y by n cell
     * widths.
     */
    public void arrangeEntities() {
        Entity e;
        TileMap tileMap = listener.getTileMap();
        for (int column = 0; column < tileMap.getWidth(); column++) {
            // cols lists, from the bottom up, the rows that still hold a piece; unused slots are
            // set to -1.
            int[] cols = new int[tileMap.getHeight()];
            int index = -1;
            for (int row = 0; row < tileMap.getHeight(); row++) {
                if (tileMap.getValue(column, row) >= 0) {
                    index ++;
                    cols[index] = row;
                }
            }
            for (int i = index + 1; i < cols.length; i++) {
                cols[i] = -1;
            }

            // The k-th board cell from the bottom receives the k-th remaining piece. For example,
            // rows 0 to 4 with row 1 emptied give cols [0,2,3,4,-1], so the pieces at rows 2, 3
            // and 4 each drop by 1. The top cell pairs with -1, gets a negative count, and stays
            // empty.
            int indexOldRow = -1;
            for (int row = 0; row < cols.length; row++) {
                if (tileMap.getValue(column, row) != -1) {
                    int newRow = row;
                    indexOldRow ++;
                    int oldRow = cols[indexOldRow];
                    int count = oldRow - newRow;
                    if (count > 0) {
                        e = getEntity(column, oldRow);
                        if(e != null)
                            e.setAmountCache(count);
                    }
                }
            }
        }

        // Applies the drops. The tile map changes at once, but a piece's own coordinates change
        // only when its slide finishes, so getEntity still finds it at its old cell during the
        // move.
        for (int i = 0; i < entities.size; i++) {
            final Entity e1 = entities.get(i);
            if (e1.getAmountCache() > 0) {
                float xNew = e1.getX();
                float yNew = e1.getY() - e1.getAmountCache() * listener.getTileMapRenderer().getWidthCell();
                final int colNew = e1.getCoordX();
                final int rowNew = e1.getCoordY() - e1.getAmountCache();

                int colOld = e1.getCoordX();
                int rowOld = e1.getCoordY();
                tileMap.setValue(colOld, rowOld, -2);
                tileMap.setValue(colNew, rowNew, e1.getId());

                e1.addAction(Actions.sequence(Actions.moveTo(xNew, yNew, TIME_LOCATE, Interpolation.sine), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        e1.setCoordinates(colNew, rowNew);
                    }
                })));
                e1.setAmountCache(0);
            }
        }
        checkTimeMove = true;
        stateTimeMove = TIME_ADD_AFTER_LOCATE;
    }

    /**
     * Creates a random piece, with an id from 0 to 4, in each cell still marked -2. Each one drops
     * in through createEntity, which also writes its id back to the map.
     */
    public void addEntityAfterEat() {
        TileMap tileMap = listener.getTileMap();
        for (int column = 0; column < tileMap.getWidth(); column++) {
            for (int row = 0; row < tileMap.getHeight(); row++) {
                if (tileMap.getValue(column, row) == -2) {
                    int id = MathUtils.random(0, 4);
                    createEntity(id, column, row);
                }
            }
        }
    }

    /**
     * Linear search by grid coordinates; returns null when no listed piece sits there.
     */
    private Entity getEntity(int column, int row) {
        for (int i = 0; i < entities.size; i++) {
            Entity e = entities.get(i);
            if (e.getCoordX() == column && e.getCoordY() == row) {
                return e;
            }
        }
        return null;
    }

    /**
     * Calling this again before the countdown ends restarts the 0.3 s wait.
     */
    public void setCheckBeginArrange() {
        checkBeginArrange = true;
        stateTimeArrange = TIME_ADD_AFTER_LOCATE;
    }
}
