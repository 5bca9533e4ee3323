/*
 * Holds five public int arrays of attribute resource ids, grouped as tab, item, button, grid and
 * icon sets; the arrays are final, but their elements can still be changed by any caller.
 */
package com.welvezo.client;

/**
 * Attribute resource id arrays.
 */
public final class AttrIds {
	/**
	 * Within each array the ids are in ascending order, and no id appears in more than one array.
	 */
	public static final int[] tabAttrs = new int[] { 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
			0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012 };

	public static final int[] itemAttrs = new int[] { 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
			0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a };

	public static final int[] buttonAttrs = new int[] { 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
			0x7f010006, 0x7f010007 };

	public static final int[] gridAttrs = new int[] { 0x7f01001b, 0x7f01001c, 0x7f01001d };

	public static final int[] iconAttrs = new int[] { 0x7f_01_00_00 };
}
