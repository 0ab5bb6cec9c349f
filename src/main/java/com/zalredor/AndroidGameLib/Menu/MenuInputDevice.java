package com.zalredor.AndroidGameLib.Menu;

import com.zalredor.AndroidGameLib.Input.InputDevice;

/**
 * Per-frame gate over the input device: the first module that reports input hides it from every
 * later one.
 */
public class MenuInputDevice
{
    private InputDevice     m_InputDevice   = null;
    private boolean         m_bEnable       = false;
    
    public void Begin(InputDevice inputDevice, boolean bEnable)
    {
        m_InputDevice = inputDevice;
        m_bEnable = bEnable;
    }
    
    public void End()
    {
        m_InputDevice = null;
    }
    
    // Returns null once input is disabled or already consumed.
    public InputDevice Lock()
    {
        return (!m_bEnable) ? null: m_InputDevice;
    }
    
    // Consumed input is not handed to later callers of Lock, and disabled input stays disabled.
    public void Unlock(boolean bInputed)
    {
        m_bEnable = m_bEnable && !bInputed;
    }
}
