/*
 * Loads values from SharedPreferences in the Accessor call shape. The second argument of each
 * Access is the default returned when the key is absent, so a sequence of Access calls written for
 * saving can also load.
 */
package com.zalredor.AndroidGameLib.SaveLoad;

import android.content.SharedPreferences;

public class LoadCtrl implements Accessor {
	private SharedPreferences	m_Pref;
	public LoadCtrl(SharedPreferences pref) {
		m_Pref = pref;
	}

	public boolean Access(String strKey, boolean bValue) {
		return m_Pref.getBoolean(strKey, bValue);
	}
	public int Access(String strKey, int value) {
		return m_Pref.getInt(strKey, value);
	}
	public float Access(String strKey, float value) {
		return m_Pref.getFloat(strKey, value);
	}
	public String Access(String strKey, String str) {
		return m_Pref.getString(strKey, str);
	}
}
