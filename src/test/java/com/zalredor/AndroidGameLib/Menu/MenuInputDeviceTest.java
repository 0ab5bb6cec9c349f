/*
 * Checks when MenuInputDevice hands out its device: Lock returns it only if Begin enabled input
 * for the frame and no Unlock(true) has since marked the input consumed.
 */
package com.zalredor.AndroidGameLib.Menu;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zalredor.AndroidGameLib.Input.InputDevice;

import org.junit.Test;

public class MenuInputDeviceTest {
    @Test
    public void inputDisabledForTheFrameStaysDisabledAndConsumedInputIsHidden() {
        InputDevice device = new InputDevice();
        MenuInputDevice input = new MenuInputDevice();

        // During a fade: a module that gets nothing and reports no input opens nothing.
        input.Begin(device, false);
        assertNull(input.Lock());
        // Unlock(false) cannot turn back on input that Begin switched off for the frame.
        input.Unlock(false);
        assertNull(input.Lock());

        input.Begin(device, true);
        input.Unlock(false);
        assertSame(device, input.Lock());
        input.Unlock(true);
        assertNull(input.Lock());
    }
}
