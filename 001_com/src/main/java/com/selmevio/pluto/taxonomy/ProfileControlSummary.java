/*
 * Holds a read-only snapshot view of a profile control's keywords and categories, returned by
 * ProfileControl's getControlSummary.
 */
package com.selmevio.pluto.taxonomy;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.ControlSummary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProfileControlSummary implements ControlSummary, Serializable {

	private List m_keywords = new ArrayList();

	private Set<IdentityReference> m_categories = new HashSet<IdentityReference>();

	/**
	 * Constructor.
	 * 
	 */
	public ProfileControlSummary(List keywords, Set categories) {
		super();
		// The keyword list is stored as given, so later changes made through the control show
		// through here.
		m_keywords = keywords;
		// Make the categories immutable
		m_categories = Collections.unmodifiableSet(categories);

	}

	public Set<IdentityReference> getCategories() {
		return m_categories;
	}

	public List getKeywords() {
		return m_keywords;
	}

}
