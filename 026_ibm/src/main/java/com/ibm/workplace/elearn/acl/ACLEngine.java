package com.ibm.workplace.elearn.acl;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.user.User;

import java.sql.SQLException;
import java.util.List;

/**
 * Action values passed here are ACL.ACCESS_READ (100), ACCESS_WRITE (200) or ACCESS_MANAGE (300),
 * as checkAccess documents. getBrowseContext fills in and returns the context it is given.
 */
public interface ACLEngine {
    /**
     * The service name equals this interface's fully qualified name.
     */
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.acl.ACLEngine";

    /**
     * Determine whether access control is active for the specified domain.
     * 
     * @param domainId The domain id for which access control state is to be determined.
     * @return boolean True if the access control for the specified table is turned on or false
     *         otherwise
     * @throws ACLException if the domain is not known
     */
    public boolean isAccessControlActive(String domainId) throws ACLException;

    /**
     * Determine whether access control is active for the specified class.
     * 
     * @param cls The class for which access control state is to be determined.
     * @return boolean True if the access control for the specified table is turned on or false
     *         otherwise
     */
    public boolean isAccessControlActive(Class cls) throws ACLException;

    /**
     * Returns the domain id (or "root domain") for the object tree the specified class is a member
     * of. Requires that the specified class be instantiated.
     * 
     * @param cls Class for which access control state is to be determined.
     * @return String Oid of a domain for the ACL
     */
    public String getDomainId(Class cls);

    /**
     * Return all objects of the domain type in the domain that the user is authorized to access
     * with the given access level.
     * 
     * @param domainId
     * @param user
     * @param action
     * @return List of the accessible objects
     */
    public List getAccessible(String domainId, User user, int action);

    /**
     * Return all objects of the domain type in the domain that the user is authorized to access
     * with the given access level.
     * 
     * 
     * @param domainId
     * @param user
     * @param bctxt
     * @param action
     * 
     * @return the bctxt val is returned after adding active nodes in the domain where in the user
     *         has access to
     */
    public BrowseContext getBrowseContext(String domainId, User user, BrowseContext bctxt, int action);

    /**
     * Determine whether a <code>User</code> has at least the requested access level for the
     * specified object.
     * 
     * @param domainId
     * @param oid
     * @param action should be ACCESS_READ, ACCESS_WRITE or ACCESS_MANAGE
     * @return boolean True if permission is granted or false otherwise
     */
    public boolean checkAccess(String domainId, String oid, User user, int action) throws MappingException, SQLException;

    /**
     * Determine whether a <code>User</code> has at least the requested access level for the
     * specified object.
     * 
     * @param domainId
     * @param oid
     * @param user - the user object
     * @param accessLevel - the access level requested
     * @return boolean True if permission is granted or false otherwise
     */
    public boolean checkContentAccess(String domainId, String oid, User user, int accessLevel) throws MappingException, SQLException;

    /**
     * @param domainId
     * @param oid
     * @param user - the user object
     * @param accessLevel - the access level requested
     * @return true if there is access allowed to the specified content and false otherwise
     * @throws MappingException if cannot map the document tree location information
     */
    public boolean checkAccessToRef(String domainId, String oid, User user, int accessLevel) throws MappingException, SQLException;

}
