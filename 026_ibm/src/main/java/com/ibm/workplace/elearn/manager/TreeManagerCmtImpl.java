package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.Persistable;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.CatalogTreeNode;
import com.ibm.workplace.elearn.model.TreeNode;
import com.ibm.workplace.elearn.model.TreeNodeHelper;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.settings.PMSettings;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Tree manager for the trees whose nodes carry their place in a POSITION column (the CMT
 * algorithm). A position is the position of the parent followed by LEVEL_CHARS characters that
 * number the node among its siblings, so a top-level node has a position of LEVEL_CHARS
 * characters, its children 2 * LEVEL_CHARS, and so on; the descendants of a node are the rows
 * whose position starts with its position. Each tree node class has a table of its own.
 * 
 * The public methods take node oids, except where the ACL engine hands in positions
 * (getNodeLevel, isRoot, isImmediateChild and isChild); a null or empty parent stands for the top
 * of the tree. The LENGTH queries are in the protected methods that the SQL Server subclass
 * replaces.
 */
public class TreeManagerCmtImpl implements TreeManager
{
    /**
     * Number of characters each level adds to a position: a catalog's root folder sits at the
     * top-level position "###" (CatalogModuleImpl).
     */
    public static int LEVEL_CHARS = 3;

    /**
     * The digits of a position segment, in ascending order. Upper case only, so that the positions
     * compare alike in databases that ignore case.
     */
    private static final String DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    protected PersistenceModule mPM = null;

    protected TableInfo mTREE_TABLE = null;

    protected Class mTreeNodeClass = null;

    public TreeManagerCmtImpl()
    {
    }

    /**
     * Get the manager for given tree node class. Each node type has its own tree.
     * 
     * @param nodeClass is class implementation of {@link TreeNode} that represents node to
     *            manipulate
     * @throws MappingException if node persistance info is corrupt
     * @throws ServiceException if TreeManagerConfig is incorrect
     */
    public TreeManagerCmtImpl(Class nodeClass)
        throws
            ServiceException,
            MappingException
    {
        mTreeNodeClass = nodeClass;
        mPM = PMSettings.getPersistenceModule();
        mTREE_TABLE = mPM.getTableInfo(nodeClass);
    }

    public static int getLevelChars()
    {
        return LEVEL_CHARS;
    }

    /**
     * @return the LIKE pattern matching the position and every position below it
     */
    public static String getLikeClauseForCmtPosition(String position)
    {
        return (position == null ? "" : position) + "%";
    }

    // ------------------------------------------------------------------
    // queries
    // ------------------------------------------------------------------

    private ColumnInfo column(String name)
    {
        return mTREE_TABLE.getColumn(name);
    }

    private ColumnInfo lengthColumn()
    {
        return new ColumnInfo(mTREE_TABLE, mPM.mapDBFunction("LENGTH") + "(" + COL_POSITION + ")", Types.INTEGER);
    }

    private List query(Criteria crit)
        throws
            MappingException,
            SQLException
    {
        SQLQuery q1 = new SQLQuery();
        q1.addSelect(mTREE_TABLE);
        q1.addFrom(mTREE_TABLE);
        q1.setCriteria(crit);
        q1.addOrderByAscending(column(COL_POSITION));
        return mPM.getListOfObjects(mTreeNodeClass, q1);
    }

    private List findByColumn(String columnName, Object value)
        throws
            MappingException,
            SQLException
    {
        Criteria crit = new Criteria();
        crit.addElement(column(columnName), "=", value);
        return query(crit);
    }

    /**
     * The nodes below the position, at any depth, without the node at the position.
     */
    private List getDescendantsByPos(String position, ColumnInfo c1, int v1)
        throws
            MappingException,
            SQLException
    {
        Criteria crit = new Criteria();
        crit.addElement(column(COL_POSITION), " LIKE ", getLikeClauseForCmtPosition(position));
        crit.addElement(lengthColumn(), ">", new Integer(position.length()));
        if (c1 != null)
        {
            crit.addElement(c1, "=", new Integer(v1));
        }
        return query(crit);
    }

    /**
     * Return the list containing the entire immediate children of parent node represented by
     * parent position.
     * 
     * @param p1 is parent position for items
     */
    protected List getImmediateChildrenByPos(String p1)
        throws
            MappingException,
            SQLException
    {
        Criteria crit = new Criteria();
        crit.addElement(column(COL_POSITION), " LIKE ", getLikeClauseForCmtPosition(p1));
        crit.addElement(lengthColumn(), "=", new Integer(p1.length() + LEVEL_CHARS));
        return query(crit);
    }

    /**
     * Return the list containing the entire immediate children of parent as the input parameter
     * position indicates. Returned node's type must be same as argument.
     * 
     * @param p1 is parent position for items
     * @param c2 is the type column
     * @param v2 is type for result nodes.
     */
    protected List getImmediateChildrenByPosAndType(String p1, ColumnInfo c2, int v2)
        throws
            MappingException,
            SQLException
    {
        Criteria crit = new Criteria();
        crit.addElement(column(COL_POSITION), " LIKE ", getLikeClauseForCmtPosition(p1));
        crit.addElement(lengthColumn(), "=", new Integer(p1.length() + LEVEL_CHARS));
        crit.addElement(c2, "=", new Integer(v2));
        return query(crit);
    }

    /**
     * @return the positions of the immediate children of the parent position, or null
     */
    protected List getImmediateChildPositions(String p1)
        throws
            MappingException,
            SQLException
    {
        SQLQuery q1 = new SQLQuery();
        q1.addSelect(column(COL_POSITION));
        q1.addFrom(mTREE_TABLE);
        Criteria crit = new Criteria();
        crit.addElement(column(COL_POSITION), " LIKE ", getLikeClauseForCmtPosition(p1));
        crit.addElement(lengthColumn(), "=", new Integer(p1.length() + LEVEL_CHARS));
        q1.setCriteria(crit);
        ValueList vl = mPM.getListOfValues(q1);
        return vl == null ? null : vl.getValues();
    }

    /**
     * @return the position of the node with the oid; "" (the top of the tree) for a null or empty
     *         oid
     */
    private String getPositionOf(String oid)
        throws
            MappingException,
            SQLException,
            TreeManagerException
    {
        if (oid == null || oid.length() == 0)
        {
            return "";
        }
        TreeNode node = findByKey(oid);
        if (node == null)
        {
            throw new TreeManagerException("No tree node " + oid);
        }
        return node.getPosition();
    }

    private String positionOrNull(String oid)
        throws
            MappingException,
            SQLException
    {
        if (oid == null || oid.length() == 0)
        {
            return "";
        }
        TreeNode node = findByKey(oid);
        return node == null ? null : node.getPosition();
    }

    /**
     * The position for a new last child of the parent position: one more than the highest
     * sibling.
     */
    protected String getNewChildPosition(String parentPos)
        throws
            MappingException,
            SQLException,
            TreeManagerException
    {
        long highest = 0;
        List positions = getImmediateChildPositions(parentPos);
        if (positions != null)
        {
            for (Iterator it = positions.iterator(); it.hasNext();)
            {
                // a row of one column, or the value itself
                Object value = it.next();
                if (value instanceof Object[])
                {
                    value = ((Object[]) value)[0];
                }
                String segment = ((String) value).substring(parentPos.length());
                // a catalog's root folder at "###" is no numbered sibling
                if (segment.indexOf('#') >= 0)
                {
                    continue;
                }
                long number = Long.parseLong(segment, DIGITS.length());
                if (number > highest)
                {
                    highest = number;
                }
            }
        }
        String segment = Long.toString(highest + 1, DIGITS.length()).toUpperCase();
        if (segment.length() > LEVEL_CHARS)
        {
            throw new TreeManagerException("No free position below " + parentPos);
        }
        StringBuffer buffer = new StringBuffer(parentPos);
        for (int i = segment.length(); i < LEVEL_CHARS; i++)
        {
            buffer.append(DIGITS.charAt(0));
        }
        return buffer.append(segment).toString();
    }

    private static void sortByDisplayOrder(List nodes)
    {
        Collections.sort(nodes, new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                return ((TreeNode) o1).getDisplayOrder() - ((TreeNode) o2).getDisplayOrder();
            }
        });
    }

    // ------------------------------------------------------------------
    // TreeManager
    // ------------------------------------------------------------------

    public void deleteNodeAndSubTree(TreeNode node)
        throws
            MappingException,
            SQLException
    {
        Criteria crit = new Criteria();
        crit.addElement(column(COL_POSITION), " LIKE ", getLikeClauseForCmtPosition(node.getPosition()));
        mPM.deleteObjects(mTREE_TABLE, crit);
    }

    public void deleteSubTree(TreeNode node)
        throws
            MappingException,
            SQLException
    {
        Criteria crit = new Criteria();
        crit.addElement(column(COL_POSITION), " LIKE ", getLikeClauseForCmtPosition(node.getPosition()));
        crit.addElement(lengthColumn(), ">", new Integer(node.getPosition().length()));
        mPM.deleteObjects(mTREE_TABLE, crit);
    }

    public void deleteNode(TreeNode node)
        throws
            MappingException,
            SQLException
    {
        mPM.deleteByOID(mTreeNodeClass, node.getOid());
    }

    public void deleteNodeByOid(Class nodeClass, String oid)
        throws
            MappingException,
            SQLException
    {
        mPM.deleteByOID(nodeClass, oid);
    }

    /**
     * Deletes the nodes that refer to the object, each with its subtree.
     */
    public void deleteNodesByReferenceId(String refOid)
        throws
            MappingException,
            SQLException
    {
        List nodes = getNodesByRefOid(refOid);
        for (int i = 0; i < nodes.size(); i++)
        {
            deleteNodeAndSubTree((TreeNode) nodes.get(i));
        }
    }

    public void deleteNodeByOidAndReferenceId(String oid, String refId)
        throws
            MappingException,
            SQLException
    {
        Criteria crit = new Criteria();
        crit.addElement(column(COL_OID), "=", oid);
        crit.addElement(column(COL_REF_OID), "=", refId);
        mPM.deleteObjects(mTREE_TABLE, crit);
    }

    public void deleteImmediateChildrenByRefoid(String refId, String parentPos)
        throws
            MappingException,
            SQLException
    {
        Criteria crit = new Criteria();
        crit.addElement(column(COL_POSITION), " LIKE ", getLikeClauseForCmtPosition(parentPos));
        crit.addElement(lengthColumn(), "=", new Integer(parentPos.length() + LEVEL_CHARS));
        crit.addElement(column(COL_REF_OID), "=", refId);
        mPM.deleteObjects(mTREE_TABLE, crit);
    }

    public TreeNode findByKey(String key)
        throws
            MappingException,
            SQLException
    {
        return (TreeNode) mPM.findByKey(mTreeNodeClass, key);
    }

    public TreeNode findByPos(String position)
        throws
            MappingException,
            SQLException
    {
        List nodes = findByColumn(COL_POSITION, position);
        return nodes.isEmpty() ? null : (TreeNode) nodes.get(0);
    }

    /**
     * The folders (type 0) whose title matches the pattern; '*' matches any characters.
     */
    public List findFoldersByName(String titlePattern)
        throws
            MappingException,
            SQLException
    {
        Criteria crit = new Criteria();
        crit.addElement(column(COL_TITLE), " LIKE ", titlePattern.replace('*', '%'));
        crit.addElement(column(COL_TYPE), "=", new Integer(0));
        return query(crit);
    }

    public List getAllChildren(String oid)
        throws
            MappingException,
            SQLException
    {
        String position = positionOrNull(oid);
        return position == null ? new ArrayList() : getDescendantsByPos(position, null, 0);
    }

    public List getAllChildrenByType(String p1, ColumnInfo c1, int v1)
        throws
            MappingException,
            SQLException
    {
        String position = positionOrNull(p1);
        return position == null ? new ArrayList() : getDescendantsByPos(position, c1, v1);
    }

    /**
     * @param p0 the parent oid
     * @param p1 the title of the child
     */
    public CatalogTreeNode getImmediateChild(String p0, String p1)
        throws
            MappingException,
            SQLException
    {
        List children = getImmediateChildren(p0);
        for (int i = 0; i < children.size(); i++)
        {
            TreeNode child = (TreeNode) children.get(i);
            if (child instanceof CatalogTreeNode && p1.equals(((CatalogTreeNode) child).getTitle()))
            {
                return (CatalogTreeNode) child;
            }
        }
        return null;
    }

    /**
     * @param parentPos the parent oid
     * @return the children in display order
     */
    public List getImmediateChildren(String parentPos)
        throws
            MappingException,
            SQLException
    {
        String position = positionOrNull(parentPos);
        if (position == null)
        {
            return new ArrayList();
        }
        List children = new ArrayList(getImmediateChildrenByPos(position));
        sortByDisplayOrder(children);
        return children;
    }

    public List getImmediateChildrenByType(String p1, ColumnInfo c1, int v1)
        throws
            MappingException,
            SQLException
    {
        String position = positionOrNull(p1);
        if (position == null)
        {
            return new ArrayList();
        }
        List children = new ArrayList(getImmediateChildrenByPosAndType(position, c1, v1));
        sortByDisplayOrder(children);
        return children;
    }

    /**
     * @return the nodes from the top of the tree down to the node itself
     */
    public List getPathToRoot(String oid)
        throws
            MappingException,
            SQLException
    {
        List path = new ArrayList();
        TreeNode node = findByKey(oid);
        if (node == null)
        {
            return path;
        }
        String position = node.getPosition();
        for (int end = LEVEL_CHARS; end < position.length(); end += LEVEL_CHARS)
        {
            TreeNode ancestor = findByPos(position.substring(0, end));
            if (ancestor != null)
            {
                path.add(ancestor);
            }
        }
        path.add(node);
        return path;
    }

    public List getNodesByRefOid(String referenceId)
        throws
            MappingException,
            SQLException
    {
        return findByColumn(COL_REF_OID, referenceId);
    }

    public TreeNode getParent(TreeNode node)
        throws
            MappingException,
            SQLException
    {
        String position = node.getPosition();
        if (position == null || position.length() <= LEVEL_CHARS)
        {
            return null;
        }
        return findByPos(position.substring(0, position.length() - LEVEL_CHARS));
    }

    public TreeNode getParent(String oid)
        throws
            MappingException,
            SQLException
    {
        TreeNode node = findByKey(oid);
        return node == null ? null : getParent(node);
    }

    public boolean isOidReferenced(String oid)
        throws
            MappingException,
            SQLException
    {
        return !getNodesByRefOid(oid).isEmpty();
    }

    /**
     * @param position the position of a node
     */
    public boolean isRoot(String position)
    {
        return position != null && position.length() == LEVEL_CHARS;
    }

    public boolean nodeHasChildren(String oid)
        throws
            MappingException,
            SQLException
    {
        String position = positionOrNull(oid);
        return position != null && !getImmediateChildrenByPos(position).isEmpty();
    }

    public void saveNode(TreeNode node)
        throws
            MappingException,
            SQLException
    {
        mPM.saveObject((Persistable) node);
    }

    /**
     * Reads the node with its subtree into helpers made by the factory; each helper's children
     * are in display order.
     */
    public TreeNodeHelper getTreeStructure(String oid, TreeNodeHelperFactory helperFac)
        throws
            MappingException,
            SQLException
    {
        TreeNode root = findByKey(oid);
        if (root == null)
        {
            return null;
        }
        TreeNodeHelper rootHelper = helperFac.createTreeNodeHelper(null, root);
        Map helpersByPosition = new HashMap();
        helpersByPosition.put(root.getPosition(), rootHelper);
        // ordered by position, so every parent comes before its children
        List nodes = getDescendantsByPos(root.getPosition(), null, 0);
        Map childrenByParent = new HashMap();
        for (int i = 0; i < nodes.size(); i++)
        {
            TreeNode node = (TreeNode) nodes.get(i);
            String position = node.getPosition();
            TreeNodeHelper parentHelper = (TreeNodeHelper) helpersByPosition.get(position.substring(0, position.length() - LEVEL_CHARS));
            if (parentHelper == null)
            {
                continue;
            }
            TreeNodeHelper helper = helperFac.createTreeNodeHelper(parentHelper, node);
            helpersByPosition.put(position, helper);
            List children = (List) childrenByParent.get(parentHelper);
            if (children == null)
            {
                children = new ArrayList();
                childrenByParent.put(parentHelper, children);
            }
            children.add(helper);
        }
        for (Iterator it = childrenByParent.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            List children = (List) entry.getValue();
            Collections.sort(children, new Comparator()
            {
                public int compare(Object o1, Object o2)
                {
                    return ((TreeNodeHelper) o1).getTreeNode().getDisplayOrder() - ((TreeNodeHelper) o2).getTreeNode().getDisplayOrder();
                }
            });
            TreeNodeHelper parentHelper = (TreeNodeHelper) entry.getKey();
            for (int i = 0; i < children.size(); i++)
            {
                TreeNodeHelper child = (TreeNodeHelper) children.get(i);
                int displayOrder = child.getTreeNode().getDisplayOrder();
                parentHelper.addChild(child);
                // addChild numbers the children; the stored order stays as read
                child.getTreeNode().setDisplayOrder(displayOrder);
            }
        }
        return rootHelper;
    }

    /**
     * Saves the node as the last child of the parent.
     * 
     * @param parentPosition the parent oid; null or empty for the top of the tree
     */
    public void insertNode(String parentPosition, TreeNode node)
        throws
            MappingException,
            SQLException,
            TreeManagerException
    {
        node.setPosition(getNewChildPosition(getPositionOf(parentPosition)));
        saveNode(node);
    }

    /**
     * Saves the helper's node and its subtree. The node goes below its helper's parent node, or at
     * the top of the tree when it has none or has a position already.
     */
    public void createTreeStructure(TreeNodeHelper helper)
        throws
            MappingException,
            SQLException,
            TreeManagerException
    {
        TreeNode node = helper.getTreeNode();
        if (node.getPosition() == null)
        {
            String parentPos = "";
            if (helper.getParent() != null && helper.getParent().getTreeNode().getPosition() != null)
            {
                parentPos = helper.getParent().getTreeNode().getPosition();
            }
            node.setPosition(getNewChildPosition(parentPos));
        }
        saveNode(node);
        createChildren(helper);
    }

    private void createChildren(TreeNodeHelper helper)
        throws
            MappingException,
            SQLException,
            TreeManagerException
    {
        String parentPos = helper.getTreeNode().getPosition();
        List children = helper.getChildren();
        for (int i = 0; i < children.size(); i++)
        {
            TreeNodeHelper child = (TreeNodeHelper) children.get(i);
            child.getTreeNode().setPosition(getNewChildPosition(parentPos));
            saveNode(child.getTreeNode());
            createChildren(child);
        }
    }

    /**
     * Copies the source node with its subtree below the target node (the top of the tree for a
     * null or empty target). The copies are new nodes.
     */
    public void copyNodeBranch(String sourceBranchOid, String targetBranchOid)
        throws
            MappingException,
            SQLException,
            TreeManagerException
    {
        TreeNode source = findByKey(sourceBranchOid);
        if (source == null)
        {
            throw new TreeManagerException("No tree node " + sourceBranchOid);
        }
        String sourcePos = source.getPosition();
        String newPos = getNewChildPosition(getPositionOf(targetBranchOid));
        List nodes = new ArrayList();
        nodes.add(source);
        nodes.addAll(getDescendantsByPos(sourcePos, null, 0));
        for (int i = 0; i < nodes.size(); i++)
        {
            TreeNode node = (TreeNode) nodes.get(i);
            TreeNode copy = node.copy();
            copy.setPosition(newPos + node.getPosition().substring(sourcePos.length()));
            copy.setDisplayOrder(node.getDisplayOrder());
            saveNode(copy);
        }
    }

    /**
     * Moves the source node with its subtree below the target node (the top of the tree for a null
     * or empty target). A node cannot move below itself.
     */
    public void moveNodeBranch(String sourceBranchOid, String targetBranchOid)
        throws
            MappingException,
            SQLException,
            TreeManagerException
    {
        TreeNode source = findByKey(sourceBranchOid);
        if (source == null)
        {
            throw new TreeManagerException("No tree node " + sourceBranchOid);
        }
        String sourcePos = source.getPosition();
        String targetPos = getPositionOf(targetBranchOid);
        if (targetPos.startsWith(sourcePos))
        {
            throw new TreeManagerException("Cannot move tree node " + sourceBranchOid + " below itself");
        }
        String newPos = getNewChildPosition(targetPos);
        List nodes = getDescendantsByPos(sourcePos, null, 0);
        nodes.add(0, source);
        for (int i = 0; i < nodes.size(); i++)
        {
            TreeNode node = (TreeNode) nodes.get(i);
            node.setPosition(newPos + node.getPosition().substring(sourcePos.length()));
            saveNode(node);
        }
    }

    /**
     * Writes the changes made to a tree read by getTreeStructure: nodes without a position (new or
     * moved ones) get one below their parent, every node is saved with its display order, and then
     * removed children are deleted with what is still stored below them (a node moved out of a
     * removed group has its new position by then).
     */
    public void saveTreeStructure(TreeNodeHelper help)
        throws
            MappingException,
            SQLException,
            TreeManagerException
    {
        saveTreeNodes(help);
        deleteRemovedChildren(help);
    }

    private void deleteRemovedChildren(TreeNodeHelper help)
        throws
            MappingException,
            SQLException
    {
        List deleted = help.getDeletedChildren();
        for (int i = 0; i < deleted.size(); i++)
        {
            TreeNode node = ((TreeNodeHelper) deleted.get(i)).getTreeNode();
            if (node.getPosition() != null)
            {
                deleteNodeAndSubTree(node);
            }
        }
        deleted.clear();
        List children = help.getChildren();
        for (int i = 0; i < children.size(); i++)
        {
            deleteRemovedChildren((TreeNodeHelper) children.get(i));
        }
    }

    private void saveTreeNodes(TreeNodeHelper help)
        throws
            MappingException,
            SQLException,
            TreeManagerException
    {
        TreeNode node = help.getTreeNode();
        if (node.getPosition() == null)
        {
            String parentPos = "";
            if (help.getParent() != null)
            {
                parentPos = help.getParent().getTreeNode().getPosition();
            }
            node.setPosition(getNewChildPosition(parentPos));
        }
        saveNode(node);
        List children = help.getChildren();
        for (int i = 0; i < children.size(); i++)
        {
            TreeNodeHelper child = (TreeNodeHelper) children.get(i);
            String position = child.getTreeNode().getPosition();
            if (position != null && !position.substring(0, position.length() - LEVEL_CHARS).equals(node.getPosition()))
            {
                // moved here from another parent, a level up or down too
                child.getTreeNode().setPosition(null);
            }
            saveTreeNodes(child);
        }
    }

    public void deleteTreeStructure(TreeNodeHelper help)
        throws
            MappingException,
            SQLException,
            TreeManagerException
    {
        deleteNodeAndSubTree(help.getTreeNode());
    }

    public void replaceReference(String oldRef, String newRef)
        throws
            MappingException,
            SQLException
    {
        List nodes = getNodesByRefOid(oldRef);
        for (int i = 0; i < nodes.size(); i++)
        {
            TreeNode node = (TreeNode) nodes.get(i);
            node.setRefOid(newRef);
            saveNode(node);
        }
    }

    // ------------------------------------------------------------------
    // BaseTreeManager
    // ------------------------------------------------------------------

    public List getNodeOidsByRefOid(String refNodeOid)
        throws
            MappingException,
            SQLException
    {
        List oids = new ArrayList();
        List nodes = getNodesByRefOid(refNodeOid);
        for (int i = 0; i < nodes.size(); i++)
        {
            oids.add(((TreeNode) nodes.get(i)).getOid());
        }
        return oids;
    }

    public List getOidPathToRoot(String treeOid)
        throws
            MappingException,
            SQLException
    {
        List oids = new ArrayList();
        List path = getPathToRoot(treeOid);
        for (int i = 0; i < path.size(); i++)
        {
            oids.add(((TreeNode) path.get(i)).getOid());
        }
        return oids;
    }

    /**
     * @param position the position of a node
     * @return 0 for a top-level node, 1 for its children, and so on
     */
    public int getNodeLevel(String position)
    {
        return position.length() / LEVEL_CHARS - 1;
    }

    /**
     * The ACL engine passes the child's position first.
     */
    public boolean isImmediateChild(String childPos, String parentPos)
    {
        return childPos.length() == parentPos.length() + LEVEL_CHARS && childPos.startsWith(parentPos);
    }

    /**
     * The ACL engine passes the descendant's position first.
     */
    public boolean isChild(String childPos, String parentPos)
    {
        return childPos.length() > parentPos.length() && childPos.startsWith(parentPos);
    }
}
