package com.obletec.bplusc.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in its default SharedPreferences. initContext must run first.
 */
public class SettingsHolder {

	private static final String STORAGE = "storage";

	private static Context context;
	private static SharedPreferences.Editor editor;

	public static void initContext(Context c) {
		context = c;
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * Returns "" until a storage place is set and committed.
	 */
	public static String getStorageSetting() {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(STORAGE, "");
	}

	public static void setStorageSetting(String storage) {
		editor = PreferenceManager.getDefaultSharedPreferences(context).edit().putString(STORAGE, storage);
	}

	public static void commit() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}
}
