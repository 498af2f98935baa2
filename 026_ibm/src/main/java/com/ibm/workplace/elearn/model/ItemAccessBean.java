/*
 * Holds an access record that links a reference oid to an integer access level and to match
 * fields, each tracked by change bits 1 to 5 through setBit and getBit. String setters mark a bit
 * only on a null-safe change, while the two int setters also mark it whenever isNew() is true.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.user.Matchable;

public class ItemAccessBean extends BaseObject implements Matchable {

	private static final long serialVersionUID = 1L;

	public ItemAccessBean()
	{
	}

	public ItemAccessBean(String id)
	{
		super(id);
	}

	/**
	 * Spaced access values; no code in this class compares mAccesslevel with them.
	 */
	public static final int ACCESS_READ = 100;
	public static final int ACCESS_WRITE = 200;
	public static final int ACCESS_MANAGE = 300;

	public static final int UNUSEDBIT = 6;


	private String mRefOid;

	public String getRefOid() {
		return	mRefOid;
	}
	public boolean isRefOidDirty() {
		return getBit(1);
	}
	public void setRefOid(String newVal) {
		if ((newVal == null && mRefOid != null) || (newVal != null && !newVal.equals(mRefOid))) {
			mRefOid = newVal;
			setBit(1, true);
		}
	}

	private int mAccesslevel;

	public int getAccesslevel() {
		return	mAccesslevel;
	}
	public boolean isAccesslevelDirty() {
		return getBit(2);
	}
	public void setAccesslevel(int newVal) {
		// On a new bean, setAccesslevel(0) still sets bit 2 even though the field already defaults
		// to 0.
		if (newVal != mAccesslevel || isNew()) {
			mAccesslevel = newVal;
			setBit(2, true);
		}
	}

	private String mMatchString;

	public String getMatchString() {
		return	mMatchString;
	}
	public boolean isMatchStringDirty() {
		return getBit(3);
	}
	public void setMatchString(String newVal) {
		if ((newVal == null && mMatchString != null) || (newVal != null && !newVal.equals(mMatchString))) {
			mMatchString = newVal;
			setBit(3, true);
		}
	}

	private String mMatchValue;

	public String getMatchValue() {
		return	mMatchValue;
	}
	public boolean isMatchValueDirty() {
		return getBit(4);
	}
	public void setMatchValue(String newVal) {
		if ((newVal == null && mMatchValue != null) || (newVal != null && !newVal.equals(mMatchValue))) {
			mMatchValue = newVal;
			setBit(4, true);
		}
	}

	private int mMatchType;

	public int getMatchType() {
		return	mMatchType;
	}
	public boolean isMatchTypeDirty() {
		return getBit(5);
	}
	public void setMatchType(int newVal) {
		// Same rule as the access level, on bit 5.
		if (newVal != mMatchType || isNew()) {
			mMatchType = newVal;
			setBit(5, true);
		}
	}

        /**
         * Has no change bit and no comparison, so assigning it never marks the bean as changed.
         */
        private String mUserDisplayName = null;

        public String getUserDisplayName() {
            return mUserDisplayName;
        }
        public void setUserDisplayName(String value) {
            mUserDisplayName = value;
        }
    }
