/*
 * Checks that PinyinHelper builds its data file when it is missing and reads first letters from
 * it.
 */
package com.obletec.bplusc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PinyinHelperTest {

	@Test
	public void firstLetterComesFromTheBuiltDataFile() {
		File data = new File("/data/data/com.welvezo.client/pinyin/pinyin.dat");
		data.delete();
		PinyinHelper helper = PinyinHelper.getInstance();
		// One 6-char slot for each char from U+4E00 to U+9FA5: 20902 chars, so 125412 bytes.
		assertEquals((0x9FA5 - 0x4E00 + 1) * 6, data.length());

		assertEquals("Z", helper.getFirstLetter("中国"));
		assertEquals("L", helper.getFirstLetter("〇"));
		// Latin letters come back upper-cased.
		assertEquals("A", helper.getFirstLetter("apple"));
		assertEquals("B", helper.getFirstLetter("Book"));
		// U+4E06 has no reading: its slot says none.
		assertEquals("~", helper.getFirstLetter("\u4E06"));
		// Empty, null and a string starting with a digit all give the fallback "~".
		for (String s : new String[] { "", null, "1984" }) {
			assertEquals("~", helper.getFirstLetter(s));
		}
		assertTrue(data.delete());
	}
}
