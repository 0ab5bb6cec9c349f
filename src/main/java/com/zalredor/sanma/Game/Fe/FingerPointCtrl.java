/*
 * Keeps a fading trail of sprite points behind each touch. Each Update fades every point and drops
 * the fully transparent ones. Then, if adding is enabled, it fills the path from each touch's
 * previous position to its current one with points no more than 30 units apart, and Draw renders
 * whatever points remain with the fing_point texture. Create must run first to build the list and
 * load the texture; Start enables adding and End switches it off, while existing points still fade
 * out.
 */
package com.zalredor.sanma.Game.Fe;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Graphics.Sprite;
import com.zalredor.AndroidGameLib.Graphics.Texture;
import com.zalredor.AndroidGameLib.Input.InputDevice;
import com.zalredor.AndroidGameLib.Math.MathUtil;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Resource.TextureResource;
import com.zalredor.sanma.Util.ImageLoadUtil;

import java.util.Iterator;
import java.util.Vector;

/**
 * 指ポイント制御.
 *
 */
public class FingerPointCtrl {
    /** 点の補完間隔距離. */
    private static final float MAX_INTERVAL_DIST = 30.0f;

    /** 消滅率. */
    private static final float ALPHA_DOWN_VALUE = 0.2f;

    /**
     * 描画用点クラス.
     */
    private class DrawPoint{
        /** 位置座標. */
        private Vector2 m_Pos;

        /** α値. */
        private float m_Alpha;

        /**
         * コンストラクタ
         *
         * @param pos 位置座標
         * @param alpha α値
         */
        public DrawPoint( Vector2  pos, float alpha ) {
            // Copies the position because Update reuses one vector and moves it along the path
            // after each point is added; storing the reference would make every point share one
            // spot.
            m_Pos = new Vector2( pos );
            m_Alpha = alpha;
        }

        /**
         * 更新処理.
         */
        public void Update() {
            // Loses 0.2 per update, so a point added at alpha 1.0 reaches zero after about five
            // updates.
            m_Alpha  -= ALPHA_DOWN_VALUE;
        }

        /**
         * 描画処理.
         * @param drawDevice DrawDeviceへの参照参照ポインタ
         * @param image Image
         */
        public void Draw( DrawDevice drawDevice, Texture image ) {
            Sprite  sprite = drawDevice.GetSprite();
            Sprite.DrawParam drawParam = sprite.CreateDrawParam( image );
            drawParam.m_Pos.Set( m_Pos );
            drawParam.m_ImageCenter.Set( image.GetWidth() * 0.5f, image.GetHeight() * 0.5f );
            drawParam.m_ImageRect.SetRight( image.GetWidth() );
            drawParam.m_ImageRect.SetBottom( image.GetHeight() );
            // Clamps alpha at 0, since the last decrement can take it below zero.
            drawParam.m_Color.SetA( MathUtil.Max( m_Alpha, 0.0f ) );
            sprite.Draw( drawParam );
        }

        /**
         * 削除可能なチェック.
         * @return 削除可能な場合はtrue, そうでない場合はfalse
         */
        public boolean CanDelete() {
            return m_Alpha <= 0.0f;
        }
    };

    /** 点情報. */
    private Vector<DrawPoint> m_DrawPointVec;

    /** image. */
    private Texture m_Image;

    /** 点追加処理の有効無効フラグ. */
    private boolean  m_bAddPointEnable;

    /**
     * 生成処理.
     * @param texRes TextureResourceへの参照ポインタ.
     */
    public void Create( TextureResource texRes ) {
        m_DrawPointVec = new Vector<DrawPoint>();
        m_Image = texRes.GetTexture( ImageLoadUtil.GetFeImagePath( "fing_point" ) );
    }

    /**
     * 開始処理.
     */
    public void Start() {
        m_bAddPointEnable = true;
    }

    /**
     * 終了処理.
     */
    public void End() {
        m_bAddPointEnable = false;
    }

    /**
     * 更新処理.
     * @param inputDevice InputDeviceへの参照ポインタ
     */
    public void Update( InputDevice inputDevice ) {
        // Uses the iterator's remove so points can be dropped while walking the list. Points
        // appended later in this update are not faded until the next one.
        for( Iterator<DrawPoint> it = m_DrawPointVec.iterator(); it.hasNext(); ) {
            DrawPoint  drawPoint = it.next();
            drawPoint.Update();

            if( drawPoint.CanDelete() ) {
                it.remove();
            }
        }

        // When adding is disabled, only fading continues, so the trail empties on its own.
        if( !m_bAddPointEnable ) {
            return;
        }

        int touchInfoNum = inputDevice.GetTouchInfoNum();
        for( int idx = 0; idx < touchInfoNum; ++idx ) {
            InputDevice.TouchInfo  tchInfo = inputDevice.GetTouchInfo( idx );

            Vector2  curPos = tchInfo.GetTouchPos();
            Vector2  prevPos = tchInfo.GetPrevTouchPos();
            Vector2  diffPos = curPos.Sub( prevPos );

            // The number of points is the path length divided by 30, truncated, plus one. A
            // 75-unit move gives 3 points at 25, 50 and 75 units from the previous position, the
            // last on the current one; a touch that has not moved still adds one point there.
            int addNum = (int)( diffPos.GetLength() / MAX_INTERVAL_DIST ) + 1;
            Vector2  addVec = diffPos.Div( addNum );
            Vector2  addPos = prevPos.Add( addVec );

            for( int idx2 = 0; idx2 < addNum; ++idx2 ) {
                // Alpha goes from 1.0 for the point nearest the previous position down to 0.8 for
                // the one at the current position.
                float alpha = MathUtil.CalcLiner( 1.0f, 0.8f, 0, addNum - 1, idx2 );
                m_DrawPointVec.add( new DrawPoint( addPos, alpha ) );
                addPos.SetAdd( addVec );
            }
        }
    }

    /**
     * 描画処理.
     * @param drawDevice DrawDeviceへの参照参照ポインタ
     */
    public void Draw( DrawDevice drawDevice ) {
        // Draws the points in insertion order, oldest first.
        for( Iterator<DrawPoint> it = m_DrawPointVec.iterator(); it.hasNext(); ) {
            DrawPoint  drawPoint = it.next();
            drawPoint.Draw( drawDevice, m_Image );
        }
    }
}
