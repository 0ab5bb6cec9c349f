/*
 * Reads or writes one keyed value per call, with one call shape for both loading and saving.
 */
package com.zalredor.AndroidGameLib.SaveLoad;

public interface Accessor {
	boolean Access(String strKey, boolean bValue);
	int Access(String strKey, int value);
	float Access(String strKey, float value);
	String Access(String strKey, String str);
}
