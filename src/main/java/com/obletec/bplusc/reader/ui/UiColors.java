package com.obletec.bplusc.reader.ui;

import android.content.Context;

/**
 * Colours from the app's resources, through the context that the start sets.
 */
public class UiColors {

	private static Context context;

	public static void setContext(Context c) {
		context = c;
	}

	public static int getColor(int id) {
		return context.getResources().getColor(id);
	}
}
