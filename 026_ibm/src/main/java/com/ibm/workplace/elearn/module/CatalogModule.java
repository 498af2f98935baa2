/*
 * Declares the catalog operations: access checks, creating and changing folders, registering
 * catalog entries and masters into folders, and listing folder contents. Most methods take an int
 * catalog type, plus OIDs that name folders, nodes or entries. Calls that change the tree, such as
 * copy, create, delete, move, update and register, declare ApplicationBusinessException as well as
 * SystemBusinessException. The unregister calls and replaceReference declare only
 * MethodCheckException and SystemBusinessException.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CatalogTreeNode;
import com.ibm.workplace.elearn.model.Folder;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;

import java.util.List;

public interface CatalogModule
{
    /**
     * The key is the interface's fully qualified name rather than a literal string, so it follows
     * the interface if the package is renamed.
     */
    public static final String SERVICE_NAME = CatalogModule.class.getName();

    /**
     * These are attribute names for catalog items, from OID to IS_SCHEDULABLE. No method in this
     * interface takes or returns them directly.
     */
    public static final String CAT_ITEM_OID = "OID";
    public static final String CAT_ITEM_TITLE = "TITLE";
    public static final String CAT_ITEM_DESC = "DESCRIPTION";
    public static final String CAT_ITEM_LANG = "LANG";
    public static final String CAT_ITEM_TYPE = "TYPE";
    public static final String CAT_ITEM_IS_SCHEDULABLE = "IS_SCHEDULABLE";

    /**
     * The result comes back as a boolean, yet AccessControlException is declared too, so callers
     * must handle both a false result and the exception.
     */
    public boolean checkContentAccess(int cataglogType, String oid, int accessMode, String methodName)
            throws MethodCheckException, AccessControlException;

    /**
     * This is the shorter overload, with no checkSystemRoot argument. The implementation decides
     * what that flag defaults to here.
     */
    public boolean checkAccess(int catalogType, String oid, int accessMode, String methodName)
            throws AccessControlException;

    /**
     * This overload takes an explicit checkSystemRoot flag. Neither checkAccess form declares
     * MethodCheckException, unlike checkContentAccess.
     */
    public boolean checkAccess(int catalogType, String oid, int accessMode, String methodName,
            boolean checkSystemRoot) throws AccessControlException;

    /**
     * The source OID comes before the target OID here, while moveFolder puts the target parent
     * first and the source second.
     */
    public void copyFolder(int catalogType, String sourceOid, String targetOid)
            throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Unlike most folder methods, this one takes no catalog type, only the parent OID and the
     * Folder to create.
     */
    public void createFolder(String parentOid, Folder folder) throws MethodCheckException,
            SystemBusinessException, ApplicationBusinessException;

    /**
     * folderPath is a raw List, so the compiler does not check its element type.
     */
    public Folder createFolderPathFromRoot(int type, List folderPath) throws MethodCheckException,
            SystemBusinessException, ApplicationBusinessException;

    /**
     * The folder is chosen by type alone, with no OID.
     */
    public Folder getRootFolder(int type) throws SystemBusinessException, MethodCheckException;

    public void deleteFolder(int catalogType, String folderOid) throws MethodCheckException,
            SystemBusinessException, ApplicationBusinessException;

    /**
     * It takes a User rather than a type or OID, and it declares SystemBusinessException but no
     * MethodCheckException.
     */
    public Folder getDefaultImportFolder(User user) throws SystemBusinessException;

    public CatalogTreeNode findCatalogTreeNodeByOid(int type, String nodeOid)
            throws MethodCheckException, SystemBusinessException;

    /**
     * It returns a node OID as a String, given a reference OID and a root folder OID, rather than
     * a CatalogTreeNode.
     */
    public String findCatalogTreeNodeOidByRefOid(int type, String refOid, String rootFolderOid)
            throws MethodCheckException, SystemBusinessException;

    /**
     * Apart from isItemChildOfFolder, this is the only method here that declares no exceptions.
     */
    public String getACLDomainId(int type);

    public Folder getFolder(int catalogType, String oid) throws MethodCheckException,
            SystemBusinessException;

    /**
     * Contents come back a page at a time through PageIterator.
     */
    public PageIterator getFolderContentsPaged(int catalogType, String folderOid, int aclMode,
            boolean includeUnavailable, boolean includeWithdrawn, String searchText) throws MethodCheckException,
            SystemBusinessException;

    /**
     * Same listing, narrowed to the node types in typeSpecifiers.
     */
    public PageIterator getFolderContentsPaged(int catalogType, String folderOid,
            List typeSpecifiers, int aclMode, boolean includeUnavailable, boolean includeWithdrawn,
            String searchText) throws MethodCheckException, SystemBusinessException;

    /**
     * Lists folders only and offers no includeUnavailable or includeWithdrawn option.
     */
    public PageIterator getFolderContentsFoldersOnly(int catalogType, String folderOid,
            int aclMode, String searchText) throws MethodCheckException,
            SystemBusinessException;

    public Folder getParentFolder(int catalogType, String oid, boolean forAccessRoot)
            throws MethodCheckException, SystemBusinessException;

    /**
     * It returns a raw List. It takes the same catalog type and OID pair as getReferencesToItem.
     */
    public List getPathToRoot(int catalogType, String oid) throws MethodCheckException,
            SystemBusinessException;

    public List getReferencesToItem(int catalogType, String oid) throws MethodCheckException,
            SystemBusinessException;

    /**
     * It works on objects already loaded rather than on OIDs, and takes no catalog type.
     */
    public boolean isItemChildOfFolder(CatalogTreeNode item, Folder targetFolder);

    /**
     * Like isItemRegistered and isRootFolder, this boolean query takes a type and OID and declares
     * only MethodCheckException and SystemBusinessException.
     */
    public boolean isFolderEmpty(int catalogType, String oid)
            throws SystemBusinessException,
                MethodCheckException;

    public boolean isItemRegistered(int catalogType, String oid) throws MethodCheckException,
            SystemBusinessException;

    public boolean isRootFolder(int catalogType, String oid) throws MethodCheckException,
            SystemBusinessException;

    /**
     * The target parent OID comes before the source folder OID, the reverse of copyFolder.
     */
    public void moveFolder(int catalogType, String targetParentOid, String sourceFolderOid)
            throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    public void registerCatalogEntry(String folderOid, String catalogEntryOid, int type)
            throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    /**
     * It has the same arguments as registerCatalogEntry, but its throws clause leaves out
     * MethodCheckException.
     */
    public void registerCatalogEntryBypassAcl(String folderOid, String catalogEntryOid, int type)
            throws ApplicationBusinessException, SystemBusinessException;

    /**
     * checkCodeUniqueness is offered only here and on registerMasterBypassAcl. The three-argument form
     * takes no such flag.
     */
    public void registerMaster(String folderOid, String masterOid, int itemType, boolean checkCodeUniqueness)
            throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public void registerMaster(String folderOid, String masterOid, int itemType)
            throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    /**
     * It still declares MethodCheckException, unlike registerCatalogEntryBypassAcl.
     */
    public void registerMasterBypassAcl(String folderOid, String masterOid, int itemType,
            boolean checkCodeUniqueness) throws MethodCheckException, ApplicationBusinessException,
            SystemBusinessException;

    public void unregisterCatalogEntry(String oid) throws MethodCheckException,
            SystemBusinessException;

    /**
     * This overload takes a CatalogEntryHelper and a type instead of a bare OID.
     */
    public void unregisterCatalogEntry(CatalogEntryHelper oidCourseCodeBean, int type)
            throws MethodCheckException, SystemBusinessException;

    public void unregisterMaster(String oid) throws MethodCheckException, SystemBusinessException;

    /**
     * Like unregisterMaster, it takes only the OID and declares MethodCheckException.
     */
    public void unregisterMasterBypassAcl(String oid) throws MethodCheckException,
            SystemBusinessException;

    /**
     * It takes only the Folder, with no type or OID argument.
     */
    public void updateFolder(Folder folder) throws MethodCheckException, SystemBusinessException,
            ApplicationBusinessException;

    /**
     * It takes old and new OIDs under one type and declares no ApplicationBusinessException.
     */
    public void replaceReference(int type, String oldOid, String newOid)
            throws MethodCheckException,
                SystemBusinessException;

    /**
     * It shares the aclMode, includeUnavailable and includeWithdrawn arguments with
     * getFolderContentsPaged, adds catalogEntryOid, and returns a single String rather than a
     * PageIterator.
     */
    public String getSpecifiedContent(int catalogType, String oid, String catalogEntryOid, int aclMode,
            boolean includeUnavailable, boolean includeWithdrawn) throws MethodCheckException,
            SystemBusinessException;

    /**
     * Unlike unregisterMaster, this form also takes a folder OID, and it has no catalog type.
     */
    public void unregisterMasterByOid( String folderOid, String masterOid)
            throws MethodCheckException, SystemBusinessException;

}
