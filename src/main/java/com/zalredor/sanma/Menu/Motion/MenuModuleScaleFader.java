/*
 * Scale module that works like the color fader but on a two-axis scale. It uses the idle scale
 * while idle, MathUtil.CalcLiner between idle and active over fadeInFrame and fadeOutFrame frames
 * in the fades, and the active scale while active, adding the result to the object motion every
 * update. A negative frame count skips that fade and leaves the active scale in place.
 */
package com.zalredor.sanma.Menu.Motion;

import com.zalredor.AndroidGameLib.Math.MathUtil;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.sanma.Menu.IMenuObjMotion;
import com.zalredor.sanma.Menu.MenuModule;

/**
 * メニュースケールフェードモジュール
 *
 */
public class MenuModuleScaleFader extends MenuModule {

    private Vector2 m_IdleScale;
    private Vector2 m_ActiveScale;
    private int m_FadeInFrame;
    private int m_FadeOutFrame;

    private Vector2 m_CurScale;

    /**
     * Set on the first fade-in update and never cleared, so after one fade-in Update_Idle tests
     * fadeOutFrame instead of fadeInFrame.
     */
    private boolean m_bActived;

    public MenuModuleScaleFader(Vector2 idleScale, Vector2 activeScale, int fadeInFrame, int fadeOutFrame){
        m_IdleScale = new Vector2( idleScale );
        m_ActiveScale = new Vector2( activeScale );
        m_FadeInFrame = fadeInFrame;
        m_FadeOutFrame = fadeOutFrame;

        m_CurScale = new Vector2();
        m_bActived = false;
    }

    @Override
    public void Update(IMenuObjMotion objMotion) {
        super.Update(objMotion);

        objMotion.AddMotionScale( m_CurScale );
    }

    @Override
    protected void Update_Idle(IMenuObjMotion objMotion) {
        // Example: fadeOutFrame -1 keeps the active scale while idle after a fade-in, and
        // fadeInFrame -1 uses it before any fade-in.
        if( ( !m_bActived && 0 > m_FadeInFrame )
                || (  m_bActived && 0 > m_FadeOutFrame ) )
        {
            m_CurScale.Set( m_ActiveScale );
        }
        else
        {
            m_CurScale.Set( m_IdleScale );
        }
    }

    @Override
    protected boolean Update_FadeIn(IMenuObjMotion objMotion) {
        int frame = GetPhase().GetFrame();

        m_CurScale.SetX( MathUtil.CalcLiner( m_IdleScale.GetX(), m_ActiveScale.GetX(),
                0, m_FadeInFrame, frame ) );
        m_CurScale.SetY( MathUtil.CalcLiner( m_IdleScale.GetY(), m_ActiveScale.GetY(),
                0, m_FadeInFrame, frame ) );

        m_bActived = true;

        // True once the phase frame reaches fadeInFrame; 0 or a negative value ends the fade on
        // its first update.
        return ( frame >= m_FadeInFrame );
    }

    @Override
    protected void Update_Active(IMenuObjMotion objMotion) {
        m_CurScale.Set( m_ActiveScale );
    }

    @Override
    protected boolean Update_FadeOut(IMenuObjMotion objMotion) {
        int frame = GetPhase().GetFrame();

        if( 0 > m_FadeOutFrame )
        {
            m_CurScale.Set( m_ActiveScale );
        }
        else
        {
            m_CurScale.SetX( MathUtil.CalcLiner( m_ActiveScale.GetX(), m_IdleScale.GetX(),
                    0, m_FadeOutFrame, frame ) );
            m_CurScale.SetY( MathUtil.CalcLiner( m_ActiveScale.GetY(), m_IdleScale.GetY(),
                    0, m_FadeOutFrame, frame ) );
        }

        // A negative fadeOutFrame makes this true at once, so the fade-out takes one update.
        return (frame >= m_FadeOutFrame);
    }
}
