/*
 * Base Struts form carrying an action name and a display mode, with the default action supplied by
 * each subclass. The constructor calls reset, which calls defaultAction before subclass field
 * initializers have run, so an override must not depend on subclass fields.
 */
package com.evtario.commons.struts;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;

/**
 *         Abstract ActionForm implementation with commonly needed properties and methods
 */
public abstract class GenericActionForm extends ActionForm {


  	  protected static Log n2bbLog = LogFactory.getLog(com.evtario.commons.struts.GenericActionForm.class);

	public abstract String defaultAction();

	public GenericActionForm() {
		super();
		reset();
	}
	
	public void reset() {
		n2bbLog.debug("resetting ... ");
		action = defaultAction();
		mode = null;
	}

	// ----------------------------------------------------------------------
	// ------------------------      GETTER / SETTER      -------------------
	// ----------------------------------------------------------------------

	protected String action;
	protected String mode;

	public String getAction() {
		// Covers an action later set to null by falling back to the default again.
		return (action == null ? defaultAction() : action );
	}
	
	public void setAction(String action) {
		this.action = action;
	}

	public String getMode() {
		return (mode == null ? "" : mode );
	}
	
	public void setMode(String nMode) {
		n2bbLog.debug("set form mode to=" + nMode);
		mode = nMode;
	}

}
