package com.evtario.commons.utils;

/**
 * Converts the text of form bean properties, falling back to a given value
 * when the text is null or does not parse.
 */
public class FormBeanUtils {

	private FormBeanUtils() {
	}

	/**
	 * Gives TRUE for "true" and FALSE for "false", ignoring case.
	 */
	public static Boolean setBoolean(String value, Boolean fallback) {
		if (value == null) {
			return fallback;
		}
		// Spaces around the text are trimmed, so " TRUE " gives TRUE. Any other text gives
		// fallback.
		if (value.trim().equalsIgnoreCase("true")) {
			return Boolean.TRUE;
		}
		if (value.trim().equalsIgnoreCase("false")) {
			return Boolean.FALSE;
		}
		return fallback;
	}

	public static Integer setInteger(String value, Integer fallback) {
		try {
			// Null, blank and non-numeric text all reach the catch and give fallback.
			return new Integer(value.trim());
		} catch (Exception e) {
			return fallback;
		}
	}
}
