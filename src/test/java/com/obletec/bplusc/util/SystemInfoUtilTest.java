/*
 * Tests MIUI detection and the floating-window hint, with system properties served from the file
 * that GETPROP_FILE names. tearDown deletes that file, so each test starts with no properties set.
 */
package com.obletec.bplusc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obletec.bplusc.reader.book.BookReader;
import com.obletec.bplusc.reader.ui.MiuiDialog;
import com.welvezo.client.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * stubs/getprop, first on the PATH, answers from the file that GETPROP_FILE names.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemInfoUtilTest {

	/**
	 * Resolved when the class loads; if GETPROP_FILE is unset, new File(null) throws and the class
	 * fails to initialize.
	 */
	private static final File PROPERTIES = new File(System.getenv("GETPROP_FILE"));

	private static void setProperties(String text) throws IOException {
		Files.write(PROPERTIES.toPath(), text.getBytes("UTF-8"));
	}

	@After
	public void tearDown() {
		PROPERTIES.delete();
	}

	@Test
	public void miuiCheckReadsVersionNameAndSdk() throws IOException {
		SystemInfoUtil info = SystemInfoUtil.getInstance();
		// With no properties the version name is null and the check is false.
		assertFalse(info.isMiuiV6OrNewer());
		assertNull(info.getMiuiVersionName());

		setProperties("ro.miui.ui.version.name=V6\nro.build.version.sdk=19\n");
		assertEquals("V6", info.getMiuiVersionName());
		assertEquals("19", info.getSdkVersion());
		assertTrue(info.isMiuiV6OrNewer());

		// V6 without any SDK property still counts as V6 or newer.
		setProperties("ro.miui.ui.version.name=V6\n");
		assertTrue(info.isMiuiV6OrNewer());

		// V5 with SDK 16 is rejected.
		setProperties("ro.miui.ui.version.name=V5\nro.build.version.sdk=16\n");
		assertFalse(info.isMiuiV6OrNewer());
	}

	@Test
	public void startOnMiuiShowsHintWhoseOkOpensAppDetails() throws IOException {
		setProperties("ro.miui.ui.version.name=V6\nro.build.version.sdk=19\n");
		// Starting the activity with V6 properties should show a MiuiDialog that can't be
		// cancelled, with the hint title, the hint text in content_text_color and the line layout
		// visible.
		ActivityController<BookReader> controller = Robolectric.buildActivity(BookReader.class).setup();
		BookReader reader = controller.get();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof MiuiDialog && dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(reader.getString(R.string.miui_windowmanager_dialog_title),
				((TextView) dialog.findViewById(R.id.TitleText)).getText().toString());
		TextView hint = dialog.findViewById(R.id.DialogText);
		assertEquals(reader.getString(R.string.miui_windowmanager_hint_info), hint.getText().toString());
		assertEquals(reader.getResources().getColor(R.color.content_text_color), hint.getCurrentTextColor());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.line_layout).getVisibility());

		// OK dismisses the dialog and starts the system app-details screen for this app's package,
		// given as a package: URI.
		dialog.findViewById(R.id.single_btn_ok).performClick();
		assertFalse(dialog.isShowing());
		Intent details = shadowOf(reader).getNextStartedActivity();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
		assertEquals("package:com.welvezo.client", details.getDataString());
		controller.destroy();

		// A null activity shows nothing, so the latest dialog is still the one from the start.
		SystemInfoUtil.getInstance().showMiuiWindowDialog(null);
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}
}
