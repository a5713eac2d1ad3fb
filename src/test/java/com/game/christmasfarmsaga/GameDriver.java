package com.game.christmasfarmsaga;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.christmasfarmsaga.assets.ResourceManager;
import com.game.christmasfarmsaga.desktop.DesktopPlatform;
import com.game.christmasfarmsaga.screens.DefaultScreen;
import com.game.christmasfarmsaga.screens.GameScreen;
import com.game.christmasfarmsaga.screens.ScreenManager;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWKeyCallback;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;

/**
 * Runs the game in a real LWJGL3 window (under Xvfb where there is no display) on a thread of its
 * own, from cleared preferences, and lets a test act on it between frames, as a player would.
 */
public class GameDriver {
    /** The platform stand-in, recording each call as "name argument". */
    public static class Platform extends DesktopPlatform {
        public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

        @Override public void showBannerAd() { calls.add("showBannerAd"); super.showBannerAd(); }
        @Override public void hideBannerAd() { calls.add("hideBannerAd"); super.hideBannerAd(); }
        @Override public void showInterstitialAd(Runnable then) { calls.add("showInterstitialAd"); super.showInterstitialAd(then); }
        @Override public void buyGold(int amount) { calls.add("buyGold " + amount); super.buyGold(amount); }
        @Override public void showAchievements() { calls.add("showAchievements"); super.showAchievements(); }
        @Override public void unlockAchievement(int id) { calls.add("unlockAchievement " + id); super.unlockAchievement(id); }
        @Override public void openMoreGame() { calls.add("openMoreGame"); super.openMoreGame(); }
    }

    public final MainGame game;
    private final Thread thread;
    private volatile Throwable failure;

    /** Starts the game as the launcher does, with the given platform. */
    public GameDriver(final GameInterface platform) {
        this(new Runnable() {
            @Override
            public void run() {
                Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
                config.setWindowedMode(450, 800);
                new Lwjgl3Application(new MainGame(platform), config);
            }
        });
    }

    /** Starts the game through the given main, such as the launcher's. */
    public GameDriver(Runnable main) {
        try {
            // each game starts from cleared preferences, and loads its assets anew: those of an
            // earlier window went with its GL context
            Files.deleteIfExists(Paths.get(System.getProperty("user.home"), ".prefs", "com.christmas.farmsaga"));
            Field shared = ResourceManager.class.getDeclaredField("shared");
            shared.setAccessible(true);
            shared.set(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Gdx.app = null;
        thread = new Thread(() -> {
            try {
                main.run();
            } catch (Throwable t) {
                failure = t;
            }
        });
        thread.start();
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        while (Gdx.app == null) {
            if (!thread.isAlive() || System.nanoTime() > end) throw new AssertionError("the game did not start", failure);
            Thread.yield();
        }
        game = on(() -> (MainGame) Gdx.app.getApplicationListener());
    }

    /** Runs the task on the game's thread between two frames and returns its result. */
    public <T> T on(Callable<T> task) {
        if (Thread.currentThread() == thread) {
            try {
                return task.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        while (true) {
            try {
                return result.get(20, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                if (!thread.isAlive()) throw new AssertionError("the game stopped", failure);
                if (System.nanoTime() > end) throw new AssertionError("the game stopped answering");
            } catch (ExecutionException e) {
                throw new AssertionError(e.getCause());
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public void run(Runnable task) {
        on(() -> {
            task.run();
            return null;
        });
    }

    /** Lets frames pass until the condition holds, for at most 20 seconds. */
    public void waitFor(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!on(condition::getAsBoolean)) {
            if (System.nanoTime() > end) throw new AssertionError("waited in vain for: " + what);
        }
    }

    /** Lets the game run for the given time. */
    public void pass(float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) on(() -> null);
    }

    /** The running screen; null while one loads. */
    public DefaultScreen screen() {
        return on(() -> {
            Field current = ScreenManager.class.getDeclaredField("currentScreen");
            current.setAccessible(true);
            return (DefaultScreen) current.get(game.getScreenManager());
        });
    }

    public GameScreen level() {
        return (GameScreen) screen();
    }

    /** Waits until the given screen class is running. */
    public void waitForScreen(Class<? extends DefaultScreen> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(screen()));
    }

    public static ResourceManager res() {
        return ResourceManager.getInstance();
    }

    /** The visible image, on the stage, that shows the region; null when there is none. */
    public Image find(Stage stage, TextureRegion region) {
        return find(stage.getRoot(), region);
    }

    /** The visible image, in the group, that shows the region; null when there is none. */
    public Image find(Group group, TextureRegion region) {
        return on(() -> findIn(group, region));
    }

    private static Image findIn(Group group, TextureRegion region) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) continue;
            if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == region)
                return (Image) actor;
            if (actor instanceof Group) {
                Image found = findIn((Group) actor, region);
                if (found != null) return found;
            }
        }
        return null;
    }

    public Image hub(TextureRegion region) {
        return find(game.getStageHub(), region);
    }

    /** Taps the middle of the actor through the input processor, as a click does. */
    public void tap(Actor actor) {
        touch(actor);
        touchUp(actor);
    }

    public void touch(Actor actor) {
        run(() -> {
            Vector2 p = screenPoint(actor);
            input().touchDown((int) p.x, (int) p.y, 0, Buttons.LEFT);
        });
    }

    public void dragTo(Actor actor) {
        run(() -> {
            Vector2 p = screenPoint(actor);
            input().touchDragged((int) p.x, (int) p.y, 0);
        });
    }

    public void touchUp(Actor actor) {
        run(() -> {
            Vector2 p = screenPoint(actor);
            input().touchUp((int) p.x, (int) p.y, 0, Buttons.LEFT);
        });
    }

    /** Presses and drags through the actors, then lifts on the last. */
    public void drag(List<? extends Actor> actors) {
        touch(actors.get(0));
        for (int i = 1; i < actors.size(); i++) dragTo(actors.get(i));
        touchUp(actors.get(actors.size() - 1));
    }

    /** Taps the window at a point of the 720x1280 world. */
    public void tapWorld(float x, float y) {
        run(() -> {
            Vector2 p = game.getStageHub().stageToScreenCoordinates(new Vector2(x, y));
            input().touchDown((int) p.x, (int) p.y, 0, Buttons.LEFT);
            input().touchUp((int) p.x, (int) p.y, 0, Buttons.LEFT);
        });
    }

    private static InputProcessor input() {
        return Gdx.input.getInputProcessor();
    }

    private static Vector2 screenPoint(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return actor.getStage().stageToScreenCoordinates(p);
    }

    /** Presses and releases a key of the keyboard, through the window's own key callback. */
    public void key(int glfwKey) {
        keyCallback(glfwKey, GLFW.GLFW_PRESS);
        keyCallback(glfwKey, GLFW.GLFW_RELEASE);
    }

    private void keyCallback(int glfwKey, int action) {
        run(() -> {
            try {
                Field field = DefaultLwjgl3Input.class.getDeclaredField("keyCallback");
                field.setAccessible(true);
                long window = ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle();
                ((GLFWKeyCallback) field.get(Gdx.input)).invoke(window, glfwKey, 0, action, 0);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Ends the game and waits for its window to close. */
    public void exit() {
        if (thread.isAlive()) Gdx.app.postRunnable(() -> Gdx.app.exit());
        join();
    }

    /** Waits for the game's thread to end, and fails with the game's own error if it had one. */
    public void join() {
        try {
            thread.join(30000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure != null) throw new AssertionError("the game failed", failure);
    }

    public boolean isRunning() {
        return thread.isAlive();
    }
}
