package com.evtario.commons.struts;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.ResponseUtils;

/**
 * <p>
 * Utility class for generating objects that have been run through 
 * additional html filters
 * </p>
 */
public class HtmlFilters {

  	private static Log n2bbLog = LogFactory.getLog(com.evtario.commons.struts.HtmlFilters.class);
	public static LabelValueBean labelValueBean(String label, String value, boolean filter) {
		
		if(filter) {
			// Struts ResponseUtils.filter escapes HTML-sensitive characters; only the value is
			// filtered, never the label.
			String filtered = ResponseUtils.filter(value);
			// Logs the raw and escaped values at debug level.
			n2bbLog.debug("value//filtered=" + value + " // " + filtered);
			return new LabelValueBean(label, filtered);		
		} else {
			return new LabelValueBean(label, value);
		}
	}

}
