package com.ibm.workplace.elearn.user;

/**
 * UserMgmtCacheMgr instances provide access to cached Group instances. 
 */
public interface UserMgmtCacheMgr extends DynamicCacheMgr {

    /**
     * Lookup name for this service, equal to the interface's qualified name.
     */
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.user.UserMgmtCacheMgr";
    
    public Group getGroupEntry(String dn);
    public void  addGroupEntry(String dn, Group group);
}
