/*
 * Checks how FontDrawDevice measures and lays out text with the 12x24 font, recording every
 * glTranslatef position through a proxy over Gl10StandIn. It first checks that a font without its
 * layout file fails to load. It then measures strings containing new lines, a tab and a carriage
 * return, draws text aligned right and bottom and then left and top, and compares the glyph
 * centres.
 */
package com.zalredor.AndroidGameLib.Font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalredor.AndroidGameLib.Font.FontDrawDevice.DRAW_LAYOUT;
import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Resource.ResourceLoader;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.stubs.Gl10StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class FontDrawDeviceTest {
    private static void AssertSize(float w, float h, Vector2 size) {
        assertEquals(w, size.GetX(), 0.0f);
        assertEquals(h, size.GetY(), 0.0f);
    }

    @Test
    public void layoutAlignsEachLineAndGivesMissingGlyphsAFontHeightCell() {
        // Records each sprite's position (glTranslatef) on top of the GL10 stand-in.
        List<Float> drawPos = new ArrayList<Float>();
        GL10 standIn = Gl10StandIn.Create();
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("glTranslatef")) {
                        // Each sprite adds an x then a y, so the list holds one pair per glyph
                        // drawn.
                        drawPos.add((Float) args[0]);
                        drawPos.add((Float) args[1]);
                    }
                    return method.invoke(standIn, args);
                });
        DrawDevice dd = new DrawDevice();
        dd.Create(gl);
        dd.UpdateDrawArea(gl, 450, 800, 0);
        ResourceLoader loader = new ResourceLoader(RuntimeEnvironment.getApplication());
        FontManager fontMngr = new FontManager(loader, new TextureResource(loader, dd));
        fontMngr.Create("font", "font", dd.GetSprite());
        FontId fontId = new FontId("default_12x24");
        assertTrue(fontMngr.LoadFont(fontId));
        // A font without its layout file fails to load.
        assertFalse(fontMngr.LoadFont(new FontId("no_such_font")));
        FontDrawDevice font = fontMngr.GetDrawDevice(fontId);
        Vector2 one = new Vector2(1, 1);

        // 12x24 glyphs; '\t' has none and takes a 24-wide cell, '\r' takes no width, and a
        // trailing new line adds no height.
        AssertSize(24, 48, font.CalcDrawAreaSize("AB\nC", one));
        // 12 for A, 24 for the tab, 12 for B and 0 for the carriage return make 48; the one line
        // is 24 high.
        AssertSize(48, 24, font.CalcDrawAreaSize("A\tB\r\n", one));

        dd.Begin(gl);
        // Right and bottom aligned: each line ends at x 100, the block ends at y 100 (glyph centres).
        font.Draw("AB\nC", new Vector2(100, 100), one, Color.White(), DRAW_LAYOUT.RIGHT, DRAW_LAYOUT.BOTTOM);
        assertEquals(List.of(82f, 64f, 94f, 64f, 94f, 88f), drawPos);

        drawPos.clear();
        font.Draw("\tA", new Vector2(0, 0), one, Color.White(), DRAW_LAYOUT.LEFT, DRAW_LAYOUT.TOP);
        // The tab takes x 0 to 24, so A's centre is at 30, and the top row's centre is at 12. Only
        // this last pair is checked.
        assertEquals(List.of(30f, 12f), drawPos.subList(drawPos.size() - 2, drawPos.size()));
    }
}
