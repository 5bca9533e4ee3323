/*
 * Remote service contract: send a RemoteRequest answered through an IRemoteCallBack, make string
 * requests, check the connection, and log in with an IRemoteLoginCallBack.
 */
package com.welvezo.client.httpservice.aidl;

import android.os.IInterface;

/**
 * 直接传送BlockParcel的异步callback的远程service
 * 
 * 
 */
public interface RemoteService extends IInterface {
	/**
	 * request直接传送BlockParcel
	 */
	public void sendRemoteRequest(RemoteRequest remoteRequest, IRemoteCallBack callback);

	/**
	 * request返回String
	 */
	public String request(String action, String params);

	/**
	 * 是否可用
	 */
	public boolean isConnected();

	public boolean login(IRemoteLoginCallBack loginCallBack);

}
