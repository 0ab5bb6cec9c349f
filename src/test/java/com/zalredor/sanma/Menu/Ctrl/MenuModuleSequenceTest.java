/*
 * Checks MenuModuleSequence inside a MenuObject that holds two colour faders, counting the updates
 * until each state change. The first test runs fade in and fade out twice, which shows the
 * sequence can be used again. The second fades out in the middle of a fade-in. Every wait stops at
 * 50 updates, so a state that is never reached fails the count assert instead of hanging.
 */
package com.zalredor.sanma.Menu.Ctrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.sanma.Menu.MenuInputDevice;
import com.zalredor.sanma.Menu.MenuObject;
import com.zalredor.sanma.Menu.Motion.MenuModuleColorFader;

import org.junit.Test;

public class MenuModuleSequenceTest {
    @Test
    public void modulesFadeInOneAfterAnotherAndFadeOutTogether() {
        MenuModuleSequence seq = new MenuModuleSequence(true, false);
        // Both faders are the same, so the counts below depend only on how the sequence starts
        // them.
        MenuModuleColorFader first = new MenuModuleColorFader(new Color(1, 1, 1, 0), Color.White(), 2, 2);
        MenuModuleColorFader second = new MenuModuleColorFader(new Color(1, 1, 1, 0), Color.White(), 2, 2);
        seq.AddModule(first);
        seq.AddModule(second);
        MenuObject obj = new MenuObject();
        obj.AddModule(seq);
        MenuInputDevice input = new MenuInputDevice();

        for (int pass = 0; pass < 2; ++pass) {
            obj.FadeIn();
            int updates = 0;
            while (!first.IsActive() && updates < 50) { obj.Update(input); ++updates; }
            // The first fader is active after 3 updates while the second has not started, so the
            // two run one after the other.
            assertEquals(3, updates);
            assertTrue(second.IsIdle());
            while (!seq.IsActive() && updates < 50) {
                obj.Update(input);
                ++updates;
            }
            // Four more updates bring the sequence to active, with the second fader active too.
            assertEquals(7, updates);
            assertTrue(second.IsActive());
            obj.Update(input);
            // The object itself turns active one update after its module.
            assertTrue(obj.IsActive());

            obj.FadeOut();
            // FadeOut reaches both faders at once, unlike the fade-in.
            assertTrue(first.IsFadeOut() && second.IsFadeOut());
            for (updates = 0; !seq.IsIdle() && updates < 50; ++updates) obj.Update(input);
            // The two fade out together in 4 updates.
            assertEquals(4, updates);
            assertTrue(first.IsIdle() && second.IsIdle());
        }
    }

    @Test
    public void aSequentialFadeOutDuringTheFadeInEndsIdle() {
        // Only the second flag differs from the first test; a fade-out two updates into the
        // fade-in still leaves everything idle.
        MenuModuleSequence seq = new MenuModuleSequence(true, true);
        MenuModuleColorFader first = new MenuModuleColorFader(new Color(1, 1, 1, 0), Color.White(), 2, 2);
        MenuModuleColorFader second = new MenuModuleColorFader(new Color(1, 1, 1, 0), Color.White(), 2, 2);
        seq.AddModule(first);
        seq.AddModule(second);
        MenuObject obj = new MenuObject();
        obj.AddModule(seq);
        MenuInputDevice input = new MenuInputDevice();

        obj.FadeIn();
        obj.Update(input);
        obj.Update(input);
        assertTrue(first.IsFadeIn());
        obj.FadeOut();
        for (int updates = 0; !obj.IsIdle() && updates < 50; ++updates) obj.Update(input);
        assertTrue(obj.IsIdle() && first.IsIdle() && second.IsIdle());
    }
}
