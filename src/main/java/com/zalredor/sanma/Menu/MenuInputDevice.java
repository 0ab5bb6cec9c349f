package com.zalredor.sanma.Menu;

import com.zalredor.AndroidGameLib.Input.InputDevice;

/**
 * Passes one frame's input to modules one after another.
 */
public class MenuInputDevice
{
	// ************************************************
	//!	@name		メンバ変数
	// ================================================
	//@{
	private InputDevice	m_InputDevice	= null;
	private boolean 	m_bEnable		= false;
	//@}
	// ************************************************
	//!	@name		メソッド
	// ================================================
	//@{
	/// @brief		入力デバイスをセット
	public void Begin( InputDevice inputDevice, boolean bEnable )
	{
		m_InputDevice	= inputDevice;
		m_bEnable		= bEnable;
	}
	/// @brief		終了
	public void End()
	{
		m_InputDevice	= null;
	}
	
	/// @brief		使用権のロック
	public InputDevice Lock()
	{
		// Null while disabled, and always null after End.
		return m_bEnable ? m_InputDevice : null;
	}
	
	/// @brief		使用権のアンロック
	public void Unlock( boolean bInputed )
	{
		// A module that consumed input passes true, so later modules in the same frame get null.
		// Input disabled for the frame stays disabled.
		m_bEnable	= m_bEnable && !bInputed;
	}
	//@}
}
