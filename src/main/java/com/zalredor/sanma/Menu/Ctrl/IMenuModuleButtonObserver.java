/*
 * Callback that a button module calls when a touch lands inside its hit rectangle.
 */
package com.zalredor.sanma.Menu.Ctrl;

public interface IMenuModuleButtonObserver {
    void OnPush();
}
