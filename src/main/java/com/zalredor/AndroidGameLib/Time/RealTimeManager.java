/*
 * Supplies the live uptime clock in milliseconds, read fresh on each call.
 */
package com.zalredor.AndroidGameLib.Time;

import android.os.SystemClock;

public class RealTimeManager extends TimeManager {
	public long GetTime() {
		return SystemClock.uptimeMillis();
	}

}
