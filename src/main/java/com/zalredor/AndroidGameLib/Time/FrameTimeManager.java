/*
 * Supplies a clock that changes only when Update is called, so every reading within one frame
 * matches.
 */
package com.zalredor.AndroidGameLib.Time;

import android.os.SystemClock;

public class FrameTimeManager extends TimeManager {
	private long	m_Time = 0;

	public void Update() {
		m_Time = SystemClock.uptimeMillis();
	}

	public long GetTime() { return m_Time; }
}
