/*
 * Holds one application setting as a tag, an encoded attribute string, character data and an
 * update index, and tracks changes per field in BaseObject's bit set. Each setter sets its bit
 * only when the value really changes, so a caller can push back the same values and leave the
 * object clean.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Contains the global application settings
 */
public class ApplicationSettingBean extends BaseObject {
    private static final long serialVersionUID = 1L;

    /**
     * Bit positions for setBit and getBit, one per field, read back by the matching isXxxDirty
     * method.
     */
    static final int BIT_TAG = 1;

    static final int BIT_ENCODEDATTRIBUTES = 2;

    static final int BIT_CHARDATA = 3;

    static final int BIT_UPDATEINDEX = 4;

    // ------ Class data members ------ //
    private String mTag;

    private String mEncodedAttributes;

    private String mCharData;

    private long mUpdateIndex;

    // ------ Operations (methods) ------ //
    /**
     * Constructor
     */
    public ApplicationSettingBean() {
        super();
    }

    public ApplicationSettingBean(String oid) {
        super(oid);
    }

    public String getTag() {
        return mTag;
    }

    public boolean isTagDirty() {
        return getBit(BIT_TAG);
    }

    public void setTag(String pTag) {
        // Null-safe comparison: with mTag "a", setTag("a") changes nothing, while setTag(null)
        // stores null and sets the bit; null replacing null also counts as unchanged.
        if ((pTag == null && mTag != null) || (pTag != null && !pTag.equals(mTag))) {
            mTag = pTag;
            setBit(BIT_TAG, true);
        }
    }

    public String getEncodedAttributes() {
        return mEncodedAttributes;
    }

    public boolean isEncodedAttributesDirty() {
        return getBit(BIT_ENCODEDATTRIBUTES);
    }

    public void setEncodedAttributes(String pEncodedAttributes) {
        if ((pEncodedAttributes == null && mEncodedAttributes != null)
                || (pEncodedAttributes != null && !pEncodedAttributes
                        .equals(mEncodedAttributes))) {
            mEncodedAttributes = pEncodedAttributes;
            setBit(BIT_ENCODEDATTRIBUTES, true);
        }
    }

    public String getCharData() {
        return mCharData;
    }

    public boolean isCharDataDirty() {
        return getBit(BIT_CHARDATA);
    }

    public void setCharData(String pCharData) {
        if ((pCharData == null && mCharData != null)
                || (pCharData != null && !pCharData.equals(mCharData))) {
            mCharData = pCharData;
            setBit(BIT_CHARDATA, true);
        }
    }

    public long getUpdateIndex() {
        return mUpdateIndex;
    }

    public boolean isUpdateIndexDirty() {
        return getBit(BIT_UPDATEINDEX);
    }

    /**
     * mUpdateIndex starts at 0, so setUpdateIndex(0) leaves an object whose isNew() is false
     * clean, but still marks a new one.
     */
    public void setUpdateIndex(long pUpdateIndex) {
        // A new object is always marked dirty, even if the value is unchanged.
        if ((mUpdateIndex != pUpdateIndex) || isNew()) {
            mUpdateIndex = pUpdateIndex;
            setBit(BIT_UPDATEINDEX, true);
        }
    }

}
