/*
 * Persists one keyword of a master in one language and tracks changed fields through inherited
 * bits 1 to 4. Setting the keyword also stores its lowercase form, made with the given locale or
 * the default one, and sets bit 4 when that form changes.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.Locale;

/**
 * mapping object base bean
 * 
 */
public class MasterKeywordBean extends BaseObject implements Keyword {
    private static final long serialVersionUID = 1L;

	private String mMasterOid;
    private String mLang;
    private String mKeyword;
    private String mKeywordLower;

    public MasterKeywordBean() {
        super();
    }
    
    public MasterKeywordBean(String oid) {
        super(oid);
    }
    
    /**
     * One past the highest bit this class uses; the lowercase keyword is bit 4.
     */
    public static final int UNUSEDBIT = 5;
    public String getMasterOid() {
        return mMasterOid;
    }
    
    public boolean isMasterOidDirty() {
        return getBit(1);
    }
    
    public void setMasterOid(String masterOid) {
        if ((masterOid == null && mMasterOid != null) ||
                (masterOid != null && !masterOid.equals(mMasterOid))) {
            mMasterOid = masterOid;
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
        if ((lang == null && mLang != null) ||
                (lang != null && !lang.equals(mLang))) {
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
     * Example: setKeyword("Java") stores it, sets bit 3, then stores "java" and sets bit 4.
     * Calling again with "Java" and another locale changes nothing, since lowercasing runs only
     * when the keyword changes.
     */
    public void setKeyword(String keyword, Locale preferredLocale) {
        if ((keyword == null && mKeyword != null) ||
                (keyword != null && !keyword.equals(mKeyword))) {
            mKeyword = keyword;
            setBit(3, true);
            // denormalize field with lowercase
            String keywordLower = keyword;
            if (null != keywordLower) {
                if (null != preferredLocale) {
                    keywordLower = keywordLower.toLowerCase(preferredLocale);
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
     * Public, so the lowercase form can be set apart from the keyword. The usual null-aware check
     * sets bit 4 only on a real change.
     */
    public void setKeywordLower(String keywordLower) {
        if ((keywordLower == null && mKeywordLower != null) ||
                (keywordLower != null && !keywordLower.equals(mKeywordLower))) {
            mKeywordLower = keywordLower;
            setBit(4, true);
        }
    }
}
