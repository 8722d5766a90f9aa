/*
 * Checked N2bbException subclass that adds its own message formatter and two ways of getting a
 * stack trace as a string.
 */
package com.evtario.commons.exceptions;

import java.io.PrintWriter;
import java.io.StringWriter;

public class GenericCorbaException extends N2bbException {

    public GenericCorbaException () {
        super();
    }
    public GenericCorbaException (String message) {
        super(message);
    }
    public GenericCorbaException (String message, Throwable cause) {
        super(message, cause);
    }
    public GenericCorbaException (Throwable cause) {
        super(cause);
    }

    /**
     * Overloads rather than overrides getMessage(). For example, built with new IOException("x")
     * as cause and called with msg "m", it returns "<message> m <cause> java.io.IOException: x
     * java.io.IOException: x", because the cause-only constructor copies cause.toString() into the
     * message.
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
     * Captures this exception's trace, causes included, as printStackTrace writes it.
     */
    public String getStackTraceString () {
        StringWriter sw = new StringWriter();
        printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /**
     * Static form that works on any throwable.
     */
    public static String getStackTrace (Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
