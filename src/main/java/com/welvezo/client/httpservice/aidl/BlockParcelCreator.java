/*
 * Rebuilds BlockParcel objects from a Parcel. A string is read first and passed to the
 * constructor, then a Bundle is read into the bundle field.
 */
package com.welvezo.client.httpservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

final class BlockParcelCreator implements Parcelable.Creator{

		@Override
		public Object createFromParcel(Parcel parcel) {
			return this.createBlockParcel(parcel);
		}

		@Override
		public Object[] newArray(int size) {
			return this.createBlockParcelArray(size);
		}

		public BlockParcel[] createBlockParcelArray(int size) {
			return new BlockParcel[size];
		}

		public BlockParcel createBlockParcel(Parcel parcel) {
			// Parcel reads are positional, so the writing side must write the string before the
			// Bundle.
			String url = parcel.readString();
			BlockParcel blockParcel = new BlockParcel(url);
			blockParcel.bundle=parcel.readBundle();
			return blockParcel;
		}


	}
