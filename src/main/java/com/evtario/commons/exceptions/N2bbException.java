/*
 * Checked exception that most exceptions here extend, adding a message formatter and helpers that
 * return stack traces as strings.
 */
package com.evtario.commons.exceptions;

import java.io.PrintWriter;
import java.io.StringWriter;

public class N2bbException extends Exception {

    public N2bbException () {
        super();
    }
    public N2bbException (String message) {
        super(message);
    }
    public N2bbException (String message, Throwable cause) {
        super(message, cause);
    }
    public N2bbException (Throwable cause) {
        super(cause);
    }

    /**
     * Appends the cause and this exception's own message only when a cause is set; a null msg is
     * appended as "null".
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
    /**
     * Prints through an in-memory writer, so the whole trace, causes included, comes back as one
     * string.
     */
    public String getStackTraceString () {
        StringWriter sw = new StringWriter();
        printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /**
     * Static form for any throwable, so callers need no instance.
     */
    public static String getStackTrace (Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
