/*
 * Static helpers that check for null or empty values, format a millisecond duration as a clock
 * string, and ask the JVM to collect garbage.
 */
package com.telriria.utils;

import java.util.List;

public class Utils {

	public static boolean isNullOrEmpty(String sContent) {
		return (sContent == null || "".equals(sContent));
	}

	public static boolean isNullOrEmpty(List<Object> listContent) {
		return (listContent == null || listContent.isEmpty());
	}

	/**
	 * Only String and List are checked for emptiness; any other non-null object counts as not
	 * empty.
	 */
	public static boolean isNullOrEmpty(Object content) {
		boolean isEmpty = content == null;
		if (!isEmpty) {
			if (content instanceof String) {
				isEmpty = isNullOrEmpty((String) content);
			} else if (content instanceof List) {
				isEmpty = isNullOrEmpty((List) content);
			}
		}
		return isEmpty;
	}

	/**
	 * Drops the sub-second remainder. For example, 3725000 ms is 3725 s, which gives 1 hour with
	 * 125 s left, then 2 minutes and 5 seconds, so "01:02:05"; 45000 ms gives "00:45".
	 */
	public static String getTimeText(int timeInMilliseconds) {
		int timeInSeconds = timeInMilliseconds / 1000;
		if (timeInSeconds < 60) {
			return "00:" + (timeInSeconds < 10 ? "0" + timeInSeconds : timeInSeconds);
		} else if (timeInSeconds >= 60 && timeInSeconds < 60 * 60) {
			int minutes = timeInSeconds / 60;
			int seconds = timeInSeconds % 60;
			return (minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds);
		} else {
			int hours = timeInSeconds / 60 / 60;
			int temp = timeInSeconds % (60 * 60);
			int minutes = temp / 60;
			temp = temp % 60;
			int seconds = temp;
			return (hours < 10 ? "0" + hours : hours) + ":" + (minutes < 10 ? "0" + minutes : minutes) + ":"
					+ (seconds < 10 ? "0" + seconds : seconds);
		}
	}

	/**
	 * Only requests finalization and collection; the runtime may defer or ignore both.
	 */
	public static void freeMemory() {
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}
}
