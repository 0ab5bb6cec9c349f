/*
 * A touch button module that, on each input pass, takes the shared MenuInputDevice and rebuilds
 * its hit rectangle from the owner's motion. On a hit it calls the observer, broadcasts
 * ON_BTN_PUSH through the notifier and marks the input consumed. The observer and a notifier from
 * SetNotifier must both be set before a touch lands inside.
 */
package com.zalredor.AndroidGameLib.Menu.Module.Ctrl;

import com.zalredor.AndroidGameLib.Input.InputDevice;
import com.zalredor.AndroidGameLib.Math.Rect;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.AndroidGameLib.Menu.MenuInputDevice;
import com.zalredor.AndroidGameLib.Menu.Module.MENU_MODULE_MSG;
import com.zalredor.AndroidGameLib.Menu.Module.MenuModule;
import com.zalredor.AndroidGameLib.Menu.Object.IMenuObjMotion;

public class MenuModuleButton extends MenuModule
{
    private Vector2                     m_Pos           = null;
    private Vector2                     m_CenterPos     = null;
    private Vector2                     m_Size          = null;
    private IMenuModuleButtonObserver   m_Observer      = null;
    private Rect                        m_Rect          = null;
    
    public MenuModuleButton(
        Vector2                     pos,
        Vector2                     centerPos,
        Vector2                     size,
        IMenuModuleButtonObserver   observer
    )
    {
        m_Pos           = new Vector2(pos);
        m_CenterPos     = new Vector2(centerPos);
        m_Size          = new Vector2(size);
        m_Observer      = observer;
        m_Rect          = new Rect();
    }
    
    @Override
    public void Input(MenuInputDevice menuInputDevice, IMenuObjMotion objMotion)
    {
        InputDevice inputDevice = menuInputDevice.Lock();
        
        if(inputDevice != null)
        {
            _UpdateRect(objMotion);
            
            boolean bInput = false;
            
            int pushNum = inputDevice.GetTouchNum();
            
            for(int index = 0; index < pushNum; ++index)
            {
                // Only the first touch inside counts; the break keeps one push per update even
                // with several fingers on the button.
                if(m_Rect.IsInside(inputDevice.GetTouchPos(index)))
                {
                    m_Observer.OnPush();
                    GetNotifier().SendMessage(MENU_MODULE_MSG.ON_BTN_PUSH);
                    bInput = true;
                    break;
                }
            }
            
            // Called on a miss too, where false leaves input enabled for later modules.
            menuInputDevice.Unlock(bInput);
        }
    }
    
    // Hit rectangle in screen space, following the owner's position and scale.
    private void _UpdateRect(IMenuObjMotion objMotion)
    {
        Vector2 objPos = objMotion.GetPosition();
        Vector2 objScale = objMotion.GetScale();
        
        // m_Pos is not scaled, but the center offset and size are: pos (10,20), owner (100,200),
        // center (16,8), size (32,16) and scale 2 give left 78, top 204, right 142, bottom 236.
        m_Rect.SetLeft(m_Pos.GetX() + objPos.GetX() - m_CenterPos.GetX() * objScale.GetX());
        m_Rect.SetTop(m_Pos.GetY() + objPos.GetY() - m_CenterPos.GetY() * objScale.GetY());
        m_Rect.SetRight(m_Rect.GetLeft() + m_Size.GetX() * objScale.GetX());
        m_Rect.SetBottom(m_Rect.GetTop() + m_Size.GetY() * objScale.GetY());
    }
}
