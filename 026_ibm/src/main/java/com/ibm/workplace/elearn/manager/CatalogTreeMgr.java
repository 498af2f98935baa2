package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.CatalogTreeNode;

import java.sql.SQLException;
import java.util.List;

/**
 * Class for interacting with a catalog structure. Any client of this class should be using this
 * object instance to manipulate catalog tree. This interface is used by both Master catalog
 * and Offering catalog.
 */

public interface CatalogTreeMgr
{
   /**
    * Lookup key for this service. It equals the interface's fully qualified name, so it must
    * change with any rename or package move.
    */
   public static final String SERVICE_NAME = 
            "com.ibm.workplace.elearn.manager.CatalogTreeMgr";
   
   /**
    * Table names of the two catalog trees. In the SQL Server implementation, catalog 0 maps to the
    * master tree bean and catalog 1 to the offering tree bean.
    */
   public static final String TABLENAME_OFFERING = "OFFERINGTREE";
   
   public static final String TABLENAME_MASTER = "MASTERTREE";

   /**
    * Primary key of a tree node. Scope-3 ACL subselects and the OID lookups select on this column.
    */
   public static final String COL_OID = "OID";
   
   /**
    * POSITION encodes a node's ancestry. Each level adds TreeManagerCmtImpl.LEVEL_CHARS characters
    * to the parent's position. Queries find a subtree with a LIKE pattern built from the parent's
    * position, and narrow it to direct children by requiring LEN(POSITION) to equal the parent's
    * length plus LEVEL_CHARS.
    */
   public static final String COL_POSITION = "POSITION";
   
   /**
    * Points at the catalog item the node stands for. Folder nodes are the ones without it. Several
    * nodes may share one REF_OID, so lookups by it can return more than one row.
    */
   public static final String COL_REF_OID = "REF_OID";
   
   /**
    * Compared with "=" among siblings when checking that a title is unique under one parent.
    */
   public static final String COL_TITLE = "TITLE";
   
   /**
    * Item type of the node. Child queries filter on it with IN over a caller-supplied list of
    * types.
    */
   public static final String COL_TYPE = "TYPE";
   
   public static final String COL_DESCRIPTION = "DESCRIPTION";
      
   public static final String COL_DISPLAY_ORDER = "DISPLAY_ORDER";
   
   /**
    * VIEW_COL_* are column names of the catalog view, not of the tree tables. VIEW_COL_OID and
    * VIEW_COL_NODE_OID are separate columns there even though the view's OID has the same name as
    * the tables' COL_OID.
    */
   public static final String VIEW_COL_OID = "OID";
   
   public static final String VIEW_COL_NODE_OID = "NODE_OID";
   
   public static final String VIEW_COL_TITLE = "TITLE";
   
   public static final String VIEW_COL_DESC = "DESCRIPTION";
   
   public static final String VIEW_COL_TYPE = "TYPE";
   
   public static final String VIEW_COL_LANG = "LANG";
   
   public static final String VIEW_COL_DEFLANG = "DEFAULT_LANG";

   public static final String VIEW_COL_IS_SCHEDULABLE = "IS_SCHEDULABLE";

   public static final String VIEW_COL_EXPIREDATE = "EXPIREDATE";

   public static final String VIEW_COL_DISPLAY_LANG = "DISPLAY_LANG";
   
   public static final String VIEW_COL_STATUS = "STATUS";
   
   /**
    * Util method to determine the level of the node, ie. 1st-levelNode, 2nd-level node, etc.
    * @return the level of the node; starts from 1.
    */
   public int getNodeLevel(String position);

   /**
    * Deletes a CatalogTreeNode, and the entire subtree rooted at CatalogTreeNode
    *
    * @param node, the CatalogTreeNode to delete
    * @throws MappingException
    * @throws SQLException
    */
   public void deleteSubTree( CatalogTreeNode node ) throws MappingException, SQLException;
   
   /**
    * Deletes a CatalogTreeNode, and the entire subtree rooted at CatalogTreeNode
    *
    * @param node, the CatalogTreeNode to delete
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */
   public void deleteNodeAndSubTree( CatalogTreeNode node ) throws MappingException, SQLException;
   
   
   /**
    * Find the catalog children for a given parent node. The immediate children are the
    * children one level below the parent. The full hierarchy of children
    * (children of children, etc.) are NOT returned.
    * Returns Empty list if no children or no parent node.
    * @return the list of the children beans
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */
   public List getImmediateChildren( int catalog, String oid) throws MappingException, SQLException;

   /**
    * Find the catalog children for a given parent node and filter them by type. 
    * The immediate children are the
    * children one level below the parent. The full hierarchy of children
    * (children of children, etc.) are NOT returned.
    * Returns Empty list if no children or no parent node.
    * @param  catalog the catalog type
    * @param  oid parent id
    * @param  itemType the item type by which we wish to filter the child items. See model.MasterObject
    * @return the list of the children beans
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */
   public List getImmediateChildrenByType(int catalog, String oid, int itemType ) throws MappingException, SQLException;
   
   /**
    * Returns the immediate children of a node, page by page.
    * @return a PageIterator of the specified nodes.
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */
   public PageIterator getImmediateChildrenPaged( 
    int catalog,
    String parentNodeOid,
    boolean includeUnavailable,
    boolean includeWithdrawn,
    String searchText)
    throws MappingException, SQLException;
    
   /**
    * Same paging as the overload above, limited to the children whose type is in schemaOids.
    */
   public PageIterator getImmediateChildrenPaged( 
    int catalog,
    String parentNodeOid,
    List schemaOids,
    boolean includeUnavailable,
    boolean includeWithdrawn,
    String searchText)
    throws MappingException, SQLException;
    
   /**
    * Find the catalog list of root items accessible to a participant 
    * @return a PageIterator of root nodes.
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */
   public PageIterator getAccessibleRootNodesPaged( 
      int catalog,
      List aclNodeList, 
      boolean includeUnavailable,
      boolean includeWithdrawn,
      String searchText)
    throws MappingException, SQLException;
    
    /**
     * Overload of getAccessibleRootNodesPaged limited to the roots whose type is in schemaOids.
     * aclNodeList limits which roots are returned.
     */
    public PageIterator getAccessibleRootNodesPaged( 
      int catalog,
      List aclNodeList, 
      List schemaOids,
      boolean includeUnavailable,
      boolean includeWithdrawn,
      String searchText)
    throws MappingException, SQLException;
    /**
    * Get all children (full hierarchy of children, children's children, etc)
    * of a node.
    * Returns empty list if no children or no parent node.
    *
    * @param parentNodeOid, the parent node
    * @return  handle to enumeration of CatalogTreeNode objects for all children in the hierarchy.
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */
   public List getAllChildren(int catalog, String parentNodeOid) throws MappingException, SQLException;
  
   /**
    * Get all children (full hierarchy of children, children's children, etc)
    * of a node, but filter only those instances matching a specified itemType.  
    * Returns empty list if no children or no parent node.
    *
    * @param  catalog the catalog type
    * @param  parentNodeOid the oid of the target node (if null, all nodes are included)
    * @param  itemType the item type by which we wish to filter the child items. See model.MasterObject
    * @return  the list CatalogTreeNode objects for all children in the hierarchy.
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */
   public List getAllChildrenByType(int catalog, String parentNodeOid, int itemType) throws MappingException, SQLException;

   /**
    * Find the node in the hierarchy after the node indicated by CatalogTreeNode and before next 
    * CatalogTreeNode for a given parent
    * returns String position of found node (unless not in fact a child, in which case it returns null).
    * Returns null if no children or no parent node or not a child member.
    * @param catalog the catalog type
    * @param parentNodeOid the oid of the parent node
    * @param catalogEntryOid the oid that the child references
    * @param includeUnavailable whether unavailable items are included
    * @param includeWithdrawn whether withdrawn items are included
    * @return String handle to String of first child found.
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */
   public String getImmediateSpeicifedChildrenOid(int catalog, String parentNodeOid, String catalogEntryOid, boolean includeUnavailable, boolean includeWithdrawn) throws MappingException, SQLException;

   /**
    * Search by OID to find the node with a matching OID
    * 
    * @param catalog, type of the catalog
    * @param oid the OID to match
    * @return the CatalogTreeNode matched if any
    * @throws MappingException
    * @throws SQLException
    */
   public CatalogTreeNode findNodeByOid(int catalog, String oid) throws MappingException, SQLException;
   
   
   /**
    * Find node by position
    * @param catalog
    * @param position
    * @return the node at the given position
    * @throws MappingException
    * @throws SQLException
    */
   public CatalogTreeNode findNodeByPosition(int catalog, String position) throws MappingException, SQLException;
   
   /**
    * Find the list of tree folders (nodes with no refOId)
    * Returns a list of tree folders
    * 
    * @param catalog, type of the catalog
    * @param name - optional - the folder name to match. if null or empty, matches all folders
    * @return list of CatalogTreeNode
    * @throws MappingException
    * @throws SQLException
    */
   public List findFoldersByName(int catalog, String name) throws MappingException, SQLException;
   
   /**
    * Search by a list of OIDs to find matching nodes
    * Returns an empty list if no matched nodes.
    * 
    * @param catalog, type of the catalog
    * @param oidList the list of OIDs to match
    * @return List of matched nodes
    * @throws MappingException
    * @throws SQLException
    */
   public List findNodesByOids(int catalog, List oidList) throws MappingException, SQLException;
   
   /**
    * Find the oid of matching node for a given ref_oid and its 
    * parent(optional) if parent is not set then this will return a matching
    * node.
    * Returns null if there is no matched result.
    * Returns an OID (String) if there is a matching node.
    * 
    * @param catalog, type of the catalog
    * @param refOid the ref_oid to match
    * @param parentOid the optional parent node oid
    * @return the OID of the matched node
    * @throws MappingException
    * @throws SQLException
    */
   public String findNodeOidByRefOid(int catalog, String refOid, String parentOid) throws MappingException, SQLException;
   
   
   /**
    * Finds nodes by a REF_OID property in the CatalogTreeNode. 
    * @param catalog the catalog type 
    * @param refOid the ref_oid to match
    * @return the list of matching nodes
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */
   public List getNodesByRefOid(int catalog, String refOid) throws MappingException, SQLException;

   /**
    * Creates a new CatalogTreeNode in the given catalog tree. 
    * Does NOT create CatalogItems (individual items), only the CatalogTreeNode.
    * Does not check to ensure that parentOid is valid.
    *
    * @param catalog, type of the catalog
    * @param parentOid, the OID of the parent
    * @param node, CatalogTreeNode to create
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    * @throws TreeManagerException
    */
   public void insertNode(int catalog, String parentOid, CatalogTreeNode node) throws MappingException, SQLException, TreeManagerException;
   
   /**
    * Determine if the given OID is already referenced in this type of CatalogTreeNode.
    * This prevents someone from inserting the same catalog item twice.
    * 
    * @param type
    * @param oid
    * @return true if the item is already referenced in a particular catalog
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */
   public boolean isOidReferenced(int type, String oid) throws MappingException, SQLException;
   
   /**
    * Save a CatalogTreeNode. 
    * This method is only used to update the catalog tree.
    *
    * @param node, CatalogTreeNode to save
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */
   public void saveNode(CatalogTreeNode node) throws MappingException, SQLException;

   /**
    * Deletes a CatalogTreeNode, and moves the children (if any) up one level.
    * Does NOT delete referenced entities (lessons, offerings, etc.).
    *
    * @param node, the CatalogTreeNode to delete
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */ 
   public void deleteNode(CatalogTreeNode node) throws MappingException, SQLException;
   
   /**
    * Deletes a CatalogTreeNodes associated with a specific reference OID, and moves the children (if any) 
    * up one level. Does NOT delete referenced entities (lessons, offerings, etc.).
    *
    * @param catalog the catalog type 
    * @param oid the reference Oid by which to match for deletion
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */ 
   public void deleteNodesByReferenceId(int catalog, String oid) throws MappingException, SQLException;
   
   /**
    * Deletes a specific CatalogTreeNode from a specific catalog tree, and moves the children (if any) 
    * up one level. Does NOT delete referenced entities (lessons, offerings, etc.).
    *
    * @param catalog the catalog type 
    * @param nodeOid the oid of the node to delete
    * @param refOid the reference Oid by which to match for deletion
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */ 
   public void deleteNodeByOidAndReferenceId(int catalog, String nodeOid, String refOid) throws MappingException, SQLException;
   
   /**
    * Copies a CatalogTreeNode and all its subnodes (if any) to a target.
    * Makes NEW *CatalogTreeNodes*-- it does NOT copy the *actual objects themselves* (ie, the lessons/offerings).
    *
    * @param newParentOid the target node to copy to.
    * @param sourceNodeOid the node to copy.
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */ 
   public void copyNodeBranch(int type, String newParentOid, String sourceNodeOid) throws MappingException, SQLException, TreeManagerException;

   /**
    * Moves a CatalogTreeNode (and its subnodes, if any) to a new target.
    *
    * @param newParentOid the target node to move to.
    * @param sourceNodeOid the node to move.
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */ 
   public void moveNodeBranch(int type, String newParentOid, String sourceNodeOid) throws MappingException, SQLException, TreeManagerException;

   /**
    * Returns the specified type of object named by the ancestry path from the top of the tree down to and
    * including the object specified by oid.
    * 
    * @param catalog TreeId specifiying the tree in question
    * @param oid the oid matching the object for which we seek the path
    * @return Path represented in a list of CatalogTreeNode objects (from top to bottom)
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */
   public List getPathToRoot(int catalog, String oid) throws MappingException, SQLException;
   
   
   /**
    * Returns the parent of the node.
    * 
    * @param catalog TreeId specifiying the tree in question
    * @param oid the oid of the node whose parent we seek
    * @return the parent node 
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */
   public CatalogTreeNode getParent(int catalog, String oid) throws MappingException, SQLException;
   
   /**
    * Determines whether the node has children.
    * @param catalog
    * @param oid
    * @return a boolean true if the Node has children
    * @throws MappingException
    * @throws SQLException
    */
   public boolean nodeHasChildren(int catalog, String oid) throws MappingException, SQLException;
   
   /**
    * Returns a specific immediate child of a node based upon its REFOid. 
    * @param catalog the catalog type 
    * @param parentNodeOid the oid of the node for which one seeks the specified child
    * @param title the title of the child
    * @return a CatalogTreeNode of the specified child
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */ 
   public CatalogTreeNode getImmediateChild(int catalog, String parentNodeOid, String title) throws MappingException, SQLException;
   
   /**
    * Replace all references within a category which point to the refOld with references to refNew. E.G. replace
    * all reference for a LESSONMODEL OID to a new version
    *
    * @param catalog TreeId specifiying the tree in question
    * @param refOld is the reference to be replaced (i.e. refOid)
    * @param refNew is the reference to be substituted (i.e. refOid)
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */
   public void replaceReference(int catalog, String refOld, String refNew) throws MappingException, SQLException;
   
   /**
    * Checks if the given title is unique for the parent. 
    * @param catalog the catalog type
    * @param parentOid is the oid of the parent
    * @param title is the title of the node to be added/edited to the tree
    * @param nodeOid is the oid of the node to be edited(note: for add mode this is null)
    * @return true if unique
    * @throws com.ibm.workplace.db.persist.MappingException
    * @throws java.sql.SQLException
    */
   public boolean catTreeNodeTitleIsUnique(int catalog, String parentOid, String nodeOid, String title) throws MappingException, SQLException;
}
