/*
 * Checks that a sequence of two colour faders on one MenuObject, sent FadeOut while the first
 * fader is still fading in, settles with the object and both faders idle instead of stalling.
 */
package com.zalredor.AndroidGameLib.Menu.Module.Ctrl;

import static org.junit.Assert.assertTrue;

import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Menu.MenuInputDevice;
import com.zalredor.AndroidGameLib.Menu.Module.Motion.MenuModuleColorFader;
import com.zalredor.AndroidGameLib.Menu.Object.MenuObject;

import org.junit.Test;

public class MenuModuleSequenceTest {
    @Test
    public void aSequentialFadeOutDuringTheFadeInEndsIdle() {
        MenuModuleSequence seq = new MenuModuleSequence(true, true);
        MenuModuleColorFader first = new MenuModuleColorFader(new Color(1, 1, 1, 0), Color.White(), 2, 2);
        MenuModuleColorFader second = new MenuModuleColorFader(new Color(1, 1, 1, 0), Color.White(), 2, 2);
        seq.AddModule(first);
        seq.AddModule(second);
        MenuObject obj = new MenuObject();
        obj.AddModule(seq);
        MenuInputDevice input = new MenuInputDevice();

        obj.FadeIn();
        // After these two updates the first fader still reports IsFadeIn, so the FadeOut below
        // interrupts the sequence mid-fade.
        obj.Update(input);
        obj.Update(input);
        assertTrue(first.IsFadeIn());
        obj.FadeOut();
        // The loop is capped at 50 updates, so a sequence that never settles fails the assertion
        // instead of hanging the test.
        for (int updates = 0; !obj.IsIdle() && updates < 50; ++updates) obj.Update(input);
        assertTrue(obj.IsIdle() && first.IsIdle() && second.IsIdle());
    }
}
