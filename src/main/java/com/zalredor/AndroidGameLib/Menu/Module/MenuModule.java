/*
 * Base for menu modules: owns a MenuPhase, starting IDLE, and advances it one step per Update by
 * calling the hook for the current phase. Update_FadeIn and Update_FadeOut return true when the
 * fade is finished, which moves the phase to ACTIVE or IDLE. The base versions return true, so a
 * module that does not override them finishes a fade in a single update. Input, Draw and
 * ProcessMessage do nothing unless overridden.
 */
package com.zalredor.AndroidGameLib.Menu.Module;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Menu.MenuInputDevice;
import com.zalredor.AndroidGameLib.Menu.MenuPhase;
import com.zalredor.AndroidGameLib.Menu.Object.IMenuObjMotion;

public abstract class MenuModule
{
    private IMenuModuleNotifier     m_Notifier  = null;
    private MenuPhase               m_Phase     = new MenuPhase();
    
    /**
     * Outside this module's Update the new phase is published at once and the frame count
     * restarts.
     */
    public void FadeIn()
    {
        m_Phase.SetFadeIn();
    }
    
    public void FadeOut()
    {
        m_Phase.SetFadeOut();
    }
    
    public void Update(IMenuObjMotion objMotion)
    {
        // Begin opens the scope, so a phase set by a hook is visible to IsX only after End.
        switch(m_Phase.Begin())
        {
        case IDLE:
            _Update_Idle(objMotion);
            break;
            
        case FADE_IN:
            _Update_FadeIn(objMotion);
            break;
            
        case ACTIVE:
            _Update_Active(objMotion);
            break;
            
        case FADE_OUT:
            _Update_FadeOut(objMotion);
            break;
        }
        
        m_Phase.End();
    }
    
    public void Input(MenuInputDevice menuInputDevice, IMenuObjMotion objMotion)
    {
    }
    
    public void Draw(DrawDevice drawDevice, IMenuObjMotion objMotion)
    {
    }
    
    public boolean IsIdle()
    {
        return m_Phase.IsIdle();
    }
    
    public boolean IsFadeIn()
    {
        return m_Phase.IsFadeIn();
    }
    
    public boolean IsActive()
    {
        return m_Phase.IsActive();
    }
    
    public boolean IsFadeOut()
    {
        return m_Phase.IsFadeOut();
    }
    
    public void SetNotifier(IMenuModuleNotifier notifier)
    {
        m_Notifier = notifier;
    }
    
    public void ProcessMessage(MENU_MODULE_MSG msg)
    {
    }
    
    /**
     * Lets subclasses read GetFrame to time a fade.
     */
    protected MenuPhase GetPhase()
    {
        return m_Phase;
    }
    
    /**
     * Null until SetNotifier is called.
     */
    protected IMenuModuleNotifier GetNotifier()
    {
        return m_Notifier;
    }
    
    protected void Update_Idle(IMenuObjMotion objMotion)
    {
    }
    
    protected boolean Update_FadeIn(IMenuObjMotion objMotion)
    {
        return true;
    }
    
    protected void Update_Active(IMenuObjMotion objMotion)
    {
    }
    
    protected boolean Update_FadeOut(IMenuObjMotion objMotion)
    {
        return true;
    }
    
    private void _Update_Idle(IMenuObjMotion objMotion)
    {
        Update_Idle(objMotion);
    }
    
    private void _Update_FadeIn(IMenuObjMotion objMotion)
    {
        // A false result keeps FADE_IN, and the hook runs again on the next update.
        if(Update_FadeIn(objMotion))
        {
            m_Phase.SetActive();
        }
    }
    
    private void _Update_Active(IMenuObjMotion objMotion)
    {
        Update_Active(objMotion);
    }
    
    private void _Update_FadeOut(IMenuObjMotion objMotion)
    {
        if(Update_FadeOut(objMotion))
        {
            m_Phase.SetIdle();
        }
    }
}
