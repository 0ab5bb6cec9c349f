/*
 * Loads the app's real assets through one ResourceLoader and checks that fonts, messages and
 * textures come out as the game expects. The DrawDevice, the loader and the TextureResource are
 * fields shared by each test. Tests that draw call m_Draw.Create first, while the message test
 * needs neither. The font test measures text through the font's draw device, and the message test
 * switches the device language between lookups. The texture test builds the path of every image
 * the main activity loads and requires each one to load with a non-zero size.
 */
package com.zalredor.sanma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zalredor.AndroidGameLib.Font.FontId;
import com.zalredor.AndroidGameLib.Font.FontManager;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.MultiLangMsg.LangType;
import com.zalredor.AndroidGameLib.MultiLangMsg.MultiLangMsgCtrl;
import com.zalredor.AndroidGameLib.Resource.ResourceLoader;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.sanma.Text.msg;
import com.zalredor.sanma.Util.ImageLoadUtil;
import com.zalredor.stubs.Gl10StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameAssetsTest {
    private final ResourceLoader m_Loader = new ResourceLoader(RuntimeEnvironment.getApplication());
    private final DrawDevice m_Draw = new DrawDevice();
    /**
     * Built around the device before Create is called on it; the tests that load textures create
     * the device first.
     */
    private final TextureResource m_TexRes = new TextureResource(m_Loader, m_Draw);

    @Test
    public void fontMeasuresTwelveByTwentyFourPerAsciiChar() {
        m_Draw.Create(Gl10StandIn.Create());
        FontManager fm = new FontManager(m_Loader, m_TexRes);
        fm.Create("font", "font", m_Draw.GetSprite());
        assertTrue(fm.LoadFont(new FontId("default_12x24")));
        Vector2 size = fm.GetDrawDevice(new FontId("default_12x24")).CalcDrawAreaSize("Tweet", new Vector2(1, 1));
        // Five characters at 12 px each with a scale of 1 give a width of 60, and one line gives a
        // height of 24.
        assertEquals(60f, size.GetX(), 0f);
        assertEquals(24f, size.GetY(), 0f);
    }

    @Test
    public void messagesGiveEnglishAndJapaneseText() {
        MultiLangMsgCtrl ctrl = new MultiLangMsgCtrl(m_Loader);
        ctrl.Load("text/msg");
        // The language is set globally, and the same loaded ctrl answers in Japanese here and in
        // English below, so it is read at each lookup.
        LangType.SetDeviceLangType(LangType.Jp());
        assertEquals("スコア", ctrl.GetMessage(msg.ID_MSG_SCORE));
        assertEquals("ツイート", ctrl.GetMessage(msg.ID_MSG_RESULT_TWEET));
        // An id with no message gives an empty string in either language, not null.
        assertEquals("", ctrl.GetMessage(99));
        LangType.SetDeviceLangType(LangType.En());
        assertEquals("SCORE", ctrl.GetMessage(msg.ID_MSG_SCORE));
        assertEquals("Tweet", ctrl.GetMessage(msg.ID_MSG_RESULT_TWEET));
        // Messages come back raw; the $(SCORE) placeholder is left for the caller to fill, as the
        // tweet text in PlayerNameManagerTest shows filled.
        assertEquals("I scored $(SCORE) points.", ctrl.GetMessage(msg.ID_MSG_TWEET_LV1));
        assertEquals("", ctrl.GetMessage(99));
    }

    @Test
    public void everyTextureMainActivityLoadsHasASize() {
        m_Draw.Create(Gl10StandIn.Create());
        List<String> paths = new ArrayList<String>();
        // Each group goes through its own ImageLoadUtil path builder, so a wrong folder or name in
        // any builder fails here.
        for (String s : new String[]{ "title_logo", "title_logo_e", "title_start", "new_rec", "new_rec_e", "btn_frame_normal", "btn_frame_active" }) paths.add(ImageLoadUtil.GetMenuImagePath(s));
        for (String s : new String[]{ "bk0010", "bk0020", "bk0110", "bk0210" }) paths.add(ImageLoadUtil.GetBackModelPath(s));
        for (String s : new String[]{ "c1010", "c1020", "c1030", "c1040", "c1050" }) paths.add(ImageLoadUtil.GetCharaModelPath(s, "swim"));
        for (String s : new String[]{ "i0010", "i0020", "i0030", "i0040" }) paths.add(ImageLoadUtil.GetItemModelPath(s));
        for (String s : new String[]{ "fe_back", "fe_net_alive", "fe_net_break", "speed_icon", "fing_point" }) paths.add(ImageLoadUtil.GetFeImagePath(s));
        // The diver's animations all belong to chara c0010, while fish use their own chara names
        // with the swim animation.
        for (String s : new String[]{ "swim", "swim_bn", "swing", "swing_bn", "swing_end", "swing_end_bn", "dead", "wave", "flash", "exp", "net", "gold", "light" }) paths.add(ImageLoadUtil.GetCharaModelPath("c0010", s));
        for (String path : paths) {
            Texture tex = m_TexRes.Load(path);
            assertNotNull(path, tex);
            // A texture that is found but empty would have a zero width or height, so the size is
            // checked as well as null.
            assertTrue(path, tex.GetWidth() > 0 && tex.GetHeight() > 0);
        }
    }
}
