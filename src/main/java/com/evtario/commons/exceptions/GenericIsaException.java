/*
 * Checked N2bbException subclass with the four standard constructors and its own
 * message-formatting helper.
 */
package com.evtario.commons.exceptions;

public class GenericIsaException extends N2bbException {

    public GenericIsaException () {
        super();
    }
    public GenericIsaException (String message) {
        super(message);
    }
    public GenericIsaException (String message, Throwable cause) {
        super(message, cause);
    }
    public GenericIsaException (Throwable cause) {
        super(cause);
    }

    /**
     * Without a cause the result is just "<message> " plus msg; with a cause, the cause and
     * super.getMessage() follow.
     */
    protected String getMessage (String msg) {
        if (super.getCause() != null) {
            return new StringBuffer("<message> ").append(msg)
                         .append(" <cause> ").append(super.getCause())
                         .append(" ").append(super.getMessage()).toString();
        }
        else {
            return new StringBuffer("<message> ").append(msg).toString();
        }
    }

}
