package com.obletec.bplusc.presenter.nativerequest;

import android.os.Bundle;

/**
 * A request handed to NativeService: the server action and its parameters.
 */
public class NativeRequest {

	public String action;

	public Bundle extras;
}
