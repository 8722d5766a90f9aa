/*
 * Checked exception, extending Exception rather than N2bbException, whose message puts a fixed
 * sentence before the given spec text.
 */
package com.evtario.commons.exceptions;

public class UnsupportedSpecException extends Exception {

    private static String message = "Metadata Specification is not supported, spec=";

    /**
     * The no-argument form has no message at all, not even the prefix.
     */
    public UnsupportedSpecException () {
        super();
    }
    public UnsupportedSpecException (String message) {
        // For example, "x" gives "Metadata Specification is not supported, spec=x", and a null
        // argument ends in "spec=null".
        super(UnsupportedSpecException.message + message);
    }
    public UnsupportedSpecException (String message, Throwable cause) {
        super(UnsupportedSpecException.message + message, cause);
    }
}
