/*
 * Checks the level map. One test presets progress in the preferences, then checks that each button
 * sits at its line's position in data/map.occ, that only levels up to the unlocked one open, and
 * that the lit stars match those stored. The other drags the map and checks that the camera climbs
 * from level 1 at the bottom, stops at the top and hides buttons out of view.
 */
package com.game.christmasfarmsaga;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.christmasfarmsaga.screens.GameScreen;
import com.game.christmasfarmsaga.screens.MenuScreen;
import com.game.christmasfarmsaga.utils.files.IOFile;
import com.game.christmasfarmsaga.utils.ui.GroupMenuUnit;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static com.game.christmasfarmsaga.GameDriver.res;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class MapTest extends GameTest {
    /**
     * Collects the level buttons in stage order, which the test matches to the file's lines by
     * index.
     */
    private List<GroupMenuUnit> buttons() {
        return d.on(() -> {
            List<GroupMenuUnit> units = new ArrayList<>();
            for (Actor a : d.screen().getStage().getActors())
                if (a instanceof GroupMenuUnit) units.add((GroupMenuUnit) a);
            return units;
        });
    }

    /**
     * Counts the button's images that show the lit star region.
     */
    private int lightStars(GroupMenuUnit unit) {
        return d.on(() -> {
            int n = 0;
            for (Actor a : unit.getChildren())
                if (a instanceof Image && ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() == res().star_light_rg) n++;
            return n;
        });
    }

    @Test
    public void buttonsFollowTheMapFileAndOnlyUnlockedLevelsOpen() {
        d.run(() -> {
            // Levels 1 to 3 are unlocked, and levels 1 and 2 hold 3 and 1 stars; level 3 has none
            // stored.
            d.game.getMyPref().putLevelUnlockCurrent(3);
            d.game.getMyPref().putStarLevel(1, 3);
            d.game.getMyPref().putStarLevel(2, 1);
        });
        d.tap(d.hub(res().btn_play_rg));
        d.waitForScreen(MenuScreen.class);

        List<String> lines = d.on(() -> IOFile.readFileLine("data/map.occ"));
        List<GroupMenuUnit> buttons = buttons();
        assertEquals(lines.size(), buttons.size());
        for (int i = 0; i < lines.size(); i++) {
            String[] xy = lines.get(i).split(",");
            assertEquals(Float.parseFloat(xy[0]), buttons.get(i).getX());
            assertEquals(Float.parseFloat(xy[1]), buttons.get(i).getY());
            // Index i is level i + 1, so only the first three buttons are unlocked.
            assertEquals(i < 3, buttons.get(i).isUnlock(), "level " + (i + 1));
        }
        assertEquals(3, lightStars(buttons.get(0)));
        assertEquals(1, lightStars(buttons.get(1)));
        assertEquals(0, lightStars(buttons.get(2)));

        // Taps the first child of the level 4 button; as that level is locked, the map must still
        // be showing a second later.
        d.tap(buttons.get(3).getChildren().first());
        d.pass(1f);
        assertTrue(d.screen() instanceof MenuScreen, "a locked level stays shut");
        d.tap(buttons.get(2).getChildren().first());
        d.waitForScreen(GameScreen.class);
        assertEquals(3, d.game.level);
    }

    /** Drags down the right edge of the window, beside the buttons. */
    private void dragDown() {
        // The drag runs from y 100 to 700 of the window in steps of 25, at x 440 near the right
        // edge of the 450-wide window; dragging down moves the view up the map.
        d.run(() -> Gdx.input.getInputProcessor().touchDown(440, 100, 0, Buttons.LEFT));
        for (int y = 125; y <= 700; y += 25) {
            final int to = y;
            d.run(() -> Gdx.input.getInputProcessor().touchDragged(440, to, 0));
        }
        d.run(() -> Gdx.input.getInputProcessor().touchUp(440, 700, 0, Buttons.LEFT));
    }

    @Test
    public void draggingScrollsTheMapWithinItsBounds() {
        d.tap(d.hub(res().btn_play_rg));
        d.waitForScreen(MenuScreen.class);
        Camera camera = d.screen().getStage().getCamera();
        d.pass(0.2f);
        // 640 is half the 1280 world height, so the view starts at the map's bottom.
        assertEquals(640f, d.on(() -> camera.position.y), "level 1 is at the bottom");

        dragDown();
        d.pass(0.2f);
        assertTrue(d.on(() -> camera.position.y) > 1000f, "the view climbed");
        // Eight more drags go well past the top, so the camera must stop at 4480 however far it is
        // dragged.
        for (int i = 0; i < 8; i++) dragDown();
        d.pass(0.2f);
        assertEquals(4480f, d.on(() -> camera.position.y), "the view stops at the top of the map");
        // With the view at the top, level 1's button is out of view and must be hidden.
        assertFalse(d.on(() -> buttons().get(0).isVisible()), "a button out of view is hidden");
    }
}
