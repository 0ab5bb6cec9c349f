/*
 * Checks that MultiLangMsgResource keeps one MultiLangMsgCtrl per path. GetMlmCtrl finds nothing
 * before Load, a repeated Load of a path returns the cached object, and another path gets its own.
 */
package com.zalredor.AndroidGameLib.Resource;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zalredor.AndroidGameLib.MultiLangMsg.MultiLangMsgCtrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiLangMsgResourceTest {
    @Test
    public void loadCachesOneCtrlPerPath() {
        MultiLangMsgResource res = new MultiLangMsgResource(new ResourceLoader(RuntimeEnvironment.getApplication()));
        assertNull(res.GetMlmCtrl("text/msg"));
        MultiLangMsgCtrl ctrl = res.Load("text/msg");
        assertNotNull(ctrl);
        assertSame(ctrl, res.Load("text/msg"));
        assertSame(ctrl, res.GetMlmCtrl("text/msg"));
        // A new path creates a separate entry rather than reusing the last controller.
        assertNotSame(ctrl, res.Load("text/other"));
    }
}
