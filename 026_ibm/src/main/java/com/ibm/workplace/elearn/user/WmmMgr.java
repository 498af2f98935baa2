package com.ibm.workplace.elearn.user;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Results come back as Maps, Lists and WmmSearchResults rather than User objects, and failures
 * surface as WmmException.
 */
public interface WmmMgr {
   
    public final static String SERVICE_NAME = "com.ibm.workplace.elearn.user.WmmMgr";
    
    /**
     * This returns a Map, unlike UserModule.authenticateUser, which returns a User. It also
     * declares IllegalArgumentException.
     */
    public Map authenticateUser(String loginId, String password) throws IllegalArgumentException, WmmException;

    public WmmSearchResults findGroupsByAttributes(Collection attributes, SearchOptions options) throws WmmException;

    public WmmSearchResults findUsersByAttributes(Collection attributes, SearchOptions options) throws WmmException;

    public String getBaseDN();
    
    public Map getGroupInfoByDistinguishedName(String distinguishedName) throws IllegalArgumentException, WmmException;

    public boolean getIsManager(String loginName, SearchOptions options) throws WmmException;
    
    public String getLoginAttribute();
    
    public List getSupportedUserAttributes();

    /**
     * This method returns the supported WMM attribute types.
     * 
     * @return Map containing name/value pairs of attribute names and their types
     */
    public Map getSupportedUserAttributeTypes();

    public List getUserAttribute(String distinguishedName, String attrName) throws IllegalArgumentException, WmmException;
    
    public Map getUserInfoByAttribute(String key, String value, SearchOptions options) throws IllegalArgumentException, WmmException;
    
    /**
     * This overload has no setupDisplayName flag. The NoManagerLookup variant below takes the flag
     * as well.
     */
    public Map getUserInfoByDistinguishedName(String distinguishedName) throws IllegalArgumentException, WmmException;
    
    public Map getUserInfoByDistinguishedName(String distinguishedName, boolean setupDisplayName) throws IllegalArgumentException, WmmException;
    
    public Map getUserInfoByDistinguishedNameNoManagerLookup(String distinguishedName, boolean isManager) throws IllegalArgumentException, WmmException;

    public Map getUserInfoByLoginAttribute(String loginId, SearchOptions options)
    throws IllegalArgumentException, WmmException;
    
    /**
     * This takes a hierarchical DN and returns a String, with no checked exception declared.
     */
    public String hierarchicalToMemberDN(String hierarchicalDn);
    
    public void setSetupIsManager(boolean setIsManager);
    
    /**
     * Sets up the display name for the user in the Map.
     * 
     * @param info The info for creating a user
     * @param dn The user's distinguished name
     */ 
    public void setupDisplayName(Map info, String dn);
    
    /**
     * Find the users in an LDAP group
     * 
     * @param sortedByDN true=list is returned in sorted order, false=list is not necessarily ordered
     * @param groupDN A DN for the group to search
     * @return A Map of the members
     * @throws WmmException
     */
    public Map findUsersInGroup(String groupDN, boolean sortedByDN) throws WmmException;

}
