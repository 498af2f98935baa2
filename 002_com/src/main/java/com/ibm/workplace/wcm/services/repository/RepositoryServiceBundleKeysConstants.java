package com.ibm.workplace.wcm.services.repository;

/**
 * Constant String values for the keys within the bundle blob:
 * "com.ibm.workplace.wcm.services.repository.repository"
 */
public final class RepositoryServiceBundleKeysConstants
{

    /** Resource bundle name */
    public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.services.repository.repository";

    /**
     * --- Couldn't create the current JCR node '{1}' of parent node '{0}'.
     * {0}=ParentNodePath {1}=NodeName --- Couldn't create the current JCR node
     * '{1}' of parent node '{0}'. {0}=ParentNodePath {1}=NodeName
     */
    public static final String REPOS_COULDNT_CREATE_NODE = "REPOS_COULDNT_CREATE_NODE";

    /**
     * --- Duplicate path JCR node '{0}' found. The path is not unique within
     * the workspace. {0}=NodePath --- Duplicate path JCR node '{0}' found. The
     * path is not unique within the workspace. {0}=NodePath
     */
    public static final String REPOS_DUPLICATE_PATH_1 = "REPOS_DUPLICATE_PATH_1";

    /**
     * --- Couldn't save the object. Exception = '{0}' --- Couldn't save the
     * object. Exception = '{0}'
     */
    public static final String REPOS_COULDNT_SAVE_OBJECT = "REPOS_COULDNT_SAVE_OBJECT";

    /**
     * --- Exception caught (and rethrown - see below) while saving ---
     * Exception caught (and rethrown - see below) while saving
     */
    public static final String REPOS_EXCEPTION_CAUGHT_DURING_SAVE = "REPOS_EXCEPTION_CAUGHT_DURING_SAVE";

    /**
     * --- Exception caught while getting workspace '{1}'. Message: {0} ---
     * Exception caught while getting workspace '{1}'. Message: {0}
     */
    public static final String REPOS_EXCEPTION_CAUGHT_GETTING_WORKSPACE_1 = "REPOS_EXCEPTION_CAUGHT_GETTING_WORKSPACE_1";

    /**
     * --- Exception caught while converting UUID to OID. Message: {0} ---
     * Exception caught while converting UUID to OID. Message: {0}
     */
    public static final String REPOS_EXCEPTION_CAUGHT_CONVERTING_UUID_TO_OID = "REPOS_EXCEPTION_CAUGHT_CONVERTING_UUID_TO_OID";

    /**
     * --- Couldn't find the existing object (oid='{0}'). Exception = '{0}' ---
     * Couldn't find the existing object (oid='{0}'). Exception = '{0}'
     */
    public static final String REPOS_CANT_FIND_EXISTING_OBJECT_1 = "REPOS_CANT_FIND_EXISTING_OBJECT_1";

    /**
     * --- Couldn't remove the object. Exception = '{0}' --- Couldn't remove the
     * object. Exception = '{0}'
     */
    public static final String REPOS_CANT_REMOVE_OBJECT = "REPOS_CANT_REMOVE_OBJECT";

    /**
     * --- Couldn't remove the object. The object does not exist. --- Couldn't
     * remove the object. The object does not exist.
     */
    public static final String REPOS_CANT_REMOVE_NON_EXISTANT_OBJECT = "REPOS_CANT_REMOVE_NON_EXISTANT_OBJECT";

    /**
     * --- The method of handling the Object returned is null. Object type is:
     * '{0}' --- The method of handling the Object returned is null. Object type
     * is: '{0}'
     */
    public static final String REPOS_OBJECT_RETURNED_AS_NULL_1 = "REPOS_OBJECT_RETURNED_AS_NULL_1";

    /**
     * --- The Repository Service could not find an object in the workspace
     * matching the requested path: ''{0}''. --- The Repository Service could
     * not find an object in the workspace matching the requested path:
     * ''{0}''.
     */
    public static final String REPOS_OBJECT_NOT_FOUND = "REPOS_OBJECT_NOT_FOUND";

    /**
     * --- The folder "{0}" referenced by the deployment descriptor doesn't
     * exist. Creating it now. --- The folder "{0}" referenced by the
     * deployment descriptor doesn't exist. Creating it now.
     */
    public static final String REPOS_CANT_FIND_FOLDER_CREATING_1 = "REPOS_CANT_FIND_FOLDER_CREATING_1";

    /**
     * --- Error loading libraries: {0}] --- Error loading libraries: {0}]
     */
    public static final String REPOS_ERROR_LOADING_LIBRARIES_1 = "REPOS_ERROR_LOADING_LIBRARIES_1";

    /**
     * --- Couldn't retrieve global access manager : ''{0}'' --- Couldn't
     * retrieve global access manager : ''{0}''
     */
    public static final String REPOS_COULDNT_GET_ACCESS_MANAGER_1 = "REPOS_COULDNT_GET_ACCESS_MANAGER_1";

    /**
     * A <b>{0}</b> property must be defined in the deployment descriptor in
     * the current subsection. Instead this property was not found.
     */
    public static final String REPOS_PROPERTY_NOT_SET_1 = "REPOS_PROPERTY_NOT_SET_1";

    /**
     * An error was caught attempting to retrieve the property &quot;{0}&quot;:
     * {1}
     */
    public static final String REPOS_ERROR_RETRIEVING_PROPERTY_2 = "REPOS_ERROR_RETRIEVING_PROPERTY_2";

    /**
     * Couldn't retrieve the capability map by name
     */
    public static final String REPOS_COULDNT_GET_CAPABILITIES_1 = "REPOS_COULDNT_GET_CAPABILITIES_1";

    /**
     * Couldn't retrieve the capability '{0}'. Exception = '{1}'
     */
    public static final String REPOS_COULDNT_GET_CAPABILITY_2 = "REPOS_COULDNT_GET_CAPABILITY_2";

    /**
     * Exception caught attempting to query PAC for resource "{0}" with action
     * "{1}".
     */
    public static final String REPOS_COULDNT_QUERY_PAC_RESOURCE_2 = "REPOS_COULDNT_QUERY_PAC_RESOURCE_2";

    /**
     * Couldn't deserialize the OID Hex String. Source OID Hex String = '{0}',
     * Exception = '{1}'.
     */
    public static final String REPOS_COULDNT_DESERIALIZE_OBJECTID = "REPOS_COULDNT_DESERIALIZE_OBJECTID";

    /**
     * Couldn't serialize the OID. OID = '{0}', Exception = '{1}'.
     */
    public static final String REPOS_COULDNT_SERIALIZE_OBJECTID = "REPOS_COULDNT_SERIALIZE_OBJECTID";

    /**
     * Caught an exception attempting to get a lock from the node at path ''{0}'', but the node is not of type Lockable.
     */
    public static final String REPOS_CANNOT_GET_LOCK_FROM_NODE_NOT_SUPPORTED_1 = "REPOS_CANNOT_GET_LOCK_FROM_NODE_NOT_SUPPORTED_1";

    /**
     * Caught an exception attempting to get a lock from the node at path ''{0}''.
     */
    public static final String REPOS_FAILED_GETTING_LOCK_FROM_NODE_1 = "REPOS_FAILED_GETTING_LOCK_FROM_NODE_1";

    /**
     * Caught an exception attempting to get node at path ''{0}''.
     */
    public static final String REPOS_FAILED_GETTING_NODE_1 = "REPOS_FAILED_GETTING_NODE_1";

    /**
     * Caught an exception attempting to get node of UUID ''{0}'' from workspace "{1}".
     */
    public static final String REPOS_FAILED_GETTING_NODE_FROM_WORKSPACE_2 = "REPOS_FAILED_GETTING_NODE_FROM_WORKSPACE_2";

    /**
     * Cannot delete object because of existing referential integrity constraints: "{0}".
     */
    public static final String REPOS_REMOVE_FAILED_REFERENTIAL_INTEGRITY_1 = "REPOS_REMOVE_FAILED_REFERENTIAL_INTEGRITY_1";

    /**
     * Caught an exception attempting to get the library for the node at path ''{0}''.
     */
    public static final String REPOS_FAILED_GETTING_LIBRARY_FOR_NODE_1 = "REPOS_FAILED_GETTING_LIBRARY_FOR_NODE_1";

    /**
     * Caught an exception attempting to get the library category.
     */
    public static final String REPOS_FAILED_GETTING_LIBRARY_CATEGORY = "REPOS_FAILED_GETTING_LIBRARY_CATEGORY";

    /**
     * Failed to log in to the JCR as ''{0}'' with password ''{1}''.
     */
    public static final String REPOS_FAILED_LOGIN = "REPOS_FAILED_LOGIN";

    /**
     * Not logged in to JCR ''{0}'' (accessing object).
     */
    public static final String REPOS_NOT_LOGGED_IN = "REPOS_NOT_LOGGED_IN";

    /**
     * Unable to get the object id ''{0}''.
     */
    public static final String REPOS_UNABLE_TO_GET_OBJECTID_1 = "REPOS_UNABLE_TO_GET_OBJECTID_1";

    /**
     * Failed to unlock node access.
     */
    public static final String REPOS_FAILED_UNLOCKING_NODE_ACCESS = "REPOS_FAILED_UNLOCKING_NODE_ACCESS";
    
    /**
     * Error occurs while trying to process a deployment action as a postprocess of another deployment action..
     */
    public static final String ERROR_POST_PROCESSING_FAILED = "ERROR_POST_PROCESSING_FAILED";
    
    /**
     * An unexpected exception occurred while trying to rollback.
     */
    public static final String ERROR_UNEXPECTED_TRANSACTION_EXCEPTION = "ERROR_UNEXPECTED_TRANSACTION_EXCEPTION";
    
    /**
     * The item {0} is referenced by one or more site areas.
     */
    public static final String REFERENCES_FOUND_FOR_ITEM = "REFERENCES_FOUND_FOR_ITEM";
    
    /**
     * Failed to set new role mappings on node {0}.
     */
    public static final String REPOS_FAILED_TO_SET_ROLE_MAPPINGS_1 = "REPOS_FAILED_TO_SET_ROLE_MAPPINGS_1";
    
    /**
     * Failed to check permissions on node {0}.
     */
    public static final String REPOS_FAILED_TO_CHECK_PERMISSIONS_1 = "REPOS_FAILED_TO_CHECK_PERMISSIONS_1";
    
    /**
     * Failed to check permissions on node {0} with unique name {1}.
     */
    public static final String REPOS_FAILED_TO_CHECK_PERMISSIONS_UNIQUE_NAME_1 = "REPOS_FAILED_TO_CHECK_PERMISSIONS_UNIQUE_NAME_1";
    
    /**
     * Failed to get the owner of the node {0}.
     */
    public static final String REPOS_FAILED_TO_GET_OWNER_1 = "REPOS_FAILED_TO_GET_OWNER_1";
    
    /**
     * Failed to clear the owner of node {0}.
     */
    public static final String REPOS_FAILED_TO_CLEAR_OWNER_1 = "REPOS_FAILED_TO_CLEAR_OWNER_1";
    
    /**
     * Failed to set the node {0} to be owned by {1}.
     */
    public static final String REPOS_FAILED_TO_SET_OWNER_2 = "REPOS_FAILED_TO_SET_OWNER_2";
    
    /**
     * Failed to allow inheritance on node {0}.
     */
    public static final String REPOS_FAILED_TO_ALLOW_INHERITANCE_1 = "REPOS_FAILED_TO_ALLOW_INHERITANCE_1";
    
    /**
     * Failed to block inheritance on node {0}.
     */
    public static final String REPOS_FAILED_TO_BLOCK_INHERITANCE_1 = "REPOS_FAILED_TO_BLOCK_INHERITANCE_1";
    
    /**
     * Failed to block propagation on node {0}.
     */
    public static final String REPOS_FAILED_TO_BLOCK_PROPAGATION_1 = "REPOS_FAILED_TO_BLOCK_PROPAGATION_1";
    
    /**
     * Failed to check access on node {0}.
     */
    public static final String REPOS_FAILED_TO_CHECK_ACCESS = "REPOS_FAILED_TO_CHECK_ACCESS";

    /**
     * Constructor of class RepositoryServiceBundleKeysConstants.
     */
    private RepositoryServiceBundleKeysConstants()
    {
        // Purposely left empty.
    }
}
