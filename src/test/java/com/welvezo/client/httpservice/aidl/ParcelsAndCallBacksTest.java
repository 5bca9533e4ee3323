/*
 * Checks that BlockParcel and RemoteRequest come back intact through their creators, and that the
 * callback proxies marshal every argument so the stubs receive the same values. Stubs are wrapped
 * in a plain forwarding Binder, so asInterface can't find a local interface and has to return a
 * proxy.
 */
package com.welvezo.client.httpservice.aidl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParcelsAndCallBacksTest {

	private static Object roundTrip(Parcelable parcelable, Parcelable.Creator creator) {
		Parcel parcel = Parcel.obtain();
		parcelable.writeToParcel(parcel, 0);
		// Rewinds to the start; without this the creator would read from the end of the written
		// data.
		parcel.setDataPosition(0);
		Object read = creator.createFromParcel(parcel);
		parcel.recycle();
		return read;
	}

	private static Bundle bundle() {
		Bundle bundle = new Bundle();
		bundle.putInt("status", 200);
		bundle.putString("body", "text");
		return bundle;
	}

	private static void assertBundle(Bundle bundle) {
		assertEquals(200, bundle.getInt("status"));
		assertEquals("text", bundle.getString("body"));
	}

	/** A binder of another process: it carries the calls to the stub, but is not the stub. */
	private static IBinder remote(final Binder stub) {
		// No interface is attached to this Binder, so queryLocalInterface returns null for it.
		return new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				// Passes the parcels through unchanged, so the stub's onTransact reads exactly
				// what the proxy wrote.
				return stub.transact(code, data, reply, flags);
			}
		};
	}

	@Test
	public void parcelsComeBackThroughTheirCreators() {
		BlockParcel block = new BlockParcel("http://localhost/book");
		block.bundle = bundle();
		BlockParcel blockRead = (BlockParcel) roundTrip(block, BlockParcel.CREATOR);
		assertEquals(block.url, blockRead.url);
		assertBundle(blockRead.bundle);

		RemoteRequest request = new RemoteRequest();
		request.action = "chapter";
		request.extras = bundle();
		RemoteRequest requestRead = (RemoteRequest) roundTrip(request, RemoteRequest.CREATOR);
		assertEquals("chapter", requestRead.action);
		assertBundle(requestRead.extras);

		// newArray must return arrays of the right element type and length.
		assertTrue(BlockParcel.CREATOR.newArray(2) instanceof BlockParcel[]);
		assertEquals(3, RemoteRequest.CREATOR.newArray(3).length);
		assertTrue(RemoteRequest.CREATOR.newArray(3) instanceof RemoteRequest[]);
	}

	@Test
	public void proxiesReachTheStubsWithTheSameArguments() throws RemoteException {
		final List<Object> calls = new ArrayList<Object>();
		IRemoteCallBack callBack = IRemoteCallBack$Stub.asInterface(remote(new IRemoteCallBack$Stub() {
			@Override
			public void onResponse(BlockParcel response, String action) {
				// Records nulls for a null response so the expected array keeps fixed positions.
				calls.add(response == null ? null : response.url);
				calls.add(response == null ? null : response.bundle.getString("body"));
				calls.add(action);
			}

			@Override
			public IBinder asBinder() {
				return this;
			}
		}));
		IRemoteLoginCallBack loginCallBack = IRemoteLoginCallBack$Stub.asInterface(remote(new IRemoteLoginCallBack$Stub() {
			@Override
			public void onLoginStateChanged(boolean isLoggedIn, int cause) {
				calls.addAll(Arrays.asList(isLoggedIn, cause));
			}

			@Override
			public void onLoginResult(String loginResult, String msg, boolean isLoginSuccess, String userId) {
				calls.addAll(Arrays.asList(loginResult, msg, isLoginSuccess, userId));
			}

			@Override
			public IBinder asBinder() {
				return this;
			}
		}));
		assertTrue(callBack instanceof RemoteCallBackProxy);
		assertTrue(loginCallBack instanceof LoginCallBackProxy);

		BlockParcel block = new BlockParcel("http://localhost/book");
		block.bundle = bundle();
		callBack.onResponse(block, "book");
		// A null response is sent as flag 0 and reaches the stub as null, so it records null url
		// and null body.
		callBack.onResponse(null, "none");
		loginCallBack.onLoginStateChanged(true, 7);
		loginCallBack.onLoginResult("200", "welcome", true, "u1");
		// Expected order: url, body and action for the first response, then two nulls and "none"
		// for the null one, then state true and 7, then result, message, success and user id.
		assertArrayEquals(new Object[] { "http://localhost/book", "text", "book", null, null, "none",
				true, 7, "200", "welcome", true, "u1" }, calls.toArray());
	}
}
