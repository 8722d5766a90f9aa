/*
 * Carries an optional EventObject alongside the usual message and cause, with one constructor for
 * each of the eight combinations of the three.
 */
package com.evtario.commons.exceptions;

import java.util.EventObject;

public class ExceptionWithEvent extends N2bbException {


    /**
     * Public and mutable; it stays null when a constructor without an event argument is used.
     */
    public EventObject event;


    public ExceptionWithEvent () {
        super();
    }
    public ExceptionWithEvent (EventObject event) {
        super();
        this.event = event;
    }
    public ExceptionWithEvent (String message) {
        super(message);
    }
    public ExceptionWithEvent (String message, EventObject event) {
        super(message);
        this.event = event;
    }
    public ExceptionWithEvent (String message, Throwable cause) {
        super(message, cause);
    }
    public ExceptionWithEvent (String message, Throwable cause, EventObject event) {
        super(message, cause);
        this.event = event;
    }
    public ExceptionWithEvent (Throwable cause) {
        super(cause);
    }
    public ExceptionWithEvent (Throwable cause, EventObject event) {
        super(cause);
        this.event = event;
    }
}
