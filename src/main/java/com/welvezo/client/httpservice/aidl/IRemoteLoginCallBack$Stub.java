/*
 * Receiving side of the IRemoteLoginCallBack binder interface. Each incoming transaction is
 * matched by code to onLoginStateChanged or onLoginResult, its arguments are read from the parcel
 * and passed to the subclass, and a no-exception marker is written back. asInterface returns the
 * local object when the binder is in this process. Otherwise it returns a LoginCallBackProxy,
 * which writes the same fields in the same order.
 */
package com.welvezo.client.httpservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class IRemoteLoginCallBack$Stub extends Binder implements IRemoteLoginCallBack {
	static final java.lang.String DESCRIPTOR =
			"com.welvezo.client.httpservice.aidl.IRemoteLoginCallBack";

	/**
	 * Cast an IBinder object into an com.welvezo.client.httpservice.aidl.IRemoteLoginCallBack interface, generating a proxy if needed.
	 */
	public static IRemoteLoginCallBack asInterface(
			android.os.IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof IRemoteLoginCallBack))) {
			return ((IRemoteLoginCallBack) iin);
		}
		return new LoginCallBackProxy(obj);
	}

	public IRemoteLoginCallBack$Stub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Transaction code 定义
	 */
	public static final int TRANSACTION_onLoginStateChanged = (IBinder.FIRST_CALL_TRANSACTION + 0);
	/**
	 * LoginCallBackProxy sends these same constants, so a change here changes the code used on
	 * both sides.
	 */
	public static final int TRANSACTION_onLoginResult = (IBinder.FIRST_CALL_TRANSACTION + 1);

	@Override
	public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
			throws android.os.RemoteException {
		boolean handled;
		switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				handled = true;
				break;
			}
			case TRANSACTION_onLoginStateChanged: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				// Booleans travel as ints, and any nonzero value reads as true.
				_arg0 = (0 != data.readInt());
				int _arg1;
				_arg1 = data.readInt();
				this.onLoginStateChanged(_arg0, _arg1);
				reply.writeNoException();
				handled = true;
				break;
			}
			case TRANSACTION_onLoginResult: {
				// The values are read as string, string, int, string, matching the order in which
				// LoginCallBackProxy writes them.
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				String _arg1;
				_arg1 = data.readString();
				boolean _arg2;
				_arg2 = (0 != data.readInt());
				String _arg3;
				_arg3 = data.readString();
				this.onLoginResult(_arg0, _arg1, _arg2, _arg3);
				reply.writeNoException();
				handled = true;
				break;
			}
			default: {
				handled = super.onTransact(code, data, reply, flags);
				break;
			}
		}
		return handled;
	}
}
