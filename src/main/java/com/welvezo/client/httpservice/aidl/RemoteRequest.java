package com.welvezo.client.httpservice.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request sent to RemoteService: the server action and its parameters.
 */
public class RemoteRequest implements Parcelable {

	public static final Parcelable.Creator CREATOR = new RemoteRequestCreator();

	public String action;

	public Bundle extras;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes action first and extras second, the order RemoteRequestCreator reads.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(action);
		parcel.writeBundle(extras);
	}
}
