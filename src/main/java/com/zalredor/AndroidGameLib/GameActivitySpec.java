/*
 * Holds the ad settings GameActivityBase reads when it builds its banner: publisher id, Gravity
 * bits and an optional test device name. Two enum choices are combined into one Gravity value, and
 * the request adds a test device only when test mode is on and a name has been set.
 */
package com.zalredor.AndroidGameLib;

import android.view.Gravity;

import com.google.ads.AdRequest;

public class GameActivitySpec {

    /**
     * The first three values are horizontal and the last three vertical; each SetAdLayout argument
     * is meant to take one of its own group.
     */
    public enum LAYOUT {
        LEFT, CENTER_H, RIGHT,    // 横方向
        TOP,    CENTER_V, BOTTOM, // 縦方向（さすがにLeftなどは未対応）
    };

    public void SetAdPublisherId( String strPublisherId ) {
        m_strPublisherId = strPublisherId;
    }

    public void SetAdLayout( LAYOUT layoutH, LAYOUT layoutV ){
        // Starts from zero, so a value from the wrong group, such as TOP as layoutH, adds no bit
        // on that axis.
        m_AdLayout = 0;
        switch( layoutH ){
        case LEFT:          m_AdLayout |= Gravity.LEFT;          break;
        case CENTER_H:      m_AdLayout |= Gravity.CENTER_HORIZONTAL; break;
        case RIGHT:         m_AdLayout |= Gravity.RIGHT;         break;
        }
        switch( layoutV ){
        case TOP:           m_AdLayout |= Gravity.TOP;           break;
        case CENTER_V:      m_AdLayout |= Gravity.CENTER_VERTICAL;   break;
        case BOTTOM:        m_AdLayout |= Gravity.BOTTOM;        break;
        }
    }
    public void SetAdTestMode() {
        // The emulator constant marks the emulator as the test device.
        m_strTestDeviceName = AdRequest.TEST_EMULATOR;    // エミュレータ
    }
    public void SetAdTestMode( String strDeviceName ) {
        m_strTestDeviceName = strDeviceName;    // テスト用実デバイス
    }

    //=======================================================================
    // プロパティ
    //=======================================================================
    public String GetAdPublisherId() { return m_strPublisherId; }
    public int GetAdLayout() { return m_AdLayout; }
    public AdRequest CreateAdRequest(){
        // パブリッシャIdはAdViewのコンストラクタ側にわたされる
        AdRequest adReq = new AdRequest();
        // The default empty name means no test device is added, even in test mode.
        if( GameUtil.IsTestMode() && !m_strTestDeviceName.isEmpty() ){
            adReq.addTestDevice( m_strTestDeviceName );
        }
        return adReq;
    }

    private String m_strPublisherId;
    private int m_AdLayout;
    private String m_strTestDeviceName;    // テストモード時に指定可能

    public GameActivitySpec(){
        m_strPublisherId = "";
        // With no call to SetAdLayout, the banner sits at the top-left.
        m_AdLayout = Gravity.TOP | Gravity.LEFT;
        m_strTestDeviceName = "";
    }
}
