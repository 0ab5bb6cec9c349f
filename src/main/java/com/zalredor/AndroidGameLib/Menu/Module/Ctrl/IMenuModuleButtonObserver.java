/*
 * Callback a button invokes on a hit, before broadcasting ON_BTN_PUSH.
 */
package com.zalredor.AndroidGameLib.Menu.Module.Ctrl;

public interface IMenuModuleButtonObserver
{
    void OnPush();
}
