/*
 * Checked N2bbException subclass that only forwards message and cause to the parent.
 */
package com.evtario.commons.exceptions;

public class MetadataException extends N2bbException {

    public MetadataException () {
        super();
    }
    public MetadataException (String message) {
        super(message);
    }
    public MetadataException (String message, Throwable cause) {
        super(message, cause);
    }
    public MetadataException (Throwable cause) {
        super(cause);
    }

}
