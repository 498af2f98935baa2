/*
 * Renders one figure from the current paging state as text. resolve reads the PagingState from the
 * render context, compares the value tag case-insensitively against the VALUE_ constants, and
 * wraps the chosen number or text in a single TextCmpnt. The known and unknown texts are used only
 * for the unknownPages key.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.util.PagingState;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Paging information Component
 * 
 * Provides the ability to determine the number Components and details of a set
 * of results.
 */

public class PageInfoCmpnt extends Cmpnt {

	private static final long serialVersionUID = 1L;

	public static final String VALUE_CURRENTPAGE = "currentPage";

	public static final String VALUE_TOTALPAGES = "totalPages";

	public static final String VALUE_FIRSTITEMONPAGE = "firstItemOnPage";

	public static final String VALUE_LASTITEMONPAGE = "lastItemOnPage";

	public static final String VALUE_TOTALITEMS = "totalItems";

	public static final String VALUE_ITEMSPERPAGE = "itemsPerPage";

	/**
	 * For this key the output is not a number but the unknown or known text, chosen by whether the
	 * paging state reports an unknown size.
	 */
	public static final String VALUE_UNKNOWNPAGES = "unknownPages";

	private String m_valueTag;

	/**
	 * Both texts default to the empty string, so an unset text renders as nothing rather than as
	 * "null".
	 */
	private String m_unknownText = "";
	
	private String m_knownText = "";

	private String m_Tag;

	private static Logger s_log = WCMLogger.getLogger(PageInfoCmpnt.class);

	/**
	 * Need to have public no-args constructor so that the type can be persisted
	 * and resolved.
	 */
	public PageInfoCmpnt() {
		super();
	}

	/**
	 * Constructor used to return uninitialised object.
	 * 
	 * @param localization
	 */
	private PageInfoCmpnt(PersistencyConstructorArgument localization) {
		super(localization);
	}

	public String getValueTag() {
		return m_valueTag;
	}

	public void setValueTag(String valueTag) {
		m_valueTag = valueTag;
	}

	public Cmpnt[] resolve(RenderContext context)
			throws AuthorisationException, RepositoryException, RenderException {
		PagingState pagingState = context.getPagingState();
		// Without paging state, a single empty TextCmpnt is returned rather than an error. The
		// NullPointerException is only built to carry a stack trace into the finest-level log and
		// is never thrown.
		if (pagingState == null) {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST,
						"Unable to retrieve paging state.",
						new NullPointerException(
								"Paging state from render context "
										+ context + " was null"));
			}
			return new Cmpnt[] { new TextCmpnt("") };
		}

		// A value tag that matches none of the constants falls through and renders empty text. For
		// example, "TotalPages" matches VALUE_TOTALPAGES and, with 5 pages, renders "5".
		String returnValue = "";
		if (m_valueTag.equalsIgnoreCase(VALUE_CURRENTPAGE)) {
			returnValue = String.valueOf(pagingState.getCurrentPage());
		} else if (m_valueTag.equalsIgnoreCase(VALUE_TOTALPAGES)) {
			returnValue = String.valueOf(pagingState.getTotalPages());
		} else if (m_valueTag.equalsIgnoreCase(VALUE_FIRSTITEMONPAGE)) {
			returnValue = String
					.valueOf(pagingState.getFirstItemOnCurrentPage());
		} else if (m_valueTag.equalsIgnoreCase(VALUE_LASTITEMONPAGE)) {
			returnValue = String.valueOf(pagingState.getLastItemOnCurrentPage());
		} else if (m_valueTag.equalsIgnoreCase(VALUE_TOTALITEMS)) {
			returnValue = String.valueOf(pagingState.getTotalItems());
		} else if (m_valueTag.equalsIgnoreCase(VALUE_ITEMSPERPAGE)) {
			returnValue = String.valueOf(pagingState.getItemsPerPage());
		} else if (m_valueTag.equalsIgnoreCase(VALUE_UNKNOWNPAGES)) {
			if( pagingState.isUnknownSize() ) {
				returnValue = getUnknownText();
			} else {
				returnValue = getKnownText();
			}
		}

		// Each path returns a one-element array, so callers get exactly one text component per
		// resolve.
		return new Cmpnt[] { new TextCmpnt(returnValue) };
	}

	public String getTag() {
		return m_Tag;
	}

	public void setTag(String m_Tag) {
		this.m_Tag = m_Tag;
	}

	public String getKnownText() {
		return m_knownText;
	}

	public void setKnownText(String m_knownText) {
		this.m_knownText = m_knownText;
	}

	public String getUnknownText() {
		return m_unknownText;
	}

	public void setUnknownText(String text) {
		m_unknownText = text;
	}

	public boolean checkNull() {
		return false;
	}
}
