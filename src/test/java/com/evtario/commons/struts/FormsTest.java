/*
 * Checks the Struts form base classes through small subclasses that supply their defaults: paging
 * and sorting in N2bbForm and GenericListForm, date parsing and order checks in GenericFilterForm,
 * and reset in GenericActionForm. It also checks escaping in HtmlFilters and the label ordering of
 * ComparableLabelValueBean.
 */
package com.evtario.commons.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evtario.commons.exceptions.FeatureNotImplementedException;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.junit.Test;

public class FormsTest {

	/**
	 * Setting defaultSort to null makes getDefaultSort throw, so the test can see how resetSort
	 * acts when there is no default.
	 */
	static class ListForm extends GenericListForm {
		String defaultSort = "name";

		public String getDefaultAction() {
			return "list";
		}

		public String getDefaultSort() throws FeatureNotImplementedException {
			if (defaultSort == null) {
				throw new FeatureNotImplementedException("no default sort");
			}
			return defaultSort;
		}

		public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
			return null;
		}
	}

	/**
	 * Subclass whose default sort is "date" and whose default order is descending.
	 */
	static class PagedForm extends N2bbForm {
		public String getDefaultAction() {
			return "show";
		}

		public String getDefaultSort() {
			return "date";
		}

		public Boolean getDefaultSortOrder() {
			return Boolean.FALSE;
		}

		public void reset(ActionMapping mapping, HttpServletRequest request) {
		}

		public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
			return null;
		}
	}

	/**
	 * Subclass with no default start date, a fixed end date and a seven-day duration.
	 */
	static class FilterForm extends GenericFilterForm {
		public Date defaultStartDate() {
			return null;
		}

		public Date defaultEndDate() {
			return new GregorianCalendar(2020, Calendar.JANUARY, 31).getTime();
		}

		public Integer defaultDuration() {
			return Integer.valueOf(7);
		}

		public String[][] getReportDisplay() {
			return null;
		}
	}

	@Test
	public void n2bbFormPagesAndSorts() {
		PagedForm form = new PagedForm();
		// A new form starts with its default action and the default descending order.
		assertEquals("show", form.getAction());
		assertFalse(form.ascending());
		// "TRUE" is stored as lower-case "true"; the unparsable "yes" is expected to leave
		// ascending true, as it was just set.
		form.setAscending("TRUE");
		assertEquals("true", form.getAscending());
		form.setAscending("yes");
		assertTrue(form.isAscending());
		form.setPageSize("25");
		assertEquals(25, form.pageSize());
		// Text that does not parse gives the default page size "10", the same value a null gives.
		form.setPageSize("x");
		assertEquals("10", form.getPageSize());
		form.setPage(3);
		form.setSort("size");
		// reset puts the page back to 1 and ascending back to the default false.
		form.reset();
		assertEquals(1, form.getPage());
		assertEquals("false", form.getAscending());
	}

	@Test
	public void genericListFormPagesSortsAndSelects() throws Exception {
		ListForm form = new ListForm();
		assertEquals("name", form.getSort());
		form.setAscending("false");
		assertFalse(form.ascending());
		form.setPageSize(null);
		assertEquals(10, form.pageSize());
		// Surrounding spaces are trimmed before the page size is stored.
		form.setPageSize(" 40 ");
		assertEquals("40", form.getPageSize());
		form.setPage(4);
		// resetPageNum returns the form itself, so the call can be chained, and sets the page to
		// 1.
		assertEquals(1, form.resetPageNum().getPage());
		// An empty selection is stored as null.
		form.setSelected("");
		assertNull(form.selected());
		form.setSelected("x");
		// toString lists each field under a padded label, with its value in angle brackets.
		assertTrue(form.toString().contains("selected     <x>"));

		form.setSort("size");
		form.defaultSort = null;
		// The default sort throws, so "size" is kept, yet ascending is still expected to reset to
		// false.
		form.resetSort();
		assertEquals("size", form.getSort());
		assertEquals("false", form.getAscending());
	}

	/**
	 * Collects the message keys of all errors, in iteration order.
	 */
	private static List keys(ActionErrors errors) {
		List keys = new java.util.ArrayList();
		for (Iterator i = errors.get(); i.hasNext();) {
			keys.add(((ActionMessage) i.next()).getKey());
		}
		return keys;
	}

	@Test
	public void filterFormParsesDatesAndValidatesTheirOrder() {
		FilterForm form = new FilterForm();
		// With no default start date the start text is empty; the end date prints in MM/dd/yyyy
		// and the duration as "7".
		assertEquals("", form.getStartDate());
		assertEquals("01/31/2020", form.getEndDate());
		assertEquals("7", form.getNumDays());

		ActionErrors errors = new ActionErrors();
		form.setStartDate("01/31/2020");
		// A start equal to the end is accepted; a start one day later adds a single error keyed
		// error.filter.startAfterEnd.
		form.validateDates(errors, "start", "unused");
		assertTrue(errors.isEmpty());
		form.setStartDate("02/01/2020");
		form.validateDates(errors, "start", "unused");
		assertEquals(Arrays.asList("error.filter.startAfterEnd"), keys(errors));

		// After the format changes, end dates parse only in the new pattern; text in the old
		// pattern leaves the end date empty, as does a non-numeric day count.
		form.setDateFormat("yyyy-MM-dd");
		form.setEndDate("2020-03-01");
		assertEquals("2020-03-01", form.getEndDate());
		form.setEndDate("03/01/2020");
		assertEquals("", form.getEndDate());
		form.setNumDays("x");
		assertEquals("", form.getNumDays());
		// resetFilter brings back the default end date, printed in the new format, so the format
		// outlives the reset.
		form.resetFilter();
		assertEquals("2020-01-31", form.getEndDate());
	}

	@Test
	public void actionFormResetsToItsDefaultAction() {
		GenericActionForm form = new GenericActionForm() {
			public String defaultAction() {
				return "view";
			}
		};
		form.setAction("edit");
		form.setMode("m");
		// reset brings back the subclass's default action and blanks mode to an empty string.
		form.reset();
		assertEquals("view", form.getAction());
		assertEquals("", form.getMode());
	}

	@Test
	public void htmlFiltersEscapeOnlyWhenAsked() {
		// With escaping on, the value gets HTML entities; with it off, the raw text is kept.
		assertEquals("&lt;b&gt;&amp;", HtmlFilters.labelValueBean("L", "<b>&", true).getValue());
		assertEquals("<b>", HtmlFilters.labelValueBean("<L>", "<b>", false).getValue());
	}

	@Test
	public void labelValueBeansSortByLabel() {
		Object[] beans = { new ComparableLabelValueBean("b", "1"),
				new ComparableLabelValueBean("a", "2") };
		// Arrays.sort uses compareTo, which orders by label, so "a" comes first even though its
		// value is larger.
		Arrays.sort(beans);
		assertEquals("a", ((ComparableLabelValueBean) beans[0]).getLabel());
	}
}
