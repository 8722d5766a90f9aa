/*
 * Base Struts form for paged, sortable lists, holding an action, sort column and direction, page
 * number and size, a selected item and an output type. Getters substitute defaults for null fields
 * (the subclass's default action and sort, ascending order, page 1 and page size 10), so values
 * bound from a request may be left unset. The class overrides no reset; resetSort, resetPageNum
 * and resetPageSize restore single parts on demand.
 */
package com.evtario.commons.struts;

import com.evtario.commons.exceptions.FeatureNotImplementedException;
import com.evtario.commons.utils.FormBeanUtils;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Abstract ActionForm implementation with commonly needed properties and methods
 */
public abstract class GenericListForm extends ActionForm {

   protected static Log n2bbLog = LogFactory.getLog(com.evtario.commons.struts.GenericListForm.class);	
	/**
	 * Shared default for pageSize; pageSize, getPageSize, resetPageSize and setPageSize all fall
	 * back to it.
	 */
	public static final Integer DEFAULT_PAGE_SIZE = new Integer(10);
	// ----------------------------------------------------------------------
	// ------------------------      GETTER / SETTER      -------------------
	// ----------------------------------------------------------------------

	protected String action;
	protected String sort;
	protected Boolean ascending;
	/**
	 * Starts at 1; setPage stores any int without a range check.
	 */
	protected Integer page = new Integer(1);
	protected Integer pageSize = DEFAULT_PAGE_SIZE;
	protected String selected;
	
	private String outputType;
	
	/**
	 * Returns the default Action name
	 */
	public abstract String getDefaultAction();

	/**
	 * Returns the default sort order class attribute
	 */
	public abstract  String getDefaultSort() throws FeatureNotImplementedException;
	
	
	/**
	 * Returns the default sort order for the form true == ascending,
	 * false == descending.
	 */
	public Boolean getDefaultSortOrder() {
		// Subclasses override this to sort descending by default.
		return new Boolean(true);
	}
	
    /**
     * Sets the action name
     * @param action
     */
	public void setAction(String action) {
		this.action = action;
	}

    /**
     * Gets the last initialized action name
     * @return action name
     */
	public String getAction() {
		if (action == null) {
			return getDefaultAction();
		} else {
			return action;
		}
	}

	public void setAscending(boolean sort) {
		this.ascending = new Boolean(sort);
	}

	public void setAscending(String sort) {
		this.ascending = FormBeanUtils.setBoolean(sort, Boolean.TRUE);
	}

	public String getAscending() {
		try {
			// A subclass default that is null or throws is caught here, and the answer falls back
			// to "true".
			return (ascending == null ? getDefaultSortOrder().toString() : ascending.toString() );
		} catch (Exception e) {
			return new Boolean("true").toString();
		}
	}
	
	public boolean isAscending() {
		return ascending();
	}
	public boolean ascending() {
		try {
			return (ascending == null ? getDefaultSortOrder().booleanValue() : ascending.booleanValue() );
		} catch (Exception e) {
			return true;
		}
	}
	
	public void setPage(int page) {
		this.page = new Integer(page);
	}	
    public int getPage(){
        return (page == null) ? 1 : page.intValue();
    }
	public void setSort(String sort) {
		this.sort = sort;
	}

	/**
	 * Blank input is stored as null, and getSelected shows null as an empty string, so "" and null
	 * read the same.
	 */
	public void setSelected(String selected) {
		if (selected != null && !selected.equals("")) {
			this.selected = selected;

		} else {
			this.selected = null;
		}
	}

  
	public String getSort() throws FeatureNotImplementedException {
		// Throws when no sort was set and the subclass cannot supply a default.
		return sort == null ? getDefaultSort() : sort;
	} 
	public abstract ActionErrors validate(ActionMapping actionMapping, HttpServletRequest request); 

	public String getPageSize() {
		return (pageSize == null ? DEFAULT_PAGE_SIZE.toString() : pageSize.toString());
	}
	
	public String getSelected() {
		return selected == null ? "" : selected;
	}
	
	
	public String selected() {
		return selected;
	}

	public int pageSize(){
	    return (pageSize == null) ? DEFAULT_PAGE_SIZE.intValue() : pageSize.intValue();
	}
	
	public Integer resetPageSize() {
		pageSize = DEFAULT_PAGE_SIZE;
		return pageSize;
	}

	public void setPageSize(String pageSize) {
			this.pageSize = FormBeanUtils.setInteger(pageSize, DEFAULT_PAGE_SIZE);
	    }
	
	/**
	 * Returns the form itself so calls can chain, e.g. form.resetPageNum().getPage() gives 1.
	 */
	public GenericListForm resetPageNum() {
		page = new Integer(1);
		return this;
	}

	/**
	 * If getDefaultSort throws, neither field changes, because the sort assignment comes first and
	 * aborts the block; the error is only logged.
	 */
	public void resetSort() {
		try {
			sort = getDefaultSort();
			ascending = getDefaultSortOrder();
		} catch (FeatureNotImplementedException e) {
		    n2bbLog.error(e);
		}
	}

	public String getOutputType() {
		return outputType == null ? "" : outputType;
	}
	public void setOutputType(String outputType) {
		this.outputType = outputType;
	}
	
	/**
	 * Action and output type are left out of this text.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("\nN2bbForm:");
		buff.append("page         <" + page + ">");
		buff.append("page size    <" + pageSize + ">");
		buff.append("sort         <" + sort + ">");
		buff.append("ascending    <" + ascending + ">");
		buff.append("selected     <" + getSelected() + ">");
		return buff.toString();
	}
}
