/*
 * Tracks which of four phases an element is in and how many updates it has spent there, publishing
 * changes as a snapshot. The expected order per frame is Begin, any Set calls, then End. Set calls
 * inside that scope change only the live phase, so IsX and GetFrame report the snapshot from the
 * last End for the whole frame.
 */
package com.zalredor.AndroidGameLib.Menu;

public class MenuPhase
{
    public enum PHASE
    {
        IDLE,       // 待機（フェードイン前/フェードアウト後）.
        FADE_IN,    // フェードイン中.
        ACTIVE,     // 表示中.
        FADE_OUT,   // フェードアウト中.
    }
    
    private PHASE   m_Phase                 = PHASE.IDLE;
    private PHASE   m_UpdateBeginPhase      = PHASE.IDLE;
    private int     m_Frame                 = 0;
    private int     m_UpdateBeginFrame      = 0;
    private boolean m_bBeginEndScope        = false;
    
    public void SetIdle()
    {
        _SetPhase(PHASE.IDLE);
    }
    
    public void SetFadeIn()
    {
        _SetPhase(PHASE.FADE_IN);
    }
    
    public void SetActive()
    {
        _SetPhase(PHASE.ACTIVE);
    }
    
    public void SetFadeOut()
    {
        _SetPhase(PHASE.FADE_OUT);
    }
    
    public boolean IsIdle()
    {
        return _IsPhaseEqual(PHASE.IDLE);
    }
    
    public boolean IsFadeIn()
    {
        return _IsPhaseEqual(PHASE.FADE_IN);
    }
    
    public boolean IsActive()
    {
        return _IsPhaseEqual(PHASE.ACTIVE);
    }
    
    public boolean IsFadeOut()
    {
        return _IsPhaseEqual(PHASE.FADE_OUT);
    }
    
    public PHASE Begin()
    {
        m_bBeginEndScope = true;
        
        return m_Phase;
    }
    
    public void End()
    {
        m_bBeginEndScope = false;
        
        // The frame counts only if the phase was not changed during the scope: ACTIVE at frame 5
        // becomes 6, but a SetIdle mid-frame publishes IDLE at 0.
        if(m_UpdateBeginPhase == m_Phase) ++m_Frame;
        
        _UpdatePhase();
    }
    
    /**
     * Zero on the first frame a phase is visible.
     */
    public int GetFrame()
    {
        return m_UpdateBeginFrame;
    }
    
    private void _UpdatePhase()
    {
        m_UpdateBeginPhase  = m_Phase;
        m_UpdateBeginFrame  = m_Frame;
    }
    
    private void _SetPhase(PHASE phase)
    {
        m_Phase = phase;
        m_Frame = 0;
        
        // Inside Begin/End the visible phase changes only at End.
        if(!m_bBeginEndScope) _UpdatePhase();
    }
    
    private boolean _IsPhaseEqual(PHASE phase)
    {
        return m_UpdateBeginPhase == phase;
    }
}
