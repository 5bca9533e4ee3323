/*
 * Receiving side of the IRemoteCallBack binder interface: a subclass supplies onResponse, and each
 * incoming transaction is unpacked into a call on it. The constructor registers the object under
 * DESCRIPTOR, so asInterface can return the object itself when it is in the same process, and
 * otherwise wraps the binder in a RemoteCallBackProxy.
 */
package com.welvezo.client.httpservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IRemoteCallBack$Stub extends Binder implements IRemoteCallBack {

	static final java.lang.String DESCRIPTOR = "com.welvezo.client.httpservice.aidl.IRemoteCallBack";

	static final int TRANSACTION_onResponse = (IBinder.FIRST_CALL_TRANSACTION + 0);

	public IRemoteCallBack$Stub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	public static IRemoteCallBack asInterface(android.os.IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof IRemoteCallBack))) {
			return ((IRemoteCallBack) iin);
		}
		return new RemoteCallBackProxy(obj);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case TRANSACTION_onResponse: {
			data.enforceInterface(DESCRIPTOR);
			com.welvezo.client.httpservice.aidl.BlockParcel _arg0;
			// A leading int of 0 marks a null response; any other value means a BlockParcel
			// follows in the parcel.
			if ((0 != data.readInt())) {
				_arg0 = (BlockParcel) BlockParcel.CREATOR.createFromParcel(data);
			} else {
				_arg0 = null;
			}
			java.lang.String _arg1;
			_arg1 = data.readString();
			onResponse(_arg0, _arg1);
			reply.writeNoException();
			return true;
		}
		}
		// Codes not handled here go to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

}
