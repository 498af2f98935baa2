package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.CatalogTreeNode;
import com.ibm.workplace.elearn.model.TreeNode;
import com.ibm.workplace.elearn.model.TreeNodeHelper;

import java.sql.SQLException;
import java.util.List;

/**
 * <p>
 * Title: TreeManager.java
 * </p>
 * <p>
 * Description: Manages catalog tree in persistant store. Users of this manager
 * interact with a tree structure represented by the elements of
 * {@link TreeNodeHelper}. This manager offers purely data access services. It
 * does not police itself, nor does it enforce business rules.<BR>
 * As such
 * <ul>
 * <li>
 * no special attributes are enforced on any group of nodes.
 * <li>
 * There is no distinction between category or item.
 * <li>
 * No policy is enforced such as normally only a finite set of nodes have
 * INVISIBLE visibility
 * <li>
 * No checks are performed for POSITION uniqueness. If inserted candidate has a
 * POSITION that overlaps with an existing node, this is seen as an intentional
 * attempt to get a the candidate placed in that overlapping position
 * <li>
 * </ul>
 * </p>
 */
public interface TreeManager extends BaseTreeManager
{

	/** column name constant */
	static String COL_OID = "OID";

	/** column name constant */
	static String COL_REF_OID = "REF_OID";

	/** column name constant */
	static String COL_TYPE = "TYPE";

	/** column name constant */
	static String COL_POSITION = "POSITION";

	/** column name constant */
	static String COL_TITLE = "TITLE";

	/**
	 * Given a node, delete entire branch rooted at that node. This node, as well
	 * as all descendents are deleted
	 * @param node node at root of branch to delete.
	 */
	void deleteNodeAndSubTree(TreeNode node) throws MappingException, SQLException;

	/**
	 * Delete the branch below the given node.
	 * @param node node whose subtree is deleted.
	 */
	void deleteSubTree(TreeNode node) throws MappingException, SQLException;

	/**
	 * Delete a given node itself but move children to oids parent before deleting.
	 * Children are moved to preserve their associated items and enrollments and also
	 * because the parent relationship with the children involves a multimap.<BR>
	 * Root nodes - if there are multiple roots, this algorithm has to be manually
	 * tuned after removing root nodes.
	 */
	void deleteNode(TreeNode node) throws MappingException, SQLException;

	/**
	 * same as <code>deleteNode(TreeNode node)</code> except that this method only requires
	 * a oid representing the node to delete.
	 * @param nodeClass class of the TreeNode to be deleted
	 * @param oid OID of node being removed.
	 */
	void deleteNodeByOid(Class nodeClass, String oid) throws MappingException, SQLException;

	/**
	 * Delete all nodes that references given ref_oid. The TYPE of the TreeNodes
	 * must be the same at ref_oid. This is to prevent a category folder from
	 * being deleted even though it happens to refOid is same as the ref_oid
	 * being passed in.
	 */
	void deleteNodesByReferenceId(String refOid) throws MappingException, SQLException;

	/**
	 * same as <code>deleteNode(TreeNode node)</code> except that this method only deletes
	 * the reference and <strong> not reparent the subtree</strong> to the next level up.
	 * @param oid selected OID but may be any oid in tree because it is used to locate oid
	 *        of node to delete.
	 * @param refId Reference ID which will be deleted
	 * @throws MappingException
	 * @throws SQLException
	 */
	void deleteNodeByOidAndReferenceId(
		String oid, String refId)
		throws MappingException, SQLException;

	/**
	 * Delete all children created or attached to given parent oid.
	 * @param refId selection criteria
	 * @param parentPos parent whose children are deleted.
	 */
	void deleteImmediateChildrenByRefoid(String refId, String parentPos) throws MappingException, SQLException;

	/**
	 * Find node representing the given <code>key</code> This key can either be
	 * a position or an oid (which ever type of key was indended for use with
	 * the maanger implementation).
	 * @param key position or oid. Depends on the manager implementation.
	 * @return TreeNode of the desired type.
	 */
	TreeNode findByKey(String key) throws MappingException, SQLException;

	/**
	 * Find the TreeNode whose position exactly matches.
	 * @param position is node position.
	 * @return TreeNode with proper position. null if node not found.
	 */
	TreeNode findByPos(String position) throws MappingException, SQLException;

	/**
	 * This method finds the folders whose title matches the given pattern.
	 * @param titlePattern is title to match against nodes in tree.
	 * @return List containing all the matched objects.
	 */
	List findFoldersByName(String titlePattern) throws MappingException, SQLException;

	/**
	 * Get all nodes at <code>oid</code> from persistant store and return as
	 * list.
	 * @param oid root node of branch to retrieve.
	 * @return the list containing all the nodes including <code>oid</code>
	 */
	List getAllChildren(String oid) throws MappingException, SQLException;

	/**
	 * Get all nodes below the given parent regardless of level whose type
	 * column matches the given value.
	 * @param p1 is parent position
	 * @param c1 is the type column
	 * @param v1 is the type value
	 * @return List of matching nodes
	 */
	List getAllChildrenByType(
		String p1,
		ColumnInfo c1,
		int v1)
		throws MappingException, SQLException;

	/**
	 * Returns the immediate child of the given parent.
	 */
	CatalogTreeNode getImmediateChild(String p0, String p1) throws MappingException, SQLException;

	/**
	 * Get all immediate children of parent node as represented by the given
	 * position key.
	 * @param parentPos position of parent whose children are desired
	 * @return List contains nodes whose level is one immediate after parentPos's
	 *         level.
	 */
	List getImmediateChildren(String parentPos) throws MappingException, SQLException;

	/**
	 * Get all immediate children of parent as the input parameter position indicates.
	 * Node's type must be same as argument.
	 * @param p1 is parent position for items
	 * @param c1 is the type column
	 * @param v1 is type for items.
	 */
	List getImmediateChildrenByType(
		String p1,
		ColumnInfo c1,
		int v1)
		throws MappingException, SQLException;

	/**
	 * Gets the path to root node, starting from given node <code>oid</code>.
	 * @param oid node to start with in finding path to root
	 * @return list of the nodes from <code>oid</code> to the root node
	 *         (including these two).
	 */
	List getPathToRoot(String oid) throws MappingException, SQLException;


	/**
	 * Returns the corresponding nodes which have the reference id.
	 * @param referenceId is comparable against ref field in tree table
	 *        at known type.
	 * @return List containing all nodes that matched the given reference oid.
	 */
	List getNodesByRefOid(String referenceId) throws MappingException, SQLException;

	/**
	 * Get node whose position represents the parent of the node represented by
	 * the position passed in.
	 * @param node to find parent node for.
	 * @return TreeNode indicated by the extracted position of immediate
	 *         parent. null indicates this object has no parent, hence is the
	 *         upper-most member, or root of tree.
	 */
	TreeNode getParent(TreeNode node) throws MappingException, SQLException;

	/**
	 * Returns the parent node of the node specified by the oid value passed in.
	 * @param oid oid of TreeNode whose parent to get
	 */
	TreeNode getParent(String oid) throws MappingException, SQLException;

	/**
	 * Check whether the given oid is referenced in the tree.
	 */
	boolean isOidReferenced(String oid) throws MappingException, SQLException;

    /**
     * Check if a node is a root node
     */
    boolean isRoot (String position);
	/**
	 * Return true if this node has children
	 */
	boolean nodeHasChildren(String oid) throws MappingException, SQLException;

	/**
	 * OID, if present in given object, is used to update the corresponding
	 * persistant node. If OID is not present, the candidate node is persisted
	 * as new node.
	 */
	void saveNode(TreeNode node) throws MappingException, SQLException;

	/**
	 * Returns the helper object that represents the tree structure
	 * starting at the given branch oid.
	 * @param oid is treeNode representing root of desired branch
	 * @param helperFac factory to create proper helper instance.
	 */
	TreeNodeHelper getTreeStructure(String oid, TreeNodeHelperFactory helperFac)
		throws MappingException,
			SQLException;

	/**
	 * Create a new TreeNode and parent it to new or existing node.
	 * @param parentPosition is TreeNode to insert new node under
	 * @param node is the new child node to insert.
	 * @throws TreeManagerException when the insertion is not allowed
	 */
	void insertNode(String parentPosition, TreeNode node)
		throws MappingException, SQLException, TreeManagerException;

	/**
	 * Inserts the tree represented by the given helper.
	 */
	void createTreeStructure(TreeNodeHelper helper)
		throws MappingException, SQLException, TreeManagerException;

	/**
	 * Deeply copy an entire branch to another position.
	 */
	void copyNodeBranch(String sourceBranchOid, String targetBranchOid)
		throws MappingException, SQLException, TreeManagerException;

	/**
	 * Deeply move an entire branch to another position. All nodes in the
	 * branch, including sourceBranch, are moved.
	 */
	void moveNodeBranch(String sourceBranchOid, String targetBranchOid)
		throws MappingException, SQLException, TreeManagerException;

	/**
	 * Persists the tree represented by the given helper.
	 */
	void saveTreeStructure(TreeNodeHelper help)
		throws MappingException, SQLException, TreeManagerException;

	/**
	 * Deletes entire tree stucture represented by given TreeNodeHelper.
	 * @param help is any appropriate helper object representing desired
	 * 			tree to delete.
	 */
	void deleteTreeStructure(TreeNodeHelper help)
		throws MappingException, SQLException, TreeManagerException;
	
	/**
	 * Replaces the reference oid of nodes referencing <code>oldRef</code>
	 * with <code>newRef</code>.
	 * @param oldRef
	 * @param newRef
	 * @throws MappingException
	 * @throws SQLException
	 */
	void replaceReference( String oldRef, String newRef ) throws MappingException, SQLException;

}
