/*
 * Receives messages that modules send through GetNotifier, such as a button's ON_BTN_PUSH.
 */
package com.zalredor.AndroidGameLib.Menu.Module;

public interface IMenuModuleNotifier
{
    void SendMessage(MENU_MODULE_MSG msg);
}
