/*
 * Checks message lookup by id against the bundled text/msg asset. The device language's text is
 * used when the file has it, then English, then Japanese, and an id without a message gives an
 * empty string. The device language is process-wide, so its prior value is captured when the test
 * object is built and restored after each test.
 */
package com.zalredor.AndroidGameLib.MultiLangMsg;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalredor.AndroidGameLib.Resource.BinaryReader;
import com.zalredor.AndroidGameLib.Resource.ResourceLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MultiLangMsgCtrlTest {
    private final LangType m_PrevDevice = LangType.Device();

    @After
    public void RestoreDeviceLang() {
        LangType.SetDeviceLangType(m_PrevDevice);
    }

    @Test
    public void deviceLanguageComesFirstThenEnglishThenJapanese() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        MultiLangMsgCtrl msg = new MultiLangMsgCtrl(new ResourceLoader(context));
        msg.Load("text/msg");

        LangType.SetDeviceLangType(LangType.Jp());
        assertEquals("スコア", msg.GetMessage(10));
        assertEquals("みんなも遊んでね！", msg.GetMessage(4210));
        LangType.SetDeviceLangType(LangType.Specify(5));
        assertEquals("SCORE", msg.GetMessage(10));
        assertEquals("Come and play!", msg.GetMessage(4210));
        // An id with no message yields an empty string, not null.
        assertEquals("", msg.GetMessage(11));

        // The same file with flags 1 (Japanese only): an English device falls back to Japanese.
        byte[] data = context.getAssets().open("text/msg.mlmb").readAllBytes();
        // Overwriting byte 8 patches the flags in memory only. The anonymous ResourceLoader below
        // returns a reader over this array for any path, so the asset itself is untouched.
        data[8] = 1;
        MultiLangMsgCtrl jpOnly = new MultiLangMsgCtrl(new ResourceLoader(context) {
            @Override public BinaryReader Load(String filePath) {
                BinaryReader reader = new BinaryReader();
                reader.SetInputStream(new ByteArrayInputStream(data));
                return reader;
            }
        });
        jpOnly.Load("text/msg");
        LangType.SetDeviceLangType(LangType.En());
        assertEquals("最高スコア", jpOnly.GetMessage(20));
    }
}
