package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.acl.ACLEngine;
import com.ibm.workplace.elearn.acl.ACLException;
import com.ibm.workplace.elearn.acl.ACLMgr;
import com.ibm.workplace.elearn.acl.ACLNode;
import com.ibm.workplace.elearn.acl.BrowseContext;
import com.ibm.workplace.elearn.audit.AuditData;
import com.ibm.workplace.elearn.audit.AuditManager;
import com.ibm.workplace.elearn.manager.CatalogEntryMgr;
import com.ibm.workplace.elearn.manager.CatalogTreeMgr;
import com.ibm.workplace.elearn.manager.MastersMgr;
import com.ibm.workplace.elearn.manager.TreeManagerException;
import com.ibm.workplace.elearn.manager.TreeManagerFactory;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CatalogTreeNode;
import com.ibm.workplace.elearn.model.Folder;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.MasterTreeNodeBean;
import com.ibm.workplace.elearn.model.OfferingTreeNodeBean;
import com.ibm.workplace.elearn.model.TreeNode;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

/**
 * <p>
 * The Catalog module defines the implementation of the Catalog functional module.
 * The Catalog consists of nodes, split into two distinct Catalog trees:
 * the Master catalog, and the Offering Catalog. These are hierarchical repositories
 * similar to the tree structure of a file system; catalog nodes
 * are used to organize the eLearning objects, Masters and Items.
 *  
 * <p>
 * In addition, the Catalog defines 2 types of catalog nodes:
 * subnodes and link nodes. Subnodes are collections of unique eLearning objects.
 * The primary purpose of subnodes is to group eLearning objects according
 * to context, usage or type (in a  similar manner to the directory structure of a file system).
 * Link nodes act as simple pointers to a subnode. Link nodes can be used
 * as many times as required within the Catalog trees or subnodes (in
 * other words, a link node can be linked to a subnode in many places and more than once in the same subnode).
 *
 * <p>
 * When eLearning Object or Offering is added to a Catalog (i.e Master Catalog or Offering Catalog respectively)
 * it is registered against a node.  When the node is deleted, the Master or Offering
 * is unregistered from the Catalog node.	
 *
 * <p>
 * Each Catalog is defined by one of the following domain class 
 *
 * 1) com.ibm.workplace.elearn.model.MasterTreeNodeBean
 * Corresponding ACL Domain Id: MasterTreeNodeBean
 * 2) com.ibm.workplace.elearn.model.OfferingTreeNodeBean
 * Corresponding ACL Domain Id: OfferingTreeNodeBean
 *	
 * <p>
 * The Catalog functional module contains the components necessary to
 * manage the elearning catalog structures and components such as access control validation,
 * creation of node item registration, and removal of nodes
 *
 * @ibm-private-in-use
 */
public class CatalogModuleImpl
    extends BaseModule
    implements CatalogModule
{
    // CLASS VARIABLES
    //
    private static com.ibm.workplace.util.logging.LogMgr _legacyLogger = ModuleLogMgr.get();
    private static java.lang.String LOG_RESOURCE_BUNDLE_NAME
        = "com.ibm.workplace.elearn.module.module";
    private static java.lang.String LOG_SOURCE_CLASS
        = com.ibm.workplace.elearn.module.CatalogModuleImpl.class.getName();
    private static java.util.logging.Logger _logger
        = java.util.logging.Logger.getLogger(LOG_SOURCE_CLASS,
                                             LOG_RESOURCE_BUNDLE_NAME);
    /**
     * Both flags are read once when the class loads. Raising the logger level later does not
     * enable the FINE or FINER output they guard.
     */
    private static boolean _isDebugEnabled = _logger.isLoggable(java.util.logging.Level.FINE);
    private static boolean _isTraceExitEnteringEnabled = _logger.isLoggable(java.util.logging.Level.FINER);

    private UserModule mUserModule;
    private ACLEngine mAclEngine;
    private OfferingsModule mOfferingsModule;
    // Catalog Tree Managers
    private CatalogTreeMgr mCatTreeMgr;
    private MastersMgr mMastersMgr;
    private MastersModule mMastersModule;
    private CatalogEntryMgr mCatEntryMgr;

    // ACL MGR
    private ACLMgr mAclMgr;

    // TreeManagerFactory
    private TreeManagerFactory mTreeMgrFctry;

    // AuditManager
    private AuditManager mAuditManager;

    /* For the root folder of the catalog, intentially choose a position
     * that does not look like a position used for any other nodes
     */
    private static final java.lang.String ROOT_NODE_POSITION = "###";

    // Used to store the user the catalog browse context in the user object.
    private static final String BROWSE_CTX = "BrowseContext_catalog";
    
    // <CODE>boolean</CODE> indicating use should be made of unique folder names
    private static final boolean REQ_UNIQUE_FOLDERNAMES = true;
    
    // METHODS
    //    
    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.util.BaseModule#init()
     */
    public void init()
        throws java.lang.Exception
    {
        // Every collaborator is looked up here by service name, and all other methods dereference
        // these fields, so init must complete before any other call.
        super.init();
        mUserModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        mAclEngine = (ACLEngine)ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLEngine");
        mOfferingsModule = (OfferingsModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
        mCatTreeMgr = (CatalogTreeMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.CatalogTreeMgr");
        mMastersMgr= (MastersMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.MastersMgr");
        mMastersModule= (MastersModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
        mCatEntryMgr = (CatalogEntryMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.CatalogEntryMgr");
        mAclMgr = (ACLMgr)ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLMgr");
        mTreeMgrFctry = (TreeManagerFactory)ServiceLocator.getService(TreeManagerFactory.SERVICE_NAME);
        mAuditManager = (AuditManager)ServiceLocator.getService("com.ibm.workplace.elearn.audit.AuditManager");

        if (_isDebugEnabled)
        {
            _logger.logp(java.util.logging.Level.CONFIG, LOG_SOURCE_CLASS, "init", _legacyLogger.getString("DEBUG001"));
        }
    }

    /**
     * Determines if the thread or user associated with the call context has access to the specfied node
     *
     * @param catalogId 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param nodeOid The Oid of the catalog node that will be used to determine acl assocation
     * @param accessMode The access mode required by the application
     * @param operationName The name of the operation that requires access control checking
     * @param checkSystemRoot <CODE>boolean</CODE> indicating that access should be checked for the system root
     * @return <CODE>boolean</CODE> indicating whether access is allowed, <CODE>true</CODE> if access is allowed, <CODE>false<CODE> if access is not allowed
     * @exception AccessControlException If there is a problem accessing the ACL API to check access or, access is denied
     */
    public boolean checkAccess(int catalogId, String nodeOid, int accessMode, String operationName, boolean checkSystemRoot)
    throws AccessControlException
    {
        // Returns true or throws AccessControlException; it never returns false. Callers that test
        // the result therefore enter their block whenever no exception escapes. With
        // checkSystemRoot the engine's checkAccess is used, otherwise checkAccessToRef.
        boolean acv = false;
        User user;
        
        try
        {
            String domainId = getACLDomainId(catalogId);
            
            if (mAclEngine.isAccessControlActive(domainId))
            {
                // If the thread has no user, the system user is installed as the thread context
                // and stays there after this method returns, so later calls on the same thread
                // also run as the system user.
                if ((user = mUserModule.getThreadContext()) == null)
                {
                    // Use the system user principal
                    mUserModule.setThreadContext(mUserModule.getSystemUser());
                    user = mUserModule.getThreadContext();
                }
 
                if (_isDebugEnabled)
                {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "checkAccess",
                            "info_check_item_access_for_usr", new Object[] {
                            String.valueOf(accessMode),
                            nodeOid,
                            operationName,
                            user.getDistinguishedName() });
                }
                
                // Users are compared by distinguished name, and a match skips the ACL engine
                // entirely. A caller that arrived with no thread user always lands here because of
                // the substitution above.
                if (user.getDistinguishedName().equals(mUserModule.getSystemUser().getDistinguishedName()))
                {
                    // the system user is always granted access
                    acv = true;
                }
                else if (checkSystemRoot)
                {
                    acv = mAclEngine.checkAccess(domainId, nodeOid, user, accessMode);
                }
                else
                {
                    acv = mAclEngine.checkAccessToRef(domainId, nodeOid, user, accessMode);
                }
    
                // A denial becomes an exception here, which is why the method cannot return false.
                if (!acv)
                    throw new AccessControlException(_legacyLogger.getString("err_ACCESS_CONTROL_VIOLATION", new String[] { user.getDistinguishedName(), operationName }));
            }
            else
            {
                if(_isDebugEnabled)
                {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "checkAccess", "info_access_control_not_active", new Object[] { nodeOid, operationName, domainId });
                }
                acv = true;
            }
        }
        catch ( MappingException me )
        {
            // ACL lookup failures are raised as AccessControlException, the same type as a denial,
            // so callers cannot tell the two apart by type.
            throw new AccessControlException(_legacyLogger.getString("err_excep_encountered", new Object[] { "ACLEngine" }), me  );
        }
        catch ( SQLException sqle )
        {
            throw new AccessControlException(_legacyLogger.getString("err_excep_encountered", new Object[] { "ACLEngine" }), sqle );
        }
        catch ( ACLException acle )
        {
            throw new AccessControlException(_legacyLogger.getString("err_excep_encountered", new Object[] { "ACLEngine" }), acle  );
        }

        return acv;
    }
    
    /** 
     * Determine if the specified <CODE>nodeOid</CODE> should be checked for access by a the user associated with the threadcontext
     * If access is granted based on system root role assignment false otherwise
     *
     * @param catalogId 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param nodeOid The Oid of the catalog node that will be used to determine acl assocation
     * @param accessMode The access mode required by the application
     * @param operationName The name of the operation that requires access control checking
     * @return <CODE>boolean</CODE> indicating whether access is allowed
     * @exception AccessControlException If there is a problem accessing the ACL API to check access or, access is denied
     */
    public boolean checkContentAccess(int catalogId, String nodeOid, int accessMode, String operationName)
    throws AccessControlException
    {
        // Same contract as checkAccess: it returns true or throws, never false. Unlike
        // checkAccess, the thread user is used as found, with no system-user substitution and no
        // system-user bypass.
        boolean acv = false;
        User user;

        try
        {
            String domainId = getACLDomainId(catalogId);

            if (mAclEngine.isAccessControlActive(domainId))
            {
                user = mUserModule.getThreadContext();
                
                if(_isDebugEnabled)
                {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "checkContentAccess", "info_check_access_to_content_folder", new Object[] { nodeOid, operationName, user.getDistinguishedName() });
                }
                
                acv = mAclEngine.checkContentAccess(domainId, nodeOid, user, accessMode);
               
                if (!acv)
                    throw new AccessControlException( _legacyLogger.getString("err_ACCESS_CONTROL_VIOLATION", new String[] { user.getDistinguishedName(), operationName }));
            }
            else
            {
                if(_isDebugEnabled)
                {
                    _logger.logp(Level.INFO, LOG_SOURCE_CLASS, "checkContentAccess", "info_access_control_not_active", new Object[] { nodeOid, operationName, domainId });
                }
                acv = true;
            }
        }
        catch ( MappingException me )
        {
            throw new AccessControlException(_legacyLogger.getString("err_excep_encountered", new Object[] { "ACLEngine" }), me  );
        }
        catch ( SQLException sqle )
        {
            throw new AccessControlException(_legacyLogger.getString("err_excep_encountered", new Object[] { "ACLEngine" }), sqle );
        }
        catch ( ACLException acle )
        {
            throw new AccessControlException(_legacyLogger.getString("err_excep_encountered", new Object[] { "ACLEngine" }), acle  );
        }

        return acv;
    }

    /**
      * Check for access control for a node
      * @param catalogId 0 to specify the Master Catalog 1 to specify the Offering Catalog 
      * @param nodeOid The Oid of the catalog node that will be used to determine acl assocation
      * @param accessMode The access mode required by the application
      * @param operationName The name of the operation that requires access control checking
      * @return <CODE>boolean</CODE> indicating whether access is allowed
      * @exception AccessControlException  If there is a problem accessing the ACL API to check access or, access is denied
      */
    public boolean checkAccess(int catalogId, String nodeOid, int accessMode, String operationName)
    throws AccessControlException
    {
        // The four-argument form checks against the node reference (checkAccessToRef) rather than
        // the system root.
        return checkAccess( catalogId, nodeOid, accessMode, operationName, false );
    }

    /**
     * Copies a folder (and its contents) to another folder.
     *
     * @param catalogId Catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog.
     * @param sourceFolderOid The source folder oid
     * @param parentFolderOid The parent folder's oid
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when the copy request cannot be fulfilled.
     * @throws ApplicationBusinessException 
     */
    public void copyFolder( int catalogId, String sourceFolderOid, String parentFolderOid)
    throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "copyFolder",
                             new Object[] { new Integer(catalogId), sourceFolderOid, parentFolderOid });
        }
        
        // The license check runs first, then access checks on both the source and the destination
        // folder; each check throws on denial.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.copyFolder");
        
        // check access on the folder to be copied 
        if (checkAccess( catalogId, sourceFolderOid, 200, "copyFolder", true ) )
        {
            // check access on the folder that will contain the copy
            if (checkAccess( catalogId, parentFolderOid, 200, "copyFolder", true ) )
            {
                try
                {
                    Folder parentFolder = mCatTreeMgr.findNodeByOid( catalogId, parentFolderOid );
                    if (! mCatTreeMgr.catTreeNodeTitleIsUnique(catalogId, sourceFolderOid, null, parentFolder.getTitle()))
                        throw new ApplicationBusinessException( _legacyLogger.getString( "err_cat_folder_not_unique", new Object[]{parentFolder.getTitle()} ) );
                    
                    mCatTreeMgr.copyNodeBranch(catalogId, sourceFolderOid, parentFolderOid);
                }                
                catch ( MappingException me )
                {
                    throw new SystemBusinessException(_legacyLogger.getString( "err_unable_to_copy_folder_to_location" ), me );
                } 
                catch ( SQLException sqle  )
                {
                    throw new SystemBusinessException(_legacyLogger.getString( "err_unable_to_copy_folder_to_location" ), sqle );
                } 
                catch( TreeManagerException tme )
                {
                    throw new SystemBusinessException(_legacyLogger.getString( "err_unable_to_copy_folder_to_location" ), tme );                    
                }
            }
        }

        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "copyFolder");
        }
    }

    /**
     * Creates a folder in the specified catalog (master or offering). A folder contains 
     * catalog nodes, and a root folder has the value "###" assigned to the
     * position field of the CatalogTreeNode.
     *
     * @param parentFolderOid The parentFolderOid must be null if parent folder is an root folder.
     * @param folder            The new folder instance to be added to the catalog.  The Oid property on the the folder is unset,
     * a unique oid will be created
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when the folder creation fails.
     * @throws ApplicationBusinessException 
     */

    public void createFolder( String parentFolderOid, Folder folder )
            throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "createFolder",
                            new Object[] { parentFolderOid, folder });
        }
        
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.createFolder");
        // A null folder is ignored without error; the method still logs its exit and returns
        // normally.
        if( null != folder )
        {
            try 
            {
                // The catalog is inferred from the folder's class.
                int catalogId = getCatalogId(folder);
                // Content access on the parent is required, not access to the parent node itself.
                // A denial throws before anything is written.
                checkContentAccess(catalogId, parentFolderOid, 200, "createFolder" );

                // Titles must be unique among the parent's children. The check runs before
                // insertNode, so a duplicate never reaches the tree.
                if (REQ_UNIQUE_FOLDERNAMES && ! mCatTreeMgr.catTreeNodeTitleIsUnique(catalogId, parentFolderOid, null, folder.getTitle()))
                    throw new ApplicationBusinessException( _legacyLogger.getString( "err_cat_folder_not_unique", new Object[]{folder.getTitle()} ) );
                
                mCatTreeMgr.insertNode( catalogId, parentFolderOid,(CatalogTreeNode) folder );
                // folder.getOid() is read after insertNode because the oid is assigned on insert.
                // createFolderPathFromRoot depends on the same ordering.
                audit("cata_0005", catalogId, parentFolderOid, "folder: " + folder.getOid());
            } 
            catch ( SQLException sqle )
            {
                throw new SystemBusinessException( _legacyLogger.getString( "err_unable_to_create_folder" ), sqle );
            }
            catch ( TreeManagerException tme )
            {
                throw new SystemBusinessException( _legacyLogger.getString( "err_unable_to_create_folder" ), tme );
            }
            catch ( MappingException me )
            {
                throw new SystemBusinessException( _legacyLogger.getString( "err_unable_to_create_folder" ), me );
            }
        }
        
        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "createFolder");
        }
    }

    /**
     * Creates a folder path consisting of multiple levels of folders from the catalog system root.
     * Executes in the context of the catalog system root node.
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param folderNames The folder path names to be created .
     * @return Returns the final or leaf level folder
     * @exception SystemBusinessException Thrown when the folder path creation request fails.
     * @exception MethodCheckException Thrown if this operation is not licensed.
     * @exception ApplicationBusinessException Thrown when a create folder call fails.
     */
    public Folder createFolderPathFromRoot(int catalogId, List folderNames)
    throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "createFolderPathFromRoot",
                             new Object[] { new Integer(catalogId), folderNames });
        }
        
        // An empty path returns the root folder without creating anything.
        if (folderNames.size() == 0)
        {
            return getRootFolder(catalogId);
        }
        
        // Walks folderNames down from the catalog root, reusing each existing folder and creating
        // the missing ones. Example: if root/A exists and the names are ["A", "B"], A is reused, B
        // is created under A, and B is returned.
        Iterator namesIt = folderNames.iterator();
        // The walk starts at the node whose position is ROOT_NODE_POSITION.
        String parentFolderOid = getRootNodeid(catalogId);
        CatalogTreeNode existingFolder = null;
        
        // walk folderNames from root, creating each folder that doesn't exist
        while ( namesIt.hasNext() )
        {
            String folderName = (String)namesIt.next();
            existingFolder = null;
            
            // look for an existing subnode with this name
            try 
            {
                existingFolder = mCatTreeMgr.getImmediateChild(catalogId, parentFolderOid, folderName);
            } 
            catch ( SQLException sqle )
            {
                throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_NODE_RETREIVAL_FAILURE" ), sqle );
            }
            catch ( MappingException me )
            {
                throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_NODE_RETREIVAL_FAILURE" ), me );
            }
            // check if it exits
            if ( existingFolder != null && existingFolder.isFolder())
            {
                // if exists make sure it is a folder (in case a name is used by non-folder)
                // use it as the new parent and check the next in list
                parentFolderOid = existingFolder.getOid();
            }
            else
            {
                // create a folder
                Folder folder = null;
                // This branch is also taken when a child with this name exists but is not a
                // folder. A new folder with the same name is then created next to it.
                if( 0 == catalogId )
                {
                    folder = new MasterTreeNodeBean (folderName, folderName);
                }
                else if( 1 == catalogId)
                {
                    folder = new OfferingTreeNodeBean (folderName, folderName);
                }
                // createFolder makes its own license, content-access and name-uniqueness checks
                // for each level it creates.
                createFolder( parentFolderOid, folder);

                // set it to the new parent folder
                parentFolderOid = folder.getOid();
            }
        }  // end of while loop

        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "createFolderPathFromRoot");
        }

        // the successful result should be the leaf folder
        return getFolder(catalogId, parentFolderOid);
    }


    /**
     * Retrieves the folder that is below the specified catalog system root node.
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @return The folder corresponding to the root of the catalog,
     * or <code>null</code> if no folder exists.
     * @exception SystemBusinessException Thrown when the folder processing fails.
     * @throws MethodCheckException 
     */
    public Folder getRootFolder( int catalogId)
    throws SystemBusinessException, MethodCheckException
    {
        Folder rootFolder = null;
        // The root is looked up by position, not by oid; with no node at that position the result
        // is null.
        String rootNodeOid = getRootNodeid(catalogId);
        if (rootNodeOid != null)
        {
            rootFolder = getFolder(catalogId, rootNodeOid);
        }
        return rootFolder;
    }

    /**
     * Retrieves the oid of the root node of a catalog.
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @return CatalogNode oid for the root folder of a catalog, or <code>null</code> if there is no root node.
     * @exception SystemBusinessException Thrown when the method processing fails.
     * @throws MethodCheckException
     */
    private String getRootNodeid( int catalogId)
    throws SystemBusinessException, MethodCheckException
    {
        String nodeid=null;
        CatalogTreeNode ctn = null;
        try 
        {
            // findNodeByPosition returning null means the catalog has no root node, and null is
            // passed on to the caller.
            ctn = mCatTreeMgr.findNodeByPosition(catalogId, ROOT_NODE_POSITION);
        } 
        catch ( MappingException me )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_get_folder_contents" ), me );
        } 
        catch ( SQLException sqle )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_get_folder_contents" ), sqle );
        }
        
        if (null != ctn )
            nodeid = ctn.getOid();
        // return node id.
        return nodeid;
    }

    /**
     * Deletes a folder. If the folder is not empty, an exception is thrown since this will delete
     * the whole tree.
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog
     * @param folderOid If the <code>folderOid</code> is null, nothing is deleted.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when the folder deletion fails.
     * @throws ApplicationBusinessException 
     */
    public void deleteFolder( int catalogId, String folderOid )
    throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
    {
        // Deletes only empty folders. A folder with children raises ApplicationBusinessException.
        // An oid that is not found, or that is not a folder, is ignored without error.
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "deleteFolder",
                             new Object[] { new Integer(catalogId), folderOid });
        }
        
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.deleteFolder");
        
        if( checkAccess( catalogId, folderOid, 200 , "deleteFolder", true ) )
        {
            if( null != folderOid )
            {
                try
                {
                    // If this folder has children, prevent deleting it
                    boolean hasChildren = mCatTreeMgr.nodeHasChildren( catalogId, folderOid );
                    if( hasChildren )
                    {
                        throw new ApplicationBusinessException( _legacyLogger.getString( "err_folder_not_empty" ) );
                    }
    
                    // No children; ok to delete it
                    CatalogTreeNode tn  = mCatTreeMgr.findNodeByOid( catalogId, folderOid );
    
                    // The node is deleted only if it is a folder; other node kinds stored under
                    // this oid are left alone.
                    if( null != tn && tn.isFolder())
                    {
                        mCatTreeMgr.deleteNode(tn);
                        audit("cata_0006", catalogId, folderOid, "folder:" + tn.getOid());
                    }
                }
                catch ( SQLException sqle )
                {
                    throw new SystemBusinessException(_legacyLogger.getString( "err_enable_to_del_folder" ), sqle );
                }
                catch ( MappingException me )
                {
                    throw new SystemBusinessException(_legacyLogger.getString( "err_enable_to_del_folder" ), me );
                }
            }
        }
        
        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "deleteFolder");
        }
    }
    
    /**
     * Finds the master-catalog folder whose name is the user's oid, creating it at the top level
     * (null parent) on first use. If several exist, the first in list order is taken. No license
     * check and no access check are made.
     */
    public Folder getDefaultImportFolder(User user)
    throws SystemBusinessException
    {
        Folder defaultImportFolder = null;
        
        try 
        {
        
            List folderList = mCatTreeMgr.findFoldersByName(0, user.getOid());
            
            if (folderList.size() > 0)
            {
                defaultImportFolder = (Folder)folderList.get(0);
            }
            else
            {
                // The user's oid is passed as the first constructor argument, the same value that
                // findFoldersByName searches for above, so the next call finds this folder.
                MasterTreeNodeBean rootFolder = new MasterTreeNodeBean(user.getOid(), null);
                mCatTreeMgr.insertNode(0, null, rootFolder);
                defaultImportFolder = rootFolder;
            }
        
        }
        catch (MappingException me) 
        {
            throw new SystemBusinessException("", me);
        } 
        catch (SQLException sqle) 
        {
            throw new SystemBusinessException("", sqle);
        } 
        catch (TreeManagerException tme) 
        {
            throw new SystemBusinessException("", tme);
        }
        
        return defaultImportFolder;
    }
    /**
     * Removes the folder along with the whole tree under it.
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param folderOid The folder oid whose sub tree needs to be deleted.
     * If null, nothing is deleted.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when the folder deletion fails.
     */
    public void deleteFolderAndSubTree( int catalogId, String folderOid )
        throws MethodCheckException, SystemBusinessException
    {
        // Unlike deleteFolder, a non-empty folder is deleted together with everything below it. No
        // method check is made here; access is checked on the folder with mode 300.
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "deleteFolderAndSubTree",
                             new Object[] { new Integer(catalogId), folderOid });
        }
        
        if( checkAccess( catalogId, folderOid, 300 , "deleteFolderAndSubTree", true ) )
        {
            if( null != folderOid )
            {
                try
                {
                    CatalogTreeNode ctn  = mCatTreeMgr.findNodeByOid( catalogId, folderOid );
    
                    if( null != ctn )
                    {
                        // Item nodes below the folder are removed one at a time first, so each
                        // referenced master or catalog entry can be unregistered once no other
                        // node references it. deleteNodeAndSubTree then removes the folders that
                        // remain.
                        if( 1 == catalogId )
                        {
                            // Delete all childen offerings registered below this node
                            List listForRemoval = mCatTreeMgr.getAllChildren( catalogId, folderOid );
                            int listCount = listForRemoval.size();
                            for( int i = 0; i < listCount; i++ )
                            {
                                CatalogTreeNode tn = (CatalogTreeNode)listForRemoval.get(i);
                                // Nodes of type 0 are folders and carry no reference; they are
                                // left for deleteNodeAndSubTree.
                                if( 0 != tn.getType() )
                                {
                                    removeCatalogTreeNode( 1, tn );
                                }
                            }
                        }
                        else if( 0 == catalogId )
                        {
                            // Delete all childen masters registered below this node
                            List listForRemoval = mCatTreeMgr.getAllChildren( catalogId, folderOid );
                            int listCount = listForRemoval.size();
                            for( int i = 0; i < listCount; i++ )
                            {
                                CatalogTreeNode tn = (CatalogTreeNode)listForRemoval.get(i);
                                if( 0 != tn.getType() )
                                {
                                    removeCatalogTreeNode( 0, tn );
                                }
                            }
                        }
                        // Finally delete the node and subtree
                        mCatTreeMgr.deleteNodeAndSubTree(ctn);
                        audit("cata_0006", catalogId, folderOid, "node and subtree:" + ctn.getOid());
                    }
                }
                catch ( SQLException sqle )
                {
                    throw new SystemBusinessException(_legacyLogger.getString( "err_enable_to_del_folder" ), sqle );
                }
                catch ( MappingException me )
                {
                    throw new SystemBusinessException(_legacyLogger.getString( "err_enable_to_del_folder" ), me );
                }
            }
        }
        
        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "deleteFolderAndSubTree");
        }
    }

    /**
     * Truncates a path of nodes after the first node, counted from the top of the list,
     * that is one of the root nodes of the user's browse context.
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param fullPathAscending The full path to the root where the root is at the end of the list
     * @param user the user object 
     * @return List containing the nodes of the truncated path
     */
    List filterRootPathByAcl(int catalogId, List fullPathAscending, User user)
    throws MethodCheckException
    {
        // The list passed in is reversed in place and is left reversed; only the returned list is
        // in the original order. The walk starts at the last element and keeps nodes up to and
        // including the first one whose oid is among the browse-context roots. Example: for [a, b,
        // c, d] with c a browse root, the result is [c, d]. If no node is a browse root, the whole
        // list is returned.
        List truncatedPath = new ArrayList(fullPathAscending.size());
        
        // Roots come from a browse context resolved at capability 100, whatever access mode the
        // caller needed.
        List nodeOidRoots = getBrowseContext(getACLDomainId(catalogId), user, 100).getRootNodes();
        CatalogTreeNode traverseNode;

        Collections.reverse(fullPathAscending);
        int traverseCount = fullPathAscending.size();
        for (int i =0; i < traverseCount; i++)
        {
            traverseNode = (CatalogTreeNode)fullPathAscending.get(i);
            truncatedPath.add(traverseNode);
            
            // if the current node matches the list of roots then abort the traversal from here
            if (nodeOidRoots.contains(traverseNode.getOid()))
                break;
        }

        Collections.reverse(truncatedPath);
        return truncatedPath;
    }
 
    /**
     * Finds the catalog tree node associated with a specified oid identifier.
     *
     * @see #findCatalogTreeNodeOidByRefOid(int, String, String)
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param nodeOid The oid of the node to be returned
     * @return The resulting catalog node, or <code>null</code> if the nodeOid was not found.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException If there is a problem with the catalog.
     */
    public CatalogTreeNode findCatalogTreeNodeByOid(int catalogId, String nodeOid)
    throws MethodCheckException, SystemBusinessException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "findCatalogTreeNodeByOid",
                            new Object[] { new Integer(catalogId), nodeOid });
        }
        
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.findCatalogTreeNodeByOid");
        
        CatalogTreeNode ctn = null;
        
        try
        {
            // A null oid returns null without querying the tree.
            if ( null != nodeOid )
                ctn = mCatTreeMgr.findNodeByOid( catalogId, nodeOid );
        
        }
        catch ( MappingException me )
        {
            if (_isTraceExitEnteringEnabled)
            {
                _logger.exiting(LOG_SOURCE_CLASS, "findCatalogTreeNodeByOid");
            }
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_NODE_RETREIVAL_FAILURE" ), me );
        }
        catch ( SQLException sqle )
        {
            if (_isTraceExitEnteringEnabled)
            {
                _logger.exiting(LOG_SOURCE_CLASS, "findCatalogTreeNodeByOid");
            }
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_NODE_RETREIVAL_FAILURE" ), sqle );
        } 
        
        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "findCatalogTreeNodeByOid");
        }
        return ctn;
    }
    
    /**
     * Finds the oid of the catalog tree node associated with a refOid.
     * It uses the rootFolderOid to define valid scope for the search.
     * 
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param refOid The reference oid of masters/items you will find the node oid of
     * @param rootFolderOid The folderoid for define the  scope of search of refOid.
     * If the context folderOid is null, then the refOid is search on the complete catalog.
     * @return The resulting catalog node oid, or <code>null</code> if the refOid was not found.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException If there is a problem with the catalog.
     */
    public String findCatalogTreeNodeOidByRefOid( int catalogId, String refOid, String rootFolderOid )
    throws MethodCheckException, SystemBusinessException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "findCatalogTreeNodeOidByRefOid",
                            new Object[] { new Integer(catalogId), refOid, rootFolderOid });
        }
        
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.findCatalogTreeNodeOidByRefOid");
        
        String oid = null;
        
        try
        {
            // A null refOid returns null without querying. A null rootFolderOid searches the whole
            // catalog.
            if ( null != refOid )
                oid = mCatTreeMgr.findNodeOidByRefOid( catalogId, refOid, rootFolderOid );
        }
        catch ( MappingException me )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_NODE_RETREIVAL_FAILURE" ), me );
        }
        catch ( SQLException sqle )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_NODE_RETREIVAL_FAILURE" ), sqle );
        } 
        
        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "findCatalogTreeNodeOidByRefOid");
        }
        return oid;
    }

    /**
     * Convenience method to determine the appropriate catalog id from a Folder instance
     */
    int getCatalogId(Folder folder)
    {
        // A null folder, or any class other than the two beans, yields 0, the master catalog.
        int catalogId = 0;
        
        if (folder instanceof MasterTreeNodeBean)
            catalogId = 0;
        else if (folder instanceof OfferingTreeNodeBean)
            catalogId = 1;

        return catalogId;
    }

    /**
     * Return the ACL Domain Id for the specified tree node
     * @param catalogId
     */
    public String getACLDomainId(int catalogId)
    {
        // Any catalog id other than 0 or 1 yields a null domain id.
        String domainId = null;
        if (1 == catalogId)
        {
            domainId = mAclEngine.getDomainId(OfferingTreeNodeBean.class);
        }
        else if (0 == catalogId)
        {
            domainId = mAclEngine.getDomainId(MasterTreeNodeBean.class);
        }
        
        return domainId;
    }
    
    /**
     * For a given user, in a given domain, will force a resolution of their rights to access
     * the ACL attached items in the domain given at the time of this call.
     * If the context already exists then it will be potentially adjusted to reflect the latet
     * state of the actively attached ACL entries for the provided user and domain pairing.
     * The level of capability that is returned in the base context is configurable.
     * 
     * @param domainId The internal identifier of the ACL Domain to be queried.
     * @param user The active user calling for the context.
     * @param highestCapabilityAccepted The highest ACL access value that is acceptable to be pre-resolved.
     * @return The populated or reused browseContext.
     */
    BrowseContext getBrowseContext(String domainId, User user, int highestCapabilityAccepted)
    {
        // The cache key BROWSE_CTX does not include domainId, so one slot serves both catalog
        // domains. The engine receives whatever context is cached, decides whether to reuse or
        // rebuild it, and the result replaces the cached one.
        BrowseContext browseCtx = null;
        
        // attempt to find this in the user object's cache
        browseCtx = (BrowseContext)user.getItemFromCache(BROWSE_CTX);

        // now invoke the service to have it populated or reused.
        browseCtx = mAclEngine.getBrowseContext(domainId, user, browseCtx, highestCapabilityAccepted);

        // store the resulting context in the user cache
        user.putItemInCache(BROWSE_CTX, browseCtx);
        
        return browseCtx;
    }
    
    /**
     * Retrieves the specified Folder node.
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param pid The parent folder's oid.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when a retrieval request fails.
     */
    public Folder getFolder(int catalogId, String pid)
    throws MethodCheckException, SystemBusinessException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering("com.ibm.workplace.elearn.module.CatalogModuleImpl",
                             "getFolder", new Object[] { new Integer(catalogId), pid });
        }
        
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.getFolder");

        if (null == pid)
            return null;

        CatalogTreeNode parent = null;

        // Read access on the folder itself is required, and a denial throws rather than returning
        // null. A node that exists but is not a folder gives null.
        if (checkAccess(catalogId, pid, 100, "getFolder", true))
        {
            try
            {
                if (null != pid)
                {
                    CatalogTreeNode ctn = mCatTreeMgr.findNodeByOid(catalogId, pid);
                    if (null != ctn && ctn.isFolder())
                        parent = ctn;
                }
            }
            catch (MappingException me)
            {
                throw new SystemBusinessException(_legacyLogger.getString("err_NLSID_CAT_FOLDER_RETREIVAL_FAILURE"), me);
            }
            catch (SQLException sqle)
            {
                throw new SystemBusinessException(_legacyLogger.getString("err_NLSID_CAT_FOLDER_RETREIVAL_FAILURE"), sqle);
            }
        }

        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "getFolder");
        }

        return parent;
    }

    /**
     * Retrieves the sub-folders and items for a given folder.
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param pid The parent folder's oid.
     * @return A page iterator of TreeNode objects.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when a retrieval request fails.
     */
    public PageIterator getFolderContentsPaged( 
        int catalogId, 
        String pid,
        int aclMode,
        boolean includeUnavailable,
        boolean includeWithdrawn,
        String searchText )
    throws MethodCheckException, SystemBusinessException
    {
        // Returns null, not an empty iterator, in two cases: the user has no browse roots, or
        // content access to pid is denied. A denial here is not an error; only ACL and data
        // failures throw.
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering("com.ibm.workplace.elearn.module.CatalogModuleImpl",
                             "getFolderContentsPaged", 
                             new Object[] { new Integer(catalogId), 
                                            pid, 
                                            new Integer(aclMode), 
                                            new Boolean(includeUnavailable), 
                                            new Boolean(includeWithdrawn), 
                                            searchText });
        }

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.getFolderContentsPaged");
        
        PageIterator citems = null;

        try
        {
            Class nodeClass = null;
            if (0 == catalogId)
            {
                nodeClass = MasterTreeNodeBean.class;
            }
            else if (1 == catalogId)
            {
                nodeClass = OfferingTreeNodeBean.class;
            }

            if ( mAclEngine.isAccessControlActive(nodeClass) )
            {
                String domainId = getACLDomainId(catalogId);
                User user = mUserModule.getThreadContext();
                
                // A null pid lists the top level. With access control active, that top level is
                // the set of the user's browse roots, resolved at aclMode.
                if (null == pid)
                {
                    // Get all the root nodes the user has access to
                    BrowseContext browseCtx = getBrowseContext(domainId, user, aclMode);
                    List rootOids = browseCtx.getRootNodes();
                    
                    if (rootOids.size() > 0)
                       citems = mCatTreeMgr.getAccessibleRootNodesPaged( catalogId, rootOids, includeUnavailable, includeWithdrawn, searchText );
                }                
                else if ( mAclEngine.checkContentAccess(domainId, pid, user, aclMode) )
                {
                    // Get all the children nodes since we have access
                    citems = mCatTreeMgr.getImmediateChildrenPaged( catalogId, pid, includeUnavailable, includeWithdrawn, searchText );
                }
            }            
            else
            {
                // With access control off, pid is passed through as given, including null.
                citems = mCatTreeMgr.getImmediateChildrenPaged( catalogId, pid, includeUnavailable, includeWithdrawn, searchText );
            }
        }
        catch ( ACLException ce )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_get_folder_contents" ), ce );                        
        }
        catch ( MappingException me )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_get_folder_contents" ), me );
        }
        catch ( SQLException sqle )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_get_folder_contents" ), sqle );
        }
       
        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "getFolderContentsPaged");
        }
        
        return citems;
    }    

    /**
     * Retrieves a set of subfolder in a given folder.
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param pid The parent folder's oid.
     * @return PageIterator of Folder objects.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when a retrieval request fails.
     */
    public PageIterator getFolderContentsFoldersOnly( 
        int catalogId, 
        String pid,
        int aclMode,
        String searchText )
    throws MethodCheckException, SystemBusinessException
    {

        // Type 0 restricts the listing to folders. Count and data are always both requested.
        List typeSpecifiers = new ArrayList( 1 );
        typeSpecifiers.add( new Integer( 0 ) );
        
        return getFolderContentsPaged ( catalogId, 
                                        pid, 
                                        typeSpecifiers,
                                        aclMode,
                                        true, 
                                        true, 
                                        searchText );
       
    }    

    /**
     * Retrieves the contents of a given folder restricted to the specified node types.
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param pid The parent folder's oid.
     * @param typeSpecifiers The node types to retrieve.
     * @return PageIterator of TreeNode objects.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when a retrieval request fails.
     */
    public PageIterator getFolderContentsPaged( 
        int catalogId, 
        String pid,
        List typeSpecifiers,
        int aclMode,
        boolean includeUnavailable,
        boolean includeWithdrawn,
        String searchText  )
    throws MethodCheckException, SystemBusinessException
    {
        // This overload follows the same rules as the one without typeSpecifiers. A null pid lists
        // the browse roots, a denial leaves the result null, and only nodes of the listed types
        // are returned.
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering("com.ibm.workplace.elearn.module.CatalogModuleImpl",
                             "getFolderContentsPaged", 
                             new Object[] { new Integer(catalogId), 
                                            pid, 
                                            typeSpecifiers, 
                                            new Integer(aclMode), 
                                            new Boolean(includeUnavailable), 
                                            new Boolean(includeWithdrawn), 
                                            searchText });
        }
        
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.getFolderContentsPaged");
        
        PageIterator citems = null;

        try
        {
            Class nodeClass = null;
            if (0 == catalogId)
            {
                nodeClass = MasterTreeNodeBean.class;
            }
            else if (1 == catalogId)
            {
                nodeClass = OfferingTreeNodeBean.class;
            }

            if ( mAclEngine.isAccessControlActive(nodeClass) )
            {
                String domainId = getACLDomainId(catalogId);
                User user = mUserModule.getThreadContext();
                
                if (null == pid)
                {
                    // Get all the root nodes the user has access to
                    BrowseContext browseCtx = getBrowseContext(domainId, user, aclMode);
                    List rootOids = browseCtx.getRootNodes();
                    
                    if (rootOids.size() > 0)
                       citems = mCatTreeMgr.getAccessibleRootNodesPaged( catalogId, rootOids, typeSpecifiers, includeUnavailable, includeWithdrawn, searchText );
                }                
                else if ( mAclEngine.checkContentAccess(domainId, pid, user, aclMode) )
                {
                    // Get all the children nodes since we have access
                    citems = mCatTreeMgr.getImmediateChildrenPaged( catalogId, pid, typeSpecifiers, includeUnavailable, includeWithdrawn, searchText );
                }
            }            
            else
            {
                citems = mCatTreeMgr.getImmediateChildrenPaged( catalogId, pid, typeSpecifiers, includeUnavailable, includeWithdrawn, searchText );
            }

        }
        catch ( ACLException ce )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_FOLDER_GETCONTENTS_FAILURE" ), ce );                        
        }
        catch ( MappingException me )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_FOLDER_GETCONTENTS_FAILURE" ), me );
        }
        catch ( SQLException sqle )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_FOLDER_GETCONTENTS_FAILURE" ), sqle );
        }
       
        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "getFolderContentsPaged");
        }
        
        return citems;
    }    

    /**
     * Retrieves the oid of a specified immediate child under a given catalog node
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param pid The parent folder's oid.
     * @return The oid of the matching child, or an empty string if none was retrieved.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when a retrieval request fails.
     */
    public String getSpecifiedContent(
        int catalogId, 
        String pid,
        String catalogEntryOid,
        int aclMode,
        boolean includeUnavailable,
        boolean includeWithdrawn )
    throws MethodCheckException, SystemBusinessException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS,
                             "getSpecifiedContent", 
                             new Object[] { new Integer(catalogId), 
                                            pid, 
                                            catalogEntryOid});
        }
        
        // The empty string is returned when access control is active and either pid is null or
        // content access is denied. No method check is made here.
        String oid = "";
        
        try
        {
            Class nodeClass = null;
            if (0 == catalogId)
            {
                nodeClass = MasterTreeNodeBean.class;
            }
            else if (1 == catalogId)
            {
                nodeClass = OfferingTreeNodeBean.class;
            }

            if ( mAclEngine.isAccessControlActive(nodeClass) )
            {
                String domainId = getACLDomainId(catalogId);
                User user = mUserModule.getThreadContext();
                
                if (null != pid && mAclEngine.checkContentAccess(domainId, pid, user, aclMode))
                {
                    // Get all the children nodes since we have access
                    oid = mCatTreeMgr.getImmediateSpeicifedChildrenOid( catalogId, pid, catalogEntryOid, includeUnavailable, includeWithdrawn );
                }
            }
            else
            {
                oid = mCatTreeMgr.getImmediateSpeicifedChildrenOid( catalogId, pid, catalogEntryOid, includeUnavailable, includeWithdrawn );
            }

        }
        catch ( ACLException ce )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_get_folder_contents" ), ce );                        
        }
        catch ( MappingException me )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_get_folder_contents" ), me );
        }
        catch ( SQLException sqle )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_get_folder_contents" ), sqle );
        }
       
        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "getFolderContentsPaged");
        }
        
        return oid;
    }    

    /**
     * Unregisters the specified Master from the master catalog.
     * It will remove the Master node below the folder pid.
     *
     * Please note : This method requires a administracative role
     * on the Catalog.
     *
     * @param pid The parent folder's oid where to remove masterOid.
     * @param masterOid The Master's oid to remove.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when the unregister request fails.
     */
    public void unregisterMasterByOid( String pid, String masterOid )
    throws MethodCheckException, SystemBusinessException
    {
        // This uses the same license key as unregisterMaster. Only the nodes under pid in the
        // master catalog that reference masterOid are removed; the master's registered flag is
        // left as it was.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.unregisterMaster");
        
        removeItemFromCatalog( 0, pid, masterOid, true );
    }

    /**
     * Extracts the oids of all the nodes from a list of ACLNodes.
     *
     * @param nodes A list of ACLNode objects.
     * @return A list of oids from the parameter list of ACLNode objects.
     */
    List getNodeOidsFromACLNodes(List nodes)
    {
        // Each oid is inserted at its node's index, so the result keeps the input order.
        int nodeCount = nodes.size();
        ArrayList nodeOids = new ArrayList(nodeCount);

        for(int nodeIdx = 0; nodeIdx < nodeCount; nodeIdx++)
        {
            nodeOids.add(nodeIdx, (((ACLNode) nodes.get(nodeIdx)).getNodeOid()));
        }
        return nodeOids;
    }

    /**
     * Extracts the oids of all the nodes from a list of TreeNodes.
     *
     * @param treeNodes A list of TreeNode objects.
     * @return A list of oids from the parameter list of TreeNode objects.
     */
    List getOidsFromTreeNodes(List treeNodes)
    {
        int nodeCount = treeNodes.size();
        ArrayList oids = new ArrayList(nodeCount);
        
        for(int nodeIdx = 0; nodeIdx < nodeCount; nodeIdx++)
        {
            TreeNode treeNode = (TreeNode)treeNodes.get(nodeIdx);
            oids.add(treeNode.getOid());
        }
        
        return oids;
    }

    /**
     * Returns the parent folder of the folder specified by <code>cfoid</code>. If <code>cfOid</code> is
     * the oid of the root of this Catalog, then null is returned.
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param cfOid The catalog folder oid.
     * @return The parent folder object.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when the retrieval fails.
     */
    public Folder getParentFolder( int catalogId, String cfOid, boolean forAccessRoot )
    throws MethodCheckException, SystemBusinessException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "getParentFolder",
                            new Object[] { new Integer(catalogId), cfOid, new Boolean(forAccessRoot) });
        }
        
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.getParentFolder");
        
        CatalogTreeNode parent = null;
        try
        {
            mUserModule.getThreadContext();

            // Returns null when cfOid has no parent or when its parent is not a folder. With
            // forAccessRoot, read access to the parent is checked and a denial throws; without it,
            // no access check is made.
            CatalogTreeNode ctn  = mCatTreeMgr.getParent( catalogId, cfOid );

            if( null != ctn && ctn.isFolder())
            {
                if( forAccessRoot )
                {
                    checkAccess(catalogId, ctn.getOid(), 100 , "getParentFolder", true);
                }
                parent = ctn;

            }
        }
        catch ( SQLException sqle )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_FOLDER_GETPARENT_FAILURE" ), sqle );
        }
        catch ( MappingException me )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_FOLDER_GETPARENT_FAILURE" ), me );
        }

        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "getParentFolder");
        }
        return parent;
    }

    /**
     * Retrieves a complete path to the root, from the specified node. 
     * Returns an ordered list which starts with the specified node identified
     * by <code>nodeOid</code>, and then the parent node, up to the root node.
     * When access control is active the path is truncated at the first accessible root node.
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param nodeOid The source node oid.
     * @return List of Folder objects.  An empty list is returned if empty.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when a retrieval request fails.
     */
    public List getPathToRoot(int catalogId, String nodeOid)
        throws MethodCheckException, SystemBusinessException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "getPathToRoot", new Object[] { new Integer(catalogId), nodeOid });
        }
        
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.getPathToRoot");

        List nodes = null;
        try
        {
            // If the manager returns null, this method returns null rather than an empty list.
            List pathNodes = mCatTreeMgr.getPathToRoot(catalogId, nodeOid);
            if (null != pathNodes)
            {
                Class treeNodeClass = getTreeNodeClass(catalogId);
                if(mAclEngine.isAccessControlActive(treeNodeClass))
                {
                    // With access control active, the path is first cut at the user's browse roots
                    // (see filterRootPathByAcl). Non-folder nodes are dropped only afterwards.
                    pathNodes = filterRootPathByAcl(catalogId, pathNodes, mUserModule.getThreadContext());
                }
                
                // Remove anything that is not a catalog folder
                nodes = new ArrayList();
                int nodecount = pathNodes.size();
                for (int i = 0; i < nodecount; i++)
                {
                    CatalogTreeNode ctn = (CatalogTreeNode)pathNodes.get(i);
                    if (null != ctn && ctn.isFolder())
                        nodes.add(ctn);
                }
            }
        }
        catch ( ACLException ce )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_FOLDER_GETPATHTOROOT_FAILURE" ), ce );
        }
        catch ( SQLException sqle )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_FOLDER_GETPATHTOROOT_FAILURE" ), sqle );
        }
        catch ( MappingException me )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_FOLDER_GETPATHTOROOT_FAILURE" ), me );
        }
        
        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "getPathToRoot");
        }
        
        return nodes;
        
    }

    /**
     * Retrieves the catalog nodes that reference the specified item
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param oid The referenced item's oid.
     * @return List of referencing catalog nodes, or <code>null</code> for an unknown catalog.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when a retrieval request fails.
     */
     public List getReferencesToItem( int catalogId, String oid )
    throws MethodCheckException, SystemBusinessException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "getReferencesToItem",
                            new Object[] { new Integer(catalogId), oid });
        }
        
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.getReferencesToItem");
        
        // Catalog ids other than 0 and 1 return null without querying.
        List references = null;
        try
        {
            if( 0 == catalogId )
            {
                references = mCatTreeMgr.getNodesByRefOid( 0, oid );
            }
            else if( 1 == catalogId )
            {
                references = mCatTreeMgr.getNodesByRefOid( 1, oid );
            }
        }
        catch ( SQLException sqle )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_GET_MASTER_REFERNCE_FAILURE" ), sqle );
        }
        catch ( MappingException me )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_GET_MASTER_REFERNCE_FAILURE" ), me );
        }
        
        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting("com.ibm.workplace.elearn.module.CatalogModuleImpl", "getReferencesToItem");
        }
        return references;
    }
    
    /**
     * Any catalog id other than 0 or 1 yields null.
     */
    Class getTreeNodeClass( int catalogId)
    {
        Class nodeClass = null;
        if (0 == catalogId)
        {
            nodeClass = MasterTreeNodeBean.class;
        }
        else if (1 == catalogId)
        {
            nodeClass = OfferingTreeNodeBean.class;
        }
        return nodeClass;
    }

    /**
     * Determines whether the specified item lies below the specified folder.
     *
     * @param ctn the catalog tree node.
     * @param cfolder the catalog folder.
     * @return true if the position of the item starts with the position of the folder, false otherwise.
     */
    public boolean isItemChildOfFolder( CatalogTreeNode ctn, Folder cfolder )
    {
        // Containment is a prefix test on position strings, so the folder itself also counts as
        // its own child. Example: for a folder at position "A1", nodes at "A1" and "A1B3" match
        // but "A2" does not. A folder that is not a CatalogTreeNode always gives false.
        boolean result = false;
        
        if( cfolder instanceof CatalogTreeNode)
        {
            String parentPosition = ((CatalogTreeNode)cfolder).getPosition();
            String position = ctn.getPosition();
            if ( position.startsWith(parentPosition))
            {
                result = true;
            }
        }

        return result;
    }


    /**
     * Is the folder empty ?
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param cfOid The catalog folder oid.
     * @return true if empty, false otherwise.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when the emptyness test fails.
     */
    public boolean isFolderEmpty( int catalogId, String cfOid )
    throws MethodCheckException, SystemBusinessException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "isFolderEmpty",
                            new Object[] { new Integer(catalogId), cfOid });
        }
        
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.isFolderEmpty");
        boolean empty = false;
        try
        {
            // Emptiness is the inverse of nodeHasChildren, and no access check is made.
            if ( ! mCatTreeMgr.nodeHasChildren( catalogId, cfOid ))
                empty = true;
        }
        catch ( SQLException sqle )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_FOLDER_RETREIVAL_FAILURE" ), sqle );
        }
        catch ( MappingException me )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_FOLDER_RETREIVAL_FAILURE" ), me );
        } 
        
        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "isFolderEmpty");
        }
        return empty;
    }


    /**
     * Is the item (registered) in the Catalog?
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param refOid The item refOid.
     * @return true if the item is referenced by a catalog node, false otherwise.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when a test fails.
     */
    public boolean isItemRegistered( int catalogId, String refOid )
        throws MethodCheckException, SystemBusinessException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "isItemRegistered",
                            new Object[] { new Integer(catalogId), refOid });
        }
        
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.isItemRegistered");
        boolean registered = false;

        // Check the catalog for existing refs to the oid item
        try
        {
            // True if any node anywhere in the given catalog references refOid.
            // removeCatalogTreeNode relies on this after deleting a node.
            registered = mCatTreeMgr.isOidReferenced(catalogId, refOid);
        }
        catch ( SQLException sqle )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_MASTERNODE_RETREIVAL_FAILURE" ), sqle );
        }
        catch ( MappingException me )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_MASTERNODE_RETREIVAL_FAILURE" ), me );
        } 

        
        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "isItemRegistered");
        }

        return registered;
    }

    /**
     * Is the item (registered) as an immediate child?
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param refOid The reference oid.
     * @param nodeOid The oid of the parent node.
     * @param type The node type of the children to examine.
     * @return true if an immediate child of the given type references refOid, false otherwise.
     * @exception MappingException Thrown when the children cannot be retrieved.
     * @exception SQLException Thrown when the children cannot be retrieved.
     */
    protected boolean isItemImmediateChild( int catalogId, String refOid, String nodeOid, int type )
    throws MappingException, SQLException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "isItemImmediateChild",
                            new Object[] { new Integer(catalogId), refOid, nodeOid, new Integer(type) });
        }
        
        boolean isImmediateChild = false;
        // Only children of the given node type are compared, so the same refOid may sit under one
        // folder more than once with different types.
        List siblings = mCatTreeMgr.getImmediateChildrenByType( catalogId, nodeOid, type );

        int siblingsCount = siblings.size();
        for( int ii = 0; ii < siblingsCount; ii++ )
        {
            CatalogTreeNode ctn = (CatalogTreeNode)siblings.get(ii);
            if( refOid.equals(ctn.getRefOid()))
            {
                isImmediateChild = true;
                break;
            }
        }

        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "isItemImmediateChild");
        }

        return isImmediateChild;
    }
    

    /**
     * Is the specified folder a root node of the Catalog.
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param cfOid The catalog folder oid.
     * @return true if the specified folder is a root node. 
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when the test process fails.
     */
    public boolean isRootFolder( int catalogId, String cfOid )
    throws MethodCheckException, SystemBusinessException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "isRootFolder",
                            new Object[] { new Integer(catalogId), cfOid });
        }
        
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.isRootFolder");

        boolean root = false;
        try
        {
            List traverse = mCatTreeMgr.getPathToRoot( catalogId, cfOid );
            // A path of zero or one node counts as root. An oid for which the manager returns an
            // empty path is therefore also reported as root.
            if (traverse.size() == 0 || traverse.size() == 1)
                root = true;
        }
        catch ( SQLException sqle )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_FOLDER_GETPATHTOROOT_FAILURE" ), sqle );
        }
        catch ( MappingException me )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_FOLDER_GETPATHTOROOT_FAILURE" ), me );
        } 
        
        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "isRootFolder");
        }
        
        return root;
    }


    /**
     * Moves a folder (and its contents) to another folder.
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog
     * @param cfOid The catalog folder oid.
     * @param srcOid The source folder oid.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when the move fails.
     * @throws ApplicationBusinessException 
     */
    public void moveFolder( int catalogId, String cfOid, String srcOid )
    throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "moveFolder",
                            new Object[] { new Integer(catalogId), cfOid, srcOid });
        }
        
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.moveFolder");

        if( checkAccess( catalogId, srcOid, 200 , "moveFolder", true ) )
        {
            if( checkAccess( catalogId, cfOid, 200 , "moveFolder", true ) )
            {
                // A move onto itself is rejected, but only after both access checks have passed.
                if(cfOid.equals(srcOid)){
                    throw new ApplicationBusinessException( _legacyLogger.getString("err_cat_move_error"));
                }
                else{
                    try
                    {
                       Folder parent = mCatTreeMgr.findNodeByOid( catalogId, srcOid );

                       // The moved folder's title must be unique among the destination's children.
                       // This is checked before any ACL entry is removed, so a name clash leaves
                       // ACLs and tree untouched.
                       if (! mCatTreeMgr.catTreeNodeTitleIsUnique(catalogId, cfOid, null, parent.getTitle()))
                           throw new ApplicationBusinessException( _legacyLogger.getString( "err_CAT_FOLDER_NAME_NOT_UNIQUE",  new String[]{parent.getTitle()} ) );
                       
                        // Remove the ACL entries of the moved folder and of everything below it
                        List oidsOfLinkNodesToBeDeletedFromAcl = getOidsFromTreeNodes(mCatTreeMgr.getAllChildren(catalogId, srcOid)) ;
                        // The subtree is read before moveNodeBranch, so the oid list covers
                        // exactly the branch being moved. srcOid is added so that the moved folder
                        // itself is included as well as its descendants.
                        oidsOfLinkNodesToBeDeletedFromAcl.add(srcOid);
                        // ACL entries are deleted before the move runs. Afterwards neither the
                        // moved folder nor anything below it keeps ACL entries of its own.
                        mAclMgr.deleteByNodeOids( getACLDomainId( catalogId ), oidsOfLinkNodesToBeDeletedFromAcl);

                        mCatTreeMgr.moveNodeBranch(catalogId, cfOid, srcOid);
                        audit("cata_0006", catalogId, cfOid, srcOid);
                    }
                    catch ( MappingException me )
                    {
                        throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_FOLDER_MOVE_FAILURE" ), me );
                    }
                    catch ( SQLException sqle )
                    {
                        throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_FOLDER_MOVE_FAILURE" ), sqle );
                    } 
                    catch( TreeManagerException tme )
                    {
                        throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_FOLDER_MOVE_FAILURE" ), tme );
                    }
                }
            }
        }

        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "moveFolder");
        }
    }

    /**
     * Registers the specified catalog entry to the offering catalog under the specified parent folder.
     *
     * Please note : This method requires a administracative role
     * on the Catalog.
     *
     * @param pid The catalog folder's oid to add the item.
     * @param ceOid The catalog entry oid.
     * @param nodeType The type of catalog node.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception ApplicationBusinessException Thrown when the action fails because of a business rule infringement.
     * @exception SystemBusinessException  Thrown when the register request fails.
     */
    public void registerCatalogEntry( String pid, String ceOid, int nodeType )
    throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "registerCatalogEntry",
                            new Object[] { pid, ceOid, new Integer(nodeType) });
        }
        
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.registerCatalogEntry");

        // Passing true enables both access checks in registerItem.
        registerCatalogEntry( pid, ceOid, nodeType, true );

        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "registerCatalogEntry");
        }
    }
    
    /**
     * Registers the specified catalog entry without any ACL check.
     */
    public void registerCatalogEntryBypassAcl( String pid, String ceOid, int nodeType )
    throws ApplicationBusinessException, SystemBusinessException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "registerCatalogEntryBypassAcl",
                            new Object[] { pid, ceOid, new Integer(nodeType) });
        }
        
        // Passing false skips both access checks in registerItem; no license check is made either.
        registerCatalogEntry( pid, ceOid, nodeType, false );

        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "registerCatalogEntryBypassAcl");
        }
    }


    /**
     * Flags the catalog entry as registered only when registerItem reports that it inserted a
     * node.
     */
    private void registerCatalogEntry( String pid, String ceOid, int nodeType, boolean withAccessCheck )
    throws ApplicationBusinessException, SystemBusinessException
    {
        try 
        {
            boolean registered;
            registered = registerItem( 1, pid, ceOid, nodeType, withAccessCheck );

            if( registered )
            {
                // The entry's registered flag and audit record are written only on its first
                // registration. Later registrations in other folders only add a node.
                CatalogEntryBean ce = mCatEntryMgr.findCatalogEntryByOid( ceOid, CatalogEntryBean.Options.NONE );
                if ( ! ce.getRegistered())
                {
                    ce.setRegistered( true );
                    mCatEntryMgr.updateCatalogEntry( ce );
                    audit("cata_0001", "catalogentry: " + ce.getOid());
                }
            }
        }
        catch ( MappingException me )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_REGISTERCATENTRY_FAILURE" ), me );
        }
        catch ( SQLException sqle )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_REGISTERCATENTRY_FAILURE" ), sqle );
        } 
        catch( TreeManagerException tme )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_REGISTERCATENTRY_FAILURE" ), tme );
        }
    }

    /**
     * Registers the specified Master in the master catalog under the specified folder.
     * @param folderRoot The catalog folder's oid to add the master.
     * @param masterOid The Master's oid.
     * @param nodeType The type of catalog node.
     * @param checkCodeUniqueness Whether the master code must be unique.
     * @throws MethodCheckException
     * @throws ApplicationBusinessException
     * @throws SystemBusinessException
     */
    public void registerMaster( String folderRoot, String masterOid, int nodeType, boolean checkCodeUniqueness )
    throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "registerMaster",
                            new Object[] { folderRoot, masterOid, new Integer(nodeType) });
        }
        
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.registerMaster");

        registerMaster( folderRoot, masterOid, nodeType, true, checkCodeUniqueness );

        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "registerMaster");
        }
    }

    public void registerMaster( String folderRoot, String masterOid, int nodeType )
    throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        // REQ_UNIQUE_FOLDERNAMES is true, so this overload always checks master-code uniqueness.
        registerMaster( folderRoot, masterOid, nodeType, REQ_UNIQUE_FOLDERNAMES );
    }
        
    public void registerMasterBypassAcl( String folderRoot, String masterOid, int nodeType, boolean checkCodeUniqueness )
    throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "registerMasterBypassAcl",
                            new Object[] { folderRoot, masterOid, new Integer(nodeType) });
        }
        
        // Access checks in registerItem are skipped, and no license check is made.
        registerMaster(folderRoot, masterOid, nodeType, false, checkCodeUniqueness );

        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "registerMasterBypassAcl");
        }
    }


    /**
     * Flags the master as registered only when registerItem reports that it inserted a node.
     */
    private void registerMaster( String folderRoot, String masterOid, int nodeType, boolean withAccessCheck, boolean checkCodeUniqueness  )
    throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        try 
        {
            boolean registered = registerItem( 0, folderRoot, masterOid, nodeType, withAccessCheck );

            if(registered )
            {
                MasterBean master = mMastersMgr.findMasterByOid( masterOid );
                // The registered flag and create date are set only on the first registration, so a
                // master already registered elsewhere keeps its original date. Code uniqueness is
                // checked after registerItem has inserted the node and before updateMaster, so a
                // duplicate code throws with the master bean unsaved.
                if ( ! master.getRegistered())
                {
                    master.setRegistered( true );
                    // The create date comes from the database clock, not the application server's
                    // clock.
                    master.setCreatedate( mMastersMgr.getDBTimestamp() );
                    
                    if (checkCodeUniqueness && ! mMastersModule.isMasterCodeUnique(master))
                           throw new ApplicationBusinessException

                           ( "error.CAT_COURSE_NUMBER_NOT_UNIQUE",_legacyLogger.getString( "err_general_exceptionid274" ));

                    mMastersMgr.updateMaster( master );
                    audit("cata_0001", "master: " + master.getOid());
                }
            }
        }
        catch ( MappingException me )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_REGISTERMASTER_FAILURE" ), me );
        }
        catch ( SQLException sqle )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_REGISTERMASTER_FAILURE" ), sqle );
        } 
        catch( TreeManagerException tme )
        {
            throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_REGISTERMASTER_FAILURE" ), tme );
        }
    }

    /**
     *
     * Registers the item as a new child node of the folder nodeOid.
     * Use case of use : Take an object which is already existing in the system
     * like a Master/ELO and do a registration in the catalog.
     *
     * Please note : This method requires a administracative role
     * on the Catalog.
     *
     */
    protected boolean registerItem( int catalogId, String nodeOid, String refOid, int nodeType, boolean doAccessCheck )
    throws ApplicationBusinessException, AccessControlException, MappingException, SQLException, TreeManagerException
    {
        // Returns true or throws. A null folder oid raises ApplicationBusinessException, and so
        // does a duplicate, meaning a node with the same refOid and type already directly under
        // nodeOid. With doAccessCheck, both access to the folder and content access are required,
        // and each throws on denial.
        boolean sideEffects = false;
        
        if( null != nodeOid )
        {
            if( doAccessCheck )
            {
                checkAccess( catalogId, nodeOid, 200, "registerItem", true );
                checkContentAccess( catalogId, nodeOid, 200, "registerItem" );
            }

            if ( ! isItemImmediateChild( catalogId, refOid, nodeOid, nodeType ))
            {
                CatalogTreeNode child = null;

                if( 0 == catalogId )
                {
                    child = new MasterTreeNodeBean();
                }
                else if ( 1 == catalogId )
                {
                    child = new OfferingTreeNodeBean();
                }
                // Only type and reference are set here. The oid read by the audit call below
                // exists only after insertNode.
                child.setType( nodeType );
                child.setRefOid( refOid );

                mCatTreeMgr.insertNode( catalogId, nodeOid, child );

                audit("cata_0005", catalogId, nodeOid, "node: " + child.getOid());
                
                sideEffects = true;
            }
            else 
            {
                throw new ApplicationBusinessException( "error.CAT_SET_FOLDER_ITEM_NOT_UNIQUE" );
            }                
        }
        else
        {
            throw new ApplicationBusinessException( "error.CAT_SET_FOLDER_NULLFOLDER" );
        }
        
        return sideEffects;
    }


    /**
     *
     * Removes the first childless node referencing refOid from the folder nodeOid
     * @param catalogId the catalog identifier. 0 specifies master, 1 specifies Offering
     */
    private void removeItemFromFolder( int catalogId, String refOid, String nodeOid )
    throws MethodCheckException, SystemBusinessException
    {
        // Only the first matching child is removed. Matching children that have children of their
        // own are skipped, and nodes of any type match. Access to the folder itself is required.
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "removeItemFromFolder",
                            new Object[] { new Integer(catalogId), refOid, nodeOid });
        }
        
        if( checkAccess( catalogId, nodeOid, 200 , "removeItemFromFolder", true ) )
        {
            try 
            {
                List children = mCatTreeMgr.getImmediateChildren( catalogId, nodeOid );

                int childrenCount = children.size();
                for( int i = 0; i < childrenCount; i++ )
                {
                    CatalogTreeNode tn = (CatalogTreeNode)children.get(i);
                    if( refOid.equals(tn.getRefOid()) && ! mCatTreeMgr.nodeHasChildren( catalogId, tn.getOid()))
                    {
                        // We have a match and it is not a parent
                        removeCatalogTreeNode( catalogId, tn );
                        break;
                    }
                }
            }
            catch ( MappingException me )
            {
                throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_MASTERNODE_DELETION_FAILURE" ), me );
            }
            catch ( SQLException sqle )
            {
                throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_MASTERNODE_DELETION_FAILURE" ), sqle );
            }
        }
        
        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "removeItemFromFolder");
        }
    }
    
    /**
     *
     * Removes the first childless node of the given type referencing refOid from the folder nodeOid
     * @param catalogId the catalog identifier. 0 specifies master, 1 specifies Offering
     */
    private void removeItemFromFolder( int catalogId, String refOid, String nodeOid, int nodeType )
    throws MethodCheckException, SystemBusinessException
    {
        // Same as the overload above, except that the node type must also match.
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "removeItemFromFolder",
                            new Object[] { new Integer(catalogId), refOid, nodeOid });
        }
        
        if( checkAccess( catalogId, nodeOid, 200 , "removeItemFromFolder", true ) )
        {
            try 
            {
                List children = mCatTreeMgr.getImmediateChildren( catalogId, nodeOid );

                int childrenCount = children.size();
                for( int i = 0; i < childrenCount; i++ )
                {
                    CatalogTreeNode tn = (CatalogTreeNode)children.get(i);
                    if ( (refOid.equals(tn.getRefOid())) && (nodeType == tn.getType())
                            && ! mCatTreeMgr.nodeHasChildren( catalogId, tn.getOid()))
                    {
                        // We have a match and it is not a parent
                        removeCatalogTreeNode( catalogId, tn );
                        break;
                    }
                }
            }
            catch ( MappingException me )
            {
                throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_MASTERNODE_DELETION_FAILURE" ), me );
            }
            catch ( SQLException sqle )
            {
                throw new SystemBusinessException( _legacyLogger.getString( "err_NLSID_CAT_MASTERNODE_DELETION_FAILURE" ), sqle );
            }
        }
        
        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "removeItemFromFolder");
        }
    }
    
    /**
     * Removes the node referencing refOid below the given catalog node from the Master Catalog.
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param nodeOid The catalog node oid.
     * @param refOid The referenced oid to remove.
     * @param doAccessCheck Include code for access check when true, otherwise no access check is done.
     */
    private void removeItemFromCatalog( int catalogId, String nodeOid, String refOid, boolean doAccessCheck )
    throws SystemBusinessException
    {
        // This overload acts only on the master catalog; other catalog ids do nothing. It deletes
        // the node under nodeOid but never changes the registered flag.
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "removeItemFromCatalog",
                            new Object[] { new Integer(catalogId), refOid, new Boolean(doAccessCheck) });
        }
        
        if ( doAccessCheck )
            checkAccess( catalogId, refOid, 200, "removeItemFromCatalog", false);

        try 
        {
            if( null != refOid )
            {
                if( 0 == catalogId )
                {
                    mCatTreeMgr.deleteNodeByOidAndReferenceId( 0, nodeOid, refOid );

                }
            }
        }
        catch ( MappingException me )
        {
            throw new SystemBusinessException( "error.CAT_MASTERNODE_DELETION_FAILURE", me );
            
        }
        catch ( SQLException sqle )
        {
            throw new SystemBusinessException( "error.CAT_MASTERNODE_DELETION_FAILURE", sqle );
        }
            
        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "removeItemFromCatalog");
        }
    }
    
    /**
     * Removes all occurences of the refOid from the Catalog.
     * This includes removing the catalog nodes that reference that itemoid.
     *
     * @param catalogId The catalog identifier. 0 to specify the Master Catalog 1 to specify the Offering Catalog 
     * @param refOid The referenced oid to remove.
     * @param doAccessCheck Include code for access check when true, otherwise no access check is done.
     */
    private void removeItemFromCatalog( int catalogId, String refOid, boolean doAccessCheck )
    throws SystemBusinessException
    {
        // Removes every node referencing refOid in the chosen catalog, then clears the registered
        // flag without checking for other references. A null refOid, or a catalog id other than 0
        // or 1, does nothing.
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "removeItemFromCatalog",
                            new Object[] { new Integer(catalogId), refOid, new Boolean(doAccessCheck) });
        }
        
        if ( doAccessCheck )
            checkAccess( catalogId, refOid, 200, "removeItemFromCatalog", false);

        try 
        {
            if( null != refOid )
            {
                if( 0 == catalogId )
                {
                    // Nodes are deleted before the bean is read and its flag cleared, so the bean
                    // is marked unregistered only after no node points at it.
                    mCatTreeMgr.deleteNodesByReferenceId( 0, refOid );
                    MasterBean master = mMastersMgr.findMasterByOid( refOid );
                    master.setRegistered( false );
                    mMastersMgr.updateMaster( master );
                    audit("cata_0002", "master: " + master.getOid());

                }
                else if ( 1 == catalogId )
                {
                    mCatTreeMgr.deleteNodesByReferenceId( 1, refOid );
                    CatalogEntryBean ce = mCatEntryMgr.findCatalogEntryByOid( refOid, CatalogEntryBean.Options.NONE );
                    ce.setRegistered( false );
                    mCatEntryMgr.updateCatalogEntry( ce );
                    audit("cata_0002", "catalogEntry: " + ce.getOid());
                }
            }
        }
        catch ( MappingException me )
        {
            throw new SystemBusinessException("error.CAT_MASTERNODE_DELETION_FAILURE", me );
            
        }
        catch ( SQLException sqle )
        {
            throw new SystemBusinessException("error.CAT_MASTERNODE_DELETION_FAILURE", sqle );
        }
            
        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "removeItemFromCatalog");
        }
    }
    
    /**
     * Deletes the node and unregisters the referenced item if no other node references it.
     *
     * @param catalogId ID of the Catalog
     */

    protected void removeCatalogTreeNode( int catalogId, CatalogTreeNode tn )
    throws MethodCheckException, SystemBusinessException
    {
        // The node is deleted before isItemRegistered is asked, so that check sees only the
        // references that remain. In the other order the node being removed would still count, and
        // the registered flag would never be cleared. Nodes of type 0 carry no reference and stop
        // after the delete.
        try 
        {
            if( null != tn )
            {
                mCatTreeMgr.deleteNode( tn );
            }

            // Type 0 is the folder type that getFolderContentsFoldersOnly selects; such nodes
            // reference no master or catalog entry.
            if ( 0 != tn.getType())
            {
                if( 0 == catalogId )
                {
                    if( ! isItemRegistered( 0, tn.getRefOid()))
                    {
                        MasterBean master = mMastersMgr.findMasterByOid( tn.getRefOid() );
                        if( null != master )
                        {
                            master.setRegistered( false );
                            mMastersMgr.updateMaster( master );
                            audit("cata_0002", "master: " + master.getOid());

                        }
                    }
                }
                else if ( 1 == catalogId )
                {
                    if( ! isItemRegistered( 1, tn.getRefOid()))
                    {
                        CatalogEntryBean ce = mCatEntryMgr.findCatalogEntryByOid( tn.getRefOid(), CatalogEntryBean.Options.NONE );
                        if( null != ce )
                        {
                            ce.setRegistered( false );
                            mCatEntryMgr.updateCatalogEntry( ce );
                            audit("cata_0002", "catalongentry: " + ce.getOid());
                        }
                    }
                }
            }
        }
        catch ( MappingException me )
        {
            throw new SystemBusinessException("error.CAT_MASTERNODE_DELETION_FAILURE", me );
            
        }
        catch ( SQLException sqle )
        {
            throw new SystemBusinessException("error.CAT_MASTERNODE_DELETION_FAILURE", sqle );
        }
    }

    /**
     * Similar to unregisterMaster(String) but takes a catalog entry instead.
     *
     * @param ceOid The oid of the catalog entry to unregister
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when the unregister
     */
    public void unregisterCatalogEntry( String ceOid )
    throws MethodCheckException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.unregisterCatalogEntry");
        
        // An oid that resolves to no catalog entry is ignored without error.
        CatalogEntryHelper ce = mOfferingsModule.findCatalogEntryByOid( ceOid, new CatalogEntryHelper.Options(4));
        if( null != ce )
        {
            unregisterCatalogEntry( ce, ce.getType() );
        }

    }

    /**
     * Unregisters the specified CatalogEntry from the Offering catalog.
     * It removes Offering node from catalog.
     *
     * Please note : This method requires a administracative role
     * on the Catalog.
     *
     * @param ceoi the catalog entry to unregister
     * @param nodeType the type of the catalog node
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when the unregister request fails.
    */
    public void unregisterCatalogEntry( CatalogEntryHelper ceoi, int nodeType )
    throws MethodCheckException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.unregisterCatalogEntry");

        List ceA = ceoi.getItemAccessBeans();
        // When item access beans are present, checkItemAccess must return true or nothing is
        // removed. When there are none, no access check is made before removal.
        if ((null != ceA) && (ceA.size() > 0))
        {
            //Ensure that we can actually remove the item from the category
            if( mOfferingsModule.checkItemAccess( ceoi.getItemAccessBeans(), 200 , ceoi.getOid() ) )
            {
                // Types 1, 2 and 3 remove every reference in the offering catalog and clear the
                // entry's registered flag. Type 10 removes one childless node referencing the
                // entry under its parent folder, whatever that node's type. Any other type removes
                // one such node of exactly that type.
                if( nodeType == 1 || nodeType == 3 || nodeType == 2 )
                {
                    removeItemFromCatalog( 1, ceoi.getOid(), false );
                }
                else if ( nodeType == 10 )
                {
                    removeItemFromFolder( 1, ceoi.getOid(), ceoi.getParentFolderId());
                }
                else
                {
                    removeItemFromFolder( 1, ceoi.getOid(), ceoi.getParentFolderId(), nodeType);
                }
            }
        }
        else
        { 
            if(nodeType == 1 || nodeType == 3 || nodeType == 2 )
            {
                removeItemFromCatalog( 1, ceoi.getOid(), false );
            }
            else if ( nodeType == 10 )
            {
                removeItemFromFolder( 1, ceoi.getOid(), ceoi.getParentFolderId());
            }
            else
            {
                removeItemFromFolder( 1, ceoi.getOid(), ceoi.getParentFolderId(), nodeType);
            }
        }
    }


    /**
     * Unregisters the specified Master from the master catalog.
     * It removes every node referencing the Master.
     *
     * Please note : This method requires a administracative role
     * on the Catalog.
     *
     * @param masterOid The Master's oid to remove.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when the unregister request fails.
     */
    public void unregisterMaster( String masterOid )
    throws MethodCheckException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.unregisterMaster");
        // Removes every node referencing the master, then clears its registered flag, after the
        // access check.
        removeItemFromCatalog( 0, masterOid, true );
    }


    /**
     * Unregisters the specified Master from the master catalog without an access check.
     * It remove Master node from all catalog as this also remove the corresponding Master RefOid.
     *
     * @param masterOid The Master's oid to remove.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when the unregister request fails.
     */
    public void unregisterMasterBypassAcl( String masterOid )
    throws MethodCheckException, SystemBusinessException
    {
        // No license check and no access check are made.
        removeItemFromCatalog( 0, masterOid, false );
    }


    /**
     * Updates the title/description of a Folder that is under the Catalog.
     *
     * @param cfolder The catalog folder object.
     * @exception MethodCheckException The application has not been licensed for this functional module method
     * @exception SystemBusinessException Thrown when the update fails.
     * @throws ApplicationBusinessException 
     */
    public void updateFolder( Folder  cfolder )
    throws MethodCheckException, SystemBusinessException, ApplicationBusinessException
    {
        if (_isTraceExitEnteringEnabled)
        {
            _logger.entering(LOG_SOURCE_CLASS, "updateFolder",
                            new Object[] { cfolder });
        }
        
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.updateFolder");

        // The catalog is inferred from the folder's class.
        int catalogId = getCatalogId(cfolder);
        if( checkAccess( catalogId, cfolder.getOid(), 200, "updateFolder", true ) )
        {
            if( null != cfolder )
            {
                try
                {
                    // The parent is fetched without an access check. A root folder has no parent,
                    // so the uniqueness check then runs with a null parent oid. The folder's own
                    // oid is excluded from that check, so saving with an unchanged title passes.
                    Folder parent = getParentFolder(catalogId, cfolder.getOid(), false);
                    String parentOid = null;
                    if (null != parent)
                        parentOid = parent.getOid();
                    
                    if (! mCatTreeMgr.catTreeNodeTitleIsUnique(catalogId, parentOid, cfolder.getOid(), cfolder.getTitle()))
                        throw new ApplicationBusinessException( _legacyLogger.getString( "err_CAT_FOLDER_NAME_NOT_UNIQUE",  new String[]{cfolder.getTitle()} ) );
                    
                    mCatTreeMgr.saveNode(( CatalogTreeNode)cfolder );
                    audit("cata_0003", cfolder.getOid());

                }
                catch ( MappingException me )
                {
                    throw new SystemBusinessException( "error.CAT_FOLDER_UPDATE_FAILURE", me );
                }
                catch ( SQLException sqle )
                {
                    throw new SystemBusinessException( "error.CAT_FOLDER_UPDATE_FAILURE", sqle );
                }
            }
        }
    
        if (_isTraceExitEnteringEnabled)
        {
            _logger.exiting(LOG_SOURCE_CLASS, "updateFolder");
        }
    }
    
    /**
     * Replace links to the provided oldRefOid to that of the newRefOid
     * 
     * @param catalogId 0 or 1 indicating Master or Offering catalog
     * @param oldRefOid the Oid of the "old" master or catalog entry
     * @param newRefOid the Oid of the "new" master or catalog entry
     * @throws MethodCheckException 
     */
    public void replaceReference(int catalogId, String oldRefOid, String newRefOid)
    throws MethodCheckException, SystemBusinessException
    {
        // No access check is made. Every node referencing oldRefOid in the chosen catalog is
        // repointed to newRefOid.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CatalogModuleImpl.replaceReference");

        try 
        {
            // Now replace the refs of all occurrences in the appropriate catalog tree
            mCatTreeMgr.replaceReference( catalogId, oldRefOid, newRefOid );
            auditReplaceRef("cata_0004", catalogId, oldRefOid, newRefOid);
        } 
        catch ( MappingException me )
        {
            throw new SystemBusinessException (_legacyLogger.getString("err_mapping_Exception_in_replace"),me ) ;
        } 
        catch ( SQLException e )
        {
            throw new SystemBusinessException (_legacyLogger.getString("err_sql_Exception_in_replace"),e ) ;
        }
    }
    
    /**
     * If no user is on the thread, the record names a webServices user. A missing oid is recorded
     * as anonymous, and any empty name field is filled with "anonymous" before the distinguished
     * name is read.
     */
    private void audit(String actionType, String modifiedMaster){
        Hashtable attrs = new Hashtable(2);
        User activeUser = mUserModule.getCopyOfThreadContext();
        if (activeUser == null){
            // no user on the thread; record a web services user
            activeUser = new User() ;  
            activeUser.setOid("webServices_user_oid");
            activeUser.setLdapId("webServices");
            activeUser.setLastName("webServices");
            activeUser.setFirstName("webServices");
        }
        if (activeUser.getOid() == null || activeUser.getOid().equals("")){
        	activeUser.setOid("anonymous_user_oid");
        	activeUser.setLdapId("anonymous");
        	activeUser.setLastName("anonymous");
        	activeUser.setFirstName("anonymous");
        }
        if (activeUser.getLastName() == null || activeUser.getLastName().equals(""))
        	activeUser.setLastName("anonymous");
        if (activeUser.getFirstName() == null || activeUser.getFirstName().equals(""))
        	activeUser.setFirstName("anonymous");
        if (activeUser.getLdapId() == null || activeUser.getLdapId().equals(""))
        	activeUser.setLdapId("anonymous");
       
        attrs.put("admin_name", activeUser.getDistinguishedName()); // let's take the distinguished name as we need to 
        // have it in a multi-directory environment
        attrs.put("bean_oid", modifiedMaster);
        AuditData auditData = new AuditData(actionType, "I", attrs);
        mAuditManager.audit(auditData);
        
    }
    
    /**
     * The int argument is a catalog id, recorded as node_type through getNodeType. A null or empty
     * folder oid is recorded as "no parent folder". The same user fallbacks apply as in the
     * two-argument audit.
     */
    private void audit(String actionType, int type, String destFolderOid, String modifiedNode){
        Hashtable attrs = new Hashtable(3);
        User activeUser = mUserModule.getCopyOfThreadContext();
        if (activeUser == null){
            // no user on the thread; record a web services user
            activeUser = new User() ;  
            activeUser.setOid("webServices_user_oid");
            activeUser.setLdapId("webServices");
            activeUser.setLastName("webServices");
            activeUser.setFirstName("webServices");
        }
        if (activeUser.getOid() == null || activeUser.getOid().equals("")){
        	activeUser.setOid("anonymous_user_oid");
        	activeUser.setLdapId("anonymous");
        	activeUser.setLastName("anonymous");
        	activeUser.setFirstName("anonymous");
        }
        if (activeUser.getLastName() == null || activeUser.getLastName().equals(""))
        	activeUser.setLastName("anonymous");
        if (activeUser.getFirstName() == null || activeUser.getFirstName().equals(""))
        	activeUser.setFirstName("anonymous");
        if (activeUser.getLdapId() == null || activeUser.getLdapId().equals(""))
        	activeUser.setLdapId("anonymous");
       
        attrs.put("admin_name", activeUser.getDistinguishedName()); // let's take the distinguished name as we need to 
        // have it in a multi-directory environment
        
        attrs.put("node_type", getNodeType(type));
        
        attrs.put("node_oid", modifiedNode);
        
        if(destFolderOid != null && !destFolderOid.equals(""))
        	attrs.put("folder_oid", destFolderOid);
        else
        	attrs.put("folder_oid", "no parent folder");
        
        AuditData auditData = new AuditData(actionType, "I", attrs);
        mAuditManager.audit(auditData);
        
    }
    
    /**
     * Applies the same user fallbacks, and records the old reference oid as bean_oid and the new
     * one as newbean_oid.
     */
    private void auditReplaceRef(String actionType, int type, String sourceNodeOid, String modifiedNodeOid){
        Hashtable attrs = new Hashtable(3);
        User activeUser = mUserModule.getCopyOfThreadContext();
        if (activeUser == null){
            // no user on the thread; record a web services user
            activeUser = new User() ;  
            activeUser.setOid("webServices_user_oid");
            activeUser.setLdapId("webServices");
            activeUser.setLastName("webServices");
            activeUser.setFirstName("webServices");
        }
        
        if (activeUser.getOid() == null || activeUser.getOid().equals("")){
        	activeUser.setOid("anonymous_user_oid");
        	activeUser.setLdapId("anonymous");
        	activeUser.setLastName("anonymous");
        	activeUser.setFirstName("anonymous");
        }
        
        if (activeUser.getLastName() == null || activeUser.getLastName().equals(""))
        	activeUser.setLastName("anonymous");
        
        if (activeUser.getFirstName() == null || activeUser.getFirstName().equals(""))
        	activeUser.setFirstName("anonymous");
        
        if (activeUser.getLdapId() == null || activeUser.getLdapId().equals(""))
        	activeUser.setLdapId("anonymous");
       
        attrs.put("admin_name", activeUser.getDistinguishedName()); // let's take the distinguished name as we need to 
        // have it in a multi-directory environment
        
        attrs.put("node_type", getNodeType(type));
        
        attrs.put("bean_oid", sourceNodeOid);
        attrs.put("newbean_oid", modifiedNodeOid);
 
        AuditData auditData = new AuditData(actionType, "I", attrs);
        mAuditManager.audit(auditData);        
    }
    
    
    /**
     * Catalog ids other than 0 and 1 give an empty node type.
     */
    private String getNodeType(int type){
    	if(type == 0)
    		return "MASTERS_CAT";
    	else if (type == 1)
    		return "OFFERINGS_CAT";
    	else return "";
    }
    
}
