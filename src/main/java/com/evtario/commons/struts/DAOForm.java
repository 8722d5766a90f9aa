/*
 * Contract for a form that loads, saves and deletes its own data, each step able to fail with
 * DataSourceException; save reports success as a boolean.
 */
package com.evtario.commons.struts;

import com.evtario.commons.exceptions.DataSourceException;

import javax.servlet.http.HttpServletRequest;

/**
 * Interface with CRUD operations
 */
public interface DAOForm {
	public String formName();
	public void load() throws DataSourceException;
	public boolean save() throws DataSourceException;
	public void delete() throws DataSourceException;
	public void setFormConst(HttpServletRequest request);
}
