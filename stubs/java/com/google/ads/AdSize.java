// Stand-in for the ad SDK's banner sizes: the standard sizes in dp, turned into pixels by the screen density.
package com.google.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize IAB_BANNER = new AdSize(468, 60);
    public static final AdSize IAB_LEADERBOARD = new AdSize(728, 90);

    private final int m_Width;
    private final int m_Height;

    private AdSize(int nWidth, int nHeight) {
        m_Width = nWidth;
        m_Height = nHeight;
    }

    public int getWidthInPixels(Context context) {
        return (int) (m_Width * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getHeightInPixels(Context context) {
        return (int) (m_Height * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
