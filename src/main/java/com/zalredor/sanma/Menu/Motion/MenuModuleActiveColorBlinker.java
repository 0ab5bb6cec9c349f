/*
 * While its owner is ACTIVE, cycles a color from the max color to the min color and back over
 * blinkFrame*2 updates, adding the current color to the object motion on every update. Outside
 * ACTIVE it finishes the running cycle, then holds the max color.
 */
package com.zalredor.sanma.Menu.Motion;

import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Math.MathUtil;
import com.zalredor.sanma.Menu.IMenuObjMotion;
import com.zalredor.sanma.Menu.MenuModule;

public class MenuModuleActiveColorBlinker extends MenuModule {

    private Color m_MinColor;
    private Color m_MaxColor;
    private int m_BlinkFrame;

    private Color m_CurColor;

    /**
     * Position in the cycle, from 0 to blinkFrame*2 - 1, where 0 marks the cycle start.
     */
    private int m_Frame;

    public MenuModuleActiveColorBlinker(Color minColor, Color maxColor, int blinkFrame){
        m_MinColor = new Color( minColor );
        m_MaxColor = new Color( maxColor );
        m_BlinkFrame = blinkFrame;

        m_CurColor = Color.White();
        m_Frame = 0;
    }

    @Override
    public void Update(IMenuObjMotion objMotion) {
        super.Update(objMotion);

        // Stopping waits for m_Frame to wrap to 0, so leaving ACTIVE mid-blink does not make the
        // color jump.
        if( 0 >= m_Frame && false == IsActive() ){
            m_CurColor.set( m_MaxColor );
        } else {
            ++m_Frame;
            // Example with blinkFrame 10: frames 1 to 9 use the first half, max toward min, and 10
            // to 19 the second, min back toward max. The 20th step wraps to 0.
            if( m_Frame >= m_BlinkFrame * 2 ) { m_Frame = 0; }

            if( m_Frame < m_BlinkFrame ){
                m_CurColor.SetR( MathUtil.CalcSin(m_MaxColor.GetR() , m_MinColor.GetR()
                        , 0 , m_BlinkFrame , m_Frame ) );
                m_CurColor.SetG( MathUtil.CalcSin(m_MaxColor.GetG() , m_MinColor.GetG()
                        , 0 , m_BlinkFrame , m_Frame ) );
                m_CurColor.SetB( MathUtil.CalcSin(m_MaxColor.GetB() , m_MinColor.GetB()
                        , 0 , m_BlinkFrame , m_Frame ) );
                m_CurColor.SetA( MathUtil.CalcSin(m_MaxColor.GetA() , m_MinColor.GetA()
                        , 0 , m_BlinkFrame , m_Frame ) );
            } else {
                m_CurColor.SetR( MathUtil.CalcSin(m_MinColor.GetR() , m_MaxColor.GetR()
                        , m_BlinkFrame , m_BlinkFrame*2 , m_Frame) );
                m_CurColor.SetG( MathUtil.CalcSin(m_MinColor.GetG() , m_MaxColor.GetG()
                        , m_BlinkFrame , m_BlinkFrame*2 , m_Frame) );
                m_CurColor.SetB( MathUtil.CalcSin(m_MinColor.GetB() , m_MaxColor.GetB()
                        , m_BlinkFrame , m_BlinkFrame*2 , m_Frame) );
                m_CurColor.SetA( MathUtil.CalcSin(m_MinColor.GetA() , m_MaxColor.GetA()
                        , m_BlinkFrame , m_BlinkFrame*2 , m_Frame) );
            }
        }

        objMotion.AddMotionColor( m_CurColor );
    }
}
