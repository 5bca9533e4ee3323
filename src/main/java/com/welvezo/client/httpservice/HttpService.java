/*
 * Runs HTTP GETs against the configured server for two kinds of caller: in-process code through
 * the NativeService methods, and other processes through the binder stub. Asynchronous requests
 * queue on one worker thread. That thread builds the query from the request's extras, calls get
 * and hands the result to the callback. Shutting the worker down is what makes the service report
 * itself not ready. get folds status and decoded body into a BlockParcel, so callers test for null
 * before reading the bundle.
 */
package com.welvezo.client.httpservice;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.obletec.bplusc.presenter.nativerequest.NativeRequest;
import com.obletec.bplusc.util.StringUtil;
import com.welvezo.client.R;
import com.welvezo.client.httpservice.aidl.BlockParcel;
import com.welvezo.client.httpservice.aidl.ICallBack;
import com.welvezo.client.httpservice.aidl.IRemoteCallBack;
import com.welvezo.client.httpservice.aidl.IRemoteLoginCallBack;
import com.welvezo.client.httpservice.aidl.NativeService;
import com.welvezo.client.httpservice.aidl.RemoteRequest;
import com.welvezo.client.httpservice.aidl.RemoteService$Stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asks the app's server, at the server_url setting, for server_url + action. A response is a
 * BlockParcel of the asked url whose bundle holds the HTTP status and body; null when no answer
 * comes. Other processes reach it through the RemoteService binder that onBind returns.
 */
public class HttpService extends Service implements NativeService {

	public static final String STATUS = "status";
	public static final String BODY = "body";

	/**
	 * One worker thread, so queued requests run one at a time in the order sent; once shut down,
	 * execute rejects new tasks with RejectedExecutionException.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	private final RemoteService$Stub binder = new RemoteService$Stub() {

		@Override
		public void sendRemoteRequest(RemoteRequest remoteRequest, final IRemoteCallBack callback) {
			NativeRequest request = new NativeRequest();
			request.action = remoteRequest.action;
			request.extras = remoteRequest.extras;
			// The callback runs on the worker thread; a RemoteException from the caller's
			// callback, for example when its process has died, is printed and dropped.
			sendRequestAsync(request, new ICallBack() {
				@Override
				public void onComplete(String action, BlockParcel response, Bundle extras) {
					try {
						callback.onResponse(response, action);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			});
		}

		@Override
		public String request(String action, String params) {
			// Runs synchronously on the binder thread and passes params as the raw query string,
			// without encoding it.
			BlockParcel response = get(action, params);
			return response == null ? null : response.bundle.getString(BODY);
		}

		@Override
		public boolean isConnected() {
			return isReady();
		}

		/**
		 * Reports the server's login answer: the status as the result, the body as the message,
		 * and the body as the user id when the status is 200.
		 */
		@Override
		public boolean login(final IRemoteLoginCallBack loginCallBack) {
			// Returns false with no callback once the worker is shut down; a true result only
			// means the login request was queued.
			if (!isReady()) {
				return false;
			}
			NativeRequest request = new NativeRequest();
			request.action = "login";
			sendRequestAsync(request, new ICallBack() {
				@Override
				public void onComplete(String action, BlockParcel response, Bundle extras) {
					// No answer yields status 0, so success is false; a 403 from the server
					// reaches the caller as result "403", success false and user id null.
					int status = response == null ? 0 : response.bundle.getInt(STATUS);
					String body = response == null ? null : response.bundle.getString(BODY);
					boolean success = status == HttpURLConnection.HTTP_OK;
					try {
						loginCallBack.onLoginResult(String.valueOf(status), body, success, success ? body : null);
						loginCallBack.onLoginStateChanged(success, status);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			});
			return true;
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		shutdown();
		super.onDestroy();
	}

	@Override
	public boolean isReady() {
		return !executor.isShutdown();
	}

	@Override
	public void shutdown() {
		executor.shutdown();
	}

	@Override
	public void sendRequest(NativeRequest request, ICallBack callBack) {
		// Each extra becomes a query parameter through String.valueOf, so {id=3} encodes to "id=3"
		// and the url ends in "chapter?id=3"; without extras the query stays null and get adds no
		// question mark.
		String query = null;
		if (request.extras != null) {
			Uri.Builder builder = new Uri.Builder();
			for (String key : request.extras.keySet()) {
				builder.appendQueryParameter(key, String.valueOf(request.extras.get(key)));
			}
			query = builder.build().getEncodedQuery();
		}
		// The callback runs on the calling thread, which for sendRequestAsync is the worker.
		callBack.onComplete(request.action, get(request.action, query), request.extras);
	}

	@Override
	public void sendRequestAsync(final NativeRequest request, final ICallBack callBack) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				sendRequest(request, callBack);
			}
		});
	}

	/**
	 * GET server_url + action, with the query when there is one; null when no answer comes.
	 */
	private BlockParcel get(String action, String query) {
		BlockParcel response = new BlockParcel(getString(R.string.server_url) + action
				+ (StringUtil.isEmpty(query) ? "" : "?" + query));
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(response.url).openConnection();
			try {
				int status = connection.getResponseCode();
				// Statuses below 400 read the normal stream and others the error stream; if that
				// stream is null the loop is skipped and the body stays empty.
				InputStream in = status < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream()
						: connection.getErrorStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; in != null && (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				response.bundle = new Bundle();
				response.bundle.putInt(STATUS, status);
				response.bundle.putString(BODY, body.toString("UTF-8"));
				return response;
			} finally {
				// Runs on every path out of the inner try, including a failed read.
				connection.disconnect();
			}
		} catch (IOException e) {
			// Any I/O failure, such as a refused connection, turns into null, the no-answer case
			// that callers check for.
			return null;
		}
	}
}
