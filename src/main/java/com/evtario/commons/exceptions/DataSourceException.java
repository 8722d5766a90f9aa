/*
 * Checked exception tagged with one of three operation modes; its message is fixed text built from
 * that mode.
 */
package com.evtario.commons.exceptions;

public class DataSourceException extends  N2bbException {


    public static final int MODE_CONNECT =      0;
    public static final int MODE_LOAD =         1;
    public static final int MODE_SAVE =         2;

    /**
     * Indexed by mode, so MODE_LOAD (1) gives "LOAD"; a mode outside 0 to 2 makes getMessage throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] MESSAGES =    {"CONNECT", "LOAD", "SAVE"};


    private int mode;


    /**
     * Private, so every caller has to supply a mode.
     */
    private DataSourceException () {
        super();
    }

    public DataSourceException (int mode) {
        super();
        this.mode = mode;
    }
    public DataSourceException (int mode, Throwable cause) {
        super(cause);
        this.mode = mode;
    }

    /**
     * Replaces the message entirely, so a cause's text never appears in it.
     */
    public String getMessage () {
        return "Error connecting to data source during operation <" + MESSAGES[mode] + ">.";
    }
}
