package com.evtario.commons.debug;

/**
 *    SimpleLogObject- Object can register with Log services.                                       <br>
 * <p>
 */
public interface SimpleLogObject {


    /**
     * Checked by Log.dbg before every debug message is written.
     */
    public boolean debugFlag ();

    public void debug();
}
