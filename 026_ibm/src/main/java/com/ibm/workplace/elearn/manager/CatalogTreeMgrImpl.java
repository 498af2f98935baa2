/*
 * Routes catalog tree operations to one of two tree managers and builds its own persistence
 * queries for child lookups, title checks and paged listings. Most methods pick the manager by an
 * integer tree type, where 0 selects mMastersTreeMgr and 1 selects mOfferingsTreeMgr; the delete
 * and save methods pick it by the node's runtime class instead. init must run first, because it
 * fills the two tree managers and the position helper that every other method reads. Child lookups
 * work on position strings: a LIKE pattern built by the helper from the parent's position, plus a
 * length exactly LEVEL_CHARS longer than the parent's. The paged listings join tree nodes to the
 * records they reference and add folder rows with no reference through a UNION, sorted by type and
 * then title.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.PagedList;
import com.ibm.workplace.db.persist.SQLElement;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.CatalogConst;
import com.ibm.workplace.elearn.model.CatalogTreeNode;
import com.ibm.workplace.elearn.model.MasterTreeNodeBean;
import com.ibm.workplace.elearn.model.OfferingTreeNodeBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The query-building methods read mPM, the persistence manager, and mC, a holder of prebuilt table
 * and column infos. Neither is declared or assigned in this class, so both come from BaseLmsMgr.
 */
public class CatalogTreeMgrImpl extends BaseLmsMgr implements CatalogTreeMgr {

    /**
     * Passed as the class argument of every traceEntry and traceExit call, so trace lines name
     * this manager.
     */
    private static final String CLASS_NAME = "com.ibm.workplace.elearn.manager.CatalogTreeMgrImpl";

    private static LogMgr _logger = ManagerLogMgr.get();
    /**
     * Tree manager bound to MasterTreeNodeBean. It serves tree type 0 and nodes of that class, and
     * stays null until init has run.
     */
    protected TreeManager mMastersTreeMgr;
    /**
     * Tree manager bound to OfferingTreeNodeBean. It serves tree type 1 and nodes of that class,
     * and stays null until init has run.
     */
    protected TreeManager mOfferingsTreeMgr;
    /**
     * Builds the LIKE pattern for positions under a parent. Every position-based child query here
     * calls it, so it must be set by init first.
     */
    protected CatalogMgrHelper mCatMgrHelper;

    /**
     * Must be called once before any other method, since all of them dereference the fields set
     * here. The base init runs first so that inherited setup is done before the service lookups
     * below.
     */
    public void init() throws Exception {
        final String METHOD_NAME = "init";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME);

        super.init();

        // The factory hands out one tree manager per bean class, so the masters manager and the
        // offerings manager each work on their own table.
        TreeManagerFactory factory = (TreeManagerFactory) ServiceLocator.getService(TreeManagerFactory.SERVICE_NAME);
        // The conditional loads the bean class on first use and stores it in the static field.
        // Every later use, here and in the query methods, reuses the cached Class.
        this.mMastersTreeMgr = factory.getTreeManager((masterTreeNodeBeanClass == null ? (masterTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterTreeNodeBean")) : masterTreeNodeBeanClass));
        this.mOfferingsTreeMgr = factory.getTreeManager((offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass));

        // The helper is fetched from the service locator using its fully qualified class name as
        // the service key.
        mCatMgrHelper = (CatalogMgrHelper) ServiceLocator.getService("com.ibm.workplace.elearn.manager.CatalogMgrHelper");

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Argument order differs from the delegate. This method takes the new parent first, but the
     * tree manager's copyNodeBranch takes the source node first. The trace entry records them in
     * the delegate's order.
     */
    public void copyNodeBranch(int treeType, String newParentOid, String sourceNodeOid) throws MappingException, SQLException, TreeManagerException {
        final String METHOD_NAME = "copyNodeBranch";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), sourceNodeOid, newParentOid});

        if (0 == treeType) {

            mMastersTreeMgr.copyNodeBranch(sourceNodeOid, newParentOid);

        } else if (1 == treeType) {

            mOfferingsTreeMgr.copyNodeBranch(sourceNodeOid, newParentOid);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Chooses the tree by the node's class rather than by a tree type. A null node, or a
     * CatalogTreeNode of any other class, fails both instanceof tests and is ignored without an
     * error.
     */
    public void deleteNode(CatalogTreeNode node) throws MappingException, SQLException {
        final String METHOD_NAME = "deleteNode";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {node});

        if (node instanceof MasterTreeNodeBean) {

            mMastersTreeMgr.deleteNode(node);

        } else if (node instanceof OfferingTreeNodeBean) {

            mOfferingsTreeMgr.deleteNode(node);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Uses the same class-based dispatch as deleteNode. Which rows are removed beyond the node
     * itself is decided inside the chosen tree manager.
     */
    public void deleteNodeAndSubTree(CatalogTreeNode node) throws MappingException, SQLException {
        final String METHOD_NAME = "deleteNodeAndSubTree";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {node});

        if (node instanceof MasterTreeNodeBean) {

            mMastersTreeMgr.deleteNodeAndSubTree(node);

        } else if (node instanceof OfferingTreeNodeBean) {

            mOfferingsTreeMgr.deleteNodeAndSubTree(node);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Removes, through the chosen tree manager, the nodes that refer to catalogEntryOid. With any
     * other tree type the call returns without touching either tree.
     */
    public void deleteNodesByReferenceId(int treeType, String catalogEntryOid) throws MappingException, SQLException {
        final String METHOD_NAME = "deleteNodesByReferenceId";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), catalogEntryOid});

        if (0 == treeType) {

            mMastersTreeMgr.deleteNodesByReferenceId(catalogEntryOid);

        } else if (1 == treeType) {

            mOfferingsTreeMgr.deleteNodesByReferenceId(catalogEntryOid);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Only tree type 0 has a branch here. For type 1, or any other value, the call has no effect
     * on either tree.
     */
    public void deleteNodeByOidAndReferenceId(int treeType, String nodeOid, String catalogEntryOid) throws MappingException, SQLException {
        final String METHOD_NAME = "deleteNodesByReferenceId";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), nodeOid, catalogEntryOid});

        if (0 == treeType) {

            mMastersTreeMgr.deleteNodeByOidAndReferenceId(nodeOid, catalogEntryOid);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Class-based dispatch like deleteNode. What is kept or removed is left to the tree manager's
     * deleteSubTree.
     */
    public void deleteSubTree(CatalogTreeNode node) throws MappingException, SQLException {
        final String METHOD_NAME = "deleteSubTree";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {node});

        if (node instanceof MasterTreeNodeBean) {

            mMastersTreeMgr.deleteSubTree(node);

        } else if (node instanceof OfferingTreeNodeBean) {

            mOfferingsTreeMgr.deleteSubTree(node);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Looks up the node by primary key and casts the result to CatalogTreeNode. Several methods
     * below call this to read a parent's position string. It returns null for a tree type other
     * than 0 or 1.
     */
    public CatalogTreeNode findNodeByOid(int treeType, String oid) throws MappingException, SQLException {
        final String METHOD_NAME = "findNodeByOid";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), oid});

        CatalogTreeNode node = null;

        if (0 == treeType) {

            node = (CatalogTreeNode) mMastersTreeMgr.findByKey(oid);

        } else if (1 == treeType) {

            node = (CatalogTreeNode) mOfferingsTreeMgr.findByKey(oid);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return node;
    }

    /**
     * Looks the node up by its position string rather than its OID. The result is null for a tree
     * type other than 0 or 1.
     */
    public CatalogTreeNode findNodeByPosition(int treeType, String position) throws MappingException, SQLException {
        final String METHOD_NAME = "findNodeByPosition";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), position});

        CatalogTreeNode node = null;

        if (0 == treeType) {

            node = (CatalogTreeNode) mMastersTreeMgr.findByPos(position);

        } else if (1 == treeType) {

            node = (CatalogTreeNode) mOfferingsTreeMgr.findByPos(position);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return node;
    }

    /**
     * The list is preset before dispatch, so a tree type other than 0 or 1 gives the caller an
     * empty list rather than null. This differs from the other finders, which return null in that
     * case.
     */
    public List findFoldersByName(int treeType, String searchText) throws MappingException, SQLException {
        final String METHOD_NAME = "findFoldersByName";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), searchText});

        // default to an empty collection
        List nodes = new ArrayList(0);

        if (0 == treeType) {

            nodes = mMastersTreeMgr.findFoldersByName(searchText);

        } else if (1 == treeType) {

            nodes = mOfferingsTreeMgr.findFoldersByName(searchText);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return nodes;
    }

    /**
     * Loads full node beans for every OID in oids with a single query, using the prebuilt OID
     * column info of the chosen tree. No ORDER BY is added, so the result order is not tied to the
     * order of oids.
     */
    public List findNodesByOids(int treeType, List oids) throws MappingException, SQLException {
        final String METHOD_NAME = "findNodesByOids";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), oids});

        Class treeNodeClass = null;
        ColumnInfo oidCI = null;

        if (0 == treeType) {
            treeNodeClass = (masterTreeNodeBeanClass == null ? (masterTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterTreeNodeBean")) : masterTreeNodeBeanClass);
            oidCI = mC.ciMasterTreeNode_Oid;
        } else if (1 == treeType) {
            treeNodeClass = (offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass);
            oidCI = mC.ciOfferingTreeNode_Oid;
        }

        Criteria crit = new Criteria();
        SQLQuery query = new SQLQuery(crit);

        // Membership of the OID column in the oids list is the only filter on the query.
        crit.addElement(oidCI, " IN ", oids);

        // Rows are mapped to the bean class picked for the tree type, so the list holds
        // MasterTreeNodeBean or OfferingTreeNodeBean objects.
        List nodes = mPM.getListOfObjects(treeNodeClass, query);

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return nodes;
    }

    /**
     * Returns the beans whose OID is in oids and whose TYPE is in types, with both filters added
     * to one criteria. Columns are found by name on the table info of the chosen bean class, while
     * findNodesByOids uses the prebuilt infos in mC. getAccessibleRootNodesPaged uses this to
     * narrow root nodes by schema type.
     */
    protected List findNodesByOidsAndTypes(int treeType, List oids, List types) throws MappingException, SQLException {
        final String METHOD_NAME = "findNodesByOidsAndTypes";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), oids, types});

        Class treeNodeClass = null;
        List nodes = null;

        if (0 == treeType) {

            treeNodeClass = (masterTreeNodeBeanClass == null ? (masterTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterTreeNodeBean")) : masterTreeNodeBeanClass);

        } else if (1 == treeType) {

            treeNodeClass = (offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass);

        }

        // The table info comes from the bean class, and adding it as the select target asks for
        // that table's mapped columns rather than single named columns.
        TableInfo treeNode_TI = this.mPM.getTableInfo(treeNodeClass);
        SQLQuery query = new SQLQuery();
        query.addSelect(treeNode_TI);

        Criteria crit = new Criteria();

        crit.addElement(treeNode_TI.getColumn("OID"), " IN ", oids);
        crit.addElement(treeNode_TI.getColumn("TYPE"), " IN ", types);

        query.setCriteria(crit);

        nodes = mPM.getListOfObjects(treeNodeClass, query);

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return nodes;
    }

    /**
     * Finds the OID of the direct child of parentNodeOid whose REF_OID equals refOid. A null
     * parentNodeOid leaves the parent position empty, so only top-level nodes, whose positions are
     * exactly LEVEL_CHARS long, are searched.
     */
    public String findNodeOidByRefOid(int treeType, String refOid, String parentNodeOid) throws MappingException, SQLException {
        final String METHOD_NAME = "findNodeOidByRefOid";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), refOid, parentNodeOid});

        String nodeOid = null;
        Class treeNodeClass = null;
        List distinctOids = null;

        if (0 == treeType) {

            treeNodeClass = (masterTreeNodeBeanClass == null ? (masterTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterTreeNodeBean")) : masterTreeNodeBeanClass);

        } else if (1 == treeType) {

            treeNodeClass = (offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass);

        }

        TableInfo treeNode_TI = this.mPM.getTableInfo(treeNodeClass);

        String parentPosition = "";
        // A non-null parentNodeOid must name an existing node in the chosen tree, because
        // getPosition is called straight on the lookup result.
        if (null != parentNodeOid) {
            parentPosition = findNodeByOid(treeType, parentNodeOid).getPosition();
        }
        // Direct children sit exactly one level below the parent. For example, a parent position 8
        // characters long gives a target length of 8 + LEVEL_CHARS, while deeper descendants are
        // longer and fail the length test.
        int offeringLength = parentPosition.length() + TreeManagerCmtImpl.LEVEL_CHARS;
        String searchforPosition = mCatMgrHelper.getLikeClauseForCmtPosition(parentPosition);

        // Builds a pseudo-column for LENGTH(POSITION). mPM maps the function name to the database
        // in use, which lets the criteria compare the position length in SQL.
        ColumnInfo positionLength_CI = new ColumnInfo(treeNode_TI, (new StringBuffer()).append(mPM.mapDBFunction("LENGTH")).append("(").append("POSITION").append(")").toString(), Types.INTEGER);

        SQLQuery query = new SQLQuery();
        query.addSelect(treeNode_TI.getColumn("OID"));
        query.addFrom(treeNode_TI);

        Criteria crit = new Criteria();

        crit.addElement(treeNode_TI.getColumn("REF_OID"), "=", refOid);
        // The helper's LIKE pattern ties matches to the parent's position. The length equality
        // added next drops every match that is more than one level below the parent.
        crit.addElement(treeNode_TI.getColumn("POSITION"), " LIKE ", searchforPosition);
        crit.addElement(positionLength_CI, "=", new Integer(offeringLength));

        query.setCriteria(crit);

        // Only OID is selected, so the value list is a plain list of OID values. The result is the
        // first of them, or null when no row matches. No ordering is set, so if several children
        // share refOid, the database decides which one comes first.
        distinctOids = mPM.getListOfValues(query).getValues();
        for (int i = 0, size = distinctOids.size(); i < size; i++) {
            nodeOid = (String) distinctOids.get(0);
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return nodeOid;
    }

    /**
     * Checks whether title is free among the direct children of parentOid. excludeOid lets a node
     * being renamed ignore its own row.
     */
    public boolean catTreeNodeTitleIsUnique(int treeType, String parentOid, String excludeOid, String title) throws MappingException, SQLException {
        // Builds a count query over the direct children of the parent, using the same position and
        // length rules as findNodeOidByRefOid.
        final String METHOD_NAME = "catTreeNodeTitleIsUnique";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), parentOid, excludeOid, title});

        // Stays false unless the count below comes back as exactly zero.
        boolean isUnique = false;
        Class treeNodeClass = null;
        ValueList vList = null;
        List l = null;
        int cnt = 0;

        if (0 == treeType) {

            treeNodeClass = (masterTreeNodeBeanClass == null ? (masterTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterTreeNodeBean")) : masterTreeNodeBeanClass);

        } else if (1 == treeType) {

            treeNodeClass = (offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass);

        }

        TableInfo treeNode_TI = this.mPM.getTableInfo(treeNodeClass);

        String parentPosition = "";

        // A null parentOid checks titles among the top-level nodes; a non-null one must name an
        // existing node.
        if (null != parentOid) {
            parentPosition = findNodeByOid(treeType, parentOid).getPosition();
        }

        // Siblings of the new or renamed node have positions exactly LEVEL_CHARS longer than the
        // parent's. With the empty position of a null parent, that means exactly LEVEL_CHARS
        // characters long.
        int offeringLength = parentPosition.length() + TreeManagerCmtImpl.LEVEL_CHARS;

        // The helper's pattern limits matches to positions under the parent. It is paired with the
        // length pseudo-column built next.
        String searchforPosition = mCatMgrHelper.getLikeClauseForCmtPosition(parentPosition);

        ColumnInfo positionLength_CI = new ColumnInfo(treeNode_TI, (new StringBuffer()).append(mPM.mapDBFunction("LENGTH")).append("(").append("POSITION").append(")").toString(), Types.INTEGER);

        SQLQuery query = new SQLQuery();

        // Selects count(*) instead of rows, so the query yields a single integer rather than node
        // beans.
        query.addCustomSelect("count(*)", Types.INTEGER, treeNode_TI);
        query.addFrom(treeNode_TI);

        Criteria crit = new Criteria();

        // The title is compared with SQL equality on the stored TITLE column, so case and
        // trailing-space handling follow the database's rules.
        crit.addElement(treeNode_TI.getColumn("TITLE"), "=", title);
        crit.addElement(treeNode_TI.getColumn("POSITION"), " LIKE ", searchforPosition);
        crit.addElement(positionLength_CI, "=", new Integer(offeringLength));

        // Without this filter a node kept under its current title would count itself. The count
        // would then be 1 and the title would be reported as taken.
        if (null != excludeOid) {
            crit.addElement(treeNode_TI.getColumn("OID"), "<>", excludeOid);
        }

        query.setCriteria(crit);

        vList = mPM.getListOfValues(query);

        // A null value list leaves cnt at 0, which reports the title as unique.
        if (null != vList) {
            l = vList.getValues();

            // The first and only value is the count. It is read as an Integer, matching the
            // Types.INTEGER passed with the custom select.
            cnt = ((Integer) l.get(0)).intValue();
        }

        if (0 == cnt) {
            isUnique = true;
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return isUnique;
    }

    /**
     * Pages the given root node OIDs directly, with no type filtering. A null or empty list gives
     * a null result, because the protected paged method returns null for it.
     */
    public PageIterator getAccessibleRootNodesPaged(int treeType, List rootNodeOids, boolean includeUnavialable, boolean includeWithdrawn, String searchText) throws MappingException, SQLException {
        final String METHOD_NAME = "getAccessibleRootNodesPaged";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), rootNodeOids, new Boolean(includeUnavialable), new Boolean(includeWithdrawn), searchText});

        PagedList pList = getImmediateChildrenPaged(treeType, rootNodeOids, includeUnavialable, includeWithdrawn, searchText);

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return pList;
    }

    /**
     * First keeps only the accessibleRootNodes whose TYPE is in schemaOids, then pages the OIDs of
     * the nodes that remain. OIDs not found in the chosen tree's table are dropped by that lookup.
     */
    public PageIterator getAccessibleRootNodesPaged(int treeType, List accessibleRootNodes, List schemaOids, boolean includeUnavialable, boolean includeWithdrawn, String searchText) throws MappingException, SQLException {
        final String METHOD_NAME = "getAccessibleRootNodesPaged";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), accessibleRootNodes, schemaOids, new Boolean(includeUnavialable), new Boolean(includeWithdrawn), searchText});

        List accessibleCatalogNodes = null;
        ArrayList al = null;

        accessibleCatalogNodes = this.findNodesByOidsAndTypes(treeType, accessibleRootNodes, schemaOids);
        // The capacity matches the input list size, which is an upper bound on how many nodes the
        // lookup can return.
        al = new ArrayList(accessibleRootNodes.size());

        Iterator iter = accessibleCatalogNodes.iterator();

        while (iter.hasNext()) {
            CatalogTreeNode node = (CatalogTreeNode) iter.next();
            // The OIDs are collected in the order the lookup returned the nodes. The paged query
            // sorts its own result anyway.
            al.add(node.getOid());
        }

        // If no node passed the type filter, al is empty and the paged call returns null.
        PagedList tmp = getImmediateChildrenPaged(treeType, al, includeUnavialable, includeWithdrawn, searchText);

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return tmp;
    }

    /**
     * Passes through to the chosen tree manager's getAllChildren. How deep the result goes is
     * decided there. The result is null for a tree type other than 0 or 1.
     */
    public List getAllChildren(int treeType, String parentNodeOid) throws MappingException, SQLException {
        final String METHOD_NAME = "getAllChildren";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), parentNodeOid});

        List nodes = null;

        if (0 == treeType) {

            nodes = mMastersTreeMgr.getAllChildren(parentNodeOid);

        } else if (1 == treeType) {

            nodes = mOfferingsTreeMgr.getAllChildren(parentNodeOid);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return nodes;
    }

    /**
     * Hands the tree manager the TYPE column info of the chosen tree's table, so the manager can
     * filter on that column against schemaType.
     */
    public List getAllChildrenByType(int treeType, String parentNodeOid, int schemaType) throws MappingException, SQLException {
        final String METHOD_NAME = "getAllChildrenByType";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), parentNodeOid, new Integer(schemaType)});

        List nodes = null;
        TableInfo treeNode_TI = null;

        if (0 == treeType) {

            treeNode_TI = this.mPM.getTableInfo((masterTreeNodeBeanClass == null ? (masterTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterTreeNodeBean")) : masterTreeNodeBeanClass));
            ColumnInfo typeCI = treeNode_TI.getColumn("TYPE");

            nodes = mMastersTreeMgr.getAllChildrenByType(parentNodeOid, typeCI, schemaType);

        } else if (1 == treeType) {

            treeNode_TI = this.mPM.getTableInfo((offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass));
            ColumnInfo typeCI = treeNode_TI.getColumn("TYPE");

            nodes = mOfferingsTreeMgr.getAllChildrenByType(parentNodeOid, typeCI, schemaType);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return nodes;
    }

    /**
     * Returns one child of parentNodeOid matched by name through the chosen manager, or null for a
     * tree type other than 0 or 1.
     */
    public CatalogTreeNode getImmediateChild(int treeType, String parentNodeOid, String name) throws MappingException, SQLException {
        final String METHOD_NAME = "getImmediateChild";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), parentNodeOid});

        CatalogTreeNode node = null;

        if (0 == treeType) {

            node = mMastersTreeMgr.getImmediateChild(parentNodeOid, name);

        } else if (1 == treeType) {

            node = mOfferingsTreeMgr.getImmediateChild(parentNodeOid, name);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return node;
    }

    /**
     * Thin pass-through to the chosen manager's getImmediateChildren. It returns null for a tree
     * type other than 0 or 1.
     */
    public List getImmediateChildren(int treeType, String parentNodeOid) throws MappingException, SQLException {
        final String METHOD_NAME = "getImmediateChildren";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), parentNodeOid});

        List nodes = null;

        if (0 == treeType) {

            nodes = mMastersTreeMgr.getImmediateChildren(parentNodeOid);

        } else if (1 == treeType) {

            nodes = mOfferingsTreeMgr.getImmediateChildren(parentNodeOid);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return nodes;
    }

    /**
     * Same pattern as getAllChildrenByType, but it calls the manager's immediate-children variant
     * with the TYPE column of the chosen table.
     */
    public List getImmediateChildrenByType(int treeType, String nodeOid, int schemaType) throws MappingException, SQLException {
        final String METHOD_NAME = "getImmediateChildrenByType";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), nodeOid, new Integer(schemaType)});

        List nodes = null;
        TableInfo treeNode_TI = null;

        if (0 == treeType) {

            treeNode_TI = this.mPM.getTableInfo((masterTreeNodeBeanClass == null ? (masterTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterTreeNodeBean")) : masterTreeNodeBeanClass));
            ColumnInfo typeCI = treeNode_TI.getColumn("TYPE");

            nodes = mMastersTreeMgr.getImmediateChildrenByType(nodeOid, typeCI, schemaType);

        } else if (1 == treeType) {

            treeNode_TI = this.mPM.getTableInfo((offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass));
            ColumnInfo typeCI = treeNode_TI.getColumn("TYPE");

            nodes = mOfferingsTreeMgr.getImmediateChildrenByType(nodeOid, typeCI, schemaType);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return nodes;
    }

    /**
     * Works in two steps. It first finds the OIDs of direct children whose TYPE is in schemaOids,
     * then runs the paged listing over those OIDs.
     */
    public PageIterator getImmediateChildrenPaged(int treeType, String parentNodeOid, List schemaOids, boolean includeUnavialable, boolean includeWithdrawn, String searchText) throws MappingException, SQLException {
        final String METHOD_NAME = "getImmediateChildrenPaged";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), parentNodeOid, schemaOids, new Boolean(includeUnavialable), new Boolean(includeWithdrawn), searchText});

        List catalogNodeOids = null;
        PagedList pList = null;

        // If the lookup yields null, the next step searches from the empty position, which means
        // among top-level nodes.
        CatalogTreeNode node = this.findNodeByOid(treeType, parentNodeOid);
        catalogNodeOids = this.getImmediateCatalogItemOids(treeType, node, schemaOids);

        if (null != catalogNodeOids) {
            // Both a null list and an empty list leave pList null, so callers must handle a null
            // iterator when the parent has no matching children.
            if (catalogNodeOids.size() > 0) {
                pList = this.getImmediateChildrenPaged(treeType, catalogNodeOids, includeUnavialable, includeWithdrawn, searchText);
            }
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return pList;
    }

    /**
     * Same two-step flow as the overload above, but with no TYPE filter: every direct child of the
     * parent is listed, up to the configured cap.
     */
    public PageIterator getImmediateChildrenPaged(int treeType, String parentNodeOid, boolean includeUnavialable, boolean includeWithdrawn, String searchText) throws MappingException, SQLException {
        final String METHOD_NAME = "getImmediateChildrenPaged";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), parentNodeOid, new Boolean(includeUnavialable), new Boolean(includeWithdrawn), searchText});

        List catalogNodeOids = null;
        PagedList pList = null;

        CatalogTreeNode node = this.findNodeByOid(treeType, parentNodeOid);
        catalogNodeOids = this.getImmediateCatalogItemOids(treeType, node);

        if (null != catalogNodeOids) {
            if (catalogNodeOids.size() > 0) {
                pList = this.getImmediateChildrenPaged(treeType, catalogNodeOids, includeUnavialable, includeWithdrawn, searchText);
            }
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return pList;
    }

    /**
     * Returns the OID of a direct child of parentNodeOid whose REF_OID is catalogEntryOid, using
     * the REF_OID overload of getImmediateCatalogItemOids.
     */
    public String getImmediateSpeicifedChildrenOid(int treeType, String parentNodeOid, String catalogEntryOid, boolean includeUnavialable, boolean includeWithdrawn) throws MappingException, SQLException {
        final String METHOD_NAME = "getImmediateSpeicifedChildrenOid";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), parentNodeOid, catalogEntryOid, new Boolean(includeUnavialable), new Boolean(includeWithdrawn)});

        List catalogNodeOids = null;

        CatalogTreeNode node = this.findNodeByOid(treeType, parentNodeOid);
        catalogNodeOids = this.getImmediateCatalogItemOids(treeType, node, catalogEntryOid);

        // The empty string, not null, is what callers receive when no child matches.
        String rtnStr = "";

        if (null != catalogNodeOids) {
            if (catalogNodeOids.size() > 0) {
                // Takes the first OID. No ordering is set, so if several children refer to the
                // entry, the database decides which one is returned.
                rtnStr = (String) catalogNodeOids.get(0);
            }
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return rtnStr;
    }

    /**
     * Returns the OIDs of the direct children of node whose TYPE is in schemaOids. A null node
     * searches the top level. Tree type 1 is tested first here, but the mapping is the same as
     * elsewhere: 1 uses the offering table and 0 the master table.
     */
    protected List getImmediateCatalogItemOids(int treeType, CatalogTreeNode node, List schemaOids) throws MappingException, SQLException {
        final String METHOD_NAME = "getImmediateCatalogItemOids";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), node, schemaOids});

        SQLQuery query = null;
        TableInfo treeNode_TI = null;

        if (1 == treeType) {

            treeNode_TI = this.mPM.getTableInfo((offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass));

        } else if (0 == treeType) {

            treeNode_TI = this.mPM.getTableInfo((masterTreeNodeBeanClass == null ? (masterTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterTreeNodeBean")) : masterTreeNodeBeanClass));

        }

        String parentPosition = "";
        if (null != node) {
            parentPosition = node.getPosition();
        }

        String searchforPosition = mCatMgrHelper.getLikeClauseForCmtPosition(parentPosition);
        // For example, a parent position 12 characters long gives 12 + LEVEL_CHARS, and the empty
        // position of a null node gives exactly LEVEL_CHARS. Both the pattern and the length come
        // from the same parentPosition, so they always describe the same level.
        int searchFor_Position_Length = parentPosition.length() + TreeManagerCmtImpl.LEVEL_CHARS;

        // LENGTH goes through mPM.mapDBFunction so the pseudo-column uses the database's own name
        // for the length function.
        ColumnInfo searchFor_Position_Length_CI = new ColumnInfo(treeNode_TI, (new StringBuffer()).append(mPM.mapDBFunction("LENGTH")).append("(").append("POSITION").append(")").toString(), Types.INTEGER);

        query = new SQLQuery();

        query.addSelect(treeNode_TI.getColumn("OID"));
        query.addFrom(treeNode_TI);

        Criteria crit = new Criteria();

        // Restricts children to the schema types listed. The combined criteria then require the
        // type match, the position pattern and the exact length.
        crit.addElement(treeNode_TI.getColumn("TYPE"), " IN ", schemaOids);
        crit.addElement(treeNode_TI.getColumn("POSITION"), " LIKE ", searchforPosition);
        crit.addElement(searchFor_Position_Length_CI, "=", new Integer(searchFor_Position_Length));

        query.setCriteria(crit);

        // Only OID is selected, so getValues returns bare OID values, ready for the IN list of the
        // paged query.
        List vList = mPM.getListOfValues(query).getValues();

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return vList;
    }

    /**
     * Uses the same position and length rules as the schema-type overload, with an equality on
     * REF_OID in place of the TYPE filter. It finds the direct children that point at one catalog
     * record.
     */
    protected List getImmediateCatalogItemOids(int treeType, CatalogTreeNode node, String catalogOid) throws MappingException, SQLException {
        final String METHOD_NAME = "getImmediateCatalogItemOids";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), node, catalogOid});

        SQLQuery query = null;
        TableInfo treeNode_TI = null;

        if (1 == treeType) {

            treeNode_TI = this.mPM.getTableInfo((offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass));

        } else if (0 == treeType) {

            treeNode_TI = this.mPM.getTableInfo((masterTreeNodeBeanClass == null ? (masterTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterTreeNodeBean")) : masterTreeNodeBeanClass));

        }

        String parentPosition = "";
        if (null != node) {
            parentPosition = node.getPosition();
        }

        String searchforPosition = mCatMgrHelper.getLikeClauseForCmtPosition(parentPosition);
        int searchFor_Position_Length = parentPosition.length() + TreeManagerCmtImpl.LEVEL_CHARS;

        ColumnInfo searchFor_Position_Length_CI = new ColumnInfo(treeNode_TI, (new StringBuffer()).append(mPM.mapDBFunction("LENGTH")).append("(").append("POSITION").append(")").toString(), Types.INTEGER);

        query = new SQLQuery();

        query.addSelect(treeNode_TI.getColumn("OID"));
        query.addFrom(treeNode_TI);

        Criteria crit = new Criteria();

        crit.addElement(treeNode_TI.getColumn("POSITION"), " LIKE ", searchforPosition);
        // Only children whose reference equals catalogOid are kept. Together with the length test
        // this limits matches to children that are one level down and point at that record.
        crit.addElement(treeNode_TI.getColumn("REF_OID"), "=", catalogOid);
        crit.addElement(searchFor_Position_Length_CI, "=", new Integer(searchFor_Position_Length));

        query.setCriteria(crit);

        List vList = mPM.getListOfValues(query).getValues();

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return vList;
    }

    /**
     * Lists every direct child OID of node, whatever its type or reference. The unfiltered public
     * getImmediateChildrenPaged uses it.
     */
    protected List getImmediateCatalogItemOids(int treeType, CatalogTreeNode node) throws MappingException, SQLException {
        final String METHOD_NAME = "getImmediateCatalogItemOids";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), node});

        SQLQuery query = null;
        TableInfo treeNode_TI = null;

        if (1 == treeType) {

            treeNode_TI = this.mPM.getTableInfo((offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass));

        } else if (0 == treeType) {

            treeNode_TI = this.mPM.getTableInfo((masterTreeNodeBeanClass == null ? (masterTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterTreeNodeBean")) : masterTreeNodeBeanClass));

        }

        String parentPosition = "";
        if (null != node) {
            parentPosition = node.getPosition();
        }

        String searchforPosition = mCatMgrHelper.getLikeClauseForCmtPosition(parentPosition);
        int searchFor_Position_Length = parentPosition.length() + TreeManagerCmtImpl.LEVEL_CHARS;

        ColumnInfo searchFor_Position_Length_CI = new ColumnInfo(treeNode_TI, (new StringBuffer()).append(mPM.mapDBFunction("LENGTH")).append("(").append("POSITION").append(")").toString(), Types.INTEGER);

        query = new SQLQuery();

        query.addSelect(treeNode_TI.getColumn("OID"));
        query.addFrom(treeNode_TI);

        Criteria crit = new Criteria();

        // Only the position pattern and the exact length filter the rows here, so folders and
        // referenced items are both returned.
        crit.addElement(treeNode_TI.getColumn("POSITION"), " LIKE ", searchforPosition);
        crit.addElement(searchFor_Position_Length_CI, "=", new Integer(searchFor_Position_Length));

        query.setCriteria(crit);

        List vList = mPM.getListOfValues(query).getValues();

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return vList;
    }

    /**
     * Runs the paged listing for a set of tree node OIDs. Nodes that reference a record are joined
     * to that record and its text row and filtered by expiry, status and search text as the flags
     * ask. Nodes with a null reference are added through a UNION and are not subject to those
     * filters. The result is null for a null or empty list and for a tree type other than 0 or 1.
     */
    protected PagedList getImmediateChildrenPaged(int treeType, List accessibleNodeOids, boolean includeUnavialable, boolean includeWithdrawn, String searchText) throws MappingException, SQLException {
        if (null == accessibleNodeOids || 0 == accessibleNodeOids.size())
            return null;

        // Caps the IN list at the configured page-iterator maximum. With a maximum of 500 and 750
        // OIDs, for example, only the first 500 are queried and the other 250 are not listed.
        int maxRecords = PMSettings.getMaxRecordsPerPageIterator();

        List childNodeOids = null;

        if (accessibleNodeOids.size() > maxRecords)
            childNodeOids = accessibleNodeOids.subList(0, maxRecords);
        else
            childNodeOids = accessibleNodeOids;

        PagedList pList = null;
        Timestamp ts = null;

        // The current time is taken only when unavailable entries are to be excluded. It then
        // serves as the cutoff for the expiry comparison.
        if (false == includeUnavialable) {
            ts = new Timestamp(System.currentTimeMillis());
        }

        if (0 == treeType) {

            Criteria theCriteria = new Criteria();
            SQLQuery theQuery = new SQLQuery(theCriteria);

            // The select order matters. ORDER BY refers to columns 4 and 2 by position, and the
            // folder query in the UNION must supply seven columns in the same order.
            theQuery.addSelect(mC.ciMaster_Oid);
            theQuery.addSelect(mC.ciMasterText_Title);
            theQuery.addSelect(mC.ciMasterText_Description);
            theQuery.addSelect(mC.ciMaster_Type);
            // The language column is selected under two aliases, DEFAULT_LANG and DISPLAY_LANG, so
            // this half has the same seven columns as the folder half.
            theQuery.addSelect(mC.ciMaster_Lang,"DEFAULT_LANG");
            theQuery.addSelect(mC.ciMaster_IsSchedulable);
            theQuery.addSelect(mC.ciMaster_Lang,"DISPLAY_LANG");

            // The three tables carry aliases M, MT and T. The joins between them are written as
            // column-to-column criteria below rather than in the FROM clause.
            theQuery.addFrom(mC.tiMaster, "M");
            theQuery.addFrom(mC.tiMasterText, "MT");
            theQuery.addFrom(mC.tiMasterTreeNode, "T");
            theQuery.setUseOwnFromClause(true);

            // The returned element is kept so that the folder query can reuse the same IN
            // predicate over childNodeOids.
            SQLElement sqle1 = theCriteria.addElement(mC.ciMasterTreeNode_Oid, " IN ", childNodeOids);
            // These two elements join the tree node's REF_OID to the master and the master to its
            // text rows. A master with several text rows appears once for each row that passes the
            // filters.
            theCriteria.addElement(mC.ciMasterTreeNode_RefOid, mC.ciMaster_Oid);
            theCriteria.addElement(mC.ciMaster_Oid, mC.ciMasterText_MasterOid);

            if (false == includeUnavialable) {
                // date filtering criteria
                Criteria expiredateCriteria = new Criteria();
                // Keeps rows whose expiry is later than the captured time or not set. The pair
                // sits in its own criteria so that the OR applies only between these two tests.
                expiredateCriteria.addElement(mC.ciMaster_Expiredate, ">", ts);
                expiredateCriteria.addOrOperator();
                expiredateCriteria.addElement(mC.ciMaster_Expiredate, " IS NULL");
                theCriteria.addCritera(expiredateCriteria);
            }

            if (false == includeWithdrawn) {
                theCriteria.addElement(mC.ciMaster_Status, "=", 2);
            }

            // Empty search text is treated like null and adds no text filter. When text is given,
            // the condition comes from getMasterTextCriteria.
            if (null != searchText && searchText.length() > 0) {
                theCriteria.addElement(getMasterTextCriteria(searchText));
            }

            // folder nodes without a referenced master
            Criteria theCriteria1 = new Criteria();
            SQLQuery theQuery1 = new SQLQuery(theCriteria1);

            // The tree node's own title, description and type fill the same positions as the
            // master columns above, so sorting by columns 4 and 2 works across both halves.
            theQuery1.addSelect(mC.ciMasterTreeNode_Oid);
            theQuery1.addSelect(mC.ciMasterTreeNode_Title);
            theQuery1.addSelect(mC.ciMasterTreeNode_Description);
            theQuery1.addSelect(mC.ciMasterTreeNode_Type);
            // For these rows REF_OID is null, by the criteria below, so DEFAULT_LANG and
            // DISPLAY_LANG come out null for folders.
            theQuery1.addSelect(mC.ciMasterTreeNode_RefOid,"DEFAULT_LANG");
            // A constant column valued 0 supplies IS_SCHEDULABLE for folder rows, which have no
            // master to read it from.
            theQuery1.addSelect(new ColumnInfo(mC.tiMasterTreeNode, "0", Types.INTEGER),"IS_SCHEDULABLE");
            theQuery1.addSelect(mC.ciMasterTreeNode_RefOid,"DISPLAY_LANG");

            theQuery1.addFrom(mC.tiMasterTreeNode, "T");
            theQuery1.setUseOwnFromClause(true);

            theCriteria1.addElement(sqle1);
            // Folder rows are the listed nodes with no referenced master. The expiry, status and
            // search criteria apply only to the first half.
            theCriteria1.addElement(mC.ciMasterTreeNode_RefOid, " IS NULL");

            // The UNION operator and the folder query are added to the main criteria. The
            // statement is therefore the master query, then UNION, then the folder query, and the
            // UNION drops exact duplicate rows.
            theCriteria.addOperator(Criteria.UNION);
            theCriteria.addElement(theQuery1);

            // Ordinal ORDER BY over the whole union result: column 4 is the type and column 2 the
            // title, so rows sort by type and then by title within each type.
            theQuery.addOrderByAscending(new Integer(4));
            theQuery.addOrderByAscending(new Integer(2));

            // The same configured maximum that capped the OID list is passed to the paged list.
            pList = mPM.getPagedList(theQuery, 10, PMSettings.getMaxRecordsPerPageIterator());
            pList.toCacheAll();

        } else if (1 == treeType) {

            // Mirrors the master branch using the catalog entry tables, with aliases C, CT and T.
            // Here the type column comes from the tree node itself, and DISPLAY_LANG comes from
            // the entry's own display-language column.
            Criteria theCriteria = new Criteria();
            SQLQuery theQuery = new SQLQuery(theCriteria);

            theQuery.addSelect(mC.ciCatalogEntry_Oid);
            theQuery.addSelect(mC.ciCatalogEntryText_Title);
            theQuery.addSelect(mC.ciCatalogEntryText_Description);
            theQuery.addSelect(mC.ciOfferingTreeNode_Type);
            theQuery.addSelect(mC.ciCatalogEntry_Lang,"DEFAULT_LANG");
            theQuery.addSelect(mC.ciCatalogEntry_IsSchedulable);
            theQuery.addSelect(mC.ciCatalogEntry_DisplayLang,"DISPLAY_LANG");

            theQuery.addFrom(mC.tiCatalogEntry, "C");
            theQuery.addFrom(mC.tiCatalogEntryText, "CT");
            theQuery.addFrom(mC.tiOfferingTreeNode, "T");
            theQuery.setUseOwnFromClause(true);

            // Kept as sqle1 so the folder query below reuses the same IN predicate over the capped
            // OID list.
            SQLElement sqle1 = theCriteria.addElement(mC.ciOfferingTreeNode_Oid, " IN ", childNodeOids);
            // Joins the tree node's REF_OID to the catalog entry, and the entry to its text rows,
            // through column equalities.
            theCriteria.addElement(mC.ciOfferingTreeNode_RefOid, mC.ciCatalogEntry_Oid);
            theCriteria.addElement(mC.ciCatalogEntry_Oid, mC.ciCatalogEntryText_CatalogentryOid);

            if (false == includeUnavialable) {
                // date filtering criteria
                Criteria expiredateCriteria = new Criteria();
                // Keeps entries whose expiry is later than the captured time or not set, grouped
                // so the OR stays within this pair.
                expiredateCriteria.addElement(mC.ciCatalogEntry_Expiredate, ">", ts);
                expiredateCriteria.addOrOperator();
                expiredateCriteria.addElement(mC.ciCatalogEntry_Expiredate, " IS NULL");
                theCriteria.addCritera(expiredateCriteria);
            }

            if (false == includeWithdrawn) {
                // When withdrawn entries are excluded, only entries whose status equals
                // CatalogConst.STATUS_AVAILABLE remain.
                theCriteria.addElement(mC.ciCatalogEntry_Status, "=", CatalogConst.STATUS_AVAILABLE);
            }

            if (null != searchText && searchText.length() > 0) {
                // The text filter for this tree is built by getCatalogEntryTextCriteria, in place
                // of the master text criteria.
                theCriteria.addElement(getCatalogEntryTextCriteria(searchText));
            }

            // folder nodes without a referenced catalog entry
            Criteria theCriteria1 = new Criteria();
            SQLQuery theQuery1 = new SQLQuery(theCriteria1);

            theQuery1.addSelect(mC.ciOfferingTreeNode_Oid);
            theQuery1.addSelect(mC.ciOfferingTreeNode_Title);
            theQuery1.addSelect(mC.ciOfferingTreeNode_Description);
            theQuery1.addSelect(mC.ciOfferingTreeNode_Type);
            theQuery1.addSelect(mC.ciOfferingTreeNode_RefOid,"DEFAULT_LANG");
            // A constant column valued 0 fills the IS_SCHEDULABLE position for offering folder
            // rows.
            theQuery1.addSelect(new ColumnInfo(mC.tiOfferingTreeNode, "0", Types.INTEGER),"IS_SCHEDULABLE");
            theQuery1.addSelect(mC.ciOfferingTreeNode_RefOid,"DISPLAY_LANG");

            theQuery1.addFrom(mC.tiOfferingTreeNode, "T");
            theQuery1.setUseOwnFromClause(true);

            theCriteria1.addElement(sqle1);
            // Folder rows are the listed offering nodes with a null REF_OID, and none of the entry
            // filters above apply to them.
            theCriteria1.addElement(mC.ciOfferingTreeNode_RefOid, " IS NULL");

            theCriteria.addOperator(Criteria.UNION);
            theCriteria.addElement(theQuery1);

            // Sorts the union result by column 4, the node type, and then by column 2, the title,
            // in the same way as the master branch.
            theQuery.addOrderByAscending(new Integer(4));
            theQuery.addOrderByAscending(new Integer(2));

            pList = mPM.getPagedList(theQuery, 10, PMSettings.getMaxRecordsPerPageIterator());
            pList.toCacheAll();
        }

        return pList;
    }

    /**
     * Takes no tree type and always asks the masters tree manager. The level is derived from the
     * position string alone by that manager.
     */
    public int getNodeLevel(String position) {
        return mMastersTreeMgr.getNodeLevel(position);
    }

    /**
     * Returns the nodes the chosen manager finds referring to refOid, or null for a tree type
     * other than 0 or 1.
     */
    public List getNodesByRefOid(int treeType, String refOid) throws MappingException, SQLException {
        final String METHOD_NAME = "getNodesByRefOid";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), refOid});

        List nodes = null;

        if (0 == treeType) {

            nodes = mMastersTreeMgr.getNodesByRefOid(refOid);

        } else if (1 == treeType) {

            nodes = mOfferingsTreeMgr.getNodesByRefOid(refOid);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return nodes;
    }

    /**
     * Returns the parent of nodeOid as resolved by the chosen tree manager, cast to
     * CatalogTreeNode. It is null for a tree type other than 0 or 1.
     */
    public CatalogTreeNode getParent(int treeType, String nodeOid) throws MappingException, SQLException {
        final String METHOD_NAME = "getParent";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), nodeOid});

        CatalogTreeNode node = null;

        if (0 == treeType) {

            node = (CatalogTreeNode) mMastersTreeMgr.getParent(nodeOid);

        } else if (1 == treeType) {

            node = (CatalogTreeNode) mOfferingsTreeMgr.getParent(nodeOid);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return node;
    }

    /**
     * Returns the chain of nodes between nodeOid and its root as the chosen manager builds it. The
     * list order is set by that manager.
     */
    public List getPathToRoot(int treeType, String nodeOid) throws MappingException, SQLException {
        final String METHOD_NAME = "getPathToRoot";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), nodeOid});

        List nodes = null;

        if (0 == treeType) {

            nodes = mMastersTreeMgr.getPathToRoot(nodeOid);

        } else if (1 == treeType) {

            nodes = mOfferingsTreeMgr.getPathToRoot(nodeOid);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return nodes;
    }

    /**
     * Inserts node under parentOid in the chosen tree. Placing it in the tree, including any
     * position it receives, is done by the tree manager, which may throw TreeManagerException.
     */
    public void insertNode(int treeType, String parentOid, CatalogTreeNode node) throws MappingException, SQLException, TreeManagerException {
        final String METHOD_NAME = "insertNode";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), parentOid, node});

        if (0 == treeType) {

            mMastersTreeMgr.insertNode(parentOid, node);

        } else if (1 == treeType) {

            mOfferingsTreeMgr.insertNode(parentOid, node);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Returns false both for an unreferenced OID and for a tree type other than 0 or 1, so callers
     * cannot tell those cases apart from the result.
     */
    public boolean isOidReferenced(int treeType, String oid) throws MappingException, SQLException {
        final String METHOD_NAME = "isOidReferenced";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), oid});

        boolean isRef = false;

        if (0 == treeType) {

            isRef = mMastersTreeMgr.isOidReferenced(oid);

        } else if (1 == treeType) {

            isRef = mOfferingsTreeMgr.isOidReferenced(oid);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return isRef;
    }

    /**
     * Like copyNodeBranch, this takes the new parent first but passes the source node first to the
     * tree manager.
     */
    public void moveNodeBranch(int treeType, String newParentOid, String sourceNodeOid) throws MappingException, SQLException, TreeManagerException {
        final String METHOD_NAME = "moveNodeBranch";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), sourceNodeOid, newParentOid});

        if (0 == treeType) {

            mMastersTreeMgr.moveNodeBranch(sourceNodeOid, newParentOid);

        } else if (1 == treeType) {

            mOfferingsTreeMgr.moveNodeBranch(sourceNodeOid, newParentOid);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Returns false for a tree type other than 0 or 1, the same as for a node with no children.
     */
    public boolean nodeHasChildren(int treeType, String nodeOid) throws MappingException, SQLException {
        final String METHOD_NAME = "nodeHasChildren";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), nodeOid});

        boolean hasChildren = false;

        if (0 == treeType) {

            hasChildren = mMastersTreeMgr.nodeHasChildren(nodeOid);

        } else if (1 == treeType) {

            hasChildren = mOfferingsTreeMgr.nodeHasChildren(nodeOid);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);

        return hasChildren;
    }

    /**
     * Chooses the tree by the node's class, so a null node or one of another CatalogTreeNode class
     * is not saved and no error is raised.
     */
    public void saveNode(CatalogTreeNode node) throws MappingException, SQLException {
        final String METHOD_NAME = "saveNode";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {node});

        if (node instanceof MasterTreeNodeBean) {

            mMastersTreeMgr.saveNode(node);

        } else if (node instanceof OfferingTreeNodeBean) {

            mOfferingsTreeMgr.saveNode(node);

        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Repoints the chosen tree's references from oldRefOid to newRefOid. Type 1 is tested before
     * 0, which has no effect on which manager is used.
     */
    public void replaceReference(int treeType, String oldRefOid, String newRefOid) throws MappingException, SQLException {
        final String METHOD_NAME = "replaceReference";

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object[] {new Integer(treeType), oldRefOid, newRefOid});

        if (1 == treeType) {
            mOfferingsTreeMgr.replaceReference(oldRefOid, newRefOid);
        } else if (0 == treeType) {
            mMastersTreeMgr.replaceReference(oldRefOid, newRefOid);
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Lazily filled caches for the two bean classes, shared by all instances. They are filled by
     * the inline null checks that call loadClass.
     */
    static Class masterTreeNodeBeanClass;
    static Class offeringTreeNodeBeanClass;

    // resolves a class by name, reporting a missing class as NoClassDefFoundError
    static Class loadClass(String pName)
    {
        try
        {
          // Class.forName with a single argument uses the class loader of this class.
          return Class.forName(pName);
        }
        catch (ClassNotFoundException ex)
        {
          // Rethrowing as an Error with the original exception as its cause lets the inline class
          // lookups run in methods that declare only MappingException and SQLException.
          throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
