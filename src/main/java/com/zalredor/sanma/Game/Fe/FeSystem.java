/*
 * Draws the in-game heads-up layer and drives its timed effects from the shared PlayerInfo. Create
 * loads the textures and builds the touch-trail controller, and Start resets the effect counters.
 * After that, each frame Update advances three frame counters (score-up zoom, speed-level pop,
 * invincibility pulse) and Draw turns them into font scales. While the score-up state lasts,
 * Update also pushes a whole-screen scale and a sound through AppInterface. Create must run before
 * Start, Update or Draw, because PlayerInfo, the textures and the FingerPointCtrl stay null until
 * then.
 */
package com.zalredor.sanma.Game.Fe;

import com.zalredor.AndroidGameLib.Font.FontDrawDevice;
import com.zalredor.AndroidGameLib.Font.FontManager;
import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Graphics.GraphicsDef;
import com.zalredor.AndroidGameLib.Graphics.Sprite;
import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Input.InputDevice;
import com.zalredor.AndroidGameLib.Math.MathUtil;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.MultiLangMsg.MultiLangMsgCtrl;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.sanma.AppInterface;
import com.zalredor.sanma.Font.FontUtil;
import com.zalredor.sanma.Game.Player.PlayerInfo;
import com.zalredor.sanma.Text.msg;
import com.zalredor.sanma.Util.ImageLoadUtil;

/**
 * FE関連システム群.
 *
 *
 */
public class FeSystem {
    /** ネットIcon位置X. */
    private static final float ICON_POS_X_NET = 50.0f;

    /** ネットIcon位置Y. */
    private static final float ICON_POS_Y = 80.0f;

    /** SpeedIcon位置X. */
    private static final float ICON_POS_X_SPEED = 340.0f;

    /** スコアアップ位置X. */
    private static final float ICON_POS_X_SCORE_UP = 225.0f;

    /** スピードアップ終了Frame. */
    private static final int   SPEED_UP_END_FRAME     = 12;
    /** スピードアップ拡大Frame. */
    private static final int   SPEED_UP_SCALE_UP_FRAME   = 6;
    /** スピードアップ縮小Frame. */
    private static final int   SPEED_UP_SCALE_DOWN_FRAME = 12;
    /** スピードアップ最大拡大率. */
    private static final float SPEED_UP_MAX_SCALE = 5.0f;


    /** スコアアップカメラ拡大Frame. */
    private static final int   SCORE_UP_CAMERA_UP_FRAME   = 10;
    /** スコアアップカメラ縮小Frame. */
    private static final int   SCORE_UP_CAMERA_DOWN_FRAME = 14;
    /** スコアアップカメラ終了Frame. */
    private static final int   SCORE_UP_END_FRAME         = 14;
    /** スコアアップカメラ最大拡大率.  */
    private static final float SCORE_UP_MAX_SCREEN_SCALE = 1.5f;


    /** スコアアップフォント縮小Frame.  */
    private static final int   SCORE_UP_SCALE_DOWN_FRAME = 6;
    /** スコアアップフォント最大拡大率. */
    private static final float SCORE_UP_MAX_FONT_SCALE = 10.0f;


    /** GodPlayerモード演出速度変更Frame. */
    private static final int   GOD_SPEED_UP_FRAME = 150;
    /** GodPlayerモード演出速度変更Frame. */
    private static final int   GOD_SPEED_UP_FRAME2 = 60;
    /** GodPlayerモードScal変更Frame. */
    private static final int   GOD_SCALE_UP_FRAME = 15;
    /** GodPlayerモードScal変更Frame. */
    private static final int   GOD_SCALE_DOWN_FRAME = 21;
    /** GodPlayerモードPiod. */
    private static final int   GOD_END_FRAME = GOD_SCALE_DOWN_FRAME;
    /**
     * Peak font scale of the invincibility text, reached at frame GOD_SCALE_UP_FRAME of each
     * GOD_END_FRAME-long pulse.
     */
    private static final float   GOD_MAX_FONT_SCALE = 3.0f;

    /** Font管理への参照ポインタ. */
    private FontManager m_FontMngr;
    /** MultiLangMsgCtrlへの参照ポインタ. */
    private MultiLangMsgCtrl m_MlmMsgCtrl;
    /** 外部参照インターフェースへのポインタ. */
    private AppInterface m_AppIf;

    /** プレイヤ情報. */
    private PlayerInfo m_Info;

    /** 背景画像. */
    private Texture m_BackImage;

    /** ネット接続状態画像. */
    private Texture m_NetAliveImage;

    /** ネット切断状態画像. */
    private Texture m_NetBreakImage;

    /** 速度. */
    private Texture m_SpeedImage;

    /** 指ポイント制御. */
    private FingerPointCtrl m_FingerPointCtrl;

    /** スピードアップ画像表示用Frame.
     * <br> SPEED_UP_END_FRAMEが表示状態遷移F
     */
    private int m_ShowSpeedUpFrame;

    /** スコア上昇演出用Frame. */
    private int m_ShowScoreUpFrame;

    /** God演出用Frame. */
    private int m_ShowGodModeFrame;

    /** 前のPlayerSpeedLevel. */
    private int m_PrevSpeedLevel;

    /**
     * コンストラクタ
     *
     * @param fontMngr Font管理への参照ポインタ
     * @param mlmMsgCtrl MultiLangMsgCtrlへの参照ポインタ
     * @param ifPtr 外部参照インターフェースへのポインタ
     */
    public FeSystem(FontManager fontMngr, MultiLangMsgCtrl mlmMsgCtrl, AppInterface ifPtr ) {
        // Holds the collaborators used for text, localized messages, and the screen-scale and
        // sound calls made during the score-up effect.
        m_FontMngr = fontMngr;
        m_MlmMsgCtrl = mlmMsgCtrl;
        m_AppIf = ifPtr;

        m_Info = null;
        m_BackImage      = null;
        m_NetAliveImage = null;
        m_NetBreakImage = null;
        m_SpeedImage    = null;
        m_FingerPointCtrl = null;
        // Counters start idle: SPEED_UP_END_FRAME means no speed pop-up is running and -1 means no
        // score-up effect, the same values Start sets again.
        m_ShowSpeedUpFrame   = SPEED_UP_END_FRAME;
        m_ShowScoreUpFrame   = -1;
        m_ShowGodModeFrame = 0;
        m_PrevSpeedLevel = 0;
   }

    /**
     * 生成処理.
     *
     * @param pinfo プレイヤ情報
     * @param texRes TextureResourceへの参照ポインタ.
     */
    public void Create( PlayerInfo pinfo, TextureResource texRes ) {
        // Keeps the shared player state; Update and Draw read it every frame but never write it.
        m_Info = pinfo;
        m_BackImage      = texRes.GetTexture( ImageLoadUtil.GetFeImagePath( "fe_back" ) );
        m_NetAliveImage  = texRes.GetTexture( ImageLoadUtil.GetFeImagePath( "fe_net_alive" ) );
        m_NetBreakImage  = texRes.GetTexture( ImageLoadUtil.GetFeImagePath( "fe_net_break" ) );
        m_SpeedImage     = texRes.GetTexture( ImageLoadUtil.GetFeImagePath( "speed_icon" ) );

        // The controller needs its own Create before its Start, which FeSystem.Start calls.
        m_FingerPointCtrl = new FingerPointCtrl();
        m_FingerPointCtrl.Create( texRes );
    }

    /**
     * 開始処理.
     */
    public void Start() {
        m_FingerPointCtrl.Start();
        m_ShowSpeedUpFrame   = SPEED_UP_END_FRAME;
        m_ShowScoreUpFrame   = -1;
        m_ShowGodModeFrame = 0;
        // Records the level held at start, so Update only pops the speed text for levels gained
        // after this point.
        m_PrevSpeedLevel = m_Info.GetSpeedLevel();
    }

    /**
     * 終了処理.
     */
    public void End() {
        // Only stops new touch points; points already in the trail keep fading in later updates.
        m_FingerPointCtrl.End();
    }

    /**
     * 更新処理.
     * @param inputDevice InputDeviceへの参照ポインタ
     */
    public void Update( InputDevice inputDevice ) {
        // The trail is updated first, so it fades and gathers touches whatever the effect counters
        // below do.
        m_FingerPointCtrl.Update( inputDevice );


        // Score-up phase: -1 means idle; while active, the counter climbs by one per update and
        // stops at SCORE_UP_END_FRAME (14), so at rest it holds 14.
        if( m_ShowScoreUpFrame >= 0 ) {
            if( m_ShowScoreUpFrame < SCORE_UP_END_FRAME ) {
                ++ m_ShowScoreUpFrame;
            }

            // The screen scale is computed from a start scale, end scale, frame range and current
            // frame. Frames below 10 use a curve from 1.0 toward 1.5, frames 10 to 13 use one from
            // 1.5 back to 1.0, and from 14 on the scale stays 1.0.
            float screenScale = 1.0f;
            if( m_ShowScoreUpFrame < SCORE_UP_CAMERA_UP_FRAME ) {
                screenScale = MathUtil.CalcPowRev( 1.0f, SCORE_UP_MAX_SCREEN_SCALE, SCORE_UP_SCALE_DOWN_FRAME, SCORE_UP_CAMERA_UP_FRAME, m_ShowScoreUpFrame );
            }
            else if( m_ShowScoreUpFrame < SCORE_UP_CAMERA_DOWN_FRAME ) {
                screenScale = MathUtil.CalcPowRev( SCORE_UP_MAX_SCREEN_SCALE, 1.0f, SCORE_UP_CAMERA_UP_FRAME, SCORE_UP_CAMERA_DOWN_FRAME, m_ShowScoreUpFrame );
            }
            m_AppIf.SetScreenScale( screenScale );

            // The counter passes SCORE_UP_SCALE_DOWN_FRAME (6) only once per activation, so sound
            // 10 plays once, at the frame where the score-up text ends its shrink range.
            if( m_ShowScoreUpFrame == SCORE_UP_SCALE_DOWN_FRAME ) {
                m_AppIf.PlaySound( 10, false );
            }

            // When the player leaves the score-up state, the effect ends at once whatever the
            // frame, and the screen scale is restored to 1.0.
            if( !m_Info.IsScoreUp() ) {
                m_ShowScoreUpFrame = -1;
                m_AppIf.SetScreenScale( 1.0f );
            }
        }
        else {
            // Starting at 0 lets the next update's increment begin the zoom from its first frame.
            if( m_Info.IsScoreUp() ) {
                m_ShowScoreUpFrame = 0;
            }
        }

        // Only a rise above the recorded level restarts the pop-up. A drop leaves m_PrevSpeedLevel
        // at the higher value, so the effect fires again only once the level exceeds that earlier
        // maximum.
        if( m_Info.GetSpeedLevel() > m_PrevSpeedLevel ) {
            m_ShowSpeedUpFrame = 0;
            m_PrevSpeedLevel = m_Info.GetSpeedLevel();
        }

        // The pop-up runs frames 1 to 12 and then stays at SPEED_UP_END_FRAME, the end of the
        // shrink range used by _DrawSpeedLevel.
        if( m_ShowSpeedUpFrame < SPEED_UP_END_FRAME ) {
            ++m_ShowSpeedUpFrame;
        }

        // The pulse speeds up as invincibility nears its end: 1 frame per update normally, 2 when
        // 150 or fewer frames remain, and 3 at 60 or fewer. The smaller threshold is tested first
        // because any value under it also passes the larger one.
        int  addFrame = 1;
        if( m_Info.GetGodModeRestFrame() <= GOD_SPEED_UP_FRAME2 ) {
            addFrame = 3;
        }
        else if( m_Info.GetGodModeRestFrame() <= GOD_SPEED_UP_FRAME ) {
            addFrame = 2;
        }

        // Advances on every update even when the player is not invincible, so the pulse phase
        // keeps running in the background.
        m_ShowGodModeFrame += addFrame;

        // Wraps into 0..20 by subtraction, keeping the overshoot: frame 20 plus a step of 3 gives
        // 23, which becomes 2.
        if( m_ShowGodModeFrame >= GOD_END_FRAME ) {
            m_ShowGodModeFrame -= GOD_END_FRAME;
        }
    }

    /**
     * 描画処理.
     * @param drawDevice DrawDeviceへの参照参照ポインタ
     */
    public void Draw( DrawDevice drawDevice ) {
        m_FingerPointCtrl.Draw( drawDevice );
        _DrawBackImage( drawDevice );

        // One 12x24 font device is shared by the score line, the speed level, and the score-up and
        // invincibility text.
        FontDrawDevice fdDevice = m_FontMngr.GetDrawDevice( FontUtil.GetFointId_12x24() );
        // The label is left-aligned at x 60 and the score number right-aligned at x 390, both on
        // the row at y 48.
        fdDevice.Draw( m_MlmMsgCtrl.GetMessage( msg.ID_MSG_SCORE ),
                new Vector2( 60.0f, 48.0f ), new Vector2( 1.0f, 1.0f ), Color.White(),
                FontDrawDevice.DRAW_LAYOUT.LEFT, FontDrawDevice.DRAW_LAYOUT.CENTER );
        fdDevice.Draw( String.format( "%d", m_Info.GetScore() ) ,
                new Vector2( 390.0f, 48.0f ), new Vector2( 1.0f, 1.0f ), Color.White(),
                FontDrawDevice.DRAW_LAYOUT.RIGHT, FontDrawDevice.DRAW_LAYOUT.CENTER );
        // Score-up and invincibility text both sit at ICON_POS_X_SCORE_UP, so when both states are
        // active they are drawn on top of each other, invincibility last.
        _DrawNet( drawDevice );
        _DraswSpeedLevel( drawDevice, fdDevice );
        _DrawScoreUp( fdDevice );
        _DrawGodMode( fdDevice );
    }

    /**
     * 背景画像.
     * @param drawDevice DrawDeviceへの参照参照ポインタ
     */
    private void _DrawBackImage( DrawDevice drawDevice ) {
        Sprite  sprite = drawDevice.GetSprite();
        Sprite.DrawParam drawParam = sprite.CreateDrawParam( m_BackImage );
        // The source rect spans the full draw width and the texture's own height.
        drawParam.m_ImageRect.SetRight( GraphicsDef.DRAW_WIDTH );
        drawParam.m_ImageRect.SetBottom( m_BackImage.GetHeight() );
        sprite.Draw( drawParam );
    }

    /**
     * ネットIcon.
     * @param drawDevice DrawDeviceへの参照参照ポインタ
     */
    private void _DrawNet( DrawDevice drawDevice ) {
        Sprite  sprite = drawDevice.GetSprite();
        // Picks the broken-link texture whenever PlayerInfo reports the network as broken.
        Texture  img = (m_Info.IsNetBreak())? m_NetBreakImage : m_NetAliveImage;

        Sprite.DrawParam drawParam = sprite.CreateDrawParam( img );
        drawParam.m_Pos.SetX( ICON_POS_X_NET );
        drawParam.m_Pos.SetY( ICON_POS_Y );
        // The pivot is the middle of the 24x24 source region, so the icon is centred on (50, 80).
        drawParam.m_ImageCenter.SetX( 12 );
        drawParam.m_ImageCenter.SetY( 12 );
        drawParam.m_ImageRect.SetRight( 24 );
        drawParam.m_ImageRect.SetBottom( 24 );
        sprite.Draw( drawParam );
    }

    /**
     * スピード.
     * @param drawDevice DrawDeviceへの参照参照ポインタ
     * @param fdDevice FontDevice
     */
    private void _DraswSpeedLevel( DrawDevice drawDevice, FontDrawDevice fdDevice ) {
        _DrawSpeedIcon(  drawDevice );
        _DrawSpeedLevel( fdDevice );
    }

    /**
     * スピードIcon.
     * @param drawDevice DrawDeviceへの参照参照ポインタ
     */
    private void _DrawSpeedIcon( DrawDevice drawDevice ) {
        Sprite  sprite = drawDevice.GetSprite();
        Sprite.DrawParam drawParam = sprite.CreateDrawParam( m_SpeedImage );
        drawParam.m_Pos.SetX( ICON_POS_X_SPEED );
        drawParam.m_Pos.SetY( ICON_POS_Y );
        // The 32x32 icon is drawn at 0.75 scale, about 24 units, centred on (340, 80) like the net
        // icon.
        drawParam.m_Scale.Set( 0.75f, 0.75f );
        drawParam.m_ImageCenter.SetX( 16 );
        drawParam.m_ImageCenter.SetY( 16 );
        drawParam.m_ImageRect.SetRight( 32 );
        drawParam.m_ImageRect.SetBottom( 32 );
        sprite.Draw( drawParam );
    }

    /**
     * スピード.
     * @param fdDevice FontDevice
     */
    private void _DrawSpeedLevel( FontDrawDevice fdDevice ) {
        float scale;
        // Frames 0 to 5 grow the text from 1.0 toward 5.0; frames 6 to 12 shrink it from 5.0 back
        // to 1.0, and the idle value 12 sits at the end of that range.
        if ( m_ShowSpeedUpFrame < SPEED_UP_SCALE_UP_FRAME ) {
            scale = MathUtil.CalcPowRev( 1.0f, SPEED_UP_MAX_SCALE, 0, SPEED_UP_SCALE_UP_FRAME, m_ShowSpeedUpFrame );
        } else {
            scale = MathUtil.CalcPow( SPEED_UP_MAX_SCALE, 1.0f, SPEED_UP_SCALE_UP_FRAME, SPEED_UP_SCALE_DOWN_FRAME, m_ShowSpeedUpFrame );
        }

        // Shows the level plus one in a space-flagged two-wide field, so level 0 prints "x 1"; the
        // text is centred 50 units right of the icon.
        fdDevice.Draw( String.format( "x% 2d", m_Info.GetSpeedLevel() + 1 ) ,
                new Vector2( ICON_POS_X_SPEED + 50.0f, ICON_POS_Y ), new Vector2( scale, scale ), Color.White(),
                FontDrawDevice.DRAW_LAYOUT.CENTER, FontDrawDevice.DRAW_LAYOUT.CENTER );
    }

    /**
     * ScoreUp.
     * @param fdDevice FontDevice
     */
    private void _DrawScoreUp( FontDrawDevice fdDevice ) {
        if ( m_Info.IsScoreUp() ) {
            // Shrinks the text from 10.0 toward 1.0 over frames 0 to 6 of the score-up counter,
            // the same frame at which Update plays the sound.
            float scale = MathUtil.CalcPow( SCORE_UP_MAX_FONT_SCALE, 1.0f, 0, SCORE_UP_SCALE_DOWN_FRAME, m_ShowScoreUpFrame );

            fdDevice.Draw( m_MlmMsgCtrl.GetMessage( msg.ID_MSG_FE_SCORE_UP ) ,
                    new Vector2( ICON_POS_X_SCORE_UP , ICON_POS_Y ), new Vector2( scale, scale ), Color.White(),
                    FontDrawDevice.DRAW_LAYOUT.CENTER, FontDrawDevice.DRAW_LAYOUT.CENTER );
        }
    }

    /**
     * God演出Mode全方位無敵
     * @param fdDevice FontDevice
     */
    private void _DrawGodMode( FontDrawDevice fdDevice ) {
        if (  m_Info.IsGod() ) {
            float scale;
            // The 21-frame pulse grows from 1.0 to 3.0 over frames 0 to 14 and shrinks back over
            // 15 to 20. Because Update may step by 2 or 3, some of these frames are skipped near
            // the end of invincibility.
            if( m_ShowGodModeFrame < GOD_SCALE_UP_FRAME ) {
                scale = MathUtil.CalcSin( 1.0f , GOD_MAX_FONT_SCALE, 0, GOD_SCALE_UP_FRAME, m_ShowGodModeFrame );
            } else {
                scale = MathUtil.CalcSin( GOD_MAX_FONT_SCALE, 1.0f, GOD_SCALE_UP_FRAME, GOD_SCALE_DOWN_FRAME, m_ShowGodModeFrame );
            }

            fdDevice.Draw( m_MlmMsgCtrl.GetMessage( msg.ID_MSG_FE_INVINCIBLE ) ,
                    new Vector2( ICON_POS_X_SCORE_UP , ICON_POS_Y ), new Vector2( scale, scale ), Color.White(),
                    FontDrawDevice.DRAW_LAYOUT.CENTER, FontDrawDevice.DRAW_LAYOUT.CENTER );
        }
    }
}
