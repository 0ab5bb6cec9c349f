/*
 * Millisecond time source; Timer, and FramePulsar through it, read time from a subclass.
 */
package com.zalredor.AndroidGameLib.Time;

public abstract class TimeManager {
	public abstract long GetTime();
}
