/*
 * Composite module that forwards update, input, draw, notifier and message calls first to itself
 * and then to each child in insertion order. Fades run either in parallel, starting every child at
 * once, or in sequence, starting each child only after the previous one reached ACTIVE (fade in)
 * or IDLE (fade out). m_CurIndex marks the child being faded, with -1 meaning none has started.
 * m_bChildFadeEnd means the children are already started and only their completion and the
 * sequence's own fade remain to wait for.
 */
package com.zalredor.sanma.Menu.Ctrl;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;
import com.zalredor.sanma.Menu.IMenuModuleNotifier;
import com.zalredor.sanma.Menu.IMenuObjMotion;
import com.zalredor.sanma.Menu.MENU_MODULE_MSG;
import com.zalredor.sanma.Menu.MenuInputDevice;
import com.zalredor.sanma.Menu.MenuModule;

import java.util.Vector;

public class MenuModuleSequence extends MenuModule {
    private boolean m_bFadeInSeq;
    private boolean m_bFadeOutSeq;

    /**
     * Children in the order they were added; this order drives input, drawing and sequential
     * fades.
     */
    private Vector<MenuModule> m_ModuleList;
    private int m_CurIndex;
    private boolean m_bChildFadeEnd;

    /**
     * Each flag chooses sequential (true) or parallel (false) children for that fade direction.
     */
    public MenuModuleSequence(boolean bFadeInSeq, boolean bFadeOutSeq){
        m_bFadeInSeq = bFadeInSeq;
        m_bFadeOutSeq = bFadeOutSeq;

        m_ModuleList = new Vector<MenuModule>();
        m_CurIndex = -1;
        m_bChildFadeEnd = false;
    }

    /**
     * A child added after SetNotifier does not receive the notifier that was set earlier.
     */
    public void AddModule(MenuModule module){
        m_ModuleList.add(module);
    }

    @Override
    public void FadeIn() {
        // Drops what a fade that is still running left, so this one starts from the first child.
        m_CurIndex = -1;
        m_bChildFadeEnd = false;

        // Parallel mode starts all children now and sends Update_FadeIn straight to its waiting
        // branch.
        if(false == m_bFadeInSeq){
            for(MenuModule module : m_ModuleList){
                module.FadeIn();
            }
            m_bChildFadeEnd = true;
        }
        super.FadeIn();
    }

    @Override
    public void FadeOut() {
        // Drops what a fade that is still running left, so this one starts from the first child.
        m_CurIndex = -1;
        m_bChildFadeEnd = false;

        if(false == m_bFadeOutSeq){
            for(MenuModule module : m_ModuleList){
                module.FadeOut();
            }
            m_bChildFadeEnd = true;
        }
        super.FadeOut();
    }

    @Override
    public void Update(IMenuObjMotion objMotion) {
        super.Update(objMotion);

        for(MenuModule module : m_ModuleList){
            module.Update(objMotion);
        }
    }

    @Override
    public void Input(MenuInputDevice menuInputDevice, IMenuObjMotion objMotion) {
        super.Input(menuInputDevice, objMotion);
        for(MenuModule module : m_ModuleList){
            module.Input(menuInputDevice, objMotion);
        }
    }

    @Override
    public void Draw(DrawDevice drawDevice, IMenuObjMotion objMotion) {
        super.Draw(drawDevice, objMotion);
        for(MenuModule module : m_ModuleList){
            module.Draw(drawDevice, objMotion);
        }
    }

    @Override
    public void SetNotifier(IMenuModuleNotifier notifier) {
        super.SetNotifier(notifier);
        for(MenuModule module : m_ModuleList){
            module.SetNotifier(notifier);
        }
    }

    @Override
    public void ProcessMessage(MENU_MODULE_MSG msg) {
        super.ProcessMessage(msg);
        for(MenuModule module : m_ModuleList){
            module.ProcessMessage(msg);
        }
    }

    @Override
    protected boolean Update_FadeIn(IMenuObjMotion objMotion) {
        // bSelf is the base class's own fade result; the sequence ends only when it and every
        // child are done.
        boolean bSelf = super.Update_FadeIn(objMotion);
        // Waiting branch: any child not yet ACTIVE keeps the fade running. State resets only once
        // the own fade is also done, so later calls keep waiting here.
        if(m_bChildFadeEnd){
            for( MenuModule module : m_ModuleList ){
                if(false == module.IsActive()){
                    return false;
                }
            }
            if(bSelf){
                m_CurIndex = -1;
                m_bChildFadeEnd = false;
            }
        }else{
            // Sequential branch; on an empty list the fade ends as soon as bSelf is true.
            if( 0 > m_CurIndex ){
                if( m_ModuleList.size()<=0 ){
                    return bSelf;
                }
                m_CurIndex = 0;
                m_ModuleList.get( m_CurIndex ).FadeIn();

                return false;
            }

            if( false == m_ModuleList.get( m_CurIndex ).IsActive() ){
                return false;
            }

            // Trace with two children: the first call fades in child 0, and calls return false
            // until it is ACTIVE, which starts child 1. Once child 1 is ACTIVE the index passes
            // the end.
            ++m_CurIndex;
            if( m_CurIndex >= m_ModuleList.size() ){
                m_CurIndex = -1;
                // If the own fade is still running, control switches to the waiting branch, whose
                // child check then passes so that only bSelf is awaited.
                m_bChildFadeEnd = !bSelf;
                return bSelf;
            }

            m_ModuleList.get( m_CurIndex ).FadeIn();

            return false;
        }

        return bSelf;
    }

    @Override
    protected boolean Update_FadeOut(IMenuObjMotion objMotion) {
        // Mirror of Update_FadeIn, with children awaited until IDLE instead of ACTIVE.
        boolean bSelf = super.Update_FadeOut(objMotion);
        if(m_bChildFadeEnd){
            for( MenuModule module : m_ModuleList ){
                if(false == module.IsIdle()){
                    return false;
                }
            }
            if(bSelf){
                m_CurIndex = -1;
                m_bChildFadeEnd = false;
            }
        }else{
            if( 0 > m_CurIndex ){
                if( m_ModuleList.size()<=0 ){
                    return bSelf;
                }
                m_CurIndex = 0;
                m_ModuleList.get( m_CurIndex ).FadeOut();

                return false;
            }

            if( false == m_ModuleList.get( m_CurIndex ).IsIdle() ){
                return false;
            }

            ++m_CurIndex;
            if( m_CurIndex >= m_ModuleList.size() ){
                m_CurIndex = -1;
                m_bChildFadeEnd = !bSelf;
                return bSelf;
            }

            m_ModuleList.get( m_CurIndex ).FadeOut();

            return false;
        }

        return bSelf;
    }
}
