/*
 * Stores one keyword of a catalog entry in a given language, together with a lower-cased copy of
 * the keyword. Each setter sets its own dirty bit (1 to 4) only when the value changes. Setting
 * the keyword through either form of setKeyword also refreshes the lower-cased copy, so the two
 * normally stay in step.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.Locale;

public class CatalogEntryKeywordBean extends BaseObject implements Keyword {

	private static final long serialVersionUID = 1L;
	// if UNUSEDBIT is 32, you can use 27 more bits.
	public final static int UNUSEDBIT = 5;
	
	private String mCatalogentryOid;

	private String mLang;
	
	private String mKeyword;
	
	private String mKeywordLower;
	
	public CatalogEntryKeywordBean() {
		super();
	}

	public CatalogEntryKeywordBean(String oid) {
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

	public void setLang(String lang) {
		boolean differs = (lang == null && mLang != null)
				|| (lang != null && !lang.equals(mLang));
		if (differs) {
			mLang = lang;
			setBit(2, true);
		}
	}
	
	public String getKeyword() {
		return mKeyword;
	}
	
	public boolean isKeywordDirty() {
		return getBit(3);
	}
	
	public void setKeyword(String keyword) {
		setKeyword(keyword, null);
	}
	
	/**
	 * Lower-cases with the given locale, or with the default locale when locale is null, so "Java"
	 * becomes "java" and bits 3 and 4 are both set, while a null keyword makes the lower copy null
	 * too. Nothing is recomputed when the keyword is unchanged, even if a different locale is
	 * passed.
	 */
	public void setKeyword(String keyword, Locale locale) {
		boolean differs = (keyword == null && mKeyword != null)
		|| (keyword != null && !keyword.equals(mKeyword));
		if (differs) {
			mKeyword = keyword;
			setBit(3, true);
			
			//Update key word lower value
			String keywordLower = keyword;
			if (null != keywordLower) {
				if (null != locale) {
					keywordLower = keywordLower.toLowerCase(locale);
				} else {
					keywordLower = keywordLower.toLowerCase();
				}
			}
			setKeywordLower(keywordLower);
		}
	}
	
	public String getKeywordLower() {
		return mKeywordLower;
	}
	
	public boolean isKeywordLowerDirty() {
		return getBit(4);
	}
	
	/**
	 * Public, so a caller can set the lower copy on its own; a value set this way is not derived
	 * from mKeyword and can differ from it.
	 */
	public void setKeywordLower(String keywordLower) {
		boolean differs = (keywordLower == null && mKeywordLower != null)
		|| (keywordLower != null && !keywordLower.equals(mKeywordLower));
		if (differs) {
			mKeywordLower = keywordLower;
			setBit(4, true);
		}
	}
}
