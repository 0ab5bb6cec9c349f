/*
 * Runs the game activity: it builds a frame layout holding a GL surface view, and the activity
 * itself renders that view. On creation it picks Japanese or English from the device locale,
 * builds each subsystem in a fixed order and hands the flow manager to the subclass. Touch events
 * are turned into draw coordinates and passed to the input device. Each frame on the renderer
 * thread waits for the next pulse, then starts the flow once, runs any pending reload, updates,
 * draws and advances the flow, and updates sound. The ad banner is built only after the first
 * focus change, and subclasses fill in the spec and the lifecycle hooks.
 */
package com.zalredor.AndroidGameLib;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.FrameLayout;

import com.zalredor.AndroidGameLib.Ad.AdInterface;
import com.zalredor.AndroidGameLib.Debug.DebugConsole;
import com.zalredor.AndroidGameLib.Flow.FlowManager;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Input.InputDevice;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.MultiLangMsg.LangType;
import com.zalredor.AndroidGameLib.Resource.ResourceSystem;
import com.zalredor.AndroidGameLib.SaveLoad.LoadCtrl;
import com.zalredor.AndroidGameLib.SaveLoad.SaveCtrl;
import com.zalredor.AndroidGameLib.Sns.SnsInterface;
import com.zalredor.AndroidGameLib.Sound.SoundSystem;
import com.zalredor.AndroidGameLib.Time.FramePulsar;
import com.zalredor.AndroidGameLib.Time.FrameTimeManager;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

abstract public class GameActivityBase extends Activity implements GLSurfaceView.Renderer {

    protected     GameActivityBase(){
    }

    //=======================================================================
    // 仮想関数
    //=======================================================================

    abstract protected GameActivitySpec GetActivitySpec();

    /**
     * Called from _CreateSoundSystem right after the sound system is built, while input,
     * resources, time and flow are still null.
     */
    abstract protected void OnCreateSoundSystem( SoundSystem ss );
    /**
     * Called last in onCreate, with every system built; the flow is not started until the first
     * drawn frame.
     */
    abstract protected void OnCreateFlow( FlowManager fm );
    /**
     * Called first in onPause, while the GL view and sound are still running.
     */
    abstract protected void OnSave();
    /**
     * Called on the renderer thread during the first drawn frame, just before FlowManager.Start.
     */
    abstract protected void OnCreateEnd();
    /**
     * Called first in onDestroy, before the ad view is destroyed.
     */
    abstract protected void OnEnd();
    /**
     * Called on the renderer thread after ResourceSystem.Reload and before input is reset.
     */
    abstract protected void OnReload();

    //=======================================================================
    // Activity関数
    //=======================================================================
    /** 起動時処理 */
    @Override
    protected void  onCreate( Bundle savedInstanceState ){
        // Android requires requestWindowFeature before any content is set, so the title bar is
        // removed before setContentView below.
        super.onCreate( savedInstanceState );

        // タイトルバーなし
        requestWindowFeature( Window.FEATURE_NO_TITLE );

        // レイアウト
        m_Layout = _CreateMainLauout();
        setContentView( m_Layout );

        // ハンドラ
        m_Handler = new Handler();

        // 多言語対応
        LangType ltDeviceLangType;
        // Only a "ja" locale selects Japanese; every other language falls back to English.
        if( getResources().getConfiguration().locale.getLanguage().equals( "ja" ))
            ltDeviceLangType = LangType.Jp();
        else
            ltDeviceLangType = LangType.En();
        LangType.SetDeviceLangType( ltDeviceLangType );

        // システム類生成
        _CreateSnsInterface();
        // The order matters: the GL view must exist before the ad and reload logic use it, and
        // resources need the DrawDevice from _CreateGraphics. The renderer callbacks only start
        // once the view has a surface in the window, after all these fields are set.
        _CreateGlSurfaceView();
        _CreateGraphics();
        _CreateSoundSystem();
        _CreateInput();
        _CreateResource();
        _CreateTime();
        _CreateFlow();
        _CreateSaveLoad();

        // ゲーム側フロー設定
        OnCreateFlow( m_FlowMngr );
    }

    //---------------------------------------------------------------
    /** ウィンドウフォーカス変化通知 */
    @Override
    public void onWindowFocusChanged( boolean bHasFocus ){
        super.onWindowFocusChanged( bHasFocus );

        // 広告の生成
        // onCreate時は大きさが定まっておらず、表示不可であるため、ここでViewを生成しlayoutに加える
        // うしろに加えていっているのでAdView.GONEは不要
        if( m_AdView == null ){
            // Only reached while m_AdView is null, so the spec is read and the banner built once.
            // By now the layout has its real size.
            GameActivitySpec spec = GetActivitySpec();
            _CreateAdView( spec );
        }
    }

    //---------------------------------------------------------------
    /** アプリ復帰時処理 */
    @Override
    protected void onResume(){
        super.onResume();
        // GLSurfaceView must be told about activity resume and pause so that its render thread
        // restarts or stops.
        m_GlView.onResume();
        m_SoundSystem.OnResume();    // ステート切り替え
        // From here on, every surface change schedules a resource reload; nothing in this class
        // sets it back to false.
        m_bReloadEnable = true;
    }

    //---------------------------------------------------------------
    /** アプリ休止時処理 */
    @Override
    protected void onPause(){
        OnSave(); // 子供の休止処理
        m_GlView.onPause();
        m_SoundSystem.OnPause();     // ステート切り替え
        // The base pause runs last, after the save hook and after the GL view and sound have
        // paused.
        super.onPause();
    }

    //---------------------------------------------------------------
    /** 終了時処理 */
    @Override
    protected void onDestroy(){
        OnEnd();
        // 広告はフォーカス取得時に生成されるため、未生成の場合がある
        if( m_AdView != null ){
            // The ad view is only created on the first focus change, so it can still be null if
            // the activity ends before that.
            m_AdView.destroy();
        }
        super.onDestroy();
    }

    //=======================================================================
    // UI関数
    //=======================================================================
    /** ターゲットタッチ通知 */
    @Override
    public boolean onTouchEvent( MotionEvent e ){

        // The loop visits every active pointer on each event, but actionIndex only names the
        // pointer that went down or up.
        int touchPointNum = e.getPointerCount();
        int actionIndex   = e.getActionIndex();

        for( int ii = 0; ii < touchPointNum; ++ii ){

            int   touchId = e.getPointerId( ii );
            float posX = e.getX( ii );
            float posY = e.getY( ii );
            // Raw screen pixels are mapped into the game's draw space through the sprite before
            // input sees them.
            Vector2 pos = m_DrawDevice.GetSprite().ScreenPosToDrawPos( new Vector2( posX, posY ));

            switch( e.getActionMasked() ){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:    // マルチタッチはこちら
                // On a multi-touch down, only the pointer at actionIndex is new. For example, if a
                // second finger lands, index 1 gets PushIn and index 0 is left alone.
                if( actionIndex == ii )    // 押された操作以外はACTION_MOVEの位置更新でよい（ACTION_POINTER_DOWNが毎回呼ばれるため）
                    m_InputDevice.PushIn(   touchId, pos );
                break;
            case MotionEvent.ACTION_MOVE:
                m_InputDevice.Move(     touchId, pos );
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Likewise, only the lifted pointer is released; the others stay pressed.
                if( actionIndex == ii )    // 離された操作以外はACTION_MOVEの位置更新でよい
                    m_InputDevice.Release(  touchId, pos );
                break;
            default:
                break;
            }
        }
        return( super.onTouchEvent( e ));
    }

    //=======================================================================
    // GLSurfaceView関数
    //=======================================================================
    
    //---------------------------------------------------------------
    /** surface生成通知 */
    @Override
    public void onSurfaceCreated( GL10 gl, EGLConfig config ){
        // Runs on the renderer thread each time a surface is created, including when the GL
        // context is rebuilt after a pause.
        m_DrawDevice.Create( gl );
    }
    
    //---------------------------------------------------------------
    /** 画面サイズ変換1回目通知 */
    @Override
    public void onSurfaceChanged( GL10 gl, int nW, int nH ){
          
        // 透過領域を除いた画面サイズを取得（手動回転向け）→とりあえずTOPで判断
        Rect recr = new Rect();
        // The visible frame's top edge, such as a status bar height, is passed on so the draw area
        // can leave it out.
        m_GlView.getWindowVisibleDisplayFrame( recr );

        // 描画領域更新
        m_DrawDevice.UpdateDrawArea( gl, nW, nH, recr.top );

        // リロード
        if( m_bReloadEnable ){
            // The reload runs at the start of the next onDrawFrame, on this same renderer thread.
            m_bReload = true;
        }
    }

    //---------------------------------------------------------------
    /** 描画処理 */
    @Override
    public void onDrawFrame( GL10 gl ){
        // AdView
        if( m_AdIf != null ){
            // m_AdIf stays null until the banner exists, so ad visibility only follows the flow
            // after the first focus change.
            m_AdIf.SetAdVisible( m_FlowMngr.IsAdVisible() );
        }
    
        // FrameTimeMgr更新
        m_TimeMngr.Update();
        
        // FPSパルス更新。frame位置までループするので所要時間は一定。だからFPSが一定。
        m_FramePulsar.Update();
        // Spins on the renderer thread, updating time, until the pulsar reports a pulse. This
        // holds the game to GameUtil.FPS, set in _CreateTime.
        while( !m_FramePulsar.IsPulseFrame() ){
            m_TimeMngr.Update();
            m_FramePulsar.Update();
        }
        
        // 描画準備
        m_DrawDevice.Begin( gl );
        
        // 初回処理
        if( !m_FlowMngr.IsStarted() ){
            // Runs on the first frame only, so that the subclass's final setup runs on the GL
            // thread with a live surface before the flow starts.
            OnCreateEnd();
            m_FlowMngr.Start();
        }
        
        // リロード時更新
        if( m_bReload ){
            // Resources are reloaded first so that OnReload sees them rebuilt. Input is then
            // reset, and the flag is cleared last.
            m_ResSystem.Reload();
            OnReload();
            m_InputDevice.Reset();
            m_bReload = false;
        }
        
        // 更新処理
        m_InputDevice.Update();
        // Input is updated before the flow reads it, so the flow sees this frame's touches.
        m_FlowMngr.Update( m_InputDevice );
        
        // 描画処理
        DebugConsole.Begin( m_DrawDevice.GetSprite() );
        // Flow drawing is wrapped in DebugConsole Begin/End so the console shares the same sprite
        // pass.
        m_FlowMngr.Draw( m_DrawDevice );
        DebugConsole.End();
        
        // フロー進行
        m_FlowMngr.ProgressFlow( m_InputDevice );
        
        // 描画終了
        m_DrawDevice.End();

        // サウンド更新
        m_SoundSystem.Update();
    }
    
    //=======================================================================
    // プロパティ
    //=======================================================================

    protected DrawDevice GetDrawDevice()    { return m_DrawDevice; }
    protected SoundSystem GetSoundSystem()  { return m_SoundSystem; }
    protected InputDevice GetInputDevice()    { return m_InputDevice; }
    protected ResourceSystem GetResourceSystem() { return m_ResSystem; }
    /**
     * Returns null until the banner has been created on the first focus change.
     */
    protected AdInterface GetAdInterface() { return m_AdIf; }
    protected SnsInterface GetSnsInterface() { return m_SnsIf; }
    protected SaveCtrl GetSaveCtrl() { return m_SaveCtrl; }
    protected LoadCtrl GetLoadCtrl() { return m_LoadCtrl; }

    //=======================================================================
    // 内部クラス
    //=======================================================================
    //---------------------------------------------------------------
    //! コンフィグ選択用Function
    private class ConfingChooser implements GLSurfaceView.EGLConfigChooser {
        public ConfingChooser() {}
        @Override
        public EGLConfig chooseConfig( EGL10 egl, EGLDisplay display ) {
            // The attribute list holds only the terminator, so every config the display offers is
            // a candidate.
            final int[] CONFIG_ATTR = { EGL10.EGL_NONE };
            int[] aNumConfig = { 0 };
            // The first call passes a null array only to learn how many configs there are; the
            // second call fills an array of that size.
            egl.eglChooseConfig( display, CONFIG_ATTR, null, 0, aNumConfig );
            int nConfigNum = aNumConfig[0];
            if ( nConfigNum > 0 ){
                int[] aValue = { 0 };
                EGLConfig[] configs = new EGLConfig[nConfigNum];
                egl.eglChooseConfig( display, CONFIG_ATTR, configs, nConfigNum, aNumConfig );
                for( int ii = 0; ii < nConfigNum; ++ii ){
                    egl.eglGetConfigAttrib( display, configs[ii], EGL10.EGL_RED_SIZE, aValue );
                    int nR = aValue[0];
                    egl.eglGetConfigAttrib( display, configs[ii], EGL10.EGL_GREEN_SIZE, aValue );
                    int nG = aValue[0];
                    egl.eglGetConfigAttrib( display, configs[ii], EGL10.EGL_BLUE_SIZE, aValue );
                    int nB = aValue[0];
                    // The first config with 8-bit red, green and blue is chosen; alpha and depth
                    // are not checked.
                    if ( nR == 8 && nG == 8 && nB == 8 ){
                        return configs[ii];
                    }
                }
                // If no config has 8-8-8 colour, the first one listed is used.
                return configs[0];
            }else{
                // A null result means the display offered no configs at all.
                return null;
            }
        }
    }

    //=======================================================================
    // 内部関数
    //=======================================================================
    
    //---------------------------------------------------------------
    /** メインレイアウト作成 */
    private FrameLayout _CreateMainLauout(){
        return new FrameLayout( this );
    }
    
    //---------------------------------------------------------------
    /** GlSurfaceView作成 */
    private void _CreateGlSurfaceView(){
        m_GlView = new GLSurfaceView( this );
        // GLSurfaceView only accepts a config chooser before setRenderer, which starts the render
        // thread.
        m_GlView.setEGLConfigChooser( new ConfingChooser() );        // EGLのコンフィグ生成
        m_GlView.setRenderer( this );    // レンダラ設定
        // Added first, so any view added later, such as the ad banner, is drawn on top of the
        // game.
        m_Layout.addView( m_GlView );
    }

    //---------------------------------------------------------------
    /** AdView作成 */
    private void _CreateAdView( GameActivitySpec spec ){
        
        // 共通パラメータ生成
        int     nLayoutH = m_Layout.getHeight();
        int     nLayoutW = m_Layout.getWidth();
        // With a factor of 1 the height tests compare against the plain ad height.
        int     nCoffH    = 1;    // 縦のコンスタントタイプ用補正値
        AdSize  as = AdSize.BANNER;
        // Picks the largest ad size that fits strictly inside the layout, in device pixels. For
        // example, a layout 600 wide fails the leaderboard width test and passes the IAB banner
        // test, so it gets IAB_BANNER. Anything smaller gets BANNER.
        if(( nLayoutW > AdSize.IAB_LEADERBOARD.getWidthInPixels( this )) && ( nLayoutH > AdSize.IAB_LEADERBOARD.getHeightInPixels( this ) * nCoffH ))
            as = AdSize.IAB_LEADERBOARD;
        else if(( nLayoutW > AdSize.IAB_BANNER.getWidthInPixels( this )) && ( nLayoutH > AdSize.IAB_BANNER.getHeightInPixels( this ) * nCoffH ))
            as = AdSize.IAB_BANNER;

        // The request carries the test device only in test mode; the publisher id goes to the
        // AdView constructor.
        m_AdReq = spec.CreateAdRequest();
        m_AdView = new AdView( this, as, spec.GetAdPublisherId() );
        m_AdView.setGravity( spec.GetAdLayout() );
        m_AdView.loadAd( m_AdReq );
        m_Layout.addView( m_AdView );

        // The UI-thread handler is passed in, and the ad interface is built only after the banner
        // is loaded and in the layout.
        m_AdIf = new AdInterface( this, m_AdView, m_AdReq, m_Handler );
        m_AdIf.Create();
    }
    
    //---------------------------------------------------------------
    /** SnsInterface作成 */
    private void _CreateSnsInterface(){
        m_SnsIf = new SnsInterface( this );
    }

    //---------------------------------------------------------------
    /** Graphics作成 */
    private void _CreateGraphics(){
        m_DrawDevice = new DrawDevice();
    }

    //---------------------------------------------------------------
    /** SoundSystem作成 */
    private void _CreateSoundSystem(){
        m_SoundSystem = new SoundSystem( this );
        OnCreateSoundSystem( m_SoundSystem );
    }
    
    //---------------------------------------------------------------
    /** Input作成 */
    private void _CreateInput(){
        m_InputDevice = new InputDevice();
        m_InputDevice.Create();
    }

    //---------------------------------------------------------------
    /** Resorce作成 */
    private void _CreateResource(){
        m_ResSystem = new ResourceSystem();
        // Resource creation needs the DrawDevice built earlier in onCreate.
        m_ResSystem.Create( this, m_DrawDevice );
    }
    
    //---------------------------------------------------------------
    /** Time作成 */
    private void _CreateTime(){
        m_TimeMngr = new FrameTimeManager();    // Time
        // The pulsar reads the time manager, so the manager must be built first.
        m_FramePulsar = new FramePulsar( m_TimeMngr );    // FramePulsar
        m_FramePulsar.SetFrameRate( GameUtil.FPS);    // FPS
    }
    
    //---------------------------------------------------------------
    /** Flow作成 */
    private void _CreateFlow(){
        m_FlowMngr = new FlowManager();
    }
    
    //---------------------------------------------------------------
    /** SaveLoad作成 */
    private void _CreateSaveLoad(){
        // Save and load both share this activity's private preferences file.
        SharedPreferences pref = getPreferences( MODE_PRIVATE );
        m_SaveCtrl = new SaveCtrl( pref );
        m_LoadCtrl = new LoadCtrl( pref );
    }

    //=======================================================================
    // メンバ変数
    //=======================================================================
    private Handler                m_Handler;


    private FrameLayout m_Layout = null;
    private AdView m_AdView = null;
    private GLSurfaceView m_GlView = null;
    private DrawDevice m_DrawDevice = null;
    private SoundSystem m_SoundSystem = null;
    private InputDevice m_InputDevice = null;
    private ResourceSystem m_ResSystem = null;
    private AdInterface m_AdIf = null;
    private SnsInterface m_SnsIf = null;
    private FrameTimeManager m_TimeMngr = null;    // m_FramePulserに参照してるけど順番の都合上前もってる
    private FramePulsar m_FramePulsar = null;     // フレームレート管理（内部でm_TimeMngrを見ている）
    private FlowManager m_FlowMngr = null;
    private SaveCtrl m_SaveCtrl = null;
    private LoadCtrl m_LoadCtrl = null;
    private AdRequest  m_AdReq = null;

    /**
     * Prevents reloads until onResume has run at least once.
     */
    private boolean              m_bReloadEnable = false;    // リロード指示禁止解除
    /**
     * Set in onSurfaceChanged and cleared in onDrawFrame, both on the renderer thread.
     */
    private boolean              m_bReload = false;            // リロード指示
}
