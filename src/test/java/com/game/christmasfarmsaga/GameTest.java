package com.game.christmasfarmsaga;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.game.christmasfarmsaga.objects.Entity;
import com.game.christmasfarmsaga.screens.GameScreen;
import com.game.christmasfarmsaga.screens.ScreenManager;
import com.game.christmasfarmsaga.screens.StartScreen;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import java.util.ArrayList;
import java.util.List;

/** Starts the game on its title screen before each test, and ends it after. */
public abstract class GameTest {
    protected GameDriver.Platform platform;
    protected GameDriver d;
    /** The seed of the board that playLevelWithChain chose. */
    protected long seed;

    @BeforeEach
    public void startGame() {
        platform = new GameDriver.Platform();
        d = new GameDriver(platform);
        d.waitForScreen(StartScreen.class);
    }

    @AfterEach
    public void endGame() {
        d.exit();
    }

    /** Opens the level as its map button does, with a board made from the seed. */
    protected GameScreen openLevel(int level, long seed) {
        d.run(() -> {
            MathUtils.random.setSeed(seed);
            d.game.level = level;
            d.game.getScreenManager().setStateScrreen(ScreenManager.StateScreen.Game);
        });
        d.waitForScreen(GameScreen.class);
        return d.level();
    }

    /** Opens the level with the first board that has a chain of that length, and waits for play. */
    protected GameScreen playLevelWithChain(int level, int length) {
        return playLevelWithChain(level, length, false);
    }

    protected GameScreen playLevelWithChain(int level, int length, boolean diagonal) {
        // the level screen is made first, so that each seed below gives the board it gives on a replay
        openLevel(level, 0);
        for (seed = 1; seed < 200; seed++) {
            GameScreen screen = openLevel(level, seed);
            if (chain(screen, length, diagonal) != null) return play(screen);
        }
        throw new AssertionError("no board with a chain of " + length);
    }

    /** Waits for the Ready panel to go and the play to begin. */
    protected GameScreen play(GameScreen screen) {
        d.waitFor("the Ready panel to go", () -> screen.stateGame == GameScreen.GameState.Running);
        return screen;
    }

    /** A chain of alike fruit, each touching the next (diagonals too), or null. */
    protected List<Entity> chain(GameScreen screen, int length) {
        return chain(screen, length, false);
    }

    /** The same, with at least one diagonal step when asked. */
    protected List<Entity> chain(GameScreen screen, int length, boolean diagonal) {
        return d.on(() -> {
            Array<Entity> entities = screen.getEntitiesManager().getEntities();
            for (int i = 0; i < entities.size; i++) {
                List<Entity> path = new ArrayList<>();
                path.add(entities.get(i));
                if (extend(entities, path, length, diagonal)) return path;
            }
            return null;
        });
    }

    private static boolean extend(Array<Entity> entities, List<Entity> path, int length, boolean diagonal) {
        if (path.size() == length) return !diagonal || hasDiagonal(path);
        Entity last = path.get(path.size() - 1);
        for (int i = 0; i < entities.size; i++) {
            Entity next = entities.get(i);
            if (!path.contains(next) && next.getId() == last.getId()
                    && Math.abs(next.getCoordX() - last.getCoordX()) <= 1
                    && Math.abs(next.getCoordY() - last.getCoordY()) <= 1) {
                path.add(next);
                if (extend(entities, path, length, diagonal)) return true;
                path.remove(path.size() - 1);
            }
        }
        return false;
    }

    private static boolean hasDiagonal(List<Entity> path) {
        for (int i = 1; i < path.size(); i++)
            if (path.get(i).getCoordX() != path.get(i - 1).getCoordX() && path.get(i).getCoordY() != path.get(i - 1).getCoordY())
                return true;
        return false;
    }

    /** The fruit at the cell, or null. */
    protected Entity at(GameScreen screen, int column, int row) {
        return d.on(() -> {
            for (Entity e : screen.getEntitiesManager().getEntities())
                if (e.getCoordX() == column && e.getCoordY() == row) return e;
            return null;
        });
    }

    /** Waits until every playable cell holds one settled fruit again. */
    protected void waitForFullBoard(GameScreen screen) {
        d.waitFor("the board to refill", () -> {
            int cells = 0;
            for (int c = 0; c < screen.getTileMap().getWidth(); c++)
                for (int r = 0; r < screen.getTileMap().getHeight(); r++)
                    if (screen.getTileMap().getValue(c, r) != -1) cells++;
            if (screen.getEntitiesManager().getEntities().size != cells) return false;
            for (Entity e : screen.getEntitiesManager().getEntities())
                if (e.hasActions() || screen.getTileMap().getValue(e.getCoordX(), e.getCoordY()) != e.getId()) return false;
            return true;
        });
    }
}
