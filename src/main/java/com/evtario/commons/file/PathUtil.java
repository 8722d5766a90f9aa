package com.evtario.commons.file;

/**
 * Utilities for normalizing Filepaths
 * 
 */
public class PathUtil {

	public PathUtil() {
	}

	
	/**
	 * Removes trailing path Sep and places leading path Sep if necc.
	 * <ol><li>e.g. a/b will be translated to /a/b</li>
	 * <li>e.g. /a/b/ will be translated to /a/b</li></ol>
	 * 
	 * @return the normalized path
	 */
	public static String normalizePath(String toNormalize) {
		// Only "/" is treated as a separator, whatever the platform.
		StringBuffer rtval = new StringBuffer();
		String pathSeparator = "/";

		if (toNormalize == null)
			return null;

		// Null, "" and "/" come back unchanged.
		if ((toNormalize.length() == 1 && toNormalize.equals(pathSeparator))
				|| (toNormalize.length() == 0))
			return toNormalize;

		if (!toNormalize.startsWith(pathSeparator))
			rtval.append(pathSeparator);

		rtval.append(toNormalize);

		// Only one trailing separator is removed: "a//" becomes "/a/". The leading "/" is added
		// before the trim, so the result is never empty.
		if (toNormalize.endsWith(pathSeparator)) {
			rtval.setLength(rtval.length() - 1);
		}

		return rtval.toString();
	}

	public static String normalizeRelativePath(String toNormalize) {
		StringBuffer rtval = new StringBuffer();
		String pathSeparator = "/";
		if (toNormalize == null)
			return null;

		if ((toNormalize.length() == 1 && toNormalize.equals(pathSeparator))
				|| (toNormalize.length() == 0))
			return toNormalize;

		// Only one leading separator is stripped, so "//a" becomes "/a". Input "//" becomes "/"
		// and then "" after the trailing trim.
		if (toNormalize.startsWith(pathSeparator)) {
			rtval.append(toNormalize.substring(1));
		} else {
			rtval.append(toNormalize);
		}

		if (toNormalize.endsWith(pathSeparator)) {
			rtval.setLength(rtval.length() - 1);
		}

		return rtval.toString();
	}
	
public static void main(String[] args){
	System.out.print(normalizeRelativePath("/h/a/s/"));
}
	
}
