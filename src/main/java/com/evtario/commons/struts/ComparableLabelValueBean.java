/*
 * Adds a natural ordering by label to a Struts label/value pair, so sorted lists follow
 * case-sensitive String order of labels.
 */
package com.evtario.commons.struts;

import org.apache.struts.util.LabelValueBean;

public class ComparableLabelValueBean extends LabelValueBean implements Comparable {
	public ComparableLabelValueBean( String label, String value ) {
		super(label, value);
	}
	
	public int compareTo(Object obj) {
		// Values are ignored; an argument of another type fails this cast.
		ComparableLabelValueBean labelValueBean = (ComparableLabelValueBean) obj;
		return super.getLabel().compareTo(labelValueBean.getLabel());
	}
}
