/*
 * Holds one language's title and description for a master, and tracks each change through bits
 * inherited from BaseObject. Every setter compares the new value with the current one, null
 * included, and assigns the value and sets its bit only on a real change. Setting the title or
 * description also derives a lower-case copy and stores it through the matching lower setter, so
 * the two lower fields follow their sources. When the source exceeds 255 UTF-8 bytes, the copy is
 * cut to 254 bytes.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * This is the model for one translation of a Master.
 */
public class MasterTextBean extends BaseObject implements TextBean {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Bits used by the setters: 1 language, 2 master oid, 3 title, 4 description, 5 lower title, 6
	 * lower description.
	 */
	private String				mMasterOid;
	private String				mLang;
	private String				mTitle;
	private String				mDescription;
	private String				mTitleLower;
	private String				mDescriptionLower;

	public static final int		UNUSEDBIT			= 5;

	public MasterTextBean() {
		super();
	}

	public MasterTextBean(String oid) {
		super(oid);
	}

	public String getMasterOid() {
		return this.mMasterOid;
	}

	public boolean isMasterOidDirty() {
		return getBit(2);
	}

	public void setMasterOid(String masterOid) {
		if ((masterOid == null && this.mMasterOid != null) || (masterOid != null && !masterOid.equals(this.mMasterOid))) {
			this.mMasterOid = masterOid;
			setBit(2, true);
		}
	}

	public String getLang() {
		return this.mLang;
	}

	public boolean isLangDirty() {
		return getBit(1);
	}

	public void setLang(String lang) {
		if ((lang == null && this.mLang != null) || (lang != null && !lang.equals(this.mLang))) {
			this.mLang = lang;
			setBit(1, true);
		}
	}

	public String getTitle() {
		return this.mTitle;
	}

	public boolean isTitleDirty() {
		return getBit(3);
	}

	public void setTitle(String title) {
		setTitle(title, null);
	}

	/**
	 * A null locale falls back to String.toLowerCase(), which uses the JVM default locale. The
	 * guard only compares the text, so calling again with the same title but a different locale
	 * leaves the lower copy unchanged.
	 */
	public void setTitle(String title, Locale locale) {
		if ((title == null && this.mTitle != null) || (title != null && !title.equals(this.mTitle))) {
			this.mTitle = title;
			setBit(3, true);
			// The lower-case copy is kept in sync with the title.
			String lower = null;
			if (null != title) {
				// Apply length limitation to the lower-case copy.
				try {
					// Only the local variable is shortened; mTitle keeps the full text. Example: a
					// 300-byte title gives a lower copy built from its first 254 bytes, while a
					// 255-byte title is lowered whole.
					byte[] bytes = title.getBytes("UTF-8");
					if (bytes.length > 255) {
						title = new String(bytes, 0, 254, "UTF-8");
					}
				} catch (UnsupportedEncodingException ignored) {
					// Nothing useful to do about a parameter encoding error here.
				}
				if (null != locale) {
					lower = title.toLowerCase(locale);
				}
				else {
					lower = title.toLowerCase();
				}
			}
			// A null title passes null here, which clears the lower copy and flags bit 5 only if
			// it held a value.
			setTitleLower(lower);
		}
	}

	public String getDescription() {
		return this.mDescription;
	}

	public boolean isDescriptionDirty() {
		return getBit(4);
	}

	public void setDescription(String description) {
		setDescription(description, null);
	}

	/**
	 * Same steps as setTitle, with the lower copy going to bit 6.
	 */
	public void setDescription(String description, Locale locale) {
		if ((description == null && this.mDescription != null) || (description != null && !description.equals(this.mDescription))) {
			this.mDescription = description;
			setBit(4, true);
			// The lower-case copy is kept in sync with the description.
			String lower = null;
			if (null != description) {
				// Apply length limitation to the lower-case copy.
				try {
					byte[] bytes = description.getBytes("UTF-8");
					if (bytes.length > 255) {
						description = new String(bytes, 0, 254, "UTF-8");
					}
				} catch (UnsupportedEncodingException ignored) {
					// Nothing useful to do about a parameter encoding error here.
				}
				if (null != locale) {
					lower = description.toLowerCase(locale);
				}
				else {
					lower = description.toLowerCase();
				}
			}
			setDescriptionLower(lower);
		}
	}

	public String getTitleLower() {
		return this.mTitleLower;
	}

	public boolean isTitleLowerDirty() {
		return getBit(5);
	}

	/**
	 * setTitle overwrites this whenever the title changes, so a value put here directly lasts only
	 * until the next title change.
	 */
	public void setTitleLower(String title_lower) {
		if ((title_lower == null && this.mTitleLower != null) || (title_lower != null && !title_lower.equals(this.mTitleLower))) {
			this.mTitleLower = title_lower;
			setBit(5, true);
		}
	}

	public String getDescriptionLower() {
		return this.mDescriptionLower;
	}

	public boolean isDescriptionLowerDirty() {
		return getBit(6);
	}

	public void setDescriptionLower(String description_lower) {
		if ((description_lower == null && this.mDescriptionLower != null) || (description_lower != null && !description_lower.equals(this.mDescriptionLower))) {
			this.mDescriptionLower = description_lower;
			setBit(6, true);
		}
	}

}
