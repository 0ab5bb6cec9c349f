/*
 * Phase and frame counter for a menu module that defers changes made inside a Begin/End scope. The
 * Is queries and GetFrame read the snapshot taken by the last End, or by a set made outside a
 * scope, so one update sees a single consistent phase. Begin returns the live phase.
 */
package com.zalredor.sanma.Menu;

public class MenuPhase {
    public enum PHASE{
        IDLE,
        FADE_IN,
        ACTIVE,
        FADE_OUT,
    };

    private PHASE m_Phase;
    private PHASE m_UpdateBeginPhase;
    private int   m_Frame;
    private int   m_UpdateBeginFrame;

    private boolean m_bBeginEndScope;

    public MenuPhase(){
        m_Phase = PHASE.IDLE;
        m_UpdateBeginPhase = PHASE.IDLE;
        m_Frame = 0;
        m_UpdateBeginFrame = 0;
        m_bBeginEndScope = false;
    }

    public void SetIdle(){
        _SetPhase(PHASE.IDLE);
    }
    public void SetFadeIn(){
        _SetPhase(PHASE.FADE_IN);
    }
    public void SetActive(){
        _SetPhase(PHASE.ACTIVE);
    }
    public void SetFadeOut(){
        _SetPhase(PHASE.FADE_OUT);
    }

    public boolean IsIdle(){
        return _IsPhaseEqual(PHASE.IDLE);
    }
    public boolean IsFadeIn(){
        return _IsPhaseEqual(PHASE.FADE_IN);
    }
    public boolean IsActive(){
        return _IsPhaseEqual(PHASE.ACTIVE);
    }
    public boolean IsFadeOut(){
        return _IsPhaseEqual(PHASE.FADE_OUT);
    }

    public PHASE Begin(){
        m_bBeginEndScope = true;
        return m_Phase;
    }

    /**
     * Counts a frame only if the phase did not change in this scope. Example: in ACTIVE,
     * SetFadeOut inside the scope leaves IsActive true until End, which skips the increment and
     * snapshots FADE_OUT at frame 0. The next End makes the frame 1.
     */
    public void End(){
        m_bBeginEndScope = false;

        if(m_UpdateBeginPhase == m_Phase){
            m_Frame++;
        }

        _UpdatePhase();
    }

    public int GetFrame(){
        return m_UpdateBeginFrame;
    }

    private void _UpdatePhase(){
        m_UpdateBeginPhase = m_Phase;
        m_UpdateBeginFrame = m_Frame;
    }

    private void _SetPhase(PHASE phase){
        m_Phase = phase;
        m_Frame = 0;
        if(false == m_bBeginEndScope){
            _UpdatePhase();
        }
    }

    private boolean _IsPhaseEqual(PHASE phase){
        return (m_UpdateBeginPhase == phase);
    }
}
