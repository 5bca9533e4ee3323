package com.obletec.bplusc.reader.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class MiuiDialog extends Dialog {

	/**
	 * @param theme the Dialog theme, 0 for the default one
	 */
	public MiuiDialog(Context context, int theme, int type) {
		super(context, theme);
	}

	public void setContentLayout(View view) {
		setContentView(view);
	}
}
