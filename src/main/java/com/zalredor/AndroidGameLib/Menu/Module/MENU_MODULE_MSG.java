/*
 * Messages that modules broadcast through the notifier; a button sends ON_BTN_PUSH on a hit.
 */
package com.zalredor.AndroidGameLib.Menu.Module;

public enum MENU_MODULE_MSG
{
    /** ボタンを押した */
    ON_BTN_PUSH,
}
