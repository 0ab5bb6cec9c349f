/*
 * Checks GameUtil.SetTestMode. With it off, nothing is logged under the given tag, DebugConsole
 * draws no boxes and ad requests list no test devices. With it on, a box drawn between
 * DebugConsole.Begin and End reaches GL as one glDrawArrays, a box drawn outside them is logged
 * instead, and the spec's test device is added. The @After hook turns the mode off, since the
 * setting outlives the test.
 */
package com.zalredor.AndroidGameLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.ads.AdRequest;
import com.zalredor.AndroidGameLib.Debug.DebugConsole;
import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Math.Rect;
import com.zalredor.stubs.Gl10StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class TestModeTest {
    /**
     * Counts glDrawArrays calls made through the proxy from CountingGl; JUnit builds a new
     * instance per test, so each test starts at 0.
     */
    private int m_Draws = 0;

    @After
    public void TestModeOff() {
        GameUtil.SetTestMode("test", false);
    }

    /** The GL10 stand-in, counting glDrawArrays. */
    private GL10 CountingGl() {
        GL10 gl = Gl10StandIn.Create();
        // The proxy forwards every call unchanged to the object from Gl10StandIn.Create(), so
        // DrawDevice behaves as it would on that object.
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
            if (method.getName().equals("glDrawArrays")) {
                ++m_Draws;
            }
            return method.invoke(gl, args);
        });
    }

    private static Set<?> TestDevices(AdRequest request) throws ReflectiveOperationException {
        Field field = AdRequest.class.getDeclaredField("m_TestDevices");
        field.setAccessible(true);
        return (Set<?>) field.get(request);
    }

    /**
     * Draws one box, calling DebugConsole.Begin with the device's sprite first only when asked;
     * End is always called, so both paths pass through it.
     */
    private void DrawBox(DrawDevice dd, boolean bBetweenBeginAndEnd) {
        if (bBetweenBeginAndEnd) {
            DebugConsole.Begin(dd.GetSprite());
        }
        DebugConsole.DrawAabb(new Rect(10, 20, 40, 60), Color.White());
        DebugConsole.End();
    }

    @Test
    public void testModeNamesTheLogTagAndTurnsLogsBoxesAndTestAdsOn() throws ReflectiveOperationException {
        GL10 gl = CountingGl();
        DrawDevice dd = new DrawDevice();
        dd.Create(gl);
        // The draw area gets a size before Begin, so DebugConsole has a set-up device to draw
        // through.
        dd.UpdateDrawArea(gl, 450, 800, 0);
        dd.Begin(gl);
        GameActivitySpec spec = new GameActivitySpec();
        spec.SetAdTestMode("device-1");

        GameUtil.SetTestMode("GameTag", false);
        DrawBox(dd, true);
        DrawBox(dd, false);
        assertEquals(0, m_Draws);
        assertTrue(ShadowLog.getLogsForTag("GameTag").isEmpty());
        assertTrue(TestDevices(spec.CreateAdRequest()).isEmpty());

        GameUtil.SetTestMode("GameTag", true);
        DrawBox(dd, false);
        assertEquals(0, m_Draws);
        DrawBox(dd, true);
        assertEquals(1, m_Draws);
        assertEquals(1, ShadowLog.getLogsForTag("GameTag").size());    // the box drawn outside Begin/End
        assertEquals(Set.of("device-1"), TestDevices(spec.CreateAdRequest()));
    }
}
