/*
 * Drives HttpService through its binder as a remote caller would, against a local HTTP server that
 * ServerStandIn starts on the port of server_url. call marshals arguments by hand and rethrows any
 * exception written into the reply. Asynchronous answers arrive on the service's worker thread, so
 * they go through a blocking queue that the test polls with a timeout.
 */
package com.welvezo.client.httpservice.aidl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.sun.net.httpserver.HttpServer;
import com.welvezo.client.R;
import com.welvezo.client.httpservice.HttpService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.ServerStandIn;

/**
 * Plays a caller in another process: it writes the parcels as RemoteService$Stub reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {

	private HttpServer server;
	private HttpService service;
	private IBinder binder;
	private String serverUrl;
	/**
	 * Bounded to four entries; add throws IllegalStateException if callbacks outrun the polls.
	 */
	private final BlockingQueue<Object[]> calls = new ArrayBlockingQueue<Object[]>(4);

	@Before
	public void setUp() throws Exception {
		service = Robolectric.setupService(HttpService.class);
		serverUrl = service.getString(R.string.server_url);
		// The server must listen where server_url points, since the service builds every url from
		// that string.
		server = ServerStandIn.start(new URL(serverUrl).getPort());
		binder = service.onBind(new Intent());
	}

	@After
	public void tearDown() {
		server.stop(0);
		service.onDestroy();
	}

	private Parcel call(int code, Object... args) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		// Arguments follow the token in the stub's read order: strings as strings, callbacks as
		// binders, and a RemoteRequest after a non-null flag of 1.
		data.writeInterfaceToken(binder.getInterfaceDescriptor());
		for (Object arg : args) {
			if (arg instanceof String) {
				data.writeString((String) arg);
			} else if (arg instanceof IInterface) {
				data.writeStrongBinder(((IInterface) arg).asBinder());
			} else {
				data.writeInt(1);
				((RemoteRequest) arg).writeToParcel(data, 0);
			}
		}
		binder.transact(code, data, reply, 0);
		data.recycle();
		// Rethrows an exception the service side wrote into the reply before the caller reads any
		// result.
		reply.readException();
		return reply;
	}

	private Object[] sendRemoteRequest(String action, Bundle extras) throws Exception {
		RemoteRequest request = new RemoteRequest();
		request.action = action;
		request.extras = extras;
		call(RemoteService$Stub.TRANSACTION_sendRemoteRequest, request, new IRemoteCallBack$Stub() {
			@Override
			public void onResponse(BlockParcel response, String action) {
				calls.add(new Object[] { response, action });
			}

			@Override
			public IBinder asBinder() {
				return this;
			}
		});
		// Waits up to 10 seconds and returns null on timeout, so a lost callback fails the
		// assertions instead of hanging.
		return calls.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void requestAndSendRemoteRequestAskTheServer() throws Exception {
		// request sends "id=7" directly as the query; the body is expected to contain both the
		// action and that query.
		String body = call(RemoteService$Stub.TRANSACTION_request, "book", "id=7").readString();
		assertTrue(body, body.contains("book") && body.contains("id=7"));

		Bundle extras = new Bundle();
		extras.putInt("id", 3);
		Object[] answer = sendRemoteRequest("chapter", extras);
		BlockParcel response = (BlockParcel) answer[0];
		// Extras {id=3} become the query, giving server_url + "chapter?id=3".
		assertEquals(serverUrl + "chapter?id=3", response.url);
		assertEquals(200, response.bundle.getInt(HttpService.STATUS));
		assertTrue(response.bundle.getString(HttpService.BODY).contains("id=3"));
		assertEquals("chapter", answer[1]);
	}

	@Test
	public void noAnswerGivesNull() throws Exception {
		// With the server stopped the connection fails, so request returns null and the callback
		// gets a null parcel with the action still set.
		server.stop(0);
		assertNull(call(RemoteService$Stub.TRANSACTION_request, "book", "id=7").readString());
		Object[] answer = sendRemoteRequest("chapter", null);
		assertArrayEquals(new Object[] { null, "chapter" }, answer);
	}

	@Test
	public void loginIsRefusedBySignInStandIn() throws Exception {
		IRemoteLoginCallBack$Stub loginCallBack = new IRemoteLoginCallBack$Stub() {
			@Override
			public void onLoginStateChanged(boolean isLoggedIn, int cause) {
				calls.add(new Object[] { isLoggedIn, cause });
			}

			@Override
			public void onLoginResult(String loginResult, String msg, boolean isLoginSuccess, String userId) {
				calls.add(new Object[] { loginResult, isLoginSuccess, userId });
			}

			@Override
			public IBinder asBinder() {
				return this;
			}
		};
		// The stub writes the boolean result as an int, 1 meaning queued; the two callbacks then
		// arrive result first and state second.
		assertEquals(1, call(RemoteService$Stub.TRANSACTION_login, loginCallBack).readInt());
		assertArrayEquals(new Object[] { "403", false, null }, calls.poll(10, TimeUnit.SECONDS));
		assertArrayEquals(new Object[] { false, 403 }, calls.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void connectedUntilShutdown() throws Exception {
		assertEquals(1, call(RemoteService$Stub.TRANSACTION_isConnected).readInt());
		// Shutting the worker down flips isConnected to 0 through isReady.
		service.shutdown();
		assertFalse(service.isReady());
		assertEquals(0, call(RemoteService$Stub.TRANSACTION_isConnected).readInt());
	}
}
