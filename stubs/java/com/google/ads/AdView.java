// Stand-in for the ad SDK's banner view: a plain grey box of the banner's size, placed by its gravity.
// It loads no ads.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Activity activity, AdSize adSize, String strPublisherId) {
        super(activity);
        View banner = new View(activity);
        banner.setBackgroundColor(Color.DKGRAY);
        addView(banner, new LayoutParams(adSize.getWidthInPixels(activity), adSize.getHeightInPixels(activity)));
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
        removeAllViews();
    }
}
