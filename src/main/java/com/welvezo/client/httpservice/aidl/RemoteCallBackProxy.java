package com.welvezo.client.httpservice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy that forwards responses through the remote binder.
 */
class RemoteCallBackProxy implements IRemoteCallBack {

	private IBinder remote;

	RemoteCallBackProxy(IBinder obj) {
		remote = obj;
	}

	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void onResponse(BlockParcel response, String action) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(IRemoteCallBack$Stub.DESCRIPTOR);
			// Written in the order the stub reads: a flag int (0 for null), the parcel, the action.
			if (response != null) {
				_data.writeInt(1);
				response.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			_data.writeString(action);
			remote.transact(IRemoteCallBack$Stub.TRANSACTION_onResponse, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
