/*
 * Color module whose phase hooks choose a color that Update adds to the object motion. It uses the
 * idle color when idle and MathUtil.CalcLiner from idle to active over fadeInFrame frames in
 * fade-in. While active it holds the active color, and in fade-out it goes from active back to
 * idle over fadeOutFrame frames. A negative frame count skips that fade and keeps the active color
 * instead.
 */
package com.zalredor.sanma.Menu.Motion;

import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Math.MathUtil;
import com.zalredor.sanma.Menu.IMenuObjMotion;
import com.zalredor.sanma.Menu.MenuModule;

/**
 * メニューカラーフェードモジュール
 *
 */
public class MenuModuleColorFader extends MenuModule {

    private Color m_IdleColor;
    private Color m_ActiveColor;
    private int m_FadeInFrame;
    private int m_FadeOutFrame;

    private Color m_CurColor;

    /**
     * Set on the first fade-in update and never cleared; it picks which frame count Update_Idle
     * tests.
     */
    private boolean m_bActived;

    public MenuModuleColorFader(Color idleColor, Color activeColor, int fadeInFrame, int fadeOutFrame){
        m_IdleColor = new Color( idleColor );
        m_ActiveColor = new Color( activeColor );
        m_FadeInFrame = fadeInFrame;
        m_FadeOutFrame = fadeOutFrame;

        m_CurColor = Color.White();
        m_bActived = false;
    }

    @Override
    public void Update(IMenuObjMotion objMotion) {
        super.Update(objMotion);

        objMotion.AddMotionColor( m_CurColor );
    }

    @Override
    protected void Update_Idle(IMenuObjMotion objMotion) {
        // Example: fadeOutFrame -1 leaves the active color showing while idle after one fade-in,
        // and fadeInFrame -1 shows it even before the first fade-in.
        if( ( !m_bActived && 0 > m_FadeInFrame )
            || (  m_bActived && 0 > m_FadeOutFrame ) )
        {
            m_CurColor.set( m_ActiveColor );
        }
        else
        {
            m_CurColor.set( m_IdleColor );
        }
    }

    @Override
    protected boolean Update_FadeIn(IMenuObjMotion objMotion) {
        int frame = GetPhase().GetFrame();

        m_CurColor.SetR( MathUtil.CalcLiner( m_IdleColor.GetR(), m_ActiveColor.GetR(),
                0, m_FadeInFrame, frame ) );
        m_CurColor.SetG( MathUtil.CalcLiner( m_IdleColor.GetG(), m_ActiveColor.GetG(),
                0, m_FadeInFrame, frame ) );
        m_CurColor.SetB( MathUtil.CalcLiner( m_IdleColor.GetB(), m_ActiveColor.GetB(),
                0, m_FadeInFrame, frame ) );
        m_CurColor.SetA( MathUtil.CalcLiner( m_IdleColor.GetA(), m_ActiveColor.GetA(),
                0, m_FadeInFrame, frame ) );

        m_bActived = true;

        // Ends once the phase frame reaches fadeInFrame, for example on frame 10 for fadeInFrame
        // 10; a value of 0 or below ends on the first update.
        return ( frame >= m_FadeInFrame );
    }

    @Override
    protected void Update_Active(IMenuObjMotion objMotion) {
        m_CurColor.set( m_ActiveColor );
    }

    @Override
    protected boolean Update_FadeOut(IMenuObjMotion objMotion) {
        int frame = GetPhase().GetFrame();

        if( 0 > m_FadeOutFrame )
        {
            m_CurColor.set( m_ActiveColor );
        }
        else
        {
            m_CurColor.SetR( MathUtil.CalcLiner( m_ActiveColor.GetR(), m_IdleColor.GetR(),
                    0, m_FadeOutFrame, frame ) );
            m_CurColor.SetG( MathUtil.CalcLiner( m_ActiveColor.GetG(), m_IdleColor.GetG(),
                    0, m_FadeOutFrame, frame ) );
            m_CurColor.SetB( MathUtil.CalcLiner( m_ActiveColor.GetB(), m_IdleColor.GetB(),
                    0, m_FadeOutFrame, frame ) );
            m_CurColor.SetA( MathUtil.CalcLiner( m_ActiveColor.GetA(), m_IdleColor.GetA(),
                    0, m_FadeOutFrame, frame ) );
        }

        // With a negative fadeOutFrame this is true on the first call, so the fade-out takes one
        // update.
        return (frame >= m_FadeOutFrame);
    }
}
