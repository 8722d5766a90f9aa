/*
 * Checked N2bbException subclass whose four standard constructors pass message and cause straight
 * to the parent; it adds no behaviour.
 */
package com.evtario.commons.exceptions;

public class ApplicationConfigException extends  N2bbException {

    public ApplicationConfigException () {
        super();
    }
    public ApplicationConfigException (String message) {
        super(message);
    }
    public ApplicationConfigException (String message, Throwable cause) {
        super(message, cause);
    }
    public ApplicationConfigException (Throwable cause) {
        super(cause);
    }

}
