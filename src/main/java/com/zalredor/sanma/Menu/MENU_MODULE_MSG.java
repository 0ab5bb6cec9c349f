/*
 * Messages that menu modules broadcast to the other modules of their object.
 */
package com.zalredor.sanma.Menu;

public enum MENU_MODULE_MSG
{
	ON_BTN_PUSH,
}
