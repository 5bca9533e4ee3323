/*
 * Entry activity: on creation it becomes the instance getCurrentActivity returns, gives the
 * application context to the settings, storage-receiver and colour holders, and shows the MIUI
 * window hint when SystemInfoUtil reports MIUI V6 or newer. On destruction it unregisters the
 * storage receiver and stops being current.
 */
package com.obletec.bplusc.reader.book;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.obletec.bplusc.reader.ui.UiColors;
import com.obletec.bplusc.settings.SettingsHolder;
import com.obletec.bplusc.util.StorageUtil;
import com.obletec.bplusc.util.SystemInfoUtil;

/**
 * The launcher activity. While it lives, getCurrentActivity returns it.
 */
public class BookReader extends Activity {

	private static BookReader currentActivity = null;

	public static BookReader getCurrentActivity() {
		return currentActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentActivity = this;
		Context appContext = getApplicationContext();
		SettingsHolder.initContext(appContext);
		StorageUtil.registerStorageReceiver(appContext);
		UiColors.setContext(appContext);
		SystemInfoUtil systemInfo = SystemInfoUtil.getInstance();
		if (systemInfo.isMiuiV6OrNewer()) {
			systemInfo.showMiuiWindowDialog(this);
		}
	}

	@Override
	protected void onDestroy() {
		StorageUtil.unregisterStorageReceiver(getApplicationContext());
		// Clears the field only if no newer instance has replaced this one in the meantime.
		if (currentActivity == this) {
			currentActivity = null;
		}
		super.onDestroy();
	}
}
