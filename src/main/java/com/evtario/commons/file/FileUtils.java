package com.evtario.commons.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.security.AccessControlException;
import java.text.DecimalFormat;

/**
 * Static helpers for temp directories, directory checks and human-readable sizes. Size units are
 * binary: KB is 1024 bytes.
 */
public class FileUtils {
    private static final double KB = 1024D;
    private static final double MB = 1048576D;
    private static final double GB = 1073741824D;

    public static File createTempDir(String filePrefix, boolean deleteOnExit)
            throws IOException {
        return createTempDir(new File(System.getProperty("java.io.tmpdir")),
                filePrefix, deleteOnExit);
    }

    public static File createTempDir(File parentDir, String filePrefix,
            boolean deleteOnExit) throws IOException {
        // The name is the prefix plus a random number, reserved by an empty file that no other
        // call can get, so no two calls share a directory.
        File newDir = Files.createTempFile(parentDir.toPath(), filePrefix, "").toFile();
        // The empty file that holds the name is removed, so that mkdir can take the name.
        newDir.delete();
        if (!newDir.mkdir()) {
            throw new IOException(
                    "FileUtil -ERROR- Unable to create temp dir in default tmp file location="
                            + newDir.getAbsolutePath());
        }
        // deleteOnExit only removes the directory if it is empty when the JVM exits.
        if (deleteOnExit) {
            newDir.deleteOnExit();
        }
        return newDir;
    }

    /**
     * Check if path is a directory.
     * 
     * @param aFile
     *            The dir to check
     * @throws AccessControlException
     *             If user doesn't have permssions on dir.
     * @throws IOException
     *             If pathName does not point to a dir or the file does not
     *             exist
     */
    public static void checkDir(File aFile, boolean dirShouldExist,
            boolean checkPermissions) throws AccessControlException,
            FileNotFoundException, IOException {
        // The checks run in a fixed order, so the first failing one decides which exception is
        // thrown. dirShouldExist gates the read check and checkPermissions gates the write check;
        // existence and directory type are always checked.
        if (aFile == null) {
            throw new IOException("File is <NULL>");
        }
        // Does directory exist?
        if (!aFile.exists()) {
            throw new FileNotFoundException("No file at path="
                    + aFile.getAbsoluteFile());
        }
        // Is there a directory at that path?
        if (!aFile.isDirectory()) {
            throw new IOException("File is not a dir at path="
                    + aFile.getAbsoluteFile());
        }
        // Do we have read permissions?
        if (dirShouldExist && !aFile.canRead()) {
            throw new AccessControlException("File is not readable at path="
                    + aFile.getAbsoluteFile());
        }
        // Do we have write permissions?
        if (checkPermissions && !aFile.canWrite()) {
            throw new AccessControlException("File is not writeable at path="
                   + aFile.getAbsoluteFile());
        }
    }
    
    public static String getFormattedContentSize(File file)
	throws FileNotFoundException {
	if (file == null)
		throw new NullPointerException("FILE IS NULL");

	if (!file.exists())
		throw new FileNotFoundException("FILE NOT FOUND path="
				+ file.getAbsolutePath());

	// The length goes through float, which has 24 bits of precision, so very large files lose
	// exact bytes. Only one decimal is shown, so this does not matter here.
	Float size = new Long(file.length()).floatValue();
	return getFormattedContentSize(size);
}

/**
 * Picks the largest unit the size strictly exceeds. Anything up to 1 MB is shown in KB, so 512
 * bytes gives "0.5 KB" and exactly 1048576 bytes gives "1024.0 KB".
 */
public static String getFormattedContentSize(double size) {
    DecimalFormat oneDecimalForm = new DecimalFormat("##0.0");
    StringBuffer sb = null;

    if (size > GB) {
            sb = new StringBuffer(oneDecimalForm.format(size / GB));
            sb.append(" ").append("GB");
    } else if (size > MB) {
            sb = new StringBuffer(oneDecimalForm.format(size / MB));
            sb.append(" ").append("MB");
    } else {
            sb = new StringBuffer(oneDecimalForm.format(size / KB));
            sb.append(" ").append("KB");
    }
    return sb.toString();
}

	/**
	 * Integer division truncates toward zero.
	 */
	public static Long bToKb(long b) {
		long kb = b / 1024;
		return new Long(kb);
	}
}
