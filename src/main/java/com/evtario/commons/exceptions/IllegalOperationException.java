/*
 * Checked N2bbException subclass with four pass-through constructors for message and cause.
 */
package com.evtario.commons.exceptions;

public class IllegalOperationException extends  N2bbException {

    public IllegalOperationException () {
        super();
    }
    public IllegalOperationException (String message) {
        super(message);
    }
    public IllegalOperationException (String message, Throwable cause) {
        super(message, cause);
    }
    public IllegalOperationException (Throwable cause) {
        super(cause);
    }

}
