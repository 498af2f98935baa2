package com.ibm.workplace.elearn.acl;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.db.persist.ObjectMapper;
import com.ibm.workplace.elearn.user.Matchable;

/**
 * Database table object <code>ACLCriteria</code>
 * 
 */
public class ACLCriteria extends BaseObject implements Matchable {

    private static final long serialVersionUID = 1L;

    public ACLCriteria() {
    }

    public ACLCriteria(String oid) {
        // Passes the oid to BaseObject. The no-argument form leaves it to be set later.
        super(oid);
    }

    // Attributes
    private String mAclOid;
    private String mMatchString;
    private int mMatchType;
    /**
     * Explicitly null here. The other attributes keep Java defaults, so mMatchType starts at 0.
     */
    private String mMatchValue = null;

    /**
     * Gets the aclOid attribute of the ACLCriteria object
     * 
     * @return The aclOid value
     */
    public String getAclOid() {
        return mAclOid;
    }

    /**
     * Sets the aclOid attribute of the ACLCriteria object
     * 
     * @param aclOid The new aclOid value
     */
    public void setAclOid(String aclOid) {
        this.mAclOid = aclOid;
        // Dirty bits 1 to 4 belong to the four attributes. UNUSEDBIT is 5, the next free number.
        setBit(1, true);
    }

    /**
     * Checks if aclOid is dirty (i.e., changed)
     * 
     * @return true if dirty; false otherwise
     */
    public boolean isAclOidDirty() {
        return getBit(1);
    }

    /**
     * Gets the matchString attribute of the ACLCriteria object
     * 
     * @return The matchString value
     */
    public String getMatchString() {
        return mMatchString;
    }

    /**
     * Sets the matchString attribute of the ACLCriteria object
     * 
     * @param matchString The new matchString value
     */
    public void setMatchString(String matchString) {
        this.mMatchString = matchString;
        setBit(2, true);
    }

    /**
     * Checks if matchString is dirty (i.e., changed)
     * 
     * @return true if dirty; false otherwise
     */
    public boolean isMatchStringDirty() {
        return getBit(2);
    }

    /**
     * Gets the matchType attribute of the ACLCriteria object
     * 
     * @return The matchType value
     */
    public int getMatchType() {
        return mMatchType;
    }

    /**
     * Sets the matchType attribute of the ACLCriteria object
     * 
     * @param matchType The new matchType value
     */
    public void setMatchType(int matchType) {
        this.mMatchType = matchType;
        setBit(3, true);
    }

    /**
     * Checks if matchType is dirty (i.e., changed)
     * 
     * @return true if dirty; false otherwise
     */
    public boolean isMatchTypeDirty() {
        return getBit(3);
    }

    /**
     * Gets the matchValue attribute of the ACLCriteria object
     * 
     * @return The matchValue value
     */
    public String getMatchValue() {
        return mMatchValue;
    }

    /**
     * Sets the matchValue attribute of the ACLCriteria object
     * 
     * @param matchValue The new matchValue value
     */
    public void setMatchValue(String matchValue) {
        this.mMatchValue = matchValue;
        setBit(4, true);
    }

    /**
     * Checks if matchValue is dirty (i.e., changed)
     * 
     * @return true if dirty; false otherwise
     */
    public boolean isMatchValueDirty() {
        return getBit(4);
    }

    public void makeDirty() {
        // Marks every attribute changed, even those whose setters were never called.
        this.setAllBitsDirty();
    }

    /*
     * No object mapper is provided for this object.
     */
    @Override
    public ObjectMapper initObjectMapper(ObjectMapper mapper) {
        // Returning null means this object supplies no mapping of its own.
        return null;
    }

    /*
     * For debugging purposes
     */
    @Override
    public String toString() {
        // The match value is left out of this text.
        return new StringBuffer().append("ACLCriteria [ OID: ").append(mOid).append(" Acl*: ").append(mAclOid).append(" Type: ")
                .append(mMatchType).append(" String: ").append(mMatchString).append(" ]").toString();
    }

    /**
     * Next free dirty bit after the four used above.
     */
    public static final int UNUSEDBIT = 5;
}
