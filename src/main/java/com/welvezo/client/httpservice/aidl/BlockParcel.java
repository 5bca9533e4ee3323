package com.welvezo.client.httpservice.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A server response: the requested url and a bundle of what came back.
 */
public class BlockParcel implements Parcelable {

	public static final Parcelable.Creator CREATOR = new BlockParcelCreator();

	public String url;

	public Bundle bundle;

	public BlockParcel(String url) {
		this.url = url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes url first and bundle second, the order BlockParcelCreator reads.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(url);
		parcel.writeBundle(bundle);
	}
}
