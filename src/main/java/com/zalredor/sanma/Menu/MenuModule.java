/*
 * Base class for behaviors attached to a menu object, driven by a four-state phase: idle, fade-in,
 * active and fade-out. Update dispatches on the phase to protected hooks that subclasses override.
 * When the fade-in hook returns true the module becomes active, and when the fade-out hook returns
 * true it becomes idle. Input, Draw and ProcessMessage do nothing here; the owning object calls
 * them each frame or when it broadcasts a message.
 */
package com.zalredor.sanma.Menu;

import com.zalredor.AndroidGameLib.Graphics.DrawDevice;

public abstract class MenuModule
{
	// ************************************************
	//!	@name		メンバ変数
	// ================================================
	//@{
	private IMenuModuleNotifier m_Notifier		= null;
	/**
	 * Each module has its own phase, separate from the owning object's phase.
	 */
	private MenuPhase			m_Phase			= new MenuPhase();
	//@}
	// ************************************************
	//!	@name		メソッド
	// ================================================
	//@{
	/// @brief		フェードイン
	public void FadeIn()
	{
		m_Phase.SetFadeIn();
	}
	
	/// @brief		フェードアウト
	public void FadeOut()
	{
		m_Phase.SetFadeOut();
	}
	
	/// @brief		更新
	public void Update( IMenuObjMotion objMotion )
	{
		// Exactly one hook runs per Update, chosen from the phase Begin returns, and End is called
		// after it whatever the phase was.
		switch( m_Phase.Begin() )
		{
			case IDLE:		_Update_Idle( objMotion );		break;
			case FADE_IN:	_Update_FadeIn( objMotion );	break;
			case ACTIVE:	_Update_Active( objMotion );	break;
			case FADE_OUT:	_Update_FadeOut( objMotion );	break;
			default:		break;
		}
		m_Phase.End();
	}
	
	/// @brief		入力
	public void Input( MenuInputDevice inputDevice, IMenuObjMotion objMotion )
	{		
	}
	
	/// @brief		描画
	public void Draw( DrawDevice drawDevice, IMenuObjMotion objMotion )
	{
		
	}
	
	/// @brief		モジュールが待機状態か
	public boolean IsIdle()
	{
		return m_Phase.IsIdle();
	}
	
	/// @brief		モジュールがフェードイン状態か
	public boolean IsFadeIn()
	{
		return m_Phase.IsFadeIn();
	}
	
	/// @brief		モジュールがアクティブ状態か
	public boolean IsActive()
	{
		return m_Phase.IsActive();
	}
	
	/// @brief		モジュールがフェードアウト状態か
	public boolean IsFadeOut()
	{
		return m_Phase.IsFadeOut();
	}
	
	/// @brief		通知先をセット
	public void SetNotifier( IMenuModuleNotifier notifier )
	{
		// MenuObject.AddModule sets this to the owning object; it stays null until the module is
		// added.
		m_Notifier	= notifier;
	}
	
	/// @brief		メッセージの処理
	public void ProcessMessage( MENU_MODULE_MSG msg )
	{
	}
	
	//@}
	// ************************************************
	//!	@name		派生クラスからのアクセス用
	// ================================================
	//@{
	/// @brief		フェーズの取得
	protected MenuPhase GetPhase()
	{
		return m_Phase;
	}
	
	/// @brief		通知先の取得
	protected IMenuModuleNotifier GetNotifier()
	{
		// Subclasses call SendMessage on the notifier to reach every module of the same object,
		// this module included.
		return m_Notifier;
	}
	// @}
	
	// ************************************************
	//!	@name		派生クラスでコールされる処理
	// ================================================
	//@{
	/// @brief		更新処理(待機)
	protected void Update_Idle( IMenuObjMotion objMotion )
	{
		
	}
	
	/// @brief		更新処理(フェードイン)
	protected boolean Update_FadeIn( IMenuObjMotion objMotion )
	{
		// Because the default returns true, a module without this override becomes active on its
		// first fade-in update.
		return true;
	}
	
	/// @brief		更新処理(アクティブ)
	protected void Update_Active( IMenuObjMotion objMotion )
	{
		
	}
	
	/// @brief		更新処理(フェードアウト)
	protected boolean Update_FadeOut( IMenuObjMotion objMotion )
	{
		// Likewise, a module without this override becomes idle on its first fade-out update.
		return true;
	}
	
	// @}
	
	// ************************************************
	//!	@name		内部メソッド
	// ================================================
	//@{
	/// @brief		待機状態の更新処理
	private void _Update_Idle( IMenuObjMotion objMotion )
	{
		Update_Idle( objMotion );
	}
	
	/// @brief		フェードイン状態の更新処理
	private void _Update_FadeIn( IMenuObjMotion objMotion )
	{
		if( Update_FadeIn( objMotion ) ) m_Phase.SetActive();
	}
	
	/// @brief		アクティブ状態の更新処理
	private void _Update_Active( IMenuObjMotion objMotion )
	{
		Update_Active( objMotion );
	}
	
	/// @brief		フェードアウト状態の更新処理
	private void _Update_FadeOut( IMenuObjMotion objMotion )
	{
		if( Update_FadeOut( objMotion ) ) m_Phase.SetIdle();
	}
	//@}
}
