/*
 * Turns a throwable's stack trace into a string, either in the form printStackTrace writes or as
 * numbered frame blocks, one block for each throwable in the cause chain.
 */
package com.evtario.commons.debug;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 *    StackTraceUtil- Utility for Stack Trace facilities.                                       <br>
 * <p>
 */
public class StackTraceUtil {


    public static String getStackTrace (Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
    public static String getStackTraceWithLines (Throwable t) {
        StringBuffer sb = new StringBuffer();
        int cnt;

        // Recursing on the cause first puts the deepest cause at the top and the throwable itself
        // last.
        if (t.getCause() != null) {
            sb.append(StackTraceUtil.getStackTraceWithLines(t.getCause()));
        }
        sb.append("\n ...");
        sb.append("\n E ").append(t).append("\n");
        StackTraceElement[] els = t.getStackTrace();
        // Frames are numbered from 0, innermost call first.
        for (cnt=0; cnt<els.length; cnt++) {
            sb.append(" ").append(cnt).append(" ").append(els[cnt].toString()).append("\n");
        }
        return sb.toString();
    }

    public static void main (String[] args) {
        // Builds a three-level chain to show the order: the "yesy 3" block prints first.
        Exception e = new Exception("test 1", new Exception("test 2", new Exception("yesy 3")));
        System.out.print(StackTraceUtil.getStackTraceWithLines(e));
    }
}
