/*
 * Touch button module. On each input pass it rebuilds its hit rectangle from its stored layout and
 * the owner's current position and scale. On the first touch inside that rectangle it notifies the
 * observer, plays sound 0 and sends ON_BTN_PUSH through the notifier. It then tells the input
 * device whether a touch was used.
 */
package com.zalredor.sanma.Menu.Ctrl;

import com.zalredor.AndroidGameLib.Input.InputDevice;
import com.zalredor.AndroidGameLib.Math.Rect;
import com.zalredor.AndroidGameLib.Math.Vector2;
import com.zalredor.sanma.AppInterface;
import com.zalredor.sanma.Menu.IMenuObjMotion;
import com.zalredor.sanma.Menu.MENU_MODULE_MSG;
import com.zalredor.sanma.Menu.MenuInputDevice;
import com.zalredor.sanma.Menu.MenuModule;

/**
 * メニューボタンモジュール
 *
 */
public class MenuModuleButton extends MenuModule {

    private Vector2 m_Pos;
    private Vector2 m_CenterPos;
    private Vector2 m_Size;
    private AppInterface m_AppIf;
    private IMenuModuleButtonObserver m_Observer;

    /**
     * Hit rectangle, reused and recomputed on every Input call.
     */
    private Rect m_Rect;

    /**
     * メニューボタンモジュールコンストラクタ
     * @param pos
     * @param centerPos
     * @param size
     * @param appIf
     * @param observer
     */
    public MenuModuleButton(Vector2 pos, Vector2 centerPos, Vector2 size,
                            AppInterface appIf, IMenuModuleButtonObserver observer){
        m_Pos = new Vector2( pos );
        m_CenterPos = new Vector2( centerPos );
        m_Size = new Vector2( size );
        m_AppIf = appIf;
        m_Observer = observer;

        m_Rect = new Rect();
    }

    @Override
    public void Input(MenuInputDevice menuInputDevice, IMenuObjMotion objMotion) {
        // A null lock means input is unavailable this pass, so the button does nothing and never
        // calls Unlock.
        InputDevice inputDevice = menuInputDevice.Lock();
        if( null != inputDevice )
        {
            _UpdateRect(objMotion);

            boolean bInput = false;

            // Only the first touch found inside counts, so several fingers on the button still
            // give one push per pass.
            for( int i = 0, PushNum = inputDevice.GetTouchNum();
                    i < PushNum; ++i )
            {
                if( false == m_Rect.IsInside( inputDevice.GetTouchPos( i ) ) ){
                    continue;
                }

                m_Observer.OnPush();
                m_AppIf.PlaySound( 0, false );

                GetNotifier().SendMessage( MENU_MODULE_MSG.ON_BTN_PUSH );

                bInput = true;
                break;
            }

            // Reports whether this button consumed a touch; it runs whether or not a touch hit.
            menuInputDevice.Unlock( bInput );
        }
    }

    /**
     * Scales the rectangle about the point m_Pos plus the owner's position. Example: pos
     * (100,200), center (50,20), size (100,40), owner at (10,0) with scale (2,1) gives left 10,
     * top 180, right 210, bottom 220.
     */
    private void _UpdateRect(IMenuObjMotion objMotion){
        Vector2 objPos = objMotion.GetPosition();
        Vector2 objScale = objMotion.GetScale();

        m_Rect.SetLeft( m_Pos.GetX() + objPos.GetX() - m_CenterPos.GetX() * objScale.GetX() );
        m_Rect.SetTop( m_Pos.GetY() + objPos.GetY() - m_CenterPos.GetY() * objScale.GetY() );
        m_Rect.SetRight( m_Rect.GetLeft() + m_Size.GetX() * objScale.GetX() );
        m_Rect.SetBottom( m_Rect.GetTop() + m_Size.GetY() * objScale.GetY() );
    }
}
