/*
 * Persistent bean for a lease owner, its lease expiry time and a disabled flag, with dirty
 * tracking in BaseObject bits 1 to 3. Each setter stores the value and sets its bit only when the
 * value changes. Each isXDirty method reads that bit.
 */
package com.ibm.workplace.elearn.settings;

import com.ibm.workplace.db.persist.BaseObject;

@SuppressWarnings("nls")
public class LeaseOwnerBean  extends BaseObject{
    private static final long serialVersionUID = 1L;
    private String mLeaseOwner = null;
    private long mLeaseExpireTime;
    private String mDisabled;

    public static final int UNUSEDBIT = 4;

    public String getLeaseowner() {
        return mLeaseOwner;
    }

    public boolean isLeaseownerDirty() {
        return getBit(1);
    }

    public void setLeaseowner(String leaseowner) {
        // Null-aware comparison: null to null is no change, while null to a value, or a value to
        // null, counts as one.
        if ((leaseowner == null && mLeaseOwner != null)
                || (leaseowner != null && !leaseowner.equals(mLeaseOwner))) {
            this.mLeaseOwner = leaseowner;
            setBit(1, true);
        }
    }

    public long getLeaseExpireTime() {
        return mLeaseExpireTime;
    }

    public boolean isLeaseExpireTimeDirty() {
        return getBit(2);
    }
 
    public void setLeaseExpireTime(long leaseExpiretime) {
        // A new object sets the bit even for an unchanged value; for example, setting 0 on a new
        // bean, whose field starts at 0, still marks it dirty.
        if (leaseExpiretime != mLeaseExpireTime || isNew()) {
            this.mLeaseExpireTime = leaseExpiretime;
            setBit(2, true);
        }
    }

    public String getDisabled() {
        return mDisabled;
    }

    public boolean isDisabledDirty() {
        return getBit(3);
    }
 
    public void setDisabled(String disabled) {
        if ((disabled == null && mDisabled != null)
                || (disabled != null && !disabled.equals(mDisabled))) {
            this.mDisabled = disabled;
            setBit(3, true);
        }
    }

    
    
}
