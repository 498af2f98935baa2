package com.ibm.workplace.elearn.acl;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.db.persist.Cacheable;
import com.ibm.workplace.elearn.user.MatchableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Database table object <code>ACL</code>
 */
public class ACL extends BaseObject implements ACLNode, MatchableList, Cacheable {

    private static final long serialVersionUID = 1L;

    /**
     * Access levels rise in steps of 100: read 100, write 200, manage 300. ACCESS_MAX names the
     * highest.
     */
    public static final int ACCESS_READ = 100;

    public static final int ACCESS_WRITE = 200;

    public static final int ACCESS_MANAGE = 300;

    static final int ACCESS_MAX = ACCESS_MANAGE;

    /**
     * Scope values 1 to 3 are stored through setScope. Nothing in this class checks the range.
     */
    public static final int SCOPE_ALLCHILD = 1;

    public static final int SCOPE_IMMEDCHILD = 2;

    public static final int SCOPE_THISONLY = 3;

    // Attributes
    private String mDomainId;
    private String mNodeOid;
    private String mNodePosition;
    private int mAccesslevel;
    private int mScope;
    private String mActive;
    private java.sql.Timestamp mUpdatetime;
    /**
     * Starts as an empty list, so getMatchList works before any criteria are set.
     */
    private List mAclCriteria = new ArrayList();

    /**
     * Gets the nodeOid attribute of the ACL object
     * 
     * @return The nodeOid value
     */
    @Override
    public String getNodeOid() {
        return mNodeOid;
    }

    /**
     * Sets the nodeOid attribute of the ACL object
     * 
     * @param nodeOid The new nodeOid value
     */
    public void setNodeOid(String nodeOid) {
        this.mNodeOid = nodeOid;
        // Each setter marks its own dirty bit, numbered 1 to 7. UNUSEDBIT holds the next free
        // number, so a new attribute takes 8 and UNUSEDBIT moves up.
        setBit(1, true);
    }

    /**
     * Checks if nodeOid is dirty (i.e., changed)
     * 
     * @return true if dirty; false otherwise
     */
    public boolean isNodeOidDirty() {
        return getBit(1);
    }

    /**
     * Gets the dotnotation for node position in document tree.
     * 
     * @return String
     */
    @Override
    public String getNodePosition() {
        return mNodePosition;
    }

    /**
     * Sets the dotnotation for node position in document tree.
     * 
     * @param nodePosition The new node position
     */
    public void setNodePosition(String nodePosition) {
        this.mNodePosition = nodePosition;
        setBit(2, true);
    }

    /**
     * Checks if nodePosition is dirty (i.e., changed)
     * 
     * @return true if dirty; false otherwise
     */
    public boolean isNodePositionDirty() {
        return getBit(2);
    }

    /**
     * Gets the domainId attribute of the ACL object
     * 
     * @return The domainId value
     */
    public String getDomainId() {
        return mDomainId;
    }

    /**
     * Sets the domainId attribute of the ACL object
     * 
     * @param domainId The new domainId value
     */
    public void setDomainId(String domainId) {
        this.mDomainId = domainId;
        setBit(3, true);
    }

    /**
     * Checks if domainId is dirty (i.e., changed)
     * 
     * @return true if dirty; false otherwise
     */
    public boolean isDomainIdDirty() {
        return getBit(3);
    }

    /**
     * Gets the accesslevel attribute of the ACL object
     * 
     * @return The accesslevel value
     */
    public int getAccesslevel() {
        return mAccesslevel;
    }

    /**
     * Sets the accesslevel attribute of the ACL object
     * 
     * @param accesslevel The new accesslevel value
     */
    public void setAccesslevel(int accesslevel) {
        this.mAccesslevel = accesslevel;
        setBit(4, true);
    }

    /**
     * Checks if accesslevel is dirty (i.e., changed)
     * 
     * @return true if dirty; false otherwise
     */
    public boolean isAccesslevelDirty() {
        return getBit(4);
    }

    /**
     * Gets the scope attribute of the ACL object
     * 
     * @return The scope
     */
    @Override
    public int getScope() {
        return mScope;
    }

    /**
     * Sets the scope attribute of the ACL object
     * 
     * @param scope The new scope value
     */
    public void setScope(int scope) {
        this.mScope = scope;
        setBit(5, true);
    }

    /**
     * Checks if scope is dirty (i.e., changed)
     * 
     * @return true if dirty; false otherwise
     */
    public boolean isScopeDirty() {
        return getBit(5);
    }

    /**
     * Gets the aclCriteria attribute of the ACL object
     * 
     * @return The aclCriteria value
     */
    public List getAclCriteria() {
        // This is the held list itself, so changes made through it change this ACL.
        return mAclCriteria;
    }

    /**
     * Sets the aclCriteria attribute of the ACL object
     * 
     * @param criteria The new aclCriteria value
     */
    public void setAclCriteria(List criteria) {
        // Keeps the given list by reference and sets no dirty bit. Passing null makes getMatchList
        // throw.
        this.mAclCriteria = criteria;
    }

    /**
     * Set the acl criteria (list instance) with a single ACLCriteria (this object belongs to a list
     * i.e. requiring one criteria one acl)
     * 
     * @param aclCriteria
     */
    public void setAclCriteria(ACLCriteria aclCriteria) {
        // Replaces any existing criteria with a new one-element list.
        List aclCriteriaList = new ArrayList(1);
        aclCriteriaList.add(aclCriteria);
        setAclCriteria(aclCriteriaList);
    }

    /**
     * delete the given aclCriteria from ACL
     * 
     * @param aclCriteria
     */
    public void deleteAclCriteria(ACLCriteria aclCriteria) {
        // Removal goes by equals and drops only the first match. No dirty bit is set.
        mAclCriteria.remove(aclCriteria);
    }

    /**
     * Gets the status of the ACL object
     * 
     * @return The status value
     */
    public String getStatus() {
        return mActive;
    }

    /**
     * Gets true or false depending if status is 'A' or not.
     */
    public boolean isActive() {
        // The comparison ignores case, so "a" also counts. A null status gives false.
        return "A".equalsIgnoreCase(mActive);
    }

    /**
     * Sets the status attribute of the ACL object
     * 
     * @param active The new status value
     */
    public void setStatus(String active) {
        this.mActive = active;
        setBit(6, true);
    }

    /**
     * Checks if status is dirty (i.e., changed)
     * 
     * @return true if dirty; false otherwise
     */
    public boolean isStatusDirty() {
        return getBit(6);
    }

    /**
     * Gets the updatetime attribute of the ACL object
     * 
     * @return the updatetime value
     */
    public java.sql.Timestamp getUpdatetime() {
        return mUpdatetime;
    }

    /**
     * Sets the updatetime attribute of the ACL object
     * 
     * @param updatetime The new updatetime value
     */
    public void setUpdatetime(java.sql.Timestamp updatetime) {
        this.mUpdatetime = updatetime;
        setBit(7, true);
    }

    /**
     * Checks if updatetime is dirty (i.e., changed)
     * 
     * @return true if dirty; false otherwise
     */
    public boolean isUpdatetimeDirty() {
        return getBit(7);
    }

    /**
     * The iterator walks the live criteria list in list order.
     */
    @Override
    public Iterator getMatchList() {
        return mAclCriteria.iterator();
    }

    /*
     * For debugging purposes
     */
    @Override
    public String toString() {
        // Status, update time and criteria are left out of this text.
        return new StringBuffer().append("ACL [ OID: ").append(mOid).append(" domainId: ").append(mDomainId)
                .append(" NodeOid: ").append(mNodeOid).append(" NodePostion: ").append(mNodePosition).append(" Access: ")
                .append(mAccesslevel).append(" Scope: ").append(mScope).append(" ]").toString();
    }

    /**
     * Next free dirty bit after the seven used above.
     */
    public static final int UNUSEDBIT = 8;
}
