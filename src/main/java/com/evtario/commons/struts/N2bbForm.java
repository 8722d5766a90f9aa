/*
 * Base Struts form for paged, sortable lists, with the same action, sort and paging accessors as
 * GenericListForm but without selection or output type. Its reset() restores action, sort,
 * direction, page 1 and the default page size in one step, while the Struts reset(mapping,
 * request) is left abstract for subclasses. Null fields still fall back to defaults in the
 * getters.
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
 *         Abstract ActionForm implementation with commonly needed properties and methods
 */
public abstract class N2bbForm extends ActionForm {


protected static Log n2bbLog = LogFactory.getLog(com.evtario.commons.struts.N2bbForm.class);	
	/**
	 * Public and not final, so reassigning it changes the default for every subclass; fields
	 * already holding the old object keep it.
	 */
	public static Integer DEFAULT_PAGE_SIZE = new Integer(10);
	
	/**
	 * Returns the default Action name
	 */
	public abstract String getDefaultAction();
	
	public abstract String getDefaultSort() throws FeatureNotImplementedException;
	
	public Boolean getDefaultSortOrder() {
		return new Boolean(true);
	}

	/**
	 * Steps run in order: if getDefaultSort throws, action has already been set, but sort,
	 * ascending, page and pageSize keep their previous values and the exception is dropped
	 * silently.
	 */
	public void reset() {
		try {
			action = getDefaultAction();
			sort = getDefaultSort();
			ascending = getDefaultSortOrder();
			page = new Integer(1);
			pageSize = DEFAULT_PAGE_SIZE;
		} catch (FeatureNotImplementedException e) {
		    
		}


	}



	// ----------------------------------------------------------------------
	// ------------------------      GETTER / SETTER      -------------------
	// ----------------------------------------------------------------------

	protected String action;
	protected String sort;
	protected Boolean ascending;
	protected Integer page = new Integer(1);
	protected Integer pageSize = DEFAULT_PAGE_SIZE;

	public void setAction(String action) {
		this.action = action;
	}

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
			return (ascending == null ? getDefaultSortOrder().toString() : ascending.toString() );
		} catch (Exception e) {
			return new Boolean("true").toString();
		}
	}
	
	public boolean isAscending() {
		return ascending();
	}
	
	public boolean ascending() {
		// Any exception, such as a null default from an override, makes the answer true.
		try {
			return (ascending == null ? getDefaultSortOrder().booleanValue() : ascending.booleanValue() );
		} catch (Exception e) {
			return true;
		}
	}
	
	/**
	 * No range check: 0 or negative pages are stored as given.
	 */
	public void setPage(int page) {
		this.page = new Integer(page);
	}
	
    /**
     * return 1 by default
     */
    public int getPage(){
        return (page == null) ? 1 : page.intValue();
    }

	public void setSort(String sort) {
		this.sort = sort;
	}

  
	public String getSort() throws FeatureNotImplementedException {
		return sort == null ? getDefaultSort() : sort;
	} 
	/**
	 * Abstract, so it does nothing by itself; a subclass that wants the defaults restored per
	 * request must call reset() from it.
	 */
	public abstract void reset(ActionMapping actionMapping, HttpServletRequest request); 
	public abstract ActionErrors validate(ActionMapping actionMapping, HttpServletRequest request); 


	public String getPageSize() {
		return (pageSize == null ? DEFAULT_PAGE_SIZE.toString() : pageSize.toString());
	}
	
    public int pageSize(){
        return (pageSize == null) ? DEFAULT_PAGE_SIZE.intValue() : pageSize.intValue();
    }

	public void setPageSize(String pageSize) {
			this.pageSize = FormBeanUtils.setInteger(pageSize, DEFAULT_PAGE_SIZE);
	    }
	
	/**
	 * Returns this so a page reset can be chained with other calls.
	 */
	public N2bbForm resetPageNum() {
		page = new Integer(1);
		return this;
	}
	/**
	 * Action is not included in this text.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("\nN2bbForm:");
		buff.append("page         <" + page + ">");
		buff.append("page size    <" + pageSize + ">");
		buff.append("sort         <" + sort + ">");
		buff.append("ascending    <" + ascending + ">");
		return buff.toString();
	}

}
