/*
 * Pins the score tables: the per-fruit score for chain lengths 0 to 12, and a bonus given only for
 * special kinds 1 and 2.
 */
package com.game.christmasfarmsaga.globals;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class GlobalTest {
    @Test
    public void eachFruitScoresByTheLengthOfItsChain() {
        // The index is the chain length, so a fruit in a chain of 7 scores 70, and lengths 11 and
        // 12 both score 200.
        int[] scores = { 10, 10, 10, 10, 20, 30, 50, 70, 100, 120, 150, 200, 200 };
        for (int length = 0; length < scores.length; length++)
            assertEquals(scores[length], Global.getAddScore(length), "length " + length);
    }

    @Test
    public void onlyTheTwoSpecialsGiveABonus() {
        assertEquals(0, Global.getBonus(0));
        assertEquals(300, Global.getBonus(1));
        assertEquals(500, Global.getBonus(2));
        assertEquals(0, Global.getBonus(3));
    }
}
