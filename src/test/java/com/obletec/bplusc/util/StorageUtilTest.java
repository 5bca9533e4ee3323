/*
 * Exercises StorageUtil and FileUtil against Robolectric's file system and media state. It covers
 * which storage is chosen and recorded in the settings, the folders that get created, free space,
 * moving the legacy image folder, local image lookup, cache clearing and the log file. setUp gives
 * both holders the application context before any call, and tearDown removes the phone and sdcard
 * trees so each test starts with no files.
 */
package com.obletec.bplusc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.obletec.bplusc.settings.SettingsHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilTest {

	/**
	 * Phone-storage root that the path and folder getters are expected to return while no card is
	 * used.
	 */
	private static final String PHONE = "/data/data/com.welvezo.client/";

	@Before
	public void setUp() {
		Context app = RuntimeEnvironment.getApplication();
		SettingsHolder.initContext(app);
		StorageUtil.setContext(app);
	}

	@After
	public void tearDown() {
		FileUtil.deleteRecursively(new File(PHONE));
		FileUtil.deleteRecursively(new File("/sdcard/BookReaderClient"));
		FileUtil.deleteRecursively(new File("/sdcard/com.welvezo.client"));
		new File("/sdcard").delete();
	}

	private static File touch(String path) throws IOException {
		File file = new File(path);
		file.getParentFile().mkdirs();
		file.createNewFile();
		return file;
	}

	@Test
	public void storageFollowsMediaState() {
		// With no mounted card the storage resolves to phone, and that choice is written to the
		// settings.
		assertFalse(StorageUtil.isSdcardStorage());
		assertEquals("phone", SettingsHolder.getStorageSetting());

		// An empty setting plus a mounted card resolves to the sdcard path and records sdcard.
		SettingsHolder.setStorageSetting("");
		SettingsHolder.commit();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals("/sdcard/", StorageUtil.getStoragePath());
		assertEquals("sdcard", SettingsHolder.getStorageSetting());
		assertFalse(StorageUtil.isPhoneStorage());

		// Unmounting sends it back to phone, overriding the stored sdcard value.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertTrue(StorageUtil.isPhoneStorage());
		assertEquals("phone", SettingsHolder.getStorageSetting());
		assertEquals(PHONE, StorageUtil.getStoragePath());
	}

	@Test
	public void foldersFreeSpaceAndExternalPath() {
		assertNull(StorageUtil.getExternalStoragePathOrNull());
		assertFalse(StorageUtil.isExternalMounted());
		for (String dir : new String[] { StorageUtil.getBookDirectory(), StorageUtil.getImageDirectory(),
				StorageUtil.getHtmlDirectory(), StorageUtil.getResponseCacheDirectory() }) {
			assertTrue(dir, dir.startsWith(PHONE) && new File(dir).isDirectory());
		}
		// Block count 100, free blocks 50, available blocks 25: free space is expected to be the
		// 25 available blocks times 4096 bytes, which is 102400, not the free count.
		ShadowStatFs.registerStats(PHONE, 100, 50, 25);
		assertEquals(4096L * 25, StorageUtil.getFreeSpace());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String external = Environment.getExternalStorageDirectory().getPath();
		assertEquals(external, StorageUtil.getExternalStoragePath());
		assertEquals(external, StorageUtil.getExternalStoragePathOrNull());
		// With the card mounted and sdcard chosen, folders move under the external root's
		// BookReaderClient folder and are still created.
		SettingsHolder.setStorageSetting("sdcard");
		SettingsHolder.commit();
		assertEquals(external + "/BookReaderClient/Books/", StorageUtil.getBookDirectory());
		assertTrue(new File(StorageUtil.getHtmlDirectory()).isDirectory());
	}

	@Test
	public void legacyImageFolderMovesToSdcard() throws IOException {
		// A file in the old package-named Images folder should end up under BookReaderClient, and
		// the old folder should be removed, once the new root exists and the image folder is asked
		// for.
		touch("/sdcard/com.welvezo.client/Images/a.png");
		new File("/sdcard/BookReaderClient").mkdirs();
		StorageUtil.getImageDirectory();
		assertTrue(new File("/sdcard/BookReaderClient/Images/a.png").exists());
		assertFalse(new File("/sdcard/com.welvezo.client/Images").exists());
	}

	@Test
	public void localImageIsFoundInPhoneOrBackupFolder() throws IOException {
		String url = "http://books.test/cover.JPG";
		// A name is the url's hashCode plus its extension as written; .txt and a missing extension
		// both map to .null.
		String name = StorageUtil.getImageFileName(url);
		assertEquals(url.hashCode() + ".JPG", name);
		assertEquals("http://a/b.txt".hashCode() + ".null", StorageUtil.getImageFileName("http://a/b.txt"));
		assertEquals("http://a/b".hashCode() + ".null", StorageUtil.getImageFileName("http://a/b"));

		assertFalse(StorageUtil.hasLocalImage(url));
		File inPhone = touch(PHONE + "BookReaderClient/Images/" + name);
		assertTrue(StorageUtil.hasLocalImage(url));
		inPhone.delete();
		// The bak_image folder is a second place where the same name is found.
		touch(PHONE + "bak_image/" + name);
		assertTrue(StorageUtil.hasLocalImage(url));
		assertFalse(StorageUtil.hasLocalImage("ftp://books.test/cover.JPG"));
	}

	@Test
	public void cachesLoseTheirFilesAndKeepSubfolders() throws IOException {
		for (String dir : new String[] { PHONE + "cache/response/", PHONE + "cache/vmag/js/" }) {
			touch(dir + "a.txt");
			touch(dir + "sub/b.txt");
		}
		// Files directly in each cache folder go; the subfolder and its file stay.
		StorageUtil.clearResponseCache();
		FileUtil.clearJsCache();
		for (String dir : new String[] { PHONE + "cache/response/", PHONE + "cache/vmag/js/" }) {
			assertFalse(new File(dir + "a.txt").exists());
			assertTrue(new File(dir + "sub/b.txt").exists());
		}
		FileUtil.deleteRecursively(new File(PHONE + "cache"));
		assertFalse(new File(PHONE + "cache").exists());
	}

	@Test
	public void logAppendsOrKeepsOnlyTheLastEntry() throws IOException {
		File log = new File(Environment.getExternalStorageDirectory(), "CMReaderLog/test.txt");
		// False appends a line; true rewrites the log so only the newest entry, ending in a tab
		// and its text, is left.
		FileUtil.writeLog("test", "one", false);
		FileUtil.writeLog("test", "two", false);
		assertEquals(2, Files.readAllLines(log.toPath()).size());
		FileUtil.writeLog("test", "three", true);
		assertEquals(1, Files.readAllLines(log.toPath()).size());
		assertTrue(Files.readAllLines(log.toPath()).get(0).endsWith("\tthree"));
	}
}
