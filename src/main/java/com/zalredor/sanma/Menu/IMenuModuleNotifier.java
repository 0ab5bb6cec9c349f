/*
 * Lets a menu module pass a message to its owning object.
 */
package com.zalredor.sanma.Menu;

public interface IMenuModuleNotifier
{
	void SendMessage( MENU_MODULE_MSG msg );
}
