/*
 * Starts the launcher in design mode and checks the level editor: tapped cells are saved as
 * blocked, one "column,row" line each, and the replay button clears them all. Pressing S saves the
 * map to map.txt in the working directory.
 */
package com.game.christmasfarmsaga;

import com.game.christmasfarmsaga.desktop.DesktopLauncher;
import com.game.christmasfarmsaga.screens.DesignScreenEditor;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import static com.game.christmasfarmsaga.GameDriver.res;
import static org.junit.jupiter.api.Assertions.assertEquals;

public class EditorTest {
    private final Path map = Paths.get("map.txt");

    private List<String> save(GameDriver d) throws Exception {
        // The old file is removed first, so the wait below only ends once this save has written a
        // new one; it is deleted after reading, so the next save starts the same way.
        Files.deleteIfExists(map);
        d.key(GLFW.GLFW_KEY_S);
        d.waitFor("map.txt", () -> Files.exists(map));
        List<String> lines = Files.readAllLines(map);
        Files.delete(map);
        return lines;
    }

    @Test
    public void clickedCellsAreBlockedSavedAndReset() throws Exception {
        GameDriver d = new GameDriver(() -> DesktopLauncher.main(new String[] { "design" }));
        try {
            d.waitForScreen(DesignScreenEditor.class);
            // cells are 97 wide from (20, 190): the middle of cell (2, 3), of cell (6, 0), and above the board
            d.tapWorld(20 + 97 * 2 + 48, 190 + 97 * 3 + 48);
            d.tapWorld(20 + 97 * 6 + 48, 190 + 48);
            d.tapWorld(360, 1150);
            assertEquals(List.of("2,3", "6,0"), save(d));

            d.tap(d.hub(res().btn_replay));
            // The pause gives the replay time to leave the current editor, so the wait below finds
            // the screen it opens rather than the old one.
            d.pass(0.6f);
            d.waitForScreen(DesignScreenEditor.class);
            assertEquals(List.of(), save(d));
        } finally {
            d.exit();
        }
    }
}
