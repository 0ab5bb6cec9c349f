/*
 * Text module that starts by showing the previous level's name and, during fade-in after
 * StartNameUp, steps through each level gained. Each step sets the next name, shrinks the text
 * scale from 5 to 1 over 6 frames and plays sound 15. It then scales the screen up to 1.5 and back
 * to 1 by frame 18, and the fade-in stays open until the last step reaches AFTER_FRAME. Before
 * StartNameUp the steps do not run, and the fade-in ends as the base text viewer decides.
 */
package com.zalredor.sanma.Menu.Motion;

import com.zalredor.AndroidGameLib.Font.FontDrawDevice;
import com.zalredor.AndroidGameLib.Font.FontManager;
import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Math.MathUtil;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.sanma.AppInterface;
import com.zalredor.sanma.Game.Player.PlayerNameManager;
import com.zalredor.sanma.Menu.IMenuObjMotion;
import com.zalredor.sanma.Menu.Visual.MenuModuleTextViewer;

/**
 * 二つ名関連アクセステキスト
 *
 */
public class MenuModuleNameUp extends MenuModuleTextViewer {
    private static final float MIN_SCALE = 1.f;
    private static final float MAX_SCALE = 5.f;
    private static final int   SCALE_DOWN_FRAME = 6;

    private static final float MIN_SCREEN_SCALE = 1.f;
    private static final float MAX_SCREEN_SCALE = 1.5f;
    private static final int   SCREEN_UP_FRAME = 12;
    private static final int   SCREEN_DOWN_FRAME = 18;

    private static final int DELAY_FRAME = 20;
    private static final int END_FRAME   = 22;
    private static final int AFTER_FRAME = END_FRAME;

    private PlayerNameManager m_NameMngr;
    private AppInterface m_AppIf;

    /**
     * Levels already shown above the previous level; FadeIn does not reset this, so a later
     * fade-in does not replay them.
     */
    private int m_LevelUpValue;
    /**
     * Frame of the running step; a value of AFTER_FRAME means no step is running and the next one
     * may begin.
     */
    private int m_Frame;
    private int m_DelayFrame;

    private boolean m_bNameUpExec;

    /**
     * 二つ名アクセステキストコンストラクタ
     * @param fontMngr
     * @param nameMngr
     * @param scale
     * @param color
     * @param layoutX
     * @param layoutY
     * @param appIf
     */
    public MenuModuleNameUp(FontManager fontMngr ,
                                    PlayerNameManager nameMngr ,
                                    Vector2 scale ,
                                    Color color ,
                                    FontDrawDevice.DRAW_LAYOUT layoutX ,
                                    FontDrawDevice.DRAW_LAYOUT layoutY ,
                                    AppInterface appIf)
    {
        super( fontMngr ,
                nameMngr.GetName(nameMngr.GetPrevNameLevel()) ,
                scale ,
                color ,
                layoutX ,
                layoutY );

        m_NameMngr = nameMngr;
        m_AppIf = appIf;

        m_LevelUpValue = 0;
        m_Frame = AFTER_FRAME;
        m_DelayFrame = 0;

        m_bNameUpExec = false;
    }

    /**
     * 二つ名アクセスを実行する
     */
    public void StartNameUp(){
        m_bNameUpExec = true;
    }

    @Override
    public void FadeIn() {
        super.FadeIn();

        // Each fade-in first waits DELAY_FRAME updates, keeping the fade open.
        m_DelayFrame = DELAY_FRAME;
    }

    @Override
    protected boolean Update_FadeIn(IMenuObjMotion objMotion) {
        boolean bEnd = super.Update_FadeIn(objMotion);

        int prevLv = m_NameMngr.GetPrevNameLevel();
        int curLv  = m_NameMngr.GetNameLevel();

        if( 0 < m_DelayFrame ){
            --m_DelayFrame;
            bEnd = false;
        } else if( (curLv - prevLv) > m_LevelUpValue || m_Frame < AFTER_FRAME )
        {
            // Trace for previous level 2 and current level 4: after the delay, step one sets the
            // level-3 name at m_Frame 0 and counts up to 22, then step two sets the level-4 name.
            // When that step reaches 22, 2 > 2 is false and the fade can end.
            if( m_bNameUpExec ){
                if( m_Frame >= AFTER_FRAME ){
                    ++m_LevelUpValue;
                    SetText( m_NameMngr.GetName( m_LevelUpValue + prevLv ) );
                    m_Frame = 0;
                } else {
                    ++m_Frame;
                }

                float scale = MIN_SCALE;
                float screenScale = MIN_SCREEN_SCALE;
                if(m_Frame == SCALE_DOWN_FRAME){
                    m_AppIf.PlaySound(15,false);
                }
                // From frame 18 on, both scales stay at their minimum, so the screen is back at 1
                // before the next step.
                if( m_Frame < SCALE_DOWN_FRAME ) {
                    scale = MathUtil.CalcPow(MAX_SCALE, MIN_SCALE, 0, SCALE_DOWN_FRAME, m_Frame);
                } else if( m_Frame < SCREEN_UP_FRAME ){
                    screenScale = MathUtil.CalcPowRev( MIN_SCREEN_SCALE , MAX_SCREEN_SCALE ,
                            SCALE_DOWN_FRAME , SCREEN_UP_FRAME ,
                            m_Frame );
                } else if( m_Frame < SCREEN_DOWN_FRAME ) {
                    screenScale = MathUtil.CalcPow( MAX_SCREEN_SCALE, MIN_SCREEN_SCALE,
                            SCREEN_UP_FRAME , SCREEN_DOWN_FRAME ,
                            m_Frame );
                }
                objMotion.AddMotionScale( new Vector2( scale , scale ) );

                m_AppIf.SetScreenScale(screenScale);

                bEnd = false;
            }
        }

        return bEnd;
    }
}
