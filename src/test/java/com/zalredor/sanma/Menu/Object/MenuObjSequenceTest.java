/*
 * Checks MenuObjSequence with two child MenuObjects, each holding one colour fader, counting
 * updates as in the module-sequence test. The children fade in one after the other and fade out
 * together. The asserts inside the loops check at every update that the sequence changes state
 * only after its children do. The second test fades out during the fade-in.
 */
package com.zalredor.sanma.Menu.Object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.sanma.Menu.MenuInputDevice;
import com.zalredor.sanma.Menu.MenuObject;
import com.zalredor.sanma.Menu.Motion.MenuModuleColorFader;

import org.junit.Test;

public class MenuObjSequenceTest {
    /**
     * Every child is the same, so the counts depend only on the sequence.
     */
    private static MenuObject Fader() {
        MenuObject obj = new MenuObject();
        obj.AddModule(new MenuModuleColorFader(new Color(1, 1, 1, 0), Color.White(), 2, 2));
        return obj;
    }

    @Test
    public void childrenFadeInOneAfterAnotherAndFadeOutTogether() {
        MenuObjSequence seq = new MenuObjSequence();
        // Create gets the same flags as the module-sequence test, before any child is added.
        seq.Create(true, false);
        MenuObject first = Fader();
        MenuObject second = Fader();
        seq.AddObject(first);
        seq.AddObject(second);
        MenuInputDevice input = new MenuInputDevice();

        for (int pass = 0; pass < 2; ++pass) {
            seq.FadeIn();
            int updates = 0;
            while (!first.IsActive() && updates < 50) { seq.Update(input); ++updates; }
            // The first child is active after 4 updates, one more than a bare fader module needs,
            // while the second waits idle.
            assertEquals(4, updates);
            assertTrue(second.IsIdle());
            while (!seq.IsActive() && updates < 50) {
                seq.Update(input);
                ++updates;
                // The sequence turns active only once the second child is active.
                assertTrue(!seq.IsActive() || second.IsActive());
            }
            // Nine updates in all, five after the first child turned active.
            assertEquals(9, updates);

            seq.FadeOut();
            assertTrue(first.IsFadeOut() && second.IsFadeOut());
            for (updates = 0; !seq.IsIdle() && updates < 50; ++updates) {
                seq.Update(input);
                // The sequence is idle only when both children are idle.
                assertTrue(!seq.IsIdle() || (first.IsIdle() && second.IsIdle()));
            }
            // Fading out together takes 5 updates.
            assertEquals(5, updates);
        }
    }

    @Test
    public void aSequentialFadeOutDuringTheFadeInEndsIdle() {
        MenuObjSequence seq = new MenuObjSequence();
        seq.Create(true, true);
        MenuObject first = Fader();
        MenuObject second = Fader();
        seq.AddObject(first);
        seq.AddObject(second);
        MenuInputDevice input = new MenuInputDevice();

        seq.FadeIn();
        seq.Update(input);
        seq.Update(input);
        assertTrue(first.IsFadeIn());
        seq.FadeOut();
        for (int updates = 0; !seq.IsIdle() && updates < 50; ++updates) seq.Update(input);
        assertTrue(seq.IsIdle() && first.IsIdle() && second.IsIdle());
    }
}
