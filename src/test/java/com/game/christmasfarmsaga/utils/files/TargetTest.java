/*
 * Reads the level data file as text and uses regular expressions to pull the numeric attributes of
 * each self-closing level element. For each one it checks that Target.targetDatas holds the same
 * five fruit goals, moves, score and time under that id. It expects 60 levels, with no more in the
 * table than in the file.
 */
package com.game.christmasfarmsaga.utils.files;

import com.game.christmasfarmsaga.GameTest;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class TargetTest extends GameTest {
    @Test
    public void everyLevelOfTheDataFileIsReadWithItsGoals() throws Exception {
        String xml = Files.readString(Paths.get("src/main/resources/data/data.xml"));
        Matcher level = Pattern.compile("<level ([^>]*)/>").matcher(xml);
        int count = 0;
        while (level.find()) {
            // Only attributes whose values are all digits are matched, so any other attribute is
            // skipped.
            Matcher attribute = Pattern.compile("(\\w+)=\"(\\d+)\"").matcher(level.group(1));
            java.util.Map<String, Integer> values = new java.util.HashMap<>();
            while (attribute.find()) values.put(attribute.group(1), Integer.parseInt(attribute.group(2)));
            TargetData target = Target.targetDatas.get(values.get("id"));
            // Attributes fruit1 to fruit5 map to fruit slots 0 to 4.
            for (int i = 0; i < 5; i++)
                assertEquals(values.get("fruit" + (i + 1)), target.getFruits().get(i), "fruit slot " + i);
            assertEquals(values.get("move"), target.getMove());
            assertEquals(values.get("score"), target.getScore());
            assertEquals((float) values.get("time"), target.getTime());
            count++;
        }
        assertEquals(60, count);
        assertEquals(count, Target.targetDatas.size());
    }
}
