/*
 * Checked N2bbException subclass adding nothing beyond four constructors that forward message and
 * cause to the parent.
 */
package com.evtario.commons.exceptions;

public class DataFormatException extends  N2bbException {

    public DataFormatException () {
        super();
    }
    public DataFormatException (String message) {
        super(message);
    }
    public DataFormatException (String message, Throwable cause) {
        super(message, cause);
    }
    public DataFormatException (Throwable cause) {
        super(cause);
    }

}
