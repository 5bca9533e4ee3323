package com.obletec.bplusc.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by StorageUtil.registerStorageReceiver: every media action it listens for but
 * mounted means the SD card went away.
 */
class SdcardReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
			StorageUtil.handleSdcardEject();
		}
	}
}
