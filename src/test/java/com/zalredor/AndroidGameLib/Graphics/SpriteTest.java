/*
 * Tests Sprite drawing over a GL proxy that tracks whether the texture-coordinate array is on and
 * counts glDrawArrays calls. One test checks that untextured boxes draw with the array off. The
 * other checks that SetScreenScale changes both how screen touches map to draw coordinates and
 * which boxes are culled. The numbers show that a 1080x1920 surface gives a 450x800 draw area
 * centred on (225, 400).
 */
package com.zalredor.AndroidGameLib.Graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.stubs.Gl10StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class SpriteTest {
    private int m_Draws = 0;
    private boolean m_bTexCoordArray = false;
    private boolean m_bTexCoordArrayAtDraw = false;

    /** The GL10 stand-in, noting the texture-coordinate array's state and counting draws. */
    private DrawDevice CreateDrawDevice() {
        GL10 standIn = Gl10StandIn.Create();
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> {
                    // Enabling and disabling the array both end in ClientState, and the glEnable
                    // prefix tells which one it was.
                    if (method.getName().endsWith("ClientState") && (Integer) args[0] == GL10.GL_TEXTURE_COORD_ARRAY) {
                        m_bTexCoordArray = method.getName().startsWith("glEnable");
                    } else if (method.getName().equals("glDrawArrays")) {
                        ++m_Draws;
                        // ORed in, so a single draw with the array on is enough to fail the test.
                        m_bTexCoordArrayAtDraw |= m_bTexCoordArray;
                    }
                    return method.invoke(standIn, args);
                });
        DrawDevice dd = new DrawDevice();
        dd.Create(gl);
        dd.UpdateDrawArea(gl, 1080, 1920, 0);
        dd.Begin(gl);
        return dd;
    }

    private void DrawBox(Sprite sprite, float x, float y) {
        Sprite.DrawParam param = sprite.CreateDrawParamNoTexture();
        param.m_Pos.Set(x, y);
        param.m_ImageRect.Set(0, 0, 50, 50);
        sprite.DrawNoTexture(param);
    }

    @Test
    public void untexturedBoxesDrawWithoutTextureCoordinates() {
        DrawBox(CreateDrawDevice().GetSprite(), 10, 10);
        assertEquals(1, m_Draws);
        assertFalse(m_bTexCoordArrayAtDraw);
    }

    @Test
    public void touchesAndCullingFollowTheScreenScale() {
        Sprite sprite = CreateDrawDevice().GetSprite();

        // Zoomed x2 about the centre: the whole screen shows draw x 112.5-337.5, y 200-600.
        sprite.SetScreenScale(2.0f);
        Vector2 pos = sprite.ScreenPosToDrawPos(new Vector2(1080, 1920));
        // The screen corner maps to 225 + 225 / 2 = 337.5 and 400 + 400 / 2 = 600.
        assertEquals(337.5f, pos.GetX(), 1e-3f);
        assertEquals(600.0f, pos.GetY(), 1e-3f);
        // A 50-wide box at x 20 lies wholly left of 112.5, so it is culled and no draw happens.
        DrawBox(sprite, 20, 400);
        assertEquals(0, m_Draws);

        // Zoomed out to 0.5: the screen shows draw x -225-675, so a box left of 0 is drawn.
        sprite.SetScreenScale(0.5f);
        pos = sprite.ScreenPosToDrawPos(new Vector2(0, 0));
        // At half scale the left edge is 225 - 225 / 0.5 = -225.
        assertEquals(-225.0f, pos.GetX(), 1e-3f);
        // A box at x -100 lies inside -225 to 675, so it is drawn once.
        DrawBox(sprite, -100, 400);
        assertEquals(1, m_Draws);
    }
}
