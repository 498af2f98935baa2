/*
 * Links a catalog entry OID to one language code, setting dirty bit 1 or 2 only when the entry OID
 * or the language actually changes.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

public class CatalogEntryLangBean extends BaseObject {

	private static final long serialVersionUID = 1L;
	// if UNUSEDBIT is 32, you can use 29 more bits.
	public final static int UNUSEDBIT = 3;

	private String mCatalogentryOid;
	
	private String mLang;
	
	public CatalogEntryLangBean() {
		super();
	}

	public CatalogEntryLangBean(String oid) {
		super(oid);
	}

	public String getCatalogentryOid() {
		return mCatalogentryOid;
	}

	public boolean isCatalogentryOidDirty() {
		return getBit(1);
	}

	public void setCatalogentryOid(String catalogentryOid) {
		boolean differs = (catalogentryOid == null && mCatalogentryOid != null)
				|| (catalogentryOid != null && !catalogentryOid.equals(mCatalogentryOid));
		if (differs) {
			mCatalogentryOid = catalogentryOid;
			setBit(1, true);
		}
	}

	public String getLang() {
		return mLang;
	}

	public boolean isLangDirty() {
		return getBit(2);
	}

	/**
	 * setLang(null) after a value marks bit 2 dirty, while repeating an equal language leaves the
	 * bit as it was.
	 */
	public void setLang(String lang) {
		boolean differs = (lang == null && mLang != null)
				|| (lang != null && !lang.equals(mLang));
		if (differs) {
			mLang = lang;
			setBit(2, true);
		}
	}

}
