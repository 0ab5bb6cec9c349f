/*
 * Checks the intents SnsInterface starts from an Activity. Sharing text sends it as a plain-text
 * ACTION_SEND, and opening the browser sends ACTION_VIEW with the address parsed into the data
 * Uri. Robolectric records each started intent for the test to read back in order.
 */
package com.zalredor.AndroidGameLib.Sns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnsInterfaceTest {
    @Test
    public void tweetSharesPlainTextAndBrowserViewsTheAddress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SnsInterface sns = new SnsInterface(activity);

        sns.OpenTwitterApplicationList("I scored 120 points.");
        // getNextStartedActivity takes the oldest recorded intent, so these checks must follow the
        // order of the calls.
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("I scored 120 points.", send.getStringExtra(Intent.EXTRA_TEXT));

        sns.LaunchBrowser("https://example.com/");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/"), view.getData());
    }
}
