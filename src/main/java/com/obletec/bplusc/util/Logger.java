package com.obletec.bplusc.util;

import android.util.Log;

import com.obletec.bplusc.httpservice.common.DebugSwitch;

public class Logger {

	/**
	 * Debug log, written only while DebugSwitch is on.
	 */
	public static void d(String tag, String msg) {
		if (DebugSwitch.enabled) {
			Log.d(tag, msg);
		}
	}
}
