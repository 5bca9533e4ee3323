/*
 * Callback receiving an action name, a BlockParcel response and a Bundle of extras.
 */
package com.welvezo.client.httpservice.aidl;

import android.os.Bundle;

public interface ICallBack {

	void onComplete(String action, BlockParcel response, Bundle extras);

}
