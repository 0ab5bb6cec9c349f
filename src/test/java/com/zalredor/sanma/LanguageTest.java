/*
 * Launches the whole app under a Japanese and a French locale and checks that the title screen's
 * best-score label, title name and logo follow the language, with any language other than Japanese
 * falling back to English.
 */
package com.zalredor.sanma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalredor.AndroidGameLib.MultiLangMsg.MultiLangMsgCtrl;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.sanma.Game.Player.PlayerNameManager;
import com.zalredor.stubs.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    /** Checks the title's best-score label, title name and logo image. */
    private static void AssertTitle(String label, String name, String logo, String otherLogo) {
        Host host = Host.Launch();
        host.Frame();
        // Reads flow 0, the title, out of the activity's flow manager through Probe's reflection.
        Object title = Probe.Get(((List<?>) Probe.Get(Probe.Get(host.activity, "m_FlowMngr"), "m_FlowVec")).get(0), "m_Flow");
        assertEquals(label, ((MultiLangMsgCtrl) Probe.Get(title, "m_MlmMsgCtrl")).GetMessage(20));
        assertEquals(name, ((PlayerNameManager) Probe.Get(title, "m_NameMngr")).GetName());
        TextureResource texRes = Probe.Textures(host);
        // Only the logo for the device's language is loaded; the other is never requested, so
        // GetTexture gives null for it.
        assertTrue(texRes.GetTexture(logo).IsLoaded());
        assertNull(texRes.GetTexture(otherLogo));
    }

    @Test
    @Config(qualifiers = "ja")
    public void japaneseDeviceGetsJapaneseTextsAndImages() {
        AssertTitle("最高スコア", "見習いダイバー", "menu/title_logo", "menu/title_logo_e");
    }

    @Test
    @Config(qualifiers = "fr")
    public void anyOtherLanguageGetsEnglishTextsAndImages() {
        AssertTitle("BEST SCORE", "Beginner Diver", "menu/title_logo_e", "menu/title_logo");
    }
}
