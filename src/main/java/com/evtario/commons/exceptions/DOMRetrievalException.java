/*
 * Checked N2bbException subclass with the four usual message-and-cause constructors, each
 * delegating directly to the parent.
 */
package com.evtario.commons.exceptions;

public class DOMRetrievalException extends  N2bbException {

    public DOMRetrievalException () {
        super();
    }
    public DOMRetrievalException (String message) {
        super(message);
    }
    public DOMRetrievalException (String message, Throwable cause) {
        super(message, cause);
    }
    public DOMRetrievalException (Throwable cause) {
        super(cause);
    }

}
