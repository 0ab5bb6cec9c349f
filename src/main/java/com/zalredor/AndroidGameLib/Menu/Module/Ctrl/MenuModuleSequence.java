/*
 * Groups child modules under one phase and forwards update, input, draw, notifier and message
 * calls to them in list order, after its own handling. Each constructor flag picks, for fade-in or
 * fade-out, whether all children start at once in FadeIn/FadeOut or start one by one, each only
 * after the previous one reaches ACTIVE or IDLE. The group's own fade ends only when its own hook
 * returns true and every child has reached the target phase. m_CurIndex holds the child currently
 * fading, or -1 when none, across updates.
 */
package com.zalredor.AndroidGameLib.Menu.Module.Ctrl;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Menu.MenuInputDevice;
import com.zalredor.AndroidGameLib.Menu.Module.IMenuModuleNotifier;
import com.zalredor.AndroidGameLib.Menu.Module.MENU_MODULE_MSG;
import com.zalredor.AndroidGameLib.Menu.Module.MenuModule;
import com.zalredor.AndroidGameLib.Menu.Object.IMenuObjMotion;

import java.util.Vector;

public class MenuModuleSequence extends MenuModule
{
    private boolean                 m_bFadeInSeq    = false;
    private boolean                 m_bFadeOutSeq   = false;
    private Vector<MenuModule>      m_ModuleList    = null;
    private int                     m_CurIndex      = -1;
    // Set once all children have been told to fade; only waiting for them remains.
    private boolean                 m_bChildFadeEnd = false;
    
    public MenuModuleSequence(boolean bFadeInSeq, boolean bFadeOutSeq)
    {
        m_bFadeInSeq    = bFadeInSeq;
        m_bFadeOutSeq   = bFadeOutSeq;
        m_ModuleList    = new Vector<>();
        m_CurIndex      = -1;
        m_bChildFadeEnd = false;
    }
    
    /**
     * A child added after SetNotifier does not receive the notifier.
     */
    public void AddModule(MenuModule module)
    {
        m_ModuleList.add(module);
    }
    
    @Override
    public void FadeIn()
    {
        // Drops what a fade that is still running left, so this one starts from the first child.
        m_CurIndex      = -1;
        m_bChildFadeEnd = false;
        
        // Parallel mode: the children start now, and later updates only wait for them.
        if(!m_bFadeInSeq)
        {
            for(MenuModule module : m_ModuleList)
            {
                module.FadeIn();
            }
            
            m_bChildFadeEnd = true;
        }
        
        super.FadeIn();
    }
    
    @Override
    public void FadeOut()
    {
        // Drops what a fade that is still running left, so this one starts from the first child.
        m_CurIndex      = -1;
        m_bChildFadeEnd = false;
        
        if(!m_bFadeOutSeq)
        {
            for(MenuModule module : m_ModuleList)
            {
                module.FadeOut();
            }
            
            m_bChildFadeEnd = true;
        }
        
        super.FadeOut();
    }
    
    @Override
    public void Update(IMenuObjMotion objMotion)
    {
        // The group's own phase step runs first, so a child it starts this frame also gets its own
        // update this frame.
        super.Update(objMotion);
        
        for(MenuModule module : m_ModuleList)
        {
            module.Update(objMotion);
        }
    }
    
    @Override
    public void Input(MenuInputDevice menuInputDevice, IMenuObjMotion objMotion)
    {
        super.Input(menuInputDevice, objMotion);
        
        // Earlier children get first claim on the shared input.
        for(MenuModule module : m_ModuleList)
        {
            module.Input(menuInputDevice, objMotion);
        }
    }
    
    @Override
    public void Draw(DrawDevice drawDevice, IMenuObjMotion objMotion)
    {
        super.Draw(drawDevice, objMotion);
        
        for(MenuModule module : m_ModuleList)
        {
            module.Draw(drawDevice, objMotion);
        }
    }
    
    @Override
    public void SetNotifier(IMenuModuleNotifier notifier)
    {
        super.SetNotifier(notifier);
        
        for(MenuModule module : m_ModuleList)
        {
            module.SetNotifier(notifier);
        }
    }
    
    @Override
    public void ProcessMessage(MENU_MODULE_MSG msg)
    {
        super.ProcessMessage(msg);
        
        for(MenuModule module : m_ModuleList)
        {
            module.ProcessMessage(msg);
        }
    }
    
    @Override
    protected boolean Update_FadeIn(IMenuObjMotion objMotion)
    {
        boolean bSelf = super.Update_FadeIn(objMotion);
        
        if(m_bChildFadeEnd)
        {
            for(MenuModule module : m_ModuleList)
            {
                // IsActive reads each child's published phase, so a child counts only after its
                // own Update has ended.
                if(!module.IsActive())
                {
                    return false;
                }
            }
            
            // Both sides must be done; otherwise the group stays in FADE_IN and checks again on
            // the next update.
            if(bSelf)
            {
                m_CurIndex      = -1;
                m_bChildFadeEnd = false;
            }
            
            return bSelf;
        }
        else
        {
            // Fade the children in one after another.
            if(m_CurIndex < 0)
            {
                // With no children, the group's own hook alone decides.
                if(m_ModuleList.size() <= 0)
                {
                    return bSelf;
                }
                
                m_CurIndex = 0;
                // Example with two buttons, whose base hook finishes at once: update 1 starts
                // child 0, which turns ACTIVE in its own update; update 2 starts child 1; update 3
                // runs past the end and returns the group's result.
                m_ModuleList.get(m_CurIndex).FadeIn();
            }
            else if(m_ModuleList.get(m_CurIndex).IsActive())
            {
                ++m_CurIndex;
                
                if(m_CurIndex >= m_ModuleList.size())
                {
                    m_CurIndex      = -1;
                    // If all children are done but the group's own fade is not, switch to the
                    // waiting branch so later updates do not restart from child 0.
                    m_bChildFadeEnd = !bSelf;
                    return bSelf;
                }
                
                m_ModuleList.get(m_CurIndex).FadeIn();
            }
        }
        
        // A child is still fading.
        return false;
    }
    
    @Override
    protected boolean Update_FadeOut(IMenuObjMotion objMotion)
    {
        boolean bSelf = super.Update_FadeOut(objMotion);
        
        // Same scheme as fade-in, waiting for IDLE instead of ACTIVE.
        if(m_bChildFadeEnd)
        {
            for(MenuModule module : m_ModuleList)
            {
                if(!module.IsIdle())
                {
                    return false;
                }
            }
            
            if(bSelf)
            {
                m_CurIndex      = -1;
                m_bChildFadeEnd = false;
            }
            
            return bSelf;
        }
        else
        {
            // Fade the children out one after another.
            if(m_CurIndex < 0)
            {
                if(m_ModuleList.size() <= 0)
                {
                    return bSelf;
                }
                
                m_CurIndex = 0;
                m_ModuleList.get(m_CurIndex).FadeOut();
            }
            else if(m_ModuleList.get(m_CurIndex).IsIdle())
            {
                ++m_CurIndex;
                
                if(m_CurIndex >= m_ModuleList.size())
                {
                    m_CurIndex      = -1;
                    // As in fade-in, wait on the group's own fade without restarting the children.
                    m_bChildFadeEnd = !bSelf;
                    return bSelf;
                }
                
                m_ModuleList.get(m_CurIndex).FadeOut();
            }
        }
        
        return false;
    }
}
