// Stand-in for an ad network's app promotion SDK: it only starts an Intent naming its promotion screen.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.content.Intent;

public class GameFeatAppController {
    public static final String ACTION_SHOW = "jp.basicinc.gamefeat.android.sdk.SHOW";

    public static void show(Activity activity) {
        activity.startActivity(new Intent(ACTION_SHOW));
    }
}
