/*
 * Binder interface reporting login-state changes with an int cause, and login results with a
 * message, a success flag and a user id.
 */
package com.welvezo.client.httpservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteLoginCallBack extends IInterface {
	void onLoginStateChanged(boolean isLoggedIn, int cause) throws RemoteException;

	void onLoginResult(String loginResult, String msg, boolean isLoginSuccess, String userId) throws RemoteException;
}
