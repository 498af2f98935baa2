/*
 * Carries one report's definition, which is set entirely through the constructor and read back
 * through getters. The class has no setters, is final and is serializable.
 */
package com.ibm.workplace.elearn.reporter;

import java.io.Serializable;
import java.util.List;

public final class ReportBean implements Serializable {
	private static final long serialVersionUID = 7148875134967862961L;
	private String mCatalog = null;
	private String mCategory = null;
	private String mDescription = null;
	private String mId = null;
	private boolean mLocalize = false;
	private String mName = null;
	private String mPermission = null;
	private List mSelectionCriteria = null; // ReportCriterionBeans
	private String mTemplate = null;

	/**
	 * Arguments are stored without checks, nulls included. The criteria list is kept by reference,
	 * not copied. Note that the parameter order differs from the field order.
	 */
	public ReportBean(String id, String name, String description,
			String category, String template, String permission,
			boolean localize, String catalog, List criteria) {
		mCatalog = catalog;
		mCategory = category;
		mDescription = description;
		mId = id;
		mLocalize = localize;
		mName = name;
		mPermission = permission;
		mTemplate = template;
		mSelectionCriteria = criteria;
	}

	public String getCatalog() {
		return mCatalog;
	}

	public String getCategory() {
		return mCategory;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public String getPermission() {
		return mPermission;
	}

	/**
	 * Returns the list held since construction, so any change made through it changes this bean's
	 * criteria.
	 */
	public List getSelectionCriteria() {
		return mSelectionCriteria;
	}

	public String getTemplate() {
		return mTemplate;
	}

	public boolean isLocalize() {
		return mLocalize;
	}
}
