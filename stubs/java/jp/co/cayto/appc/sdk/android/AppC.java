// Stand-in for an ad network's app promotion SDK: it only starts an Intent naming its promotion screen.
package jp.co.cayto.appc.sdk.android;

import android.app.Activity;
import android.content.Intent;

public class AppC {
    public static final String ACTION_WEB_ACTIVITY = "jp.co.cayto.appc.sdk.android.WEB_ACTIVITY";

    private final Activity m_Activity;

    public AppC(Activity activity) {
        m_Activity = activity;
    }

    public void callWebActivity() {
        m_Activity.startActivity(new Intent(ACTION_WEB_ACTIVITY));
    }
}
