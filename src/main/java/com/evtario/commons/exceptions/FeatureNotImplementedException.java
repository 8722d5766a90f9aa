/*
 * Checked N2bbException subclass whose four constructors simply forward an optional message and
 * cause to the parent.
 */
package com.evtario.commons.exceptions;

public class FeatureNotImplementedException extends  N2bbException {

    public FeatureNotImplementedException () {
        super();
    }
    public FeatureNotImplementedException (String message) {
        super(message);
    }
    public FeatureNotImplementedException (String message, Throwable cause) {
        super(message, cause);
    }
    public FeatureNotImplementedException (Throwable cause) {
        super(cause);
    }

}
