/*
 * Records that a master is available in one language, as a master oid and a language code. Each
 * field has its own change bit (1 and 2), which its setter sets only when the value actually
 * changes, null included.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * mapping object base bean
 * 
 */
public class MasterLangBean extends BaseObject {
    private static final long serialVersionUID = 1L;

	private String mMasterOid;
    private String mLang;

    public MasterLangBean() {
        super();
    }
    
    public MasterLangBean(String oid) {
        super(oid);
    }
    
    /**
     * One past the highest bit used here, which is the language bit 2.
     */
    public static final int UNUSEDBIT = 3;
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
}
