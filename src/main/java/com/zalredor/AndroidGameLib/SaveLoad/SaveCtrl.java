/*
 * Stages values into a single SharedPreferences editor and returns each argument unchanged, so the
 * same Access sequence used for loading can save. Nothing reaches storage until End commits the
 * staged writes.
 */
package com.zalredor.AndroidGameLib.SaveLoad;

import android.content.SharedPreferences;

public class SaveCtrl implements Accessor {
	private SharedPreferences.Editor	m_Editor;

	public SaveCtrl(SharedPreferences pref) {
		m_Editor = pref.edit();
	}

	public void Begin() {
	}
	public void End() {
		// commit writes synchronously and returns whether it succeeded; that result is not used
		// here.
		m_Editor.commit();
	}

	public boolean Access(String strKey, boolean bValue) {
		m_Editor.putBoolean(strKey, bValue);
		return bValue;
	}
	public int Access(String strKey, int value) {
		m_Editor.putInt(strKey, value);
		return value;
	}
	public float Access(String strKey, float value) {
		m_Editor.putFloat(strKey, value);
		return value;
	}
	public String Access(String strKey, String str) {
		m_Editor.putString(strKey, str);
		return str;
	}
}
