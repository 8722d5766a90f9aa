/*
 * Base Struts form for report filters: a start and end date, a wildcard and a duration in days.
 * The constructor calls resetFilter, which fills these from the subclass's three default methods.
 * Dates are kept as Date objects and shown or accepted as text through filterDateFormat;
 * unparsable text becomes null, and null shows as an empty string. validateDates then checks the
 * range.
 */
package com.evtario.commons.struts;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;

/**
 *         Abstract ActionForm implementation with commonly needed properties and methods
 */
public abstract class GenericFilterForm extends ActionForm {
	private static final String DEFAULT_DATE_FORMAT = "MM/dd/yyyy";

	/**
	 * Used for both formatting and parsing, so call setDateFormat before the string setters if a
	 * different pattern is wanted.
	 */
	protected SimpleDateFormat filterDateFormat = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
	protected Integer defaultDuration;
	protected Date startDate;
	protected Date endDate;
	protected String wildcard;

	public abstract Date defaultStartDate();
	public abstract Date defaultEndDate();
	public abstract Integer defaultDuration();

	public abstract String[][] getReportDisplay();
		
	public GenericFilterForm() {
		super();
		resetFilter();
	}
	
	public void resetFilter() {
		startDate = defaultStartDate();
		endDate = defaultEndDate();
		wildcard = null;
		defaultDuration = defaultDuration();
	}
	
	/**
	 * With both dates null the getters return empty strings and validateDates adds no error.
	 */
	public void turnOffDates() {
		startDate = null;
		endDate = null;
	}
	


	public Date endDate() {
		return endDate;
	}
	
	public void setDateFormat(String format) {
		filterDateFormat = new SimpleDateFormat(format);
	}

	public String getEndDate() {
		return endDate == null ? "" : filterDateFormat.format(endDate);

	}

	public Date startDate() {
		return startDate;
	}

	public String getStartDate() {
		return startDate == null ? "" : filterDateFormat.format(startDate);

	}

	public void setNumDays(int num) {
		try {
			defaultDuration = new Integer(num);
		} catch (NumberFormatException ne) {
			defaultDuration = null;
		}

	}

	/**
	 * A null or non-numeric string clears the duration instead of failing: "7" gives 7, "7d" gives
	 * null.
	 */
	public void setNumDays(String num) {
		try {
			defaultDuration = new Integer(num);
		} catch (NumberFormatException ne) {
			defaultDuration = null;
		}

	}

	public String getNumDays() {
		return defaultDuration == null ? "" : defaultDuration.toString();
	} 

	public String getWildcard() {
		return wildcard == null ? "" : wildcard;
	} 


	public void setWildcard(String string) {
		wildcard = string;
	}


	public void setEndDate(Date date) {
		endDate = date;
	}


	public void setEndDate(String string) {
		try {
			endDate = filterDateFormat.parse(string);
		} catch (Exception e) {
			endDate = null;
		}
	}


	public void setNumDays(Integer i) {
		defaultDuration = i;
	}


	public void setStartDate(Date date) {
		startDate = date;
	}


	public void setStartDate(String string) {
		try {
			startDate = filterDateFormat.parse(string);
		} catch (Exception e) {
			startDate = null;
		}
	}
	
    /**
     * Equal dates pass; an error is added only when both dates are set and the start is strictly
     * later.
     */
    public void validateDates(ActionErrors errors, String property, String filterDateFormatErrorKey) {
        if (startDate != null && endDate != null
                 && startDate.after(endDate)) {
            errors.add(property, new ActionError("error.filter.startAfterEnd"));
        }
		    
    }

}
