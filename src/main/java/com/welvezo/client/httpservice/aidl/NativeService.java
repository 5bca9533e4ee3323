/*
 * Contract for checking readiness, shutting down, and sending a NativeRequest with an ICallBack
 * through two methods.
 */
package com.welvezo.client.httpservice.aidl;

import com.obletec.bplusc.presenter.nativerequest.NativeRequest;

public interface NativeService {

	boolean isReady();

	void shutdown();

	void sendRequest(NativeRequest request, ICallBack callBack);

	void sendRequestAsync(NativeRequest request, ICallBack callBack);

}
