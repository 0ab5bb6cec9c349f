/*
 * Checks weighted index picking and integer range rolls. The generator returns -1 while no slot
 * has a positive weight, and afterwards returns only slots whose weight is above zero.
 * GameUtil.Rand rounds its draw down, so the upper bound never comes out.
 */
package com.zalredor.AndroidGameLib.Math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalredor.AndroidGameLib.GameUtil;

import org.junit.Test;

public class DeviationRandGeneratorTest {
    @Test
    public void onlyWeightedIndicesComeOutAndMinusOneOnlyWithoutWeights() {
        DeviationRandGenerator gen = new DeviationRandGenerator();
        // Create(4) makes four slots that start without weight, so the first pick has nothing to
        // land on and gives -1.
        gen.Create(4);
        assertEquals(-1, gen.GetRandElementIndex());

        gen.SetRandValue(3, 1);
        gen.SetRandValue(5, 2);
        gen.SetRandValue(2, 3);
        // The first argument is the weight and the second the slot, so this call zeroes slot 2
        // again and leaves weights 0, 3, 0, 2; only slots 1 and 3 may then come out.
        gen.SetRandValue(0, 2);
        for (int i = 0; i < 500; ++i) {
            int index = gen.GetRandElementIndex();
            assertTrue("index " + index, index == 1 || index == 3);
        }

        // The last weight alone: every roll falls on it.
        gen.SetRandValue(0, 1);
        for (int i = 0; i < 100; ++i) {
            assertEquals(3, gen.GetRandElementIndex());
        }

        // Reset drops every weight, so the pick is back to -1.
        gen.Reset();
        assertEquals(-1, gen.GetRandElementIndex());
    }

    @Test
    public void intRangeRandIsRoundedDownAlsoBelowZero() {
        for (int i = 0; i < 100; ++i) {
            // Rand(-1, 0) can only yield -1: a draw in [-1, 0) rounded toward negative infinity
            // gives -1, where truncation toward zero would give 0.
            assertEquals(-1, GameUtil.Rand(-1, 0));
            int n = GameUtil.Rand(-3, 3);
            assertTrue("n " + n, n >= -3 && n < 3);
        }
    }
}
