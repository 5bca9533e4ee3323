/*
 * Reads system properties by running the getprop command, and offers two UI helpers: opening an
 * app's settings details screen and showing a notice dialog. isMiuiV6OrNewer combines two
 * properties. The UI version name must be present; then an SDK level of 19 or above decides it. It
 * falls back to an exact "V6" name only when the SDK property is empty.
 */
package com.obletec.bplusc.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obletec.bplusc.reader.ui.MiuiDialog;
import com.obletec.bplusc.reader.ui.UiColors;
import com.welvezo.client.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SystemInfoUtil {
    private static SystemInfoUtil instance = null;

    private Context context = null;
    
    private SystemInfoUtil() {
    }
    
    public static SystemInfoUtil getInstance() {
        if (null == instance) {
            instance = new SystemInfoUtil();
        }
        return instance;
    }
    
    public boolean isMiuiV6OrNewer() {
    	boolean ret = false;
    	String miuiVersionName = getMiuiVersionName();
    	String sdkVersion = getSdkVersion();
    	if (!StringUtil.isEmpty(miuiVersionName)) {
    		if (!StringUtil.isEmpty(sdkVersion)) {
    			// parseInt needs a plain integer line; "19" gives true, while "18" gives false
    			// even with a version name set.
    			int versionCode = Integer.parseInt(sdkVersion);
    			if (versionCode >= Build.VERSION_CODES.KITKAT)
    				ret = true;
    		} else {
    			ret = miuiVersionName.equalsIgnoreCase("V6");
    		}
    	}
    	return ret;
    }
    
    public String getMiuiVersionName() {
    	return getSystemProperty("ro.miui.ui.version.name");
    }
    
    public String getSdkVersion() {
    	return getSystemProperty("ro.build.version.sdk");
    }
    
    /**
     * Runs "getprop <key>" and returns only the first output line, or null on IOException. The
     * process is destroyed in finally whether or not reading succeeded.
     */
    public String getSystemProperty(String key) {
        String line = null;
        BufferedReader input = null;
        java.lang.Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + key);
            input = new BufferedReader(
                    new InputStreamReader(p.getInputStream()),
                    1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }
    
    /**
     * API 9 and later use the details-settings action with a package: URI. Below that it targets
     * the settings app's InstalledAppDetails activity, whose extra key is "pkg" on API 8 and
     * "com.android.settings.ApplicationPkgName" earlier.
     */
    public void openAppDetails(Context context, String packageName) {
        Intent intent = new Intent();
        final int sdkVersion = Build.VERSION.SDK_INT;
        // API 9 及以上可直接打开应用详情设置页
        if (sdkVersion >= Build.VERSION_CODES.GINGERBREAD) {
          intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
          intent.setData(Uri.fromParts("package", packageName, null));
        } else {
          final String appPkgName = (sdkVersion == Build.VERSION_CODES.FROYO ?
             "pkg" : "com.android.settings.ApplicationPkgName");
          intent.setAction("android.intent.action.VIEW");
          intent.setClassName("com.android.settings",
                              "com.android.settings.InstalledAppDetails");
          intent.putExtra(appPkgName, packageName);
        }
        context.startActivity(intent);
    }
    
    /**
     * A null context does nothing. Back cannot cancel the dialog, so closing relies on the OK
     * button's MiuiDialogClickListener, which gets this helper, the context and the dialog.
     */
    public void showMiuiWindowDialog(Context context) {
    	if (context != null) {
    		View dl = LayoutInflater.from(context).inflate(
    				R.layout.miui_dialog_layout, null);
    		
    		((TextView) dl.findViewById(R.id.TitleText))
    			.setText(R.string.miui_windowmanager_dialog_title);
    		
    		TextView content = dl.findViewById(R.id.DialogText);
    		content.setTextColor(UiColors.getColor(R.color.content_text_color));
    		content.setText(context.getResources().getString(R.string.miui_windowmanager_hint_info));
    		
    		// The divider line in the layout is made visible before the dialog is built.
    		dl.findViewById(R.id.line_layout).setVisibility(View.VISIBLE);		
    		
    		MiuiDialog dlg = new MiuiDialog(context, 0, 2);
    		dlg.setContentLayout(dl);
    		dlg.setCancelable(false);
    		dlg.show();
    		
    		View okBtn = dl.findViewById(R.id.single_btn_ok);
    		okBtn.setOnClickListener(new MiuiDialogClickListener(this, context, dlg));
    	}
    }
}
