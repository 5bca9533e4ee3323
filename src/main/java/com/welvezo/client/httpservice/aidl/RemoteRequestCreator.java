/*
 * Rebuilds RemoteRequest objects from a Parcel. The action string is read first, then the extras
 * Bundle, and each is assigned straight to a field of the new object.
 */
package com.welvezo.client.httpservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

final class RemoteRequestCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return this.createRemoteRequest(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return this.createRemoteRequestArray(size);
	}

	/**
	 * Array slots start as null, and filling them is left to the caller.
	 */
	public RemoteRequest[] createRemoteRequestArray(int size) {
		return new RemoteRequest[size];
	}

	public RemoteRequest createRemoteRequest(Parcel parcel) {
		RemoteRequest remoteRequest = new RemoteRequest();
		remoteRequest.action = parcel.readString();
		remoteRequest.extras = parcel.readBundle();
		return remoteRequest;
	}

}
