package com.obletec.bplusc.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the data file that PinyinHelper reads: one 6-char slot for each char from U+4E00 to
 * U+9FA5, holding its first toneless lower-case pinyin padded with spaces, or "none".
 */
class PinyinDataBuilder {

	void build() {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		File file = new File("/data/data/com.welvezo.client/pinyin/pinyin.dat");
		file.getParentFile().mkdirs();
		try {
			FileWriter writer = new FileWriter(file);
			for (char c = 0x4E00; c <= 0x9FA5; c++) {
				String[] readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
				String pinyin = (readings == null || readings.length == 0) ? "none" : readings[0];
				writer.write(String.format("%-6s", pinyin));
			}
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
	}
}
