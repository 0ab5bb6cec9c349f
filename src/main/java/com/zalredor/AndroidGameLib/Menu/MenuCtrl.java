/*
 * Holds an ordered list of menu objects and passes fade, update and draw calls to each in
 * insertion order. Phase queries return true only when every object agrees. Create must run first,
 * since it allocates the list and the input wrapper. During Update one MenuInputDevice is shared
 * by all objects, so an object that unlocks with input consumed withholds it from objects later in
 * the list.
 */
package com.zalredor.AndroidGameLib.Menu;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.AndroidGameLib.Input.InputDevice;
import com.zalredor.AndroidGameLib.Menu.Object.MenuObject;

import java.util.Iterator;
import java.util.Vector;

public class MenuCtrl
{
    private Vector<MenuObject>  m_ObjList       = null;
    private MenuInputDevice     m_InputDevice   = null;
    
    public void Create()
    {
        m_ObjList       = new Vector<>();
        m_InputDevice   = new MenuInputDevice();
    }
    
    public void AddObject(MenuObject obj)
    {
        m_ObjList.add(obj);
    }
    
    public void FadeIn()
    {
        for(MenuObject obj : m_ObjList)
        {
            obj.FadeIn();
        }
    }
    
    public void FadeOut()
    {
        for(MenuObject obj : m_ObjList)
        {
            obj.FadeOut();
        }
    }
    
    public void Update(InputDevice inputDevice)
    {
        // Input is only passed on while every object is active.
        m_InputDevice.Begin(inputDevice, IsActive());
        
        for(MenuObject obj : m_ObjList)
        {
            obj.Update(m_InputDevice);
        }
        
        // Drops the frame's device reference; Begin sets both fields again on the next update.
        m_InputDevice.End();
    }
    
    public void Draw(DrawDevice drawDevice)
    {
        for(MenuObject obj : m_ObjList)
        {
            obj.Draw(drawDevice);
        }
    }
    
    public boolean IsIdle()
    {
        for(MenuObject obj : m_ObjList)
        {
            if(!obj.IsIdle()) return false;
        }
        
        return true;
    }
    
    /**
     * Both this and IsIdle return true for an empty list, so an empty menu still gets input
     * enabled.
     */
    public boolean IsActive()
    {
        for(MenuObject obj : m_ObjList)
        {
            if(!obj.IsActive()) return false;
        }
        
        return true;
    }
}
