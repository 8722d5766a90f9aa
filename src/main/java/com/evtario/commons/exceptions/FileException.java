package com.evtario.commons.exceptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Always wraps a cause; its message is the cause's message.
 */
public class FileException extends N2bbException {


    public FileException (Throwable cause) {
        super(cause);
    }
    /**
     * Throws NullPointerException if constructed with a null cause.
     */
    public String getMessage () {
        return getCause().getMessage();
    }

    /**
     *  Performs checks on the given Directory and throws a FileException if the
     *  test fails.
     *
     * @param  mustExist      The check to perform.
     * @param  mustBeReadable The check to perform.
     * @param  mustBeWritable The check to perform.
     * @param  dir            The directory to check.
     * @exception  FileException
     */
    public static void checkDir(File dir, boolean mustExist, boolean mustBeReadable, boolean mustBeWritable)
        throws FileException {

        // The existence and permission checks run before the type check, so a missing path reports
        // "No file" only when mustExist is set. Otherwise it falls through to the not-a-DIR error.
        check(dir, mustExist, mustBeReadable, mustBeWritable);
        if (!dir.isDirectory())
            throw new FileException(new IOException("File is not a DIR at path=" + dir.getAbsoluteFile()));
    }


    /**
     *  Performs checks on the given File and throws a FileException if the test
     *  fails.
     *
     * @param  mustExist      The check to perform.
     * @param  mustBeReadable The check to perform.
     * @param  mustBeWritable The check to perform.
     * @param  file           The file to check.
     * @exception  FileException
     */
    public static void checkFile(File file, boolean mustExist, boolean mustBeReadable, boolean mustBeWritable)
        throws FileException {

        check(file, mustExist, mustBeReadable, mustBeWritable);
        if (!file.isFile())
            throw new FileException(new IOException("File is not a PLAINFILE at path=" + file.getAbsoluteFile()));
    }

    /**
     * Checks run in a fixed order, null first, then existence, readability and writability, so the
     * first failing rule decides the message.
     */
    private static void check (File dir, boolean mustExist, boolean mustBeReadable, boolean mustBeWritable)
        throws FileException {

        if (dir == null) {
            throw new FileException(new IOException("File is <NULL>"));
        }
        if (mustExist && !dir.exists()) {
            throw new FileException(new FileNotFoundException("No file at path=" + dir.getAbsoluteFile()));
        }
        if (mustBeReadable && !dir.canRead()) {
            throw new FileException(new FileNotFoundException("File is not readable=" + dir.getAbsoluteFile()));
        }
        if (mustBeWritable && !dir.canWrite()) {
            throw new FileException(new FileNotFoundException("File is not writable=" + dir.getAbsoluteFile()));
        }
    }
}
