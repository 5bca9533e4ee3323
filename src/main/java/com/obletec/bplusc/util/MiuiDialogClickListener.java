package com.obletec.bplusc.util;

import android.content.Context;
import android.view.View;

import com.obletec.bplusc.reader.ui.MiuiDialog;

/**
 * OK button of the MIUI floating-window hint: closes the dialog and opens the app's details page.
 */
class MiuiDialogClickListener implements View.OnClickListener {

	private final SystemInfoUtil systemInfoUtil;
	private final Context context;
	private final MiuiDialog dialog;

	MiuiDialogClickListener(SystemInfoUtil systemInfoUtil, Context context, MiuiDialog dialog) {
		this.systemInfoUtil = systemInfoUtil;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		systemInfoUtil.openAppDetails(context, context.getPackageName());
	}
}
