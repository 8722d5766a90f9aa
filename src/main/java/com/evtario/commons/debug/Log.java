/*
 * Writes tagged lines of the form "[tag]SimpleName.operation message", using the short class name
 * of the source. log and the message form of err go to standard output, while wrn and the
 * exception form of err go to standard error.
 */
package com.evtario.commons.debug;

/**
 *    Log- Basic logging services (log, err).                                       <br>
 * <p>
 */
public class Log {


    public static void log (SimpleLogObject source, String operation, String message) {
        System.out.println("[log]" + name(source) + "." + operation + " " + message);
    }

    /**
     * Prints only while the source's debugFlag() returns true; a null source fails on that call.
     */
    public static void dbg (SimpleLogObject source, String operation, String message) {
        if (source.debugFlag())
            System.out.println("[dbg]" + name(source) + "." + operation + " " + message);
    }

    public static void err (SimpleLogObject source, String operation, String message) {
        System.out.println("[err]" + name(source) + "." + operation + " " + message);
    }

    public static void err (SimpleLogObject source, String operation, Exception e) {
        System.err.println("[err]" + name(source) + "." + operation + " " + e.getClass().getName() + ":" + e.getMessage());
        System.err.println("[err] StackTrace=");
        // printStackTrace() with no argument also writes to standard error.
        e.printStackTrace();
    }
    public static void wrn(SimpleLogObject source, String operation, String message) {
        System.err.println("[wrn]" + name(source) + "." + operation + " " + message);
    }
    /**
     * Keeps the text after the last dot: "a.b.Foo" gives "Foo", and a name with no dot gives index
     * -1+1=0, so it stays whole.
     */
    private static String name (Object source) {
        String dbgname;

        try {
            dbgname = (source.getClass().getName()).substring((source.getClass().getName()).lastIndexOf(".")+1);
        }
        catch(Exception e) {
            dbgname = source.getClass().getName();
        }
        return dbgname;
    }
}
