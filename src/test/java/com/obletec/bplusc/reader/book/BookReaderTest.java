/*
 * Drives BookReader's storage receiver: an eject while the setting is sdcard should switch it to
 * phone, show a toast and finish the activity, while a phone setting is left alone and a destroyed
 * activity no longer hears ejects.
 */
package com.obletec.bplusc.reader.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.obletec.bplusc.settings.SettingsHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookReaderTest {

	/**
	 * ACTION_MEDIA_EJECT is not the mounted action, so the receiver treats it as a card removal;
	 * idling the main looper delivers the broadcast before the caller asserts.
	 */
	private static void storeAndEject(BookReader reader, String storage) {
		SettingsHolder.setStorageSetting(storage);
		SettingsHolder.commit();
		reader.getApplicationContext().sendBroadcast(
				new Intent(Intent.ACTION_MEDIA_EJECT, Uri.parse("file:///sdcard")));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startIsCurrentHandlesEjectAndStopsBeingCurrent() {
		ActivityController<BookReader> controller = Robolectric.buildActivity(BookReader.class).setup();
		BookReader reader = controller.get();
		// onCreate makes the new activity the current one.
		assertSame(reader, BookReader.getCurrentActivity());

		storeAndEject(reader, "sdcard");
		assertEquals("phone", SettingsHolder.getStorageSetting());
		assertEquals("SD卡非正常移除", ShadowToast.getTextOfLatestToast());
		assertTrue(reader.isFinishing());

		// Destroying the activity clears the static current activity.
		controller.destroy();
		assertNull(BookReader.getCurrentActivity());
	}

	@Test
	public void ejectLeavesPhoneAloneAndIsNotHeardOnceUnregistered() {
		ActivityController<BookReader> controller = Robolectric.buildActivity(BookReader.class).setup();
		BookReader reader = controller.get();
		storeAndEject(reader, "phone");
		assertEquals("phone", SettingsHolder.getStorageSetting());
		assertFalse(reader.isFinishing());
		assertNull(ShadowToast.getLatestToast());

		// Destroying unregisters the receiver, so the later eject leaves the committed sdcard
		// value in place.
		controller.destroy();
		storeAndEject(reader, "sdcard");
		assertEquals("sdcard", SettingsHolder.getStorageSetting());
	}
}
