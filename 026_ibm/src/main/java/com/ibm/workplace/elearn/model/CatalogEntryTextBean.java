/*
 * Holds one language's title and description for a catalog entry as a persistable object,
 * recording each field's change in a numbered BaseObject bit: lang 1, catalog entry oid 2, title
 * 3, description 4, lower-case title 5, lower-case description 6. Setting the title or description
 * also derives a lower-cased, length-capped copy and stores it through setTitleLower or
 * setDescriptionLower, so each pair changes together. The one-argument setters pass a null locale,
 * which lower-cases with the JVM default locale.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Implements TextBean, whose title and description getters CatalogEntryTextHelper reads when it
 * looks up a field by name.
 */
public class CatalogEntryTextBean extends BaseObject implements TextBean {

    private static final long serialVersionUID = 1L;

    private String mLang;

    private String mCatalogentryOid;

    private String mTitle;

    private String mDescription;

    private String mTitleLower;

    private String mDescriptionLower;

    public static final int UNUSEDBIT = 5;

    public CatalogEntryTextBean() {
    }

    public CatalogEntryTextBean(String oid){
        super(oid);
    }
    
    public String getLang() {
        return mLang;
    }

    public boolean isLangDirty() {
        return getBit(1);
    }

    public void setLang(String lang) {
        // A value counts as changed when it goes from non-null to null or differs by equals; null
        // over null, or an equal string, leaves the field and bit 1 untouched.
        if (lang == null && this.mLang != null || lang != null
                && !lang.equals(this.mLang)) {
            this.mLang = lang;
            this.setBit(1, true);
        }
    }

    public String getCatalogentryOid() {
        return mCatalogentryOid;
    }

    public boolean isCatalogentryOidDirty() {
        return getBit(2);
    }

    public void setCatalogentryOid(String catalogentryOid) {
        if (catalogentryOid == null && this.mCatalogentryOid != null
                || catalogentryOid != null
                && !catalogentryOid.equals(this.mCatalogentryOid)) {
            this.mCatalogentryOid = catalogentryOid;
            this.setBit(2, true);
        }
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isTitleDirty() {
        return getBit(3);
    }

    public void setTitle(String title) {
        setTitle(title, null);
    }
    
    /**
     * The stored title is kept whole; only the lower-case copy is capped and lower-cased. If the
     * title is unchanged nothing runs, so calling again with a different locale does not refresh
     * the lower copy.
     */
    public void setTitle(String title, Locale locale) {
        if (title == null && this.mTitle != null || title != null
                && !title.equals(this.mTitle)) {
            this.mTitle = title;
            this.setBit(3, true);
            // Everything after this is for use in titleLower for
            // performing case-insensitive search
            if (null != title) {
                // enforce max length
                try {
                    // Length is measured in UTF-8 bytes, not characters: a 300-character ASCII
                    // title is 300 bytes, over 255, so the copy keeps the first 254 bytes, which
                    // are 254 characters, before lower-casing. The catch is empty; UTF-8 is a
                    // charset every Java platform must support.
                    byte[] utf8Bytes = title.getBytes("UTF-8");
                    if (utf8Bytes.length > 255) {
                        title = new String(utf8Bytes, 0, 254, "UTF-8");
                    }
                } catch (UnsupportedEncodingException uee) {
                }
                // convert to lower case for performing
                // case-insensitive search
                if (null != locale) {
                    // A given locale supplies the lower-casing rules, such as Turkish dotted and
                    // dotless i; with null the default locale decides.
                    title = title.toLowerCase(locale);
                } else {
                    title = title.toLowerCase();
                }
            }
            // Reached for a null title too, so clearing the title also clears titleLower and sets
            // bit 5.
            setTitleLower(title);
        }
    }

    public String getDescription() {
        return mDescription;
    }

    public boolean isDescriptionDirty() {
        return getBit(4);
    }

    public void setDescription(String description) {
    	setDescription(description, null);
    }
    
    /**
     * Same steps as setTitle(String, Locale): the full text goes into mDescription with bit 4, and
     * the capped lower-case copy goes through setDescriptionLower with bit 6.
     */
    public void setDescription(String description, Locale locale) {
        if (description == null && this.mDescription != null || description != null
                && !description.equals(this.mDescription)) {
            this.mDescription = description;
            this.setBit(4, true);
            // Everything after this is for use in descriptionLower for
            // performing case-insensitive search
            if (null != description) {
                // enforce max length
                try {
                    byte[] utf8Bytes = description.getBytes("UTF-8");
                    if (utf8Bytes.length > 255) {
                        description = new String(utf8Bytes, 0, 254, "UTF-8");
                    }
                } catch (UnsupportedEncodingException uee) {
                }

                // convert to lower case for performing
                // case-insensitive search
                if (null != locale) {
                    description = description.toLowerCase(locale);
                } else {
                    description = description.toLowerCase();
                }
            }
            setDescriptionLower(description);
        }
    }

    public String getTitleLower() {
        return mTitleLower;
    }

    public boolean isTitleLowerDirty() {
        return getBit(5);
    }

    /**
     * Public, so the lower copy can be set directly; doing so sets only bit 5 and leaves mTitle
     * and bit 3 as they are.
     */
    public void setTitleLower(String titleLower) {
        if (titleLower == null && this.mTitleLower != null || titleLower != null
                && !titleLower.equals(this.mTitleLower)) {
            this.mTitleLower = titleLower;
            this.setBit(5, true);
        }
    }

    public String getDescriptionLower() {
        return mDescriptionLower;
    }

    public boolean isDescriptionLowerDirty() {
        return getBit(6);
    }

    public void setDescriptionLower(String descriptionLower) {
        if (descriptionLower == null && this.mDescriptionLower != null || descriptionLower != null
                && !descriptionLower.equals(this.mDescriptionLower)) {
            this.mDescriptionLower = descriptionLower;
            this.setBit(6, true);
        }
    }
}
