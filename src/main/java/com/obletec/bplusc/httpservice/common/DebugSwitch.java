package com.obletec.bplusc.httpservice.common;

public class DebugSwitch {

	/**
	 * Turns debug logging on; off in release.
	 */
	public static boolean enabled = false;
}
