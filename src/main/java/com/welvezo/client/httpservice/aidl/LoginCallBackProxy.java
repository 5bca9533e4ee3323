/*
 * Implements IRemoteLoginCallBack over an IBinder. Each method writes the interface token and its
 * arguments into a fresh Parcel and sends it with the matching transaction code. With flags 0 the
 * call blocks until the reply arrives.
 */
package com.welvezo.client.httpservice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy that forwards login callbacks through the remote binder.
 */
class LoginCallBackProxy implements IRemoteLoginCallBack {

	private IBinder remote;

	LoginCallBackProxy(IBinder obj) {
		remote = obj;
	}

	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void onLoginStateChanged(boolean isLoggedIn, int cause) throws RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		try {
			_data.writeInterfaceToken(IRemoteLoginCallBack$Stub.DESCRIPTOR);
			// The boolean is sent as 1 or 0 because the stub reads it back with readInt.
			_data.writeInt(((isLoggedIn) ? (1) : (0)));
			_data.writeInt(cause);
			remote.transact(IRemoteLoginCallBack$Stub.TRANSACTION_onLoginStateChanged, _data, _reply, 0);
			// readException rethrows, on this side, an exception the receiving stub reported in
			// place of writeNoException.
			_reply.readException();
		} finally {
			// Both parcels go back to the pool even when transact or readException throws.
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onLoginResult(String loginResult, String msg, boolean isLoginSuccess, String userId)
			throws RemoteException {
		android.os.Parcel _data = Parcel.obtain();
		android.os.Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(IRemoteLoginCallBack$Stub.DESCRIPTOR);
			_data.writeString(loginResult);
			_data.writeString(msg);
			_data.writeInt(((isLoginSuccess) ? (1) : (0)));
			_data.writeString(userId);
			remote.transact(IRemoteLoginCallBack$Stub.TRANSACTION_onLoginResult, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
