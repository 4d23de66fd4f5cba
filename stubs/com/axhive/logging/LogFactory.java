/*
 * Stand-in for the outside logging library, which can't be had here: only the members this
 * project calls, writing to android.util.Log.
 */
package com.axhive.logging;

import android.util.Log;

public class LogFactory {
	private static final LogFactory INSTANCE = new LogFactory();

	public static LogFactory get() {
		return INSTANCE;
	}

	public void i(Class<?> source, String message) {
		Log.i(source.getSimpleName(), message);
	}
}
