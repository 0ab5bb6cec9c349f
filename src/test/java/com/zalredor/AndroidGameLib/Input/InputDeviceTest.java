/*
 * Checks how InputDevice handles queued touches. PushIn, Move and Release take effect only at the
 * next Update. A touch passes through the push-in, held and released states before its slot is
 * freed. A queue overflow clears every touch on the next Update, and new input works normally
 * afterwards.
 */
package com.zalredor.AndroidGameLib.Input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalredor.AndroidGameLib.Math.Vector2;

import org.junit.Test;

public class InputDeviceTest {
    private static void AssertPos(float x, float y, Vector2 pos) {
        assertEquals(x, pos.GetX(), 0.0f);
        assertEquals(y, pos.GetY(), 0.0f);
    }

    @Test
    public void pushMoveAndReleaseBecomePushInPushAndReleaseAcrossUpdates() {
        InputDevice input = new InputDevice();
        input.Create();

        input.PushIn(7, new Vector2(10, 20));
        // Only queued so far; GetTouchNum counts new touches after Update applies them.
        assertEquals(0, input.GetTouchNum());
        input.Update();
        assertEquals(1, input.GetTouchNum());
        AssertPos(10, 20, input.GetTouchPos(0));

        input.Move(7, new Vector2(30, 40));
        input.Update();
        // Held (PUSH): no longer a new touch, but still a touch slot with the moved position.
        assertEquals(0, input.GetTouchNum());
        assertEquals(1, input.GetTouchInfoNum());
        AssertPos(30, 40, input.GetTouchInfo(0).GetTouchPos());
        // The previous position keeps the push point, so the movement between frames can be worked
        // out.
        AssertPos(10, 20, input.GetTouchInfo(0).GetPrevTouchPos());

        input.Release(7, new Vector2(50, 60));
        input.Update();
        InputDevice.TouchInfo info = input.GetTouchInfo(0);
        // In the released state the touch is neither new nor idle, and it keeps the release
        // position.
        assertFalse(info.IsPushIn() || info.IsIdle());
        AssertPos(50, 60, info.GetTouchPos());
        input.Update();
        // The released slot is freed on the following Update.
        assertEquals(0, input.GetTouchInfoNum());
    }

    @Test
    public void aTouchPressedAndReleasedTwiceInOneBatchEndsReleased() {
        InputDevice input = new InputDevice();
        input.Create();
        input.PushIn(0, new Vector2(1, 1));
        input.Release(0, new Vector2(1, 1));
        input.PushIn(0, new Vector2(2, 2));
        input.Move(0, new Vector2(3, 3));
        input.Release(0, new Vector2(4, 4));
        input.Update();
        // Both slots are released, the second with its own moves.
        assertEquals(2, input.GetTouchInfoNum());
        AssertPos(4, 4, input.GetTouchInfo(1).GetTouchPos());
        // The previous position is the last Move before the release.
        AssertPos(3, 3, input.GetTouchInfo(1).GetPrevTouchPos());
        input.Update();
        assertEquals(0, input.GetTouchInfoNum());
    }

    @Test
    public void commandQueueOverflowResetsEverythingOnTheNextUpdate() {
        InputDevice input = new InputDevice();
        input.Create();
        input.PushIn(1, new Vector2(0, 0));
        input.Update();

        // 255 queued commands still fit.
        for (int i = 1; i <= 255; ++i) {
            // Touch 1 is held while 255 moves are queued, which still fit, so the last one is
            // applied.
            input.Move(1, new Vector2(i, 0));
        }
        input.Update();
        AssertPos(255, 0, input.GetTouchInfo(0).GetTouchPos());

        for (int i = 0; i < 256; ++i) {
            // 256 moves already go past the 255 shown to fit.
            input.Move(1, new Vector2(-1, -1));
        }
        input.PushIn(2, new Vector2(5, 5));
        input.Update();
        // The overflow throws away the queued commands, including touch 2's PushIn, and also
        // clears touch 1's slot.
        assertEquals(0, input.GetTouchInfoNum());
        input.Update();
        // Still empty: nothing queued before the reset comes back.
        assertEquals(0, input.GetTouchInfoNum());

        input.PushIn(3, new Vector2(8, 9));
        // A fresh PushIn after the reset is applied as usual and shows as a new touch.
        input.Update();
        assertEquals(1, input.GetTouchNum());
        assertTrue(input.GetTouchInfo(0).IsPushIn());
        AssertPos(8, 9, input.GetTouchPos(0));
    }
}
