/*
 * Maps the first character of a string to an uppercase index letter, using a pinyin data file with
 * fixed six-character records for CJK ideographs. The singleton's constructor first makes sure the
 * data file exists, building it with PinyinDataBuilder when absent. getFirstLetter then checks
 * whether the first char is an ideograph in 0x4E00–0x9FA5 or U+3007 and takes the first letter of
 * its record. Latin letters are upper-cased, and empty input or any other char gives "~".
 */
package com.obletec.bplusc.util;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class PinyinHelper {
	private static PinyinHelper instance = null;

	private PinyinHelper() {
		ensurePinyinDataExists();
	}
	
	public static PinyinHelper getInstance() {
		if (instance == null) {
			instance = new PinyinHelper();
		}
		return instance;
	}
	
    private boolean isChineseChar(char c) {
    	if (c >= 0x4E00 && c <= 0x9FA5)
    		return true;
    	return (c == 0x3007);
    }
    
    private String getPinyinOfChar(char character) {
    	String pinyin;
    	if (character == '\u3007')
			pinyin = "ling";
    	else {
			// Records are six chars each, so 0x4E01 starts at offset (0x4E01 - 0x4E00) * 6 = 6;
			// trim then drops the record's padding.
			long pos = (character - 0x4E00) * 6;
			char[] buff = new char[6];
			try {
				FileReader fr = new FileReader("/data/data/com.welvezo.client/pinyin/pinyin.dat");
				fr.skip(pos);
				fr.read(buff, 0, 6);
				fr.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			pinyin = (new String(buff)).trim();
    	}
		return pinyin;
    }
    
    public String getFirstLetter(String s) {
    	if (StringUtil.isEmpty(s)) {
    		return "~";
    	}
    	char character = s.charAt(0);
    	
    	if (isChineseChar(character)) {
    		String pinyin = getPinyinOfChar(character);
    		pinyin = pinyin.trim();
    		// A record of "none" falls into the same "~" bucket as empty input and non-letters.
    		if ("none".equals(pinyin)) {
    			return "~";
    		}
    		return pinyin.substring(0, 1).toUpperCase();
    	} else {
    		if ((character >= 'a' && character <= 'z') || (character >= 'A' && character <= 'Z'))
    			return String.valueOf(character).toUpperCase();
    		return "~";
    	}
    }
    
    public static void ensurePinyinDataExists() {
    	File pinyinDatFile = new File("/data/data/com.welvezo.client/pinyin/pinyin.dat");
    	if (!pinyinDatFile.exists()) {
    		new PinyinDataBuilder().build();
    	}
    }

}
