/*
 * Receiving side of the RemoteService binder interface. onTransact maps each code to
 * sendRemoteRequest, isConnected, request or login. It unpacks the arguments, calls the subclass's
 * method, and writes any result after a no-exception marker. Callback arguments arrive as strong
 * binders and are turned into callable objects by the callback stubs' asInterface methods, so the
 * service can later call back into the sender.
 */
package com.welvezo.client.httpservice.aidl;

import android.os.Binder;
import android.os.IBinder;

public abstract class RemoteService$Stub extends Binder implements RemoteService {

	private static final java.lang.String DESCRIPTOR = "com.welvezo.client.httpservice.aidl.RemoteService";

	/**
	 * Callers must send these same numbers for each method.
	 */
	static final int TRANSACTION_sendRemoteRequest = (IBinder.FIRST_CALL_TRANSACTION + 0);
	static final int TRANSACTION_isConnected = (IBinder.FIRST_CALL_TRANSACTION + 1);
	static final int TRANSACTION_request = (IBinder.FIRST_CALL_TRANSACTION + 2);
	static final int TRANSACTION_login = (IBinder.FIRST_CALL_TRANSACTION + 3);

	/** Construct the stub and attach it to the interface. */
	public RemoteService$Stub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	public IBinder asBinder() {
		return this;
	}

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
		case TRANSACTION_sendRemoteRequest: {
			data.enforceInterface(DESCRIPTOR);
			com.welvezo.client.httpservice.aidl.RemoteRequest _arg0;
			// An int flag of 0 means a null request; otherwise RemoteRequest.CREATOR reads the
			// rest.
			if ((0 != data.readInt())) {
				_arg0 = (RemoteRequest) RemoteRequest.CREATOR.createFromParcel(data);
			} else {
				_arg0 = null;
			}
			com.welvezo.client.httpservice.aidl.IRemoteCallBack _arg1;
			// A null binder yields a null callback, because asInterface returns null for it.
			_arg1 = IRemoteCallBack$Stub.asInterface(data.readStrongBinder());
			sendRemoteRequest(_arg0, _arg1);
			reply.writeNoException();
			handled = true;
			break;
		}
		case TRANSACTION_isConnected: {
			data.enforceInterface(DESCRIPTOR);
			boolean _result = this.isConnected();
			reply.writeNoException();
			// The result follows the no-exception marker, so the caller reads the exception status
			// first and then the value.
			reply.writeInt(((_result) ? (1) : (0)));
			handled = true;
			break;
		}
		case TRANSACTION_request: {
			data.enforceInterface(DESCRIPTOR);
			java.lang.String _arg0;
			_arg0 = data.readString();
			java.lang.String _arg1;
			_arg1 = data.readString();
			java.lang.String _result = this.request(_arg0, _arg1);
			reply.writeNoException();
			reply.writeString(_result);
			handled = true;
			break;
		}
		case TRANSACTION_login: {
			data.enforceInterface(DESCRIPTOR);
			com.welvezo.client.httpservice.aidl.IRemoteLoginCallBack _arg0;
			// The login callback is unwrapped the same way as the response callback above, so it
			// too may be null.
			_arg0 = IRemoteLoginCallBack$Stub.asInterface(data.readStrongBinder());
			boolean _result = this.login(_arg0);
			reply.writeNoException();
			reply.writeInt(((_result) ? (1) : (0)));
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
