/*
 * Binder interface through which a remote caller delivers a BlockParcel response together with its
 * action.
 */
package com.welvezo.client.httpservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 自定义的远程接口类
 */
public interface IRemoteCallBack extends IInterface {

	public void onResponse(BlockParcel response,String action) throws RemoteException;
}
