/*
 * Stores, loads and deletes metadata records together with seven kinds of child rows keyed by
 * METADATA_OID: annotations, contributors, keywords, knowledge-map keywords, texts, technical
 * requirements and languages. Saving writes the parent bean first and then each child list,
 * stamping every child with the parent's oid. Deleting removes the children before the parent row,
 * and loading fetches the parent and then fills in its children. Tree-node lookups join the
 * metadata table with the tree-node table on REF_OID. The title lookup chains one query per
 * preferred language with UNION and NOT EXISTS, so the first language that has a text wins. Bean
 * classes are resolved lazily into static fields, and init must run before any tree-based lookup.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLElement;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.km.KMapKeywordBean;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.MetaDataAnnotationBean;
import com.ibm.workplace.elearn.model.MetaDataBean;
import com.ibm.workplace.elearn.model.MetaDataContributorBean;
import com.ibm.workplace.elearn.model.MetaDataKeywordBean;
import com.ibm.workplace.elearn.model.MetaDataLangBean;
import com.ibm.workplace.elearn.model.MetaDataTextBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeBean;
import com.ibm.workplace.elearn.model.TechnicalRequirementBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Manager for metadata persistence built on the persistence manager mPM, which this class uses but
 * does not declare. Every public and protected method wraps its work in trace entry and exit
 * calls. Those calls are guarded by isTraceEntryExitEnabled, so the argument arrays are only built
 * when tracing is on.
 */
public class MetaDataMgrImpl extends BaseManager implements MetaDataMgr {
    /**
     * One logger shared by all instances, taken from the manager logging factory when the class
     * loads.
     */
    private static LogMgr _logger = ManagerLogMgr.get();
    /**
     * Tree manager factory looked up in init. It stays null until init runs, so
     * findAllMetaDataOidsByMetaDataTreeNodeOid fails if called before init.
     */
    private TreeManagerFactory mTreeFactory;

    // Data Objects
    static Class metaDataAnnotationBeanClass;
    /**
     * Each of these static fields caches a Class object. Null means the class has not been
     * resolved yet. The first method that needs one calls classForName and stores the result, and
     * later calls reuse it, so the class is loaded at first use rather than when this manager
     * loads.
     */
    static Class metaDataBeanClass;
    static Class metaDataContributorBeanClass;
    static Class metaDataKeywordBeanClass;
    static Class kMapKeywordBeanClass;
    static Class metaDataTextBeanClass;
    static Class metaDataLangBeanClass;
    static Class technicalRequirementBeanClass;
    static Class metaDataTreeNodeBeanClass;

    /**
     * Initializes the MetaDataMgr
     * 
     */
    public void init() throws Exception {
        // The guard keeps the class-name lookup and the trace call off the normal path when
        // entry/exit tracing is disabled.
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "init");
        }
        // The base class is initialized before the service lookup, so anything it sets up is ready
        // before the tree factory is fetched.
        super.init();
        // The service is fetched by its registered name and cast. If the registry returns some
        // other type, the cast throws ClassCastException here, during init, rather than later.
        mTreeFactory = (TreeManagerFactory) ServiceLocator.getService(TreeManagerFactory.SERVICE_NAME);
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "init");
        }
    }

    /**
     * Creates a new MetaData and its associated objects. This method does not check the existence of MetaData.
     * 
     * @param aMetaData
     *            {@link com.ibm.workplace.elearn.model.MetaDataBean} with its associated table objects to be saved.
     * @exception MappingException
     *                thrown if an error occured while mapping a persistable object to a table.
     * @exception SQLException
     *                thrown if an error occured in the SQL processing.
     */
    public void createMetaData(MetaDataBean aMetaData) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "createMetaData", new Object[]{aMetaData});
        }
        // Creation and updateMetaData share saveMetaData, so both write the parent and then every
        // child list the bean carries.
        saveMetaData(aMetaData);
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "createMetaData");
        }
    }

    /**
     * Delete associated objects for the specified meta-data oid. This involves deleting <li>meta-data annotations</li> <li>meta-data contributors</li> <li>meta-data keywords</li>
     * <li>knowledge map keywords</li> <li>meta-data texts</li> <li>technical requirements</li> <li>meta-data languages</li>
     * 
     * @param oid
     *            the oid of the metadata
     * @throws MappingException
     *             thrown if an error occured while mapping a persistable object to a table.
     * @throws SQLException
     *             thrown if an error occured in the SQL processing.
     */
    protected void deleteAssociatedTableObjects(String oid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "deleteAssociatedTableObjects", new Object[]{oid});
        }

        // Each of the seven calls deletes rows of one child table where METADATA_OID equals oid. A
        // child table with no matching rows is left unchanged. The order is the same one used by
        // saveAssociatedTableObjects and getAssociatedTableObjects.
        deleteMetaDataAnnotations(oid);
        deleteMetaDataContributors(oid);
        deleteMetaDataKeywords(oid);
        deleteKMapKeywords(oid);
        deleteMetaDataTexts(oid);
        deleteTechnicalRequirements(oid);
        deleteMetaDataLangs(oid);

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "deleteAssociatedTableObjects");
        }
    }

    /**
     * Deletes every annotation row whose METADATA_OID equals oid. The other delete helpers below
     * follow this same pattern: resolve the bean class, get its table description, build one
     * equality criterion and delete what matches.
     */
    protected void deleteMetaDataAnnotations(String oid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "deleteMetaDataAnnotations", new Object[]{oid});
        }
        // The conditional assigns the static field on first use and reuses it afterwards. A
        // missing class surfaces as NoClassDefFoundError from classForName, not as a checked
        // exception.
        TableInfo tableInfo = mPM.getTableInfo((metaDataAnnotationBeanClass == null) ? (metaDataAnnotationBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataAnnotationBean")) : metaDataAnnotationBeanClass);
        Criteria criteria = new Criteria();
        // The criterion compares the METADATA_OID column with the given oid, so this statement
        // deletes all matching rows in one call rather than loading them first.
        criteria.addElement(tableInfo.getColumn("METADATA_OID"), "=", oid);
        // The delete is expressed only by the table description and the criteria; no beans are
        // read or returned.
        mPM.deleteObjects(tableInfo, criteria);
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "deleteMetaDataAnnotations");
        }
    }

    /**
     * Delete MetaData and its associated objects.
     * 
     * @param oid
     *            String, the object id.
     * @exception MappingException
     *                thrown if an error occured while mapping a persistable object to a table.
     * @exception SQLException
     *                thrown if an error occured in the SQL processing.
     */
    public void deleteMetaDataByOid(String oid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "deleteMetaDataByOid", new Object[]{oid});
        }
        // Child rows go first so that, by the time the parent row is removed, no row in the seven
        // child tables still refers to its oid.
        deleteAssociatedTableObjects(oid);
        // The parent row is deleted by primary key using the MetaDataBean class, after all of its
        // child rows are gone.
        mPM.deleteByOID((metaDataBeanClass == null) ? (metaDataBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataBean")) : metaDataBeanClass, oid);
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "deleteMetaDataByOid");
        }
    }

    /**
     * Removes all contributor rows tied to oid, following the same criterion-and-delete pattern as
     * deleteMetaDataAnnotations.
     */
    protected void deleteMetaDataContributors(String oid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "deleteMetaDataContributors", new Object[]{oid});
        }
        TableInfo tableInfo = mPM.getTableInfo((metaDataContributorBeanClass == null) ? (metaDataContributorBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataContributorBean")) : metaDataContributorBeanClass);
        Criteria criteria = new Criteria();
        criteria.addElement(tableInfo.getColumn("METADATA_OID"), "=", oid);
        mPM.deleteObjects(tableInfo, criteria);
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "deleteMetaDataContributors");
        }
    }

    /**
     * Removes all metadata keyword rows tied to oid through the METADATA_OID column.
     */
    protected void deleteMetaDataKeywords(String oid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "deleteMetaDataKeywords", new Object[]{oid});
        }
        TableInfo tableInfo = mPM.getTableInfo((metaDataKeywordBeanClass == null) ? (metaDataKeywordBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataKeywordBean")) : metaDataKeywordBeanClass);
        Criteria criteria = new Criteria();
        criteria.addElement(tableInfo.getColumn("METADATA_OID"), "=", oid);
        mPM.deleteObjects(tableInfo, criteria);
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "deleteMetaDataKeywords");
        }
    }

    /**
     * Removes knowledge-map keyword rows tied to oid. Their bean lives in the km package, but the
     * rows use the same METADATA_OID link.
     */
    protected void deleteKMapKeywords(String oid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "deleteKMapKeywords", new Object[]{oid});
        }
        TableInfo tableInfo = mPM.getTableInfo((kMapKeywordBeanClass == null) ? (kMapKeywordBeanClass = classForName("com.ibm.workplace.elearn.km.KMapKeywordBean")) : kMapKeywordBeanClass);
        Criteria criteria = new Criteria();
        criteria.addElement(tableInfo.getColumn("METADATA_OID"), "=", oid);
        mPM.deleteObjects(tableInfo, criteria);
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "deleteKMapKeywords");
        }
    }

    /**
     * Removes all text rows tied to oid, including the titles that
     * findMetaDataTextTitleByTreeNodeOid reads.
     */
    protected void deleteMetaDataTexts(String oid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "deleteMetaDataTexts", new Object[]{oid});
        }
        TableInfo tableInfo = mPM.getTableInfo((metaDataTextBeanClass == null) ? (metaDataTextBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataTextBean")) : metaDataTextBeanClass);
        Criteria criteria = new Criteria();
        criteria.addElement(tableInfo.getColumn("METADATA_OID"), "=", oid);
        mPM.deleteObjects(tableInfo, criteria);
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "deleteMetaDataTexts");
        }
    }

    /**
     * Removes all language rows tied to oid through the METADATA_OID column.
     */
    protected void deleteMetaDataLangs(String oid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "deleteMetaDataLangs", new Object[]{oid});
        }
        TableInfo tableInfo = mPM.getTableInfo((metaDataLangBeanClass == null) ? (metaDataLangBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataLangBean")) : metaDataLangBeanClass);
        Criteria criteria = new Criteria();
        criteria.addElement(tableInfo.getColumn("METADATA_OID"), "=", oid);
        mPM.deleteObjects(tableInfo, criteria);
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "deleteMetaDataLangs");
        }
    }

    /**
     * Removes all technical requirement rows tied to oid through the METADATA_OID column.
     */
    protected void deleteTechnicalRequirements(String oid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "deleteTechnicalRequirements", new Object[]{oid});
        }
        TableInfo tableInfo = mPM.getTableInfo((technicalRequirementBeanClass == null) ? (technicalRequirementBeanClass = classForName("com.ibm.workplace.elearn.model.TechnicalRequirementBean")) : technicalRequirementBeanClass);
        Criteria criteria = new Criteria();
        criteria.addElement(tableInfo.getColumn("METADATA_OID"), "=", oid);
        mPM.deleteObjects(tableInfo, criteria);
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "deleteTechnicalRequirements");
        }
    }

    /**
     * Returns only the ITEM_TITLE values of the metadata rows whose OID is in theOids. When
     * isTreeNode is true, the query also joins the tree-node table and sorts the titles by node
     * position. Returns null, not an empty list, when the input list is null or empty or when no
     * rows match.
     */
    public List findItemTitlesByMetaDataOids(List theOids, boolean isTreeNode) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "findItemTitlesByMetaDataOids", new Object[]{theOids});
        }
        // An empty list is handled here because an IN clause with no values would give an invalid
        // query.
        if (theOids == null || theOids.isEmpty()) {
            return null;
        }

        TableInfo metaData = mPM.getTableInfo((metaDataBeanClass == null) ? (metaDataBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataBean")) : metaDataBeanClass);
        TableInfo metaDataTreeTable = null;
        SQLQuery query = new SQLQuery();
        query.addSelect(metaData.getColumn("ITEM_TITLE"));
        query.addFrom(metaData, "md");
        // The tree-node table is added only in tree mode, so the plain query selects from the
        // metadata table alone and its row order is left to the database.
        if (isTreeNode) {
            metaDataTreeTable = mPM.getTableInfo((metaDataTreeNodeBeanClass == null) ? (metaDataTreeNodeBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataTreeNodeBean")): metaDataTreeNodeBeanClass);

            query.addFrom(metaDataTreeTable, "mdt");
        }

        Criteria criteria = new Criteria();
        // The IN criterion takes the whole list, so one query covers every oid. For example, three
        // oids give one query with an IN clause of three values.
        criteria.addElement(metaData.getColumn("OID"), " IN ", theOids);
        if (isTreeNode) {
            // This join keeps only metadata rows referenced by a tree node. A metadata row
            // referenced by two nodes therefore yields its title twice, once for each node.
            criteria.addElement(metaData.getColumn("OID"), "=", metaDataTreeTable.getColumn("REF_OID"));
        }
        query.setCriteria(criteria);

        // In tree mode the titles come back in node POSITION order. For example, nodes at
        // positions 2 and 1 return the title of the node at position 1 first.
        if (isTreeNode) {
            query.addOrderBy(metaDataTreeTable.getColumn("POSITION"));
        }

        // A null or empty ValueList is turned into a null return below, matching the empty-input
        // case.
        ValueList valueList = mPM.getListOfValues(query);
        if (valueList == null || valueList.size() == 0) {
            return null;
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "findItemTitlesByMetaDataOids");
        }
        return valueList.getValues();
    }

    /**
     * Find MetaData by Oid.
     * 
     * @param oid
     *            String, the object id.
     * @return MetaDataBean, the found metadata if everything fine otherwise return null.
     * @exception MappingException
     *                thrown if an error occured while mapping a persistable object to a table.
     * @exception SQLException
     *                thrown if an error occured in the SQL processing.
     */
    public MetaDataBean findMetaDataByOid(String oid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "findMetaDataByOid", new Object[]{oid});
        }
        MetaDataBean aMetaData = null;
        // Looks up the parent row by primary key. If no row matches, the bean stays null and no
        // child lookups are made.
        aMetaData = (MetaDataBean) mPM.findByKey((metaDataBeanClass == null) ? (metaDataBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataBean")) : metaDataBeanClass, oid);
        // Only a found bean has its seven child lists loaded, so callers receive either null or a
        // fully populated bean.
        if (null != aMetaData) {
            getAssociatedTableObjects(aMetaData);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "findMetaDataByOid");
        }
        return aMetaData;
    }

    /**
     * Find metadata by a master.
     * 
     * @param aMaster
     *            MasterBean, the master which found metadata belongs to.
     * @return List of MetaDataBeans, the found list of metadata for given master.
     * @exception MappingException
     *                thrown if an error occured while mapping a persistable object to a table.
     * @exception SQLException
     *                thrown if an error occured in the SQL processing.
     */
    public List findMetaDataBeansByMaster(MasterBean aMaster) throws MappingException, SQLException, TreeManagerException {
        List allMetaDatas = null;
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "findMetaDataBeansByMaster", new Object[]{aMaster});
        }
        // Collects the metadata oids referenced by the master's metadata tree, root node included,
        // and then loads all of those beans with a single IN query. A null master throws
        // NullPointerException here.
        List allMetadataOIDs = findAllMetaDataOidsByMetaDataTreeNodeOid(aMaster.getMetadataTreeOid());
        allMetaDatas = findAllMetaDataByOids(allMetadataOIDs);
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "findMetaDataBeansByMaster");
        }
        return allMetaDatas;
    }

    /**
     * Returns the REF_OID of the given tree node followed by the REF_OID of each node that
     * getAllChildren returns for it. The root's reference always comes first. The list may contain
     * duplicates if several nodes refer to the same metadata.
     */
    public List findAllMetaDataOidsByMetaDataTreeNodeOid(String rootTreeNodeOid) throws MappingException, SQLException, TreeManagerException {
        List allOids = null;
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "findAllMetaDataOidsByMetaDataTreeNodeOid", new Object[]{rootTreeNodeOid});
        }
        TreeManager manager = mTreeFactory.getTreeManager((metaDataTreeNodeBeanClass == null) ? (metaDataTreeNodeBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataTreeNodeBean")) : metaDataTreeNodeBeanClass);
        // The root oid must resolve to a node. If findByKey returns null, the getRefOid call below
        // throws NullPointerException.
        MetaDataTreeNodeBean node = (MetaDataTreeNodeBean)manager.findByKey(rootTreeNodeOid);
        allOids = new ArrayList();
        // The root's own reference is added before its children's, so even a tree with no children
        // yields a list of one oid.
        allOids.add(node.getRefOid());
        // Children are fetched by the root oid, not through the node bean. Their REF_OIDs are
        // appended in the order the tree manager returns them.
        List allNodes = manager.getAllChildren(rootTreeNodeOid);
        for (Iterator nodeIt = allNodes.iterator(); nodeIt.hasNext();) {
            node = (MetaDataTreeNodeBean) nodeIt.next();
            allOids.add(node.getRefOid());
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "findAllMetaDataOidsByMetaDataTreeNodeOid");
        }
        return allOids;
    }

    /**
     * Returns whatever mPM.getRecursiveFullAssociation2 produces for MetaDataBean rows whose OID
     * is in oids. The third argument is passed as null.
     */
    public List findAllMetaDataByOids(Collection oids) throws MappingException, SQLException {
        // Get all metadata entities from database with the given oids
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "findAllMetaDataByOids", new Object[]{oids});
        }
        TableInfo metadataTableInfo = mPM.getTableInfo((metaDataBeanClass == null) ? (metaDataBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataBean")) : metaDataBeanClass);
        Criteria criteria = new Criteria();

        // The whole oids collection goes into one IN criterion, so the database is queried once
        // for any number of oids.
        criteria.addElement(metadataTableInfo.getColumn("OID"), " IN ", oids);
        
        // The exit trace is written before the query runs, so an exception from the query that
        // follows still appears after a logged exit.
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "findAllMetaDataByOids");
        }
        // The class field is tested again here. It is already set by the getTableInfo call above,
        // so this branch only reuses the cached value.
        return mPM.getRecursiveFullAssociation2((metaDataBeanClass == null) ? (metaDataBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataBean")) : metaDataBeanClass, criteria, null);
    }

    /**
     * Finds the metadata that a tree node refers to by joining the two tables in a single query.
     * Returns the first matching bean with its seven child lists loaded, or null when the node oid
     * matches nothing.
     */
    public MetaDataBean findMetaDataByTreeNodeOid(String treeNodeOid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "findMetaDataByTreeNodeOid", new Object[]{treeNodeOid});
        }
        MetaDataBean aMetaData = null;
        // get metadata bean info
        TableInfo metadataTableInfo = mPM.getTableInfo((metaDataBeanClass == null) ? (metaDataBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataBean")) : metaDataBeanClass);
        // get metadata_tree_bean
        TableInfo treeNodeTableInfo = mPM.getTableInfo((metaDataTreeNodeBeanClass == null) ? (metaDataTreeNodeBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataTreeNodeBean")) : metaDataTreeNodeBeanClass);
        // build query
        SQLQuery query = new SQLQuery();
        // Selecting the full metadata table lets getListOfObjects build MetaDataBean instances
        // from the rows.
        query.addSelect(metadataTableInfo);
        query.addFrom(metadataTableInfo, "md");
        query.addFrom(treeNodeTableInfo, "mdt");
        Criteria criteria = new Criteria();
        // The join links the metadata OID to the node's REF_OID. The next criterion then narrows
        // the result to the single node named by treeNodeOid.
        criteria.addElement(metadataTableInfo.getColumn("OID"), "=", treeNodeTableInfo.getColumn("REF_OID"));
        criteria.addElement(treeNodeTableInfo.getColumn("OID"), "=", treeNodeOid);
        query.setCriteria(criteria);

        List resultList = mPM.getListOfObjects((metaDataBeanClass == null) ? (metaDataBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataBean")) : metaDataBeanClass, query);
        // A node oid is a single key, so at most one row is expected. If several rows come back,
        // only the first is used and the rest are ignored.
        if (resultList != null && !resultList.isEmpty()) {
            aMetaData = (MetaDataBean) resultList.get(0);
        }
        if (null != aMetaData) {
            getAssociatedTableObjects(aMetaData);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "findMetaDataByTreeNodeOid");
        }
        return aMetaData;
    }

    /**
     * Returns the title of the text for one tree node's metadata in the best language available.
     * It tries each language from LocaleUtil.getLanguagesToMatch(lang) in order and falls back to
     * the metadata's own METADATA_LANG. Returns null if no text row matches in any of these.
     */
    public String findMetaDataTextTitleByTreeNodeOid(String treeNodeOid, String lang) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "findMetaDataTextTitleByTreeNodeOid", new Object[]{treeNodeOid, lang});
        }
     // get metadata bean info
        TableInfo metadataTableInfo = mPM.getTableInfo((metaDataBeanClass == null) ? (metaDataBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataBean")) : metaDataBeanClass);
        // get metadata_tree_bean
        TableInfo treeNodeTableInfo = mPM.getTableInfo((metaDataTreeNodeBeanClass == null) ? (metaDataTreeNodeBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataTreeNodeBean")) : metaDataTreeNodeBeanClass);
        // get metadata_text_bean
        TableInfo textTableInfo = mPM.getTableInfo((metaDataTextBeanClass == null) ? (metaDataTextBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataTextBean")) : metaDataTextBeanClass);
        // SELECT 1
        ColumnInfo oneConstant = new ColumnInfo(textTableInfo, "1", java.sql.Types.INTEGER);
        // md_text.lang as textLang
        ColumnInfo textLangColumn = textTableInfo.getColumn("LANG");
        // These two variables are reassigned on every pass of the query-building loop below, one
        // criteria object and one query per language.
        SQLQuery query = null;
        Criteria criteria = null;

        // The list order sets the priority: index 0 is tried first. Its size n fixes how many
        // queries are built, n + 1 in total.
        List preferredList = LocaleUtil.getLanguagesToMatch(lang);
        int preferredCount = preferredList.size();
        // Slot i holds the query for preferred language i. The extra slot n holds the fallback
        // query on the metadata's own METADATA_LANG.
        SQLQuery[] queries = new SQLQuery[preferredCount + 1];
        // build some sublists of the preferred language lists for NOT EXISTS clauses
        ArrayList[] subsections = new ArrayList[preferredCount];
        // Each subsection must exist before the nested loop below adds languages to it.
        for (int i = 0; i < preferredCount; i++) {
            subsections[i] = new ArrayList();
        }
        // After this loop, subsections[k] holds preferred languages 0 through k. For a preferred
        // list [A, B] this gives subsections[0] = [A] and subsections[1] = [A, B].
        for (int li = 0; li < preferredCount; li++) {
            for (int si = li; si < preferredCount; si++) {
                String aLang = (String) preferredList.get(li);
                subsections[si].add(aLang);
            }
        }
        // Queries are built from the last slot down to 0, so that when slot qi is built,
        // queries[qi + 1] already exists and can be chained onto it with UNION.
        for (int qi = preferredCount; qi >= 0; qi--) {
            criteria = new Criteria();

            // Every branch limits the result to the requested tree node and joins that node's
            // REF_OID to the metadata OID.
            criteria.addElement(treeNodeTableInfo.getColumn("OID"), "=", treeNodeOid);
            criteria.addElement(treeNodeTableInfo.getColumn("REF_OID"), "=", metadataTableInfo.getColumn("OID"));

            // The returned join element is kept so the NOT EXISTS subquery can reuse it and test
            // texts of the same metadata row.
            SQLElement join = criteria.addElement(metadataTableInfo.getColumn("OID"), "=", textTableInfo.getColumn("METADATA_OID"));
            // The last slot matches the text whose LANG equals the metadata's own METADATA_LANG.
            // Every other slot matches one fixed preferred language.
            if (qi == preferredCount) {
                criteria.addElement(textLangColumn, "=", metadataTableInfo.getColumn("METADATA_LANG"));;
            } else {
                // text_lang == <preferred[qi]>
                criteria.addElement(textLangColumn, "=", (String) preferredList.get(qi));
            }
            // Branch qi is allowed to return rows only when no text exists in any language ranked
            // before it. Slot 0, the top preference, needs no such check.
            if (qi > 0) {
                Criteria notQuery = new Criteria();
                // Worked example for the list [A, B]: slot 1 (B) excludes itself when a text in
                // [A] exists, and slot 2 (the fallback) excludes itself when a text in [A, B]
                // exists.
                notQuery.addElement(join);
                // text_lang IN <subsections[qi-1]>
                notQuery.addElement(textLangColumn, " IN ", subsections[qi - 1]);
                // The subquery selects the constant column 1 from the text table, so only whether
                // a row exists matters, not what it contains.
                SQLQuery sublist = new SQLQuery(notQuery);
                sublist.addSelect(oneConstant);
                sublist.addFrom(textTableInfo, "matadata_text1");
                // The subquery is flagged to use its own FROM clause, with the text table under
                // its own alias.
                sublist.setUseOwnFromClause(true);
                // The subquery is wrapped in NOT EXISTS ( ... ) by adding the operator text and
                // the subquery as separate elements of the same criteria.
                criteria.addOperator(" AND NOT EXISTS (");
                criteria.addElement(sublist);
                criteria.addOperator(" ) ");
            }
            // create a simple query
            queries[qi] = new SQLQuery();
            // Each branch is flagged to use its own FROM clause and selects only TITLE from the
            // metadata, tree-node and text tables.
            queries[qi].setUseOwnFromClause(true);
            queries[qi].addSelect(textTableInfo.getColumn("TITLE"));
            queries[qi].addFrom(metadataTableInfo, "metadata");
            queries[qi].addFrom(treeNodeTableInfo, "metadata_tree");
            queries[qi].addFrom(textTableInfo, "metadata_text");
            queries[qi].setCriteria(criteria);

            // chain each query to the next if not at the end
            if (qi < preferredCount) {
                // UNION and the next-lower-priority query are appended to the same criteria object
                // given to queries[qi]. As a result, queries[0] heads a chain that covers every
                // slot.
                criteria.addOperator(Criteria.UNION);
                criteria.addElement(queries[qi + 1]);
            }
        }
        // Only the head query runs. Because of the NOT EXISTS guards, rows come only from the
        // highest-priority branch that has a text. With [A, B], texts in B and in the metadata
        // language give B's title.
        List results = mPM.getListOfValues(queries[0]).getValues();
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "findMetaDataTextTitleByTreeNodeOid");
        }
        // No matching text in any preferred language or in the metadata language gives null.
        // Otherwise the first returned title is used.
        if (results.size() == 0)
            return null;
        return (String) results.get(0);
    }

    /**
     * Saves the given meta-data texts.
     * 
     * @param aMetaDataTexts
     *            List of MetaDataTextBeans to be saved.
     * @exception MappingException
     *                thrown if an error occured while mapping a persistable object to a table.
     * @exception SQLException
     *                thrown if an error occured in the SQL processing.
     */
    public void saveMetaDataText(List aMetaDataTexts) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "saveMetaDataText", new Object[]{aMetaDataTexts});
        }
        // A null list is silently skipped. Unlike saveMetaDataTexts, this method leaves each
        // bean's metadata oid exactly as the caller set it.
        if (aMetaDataTexts != null) {
            MetaDataTextBean mdBean;
            for (Iterator itr = aMetaDataTexts.iterator(); itr.hasNext();) {
                mdBean = (MetaDataTextBean) itr.next();
                // Each bean is saved on its own. A failure partway through throws from here, after
                // the earlier beans have already been passed to saveObject.
                mPM.saveObject(mdBean);
            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "saveMetaDataText");
        }
    }

    /**
     * Gets all associated objects of a MetaDataBean.
     * 
     * @param aMetaData
     *            MetaDataBean, the Meta Data Bean (without its associated objects)
     * @exception MappingException
     *                thrown if an error occured while mapping a persistable object to a table.
     * @exception SQLException
     *                thrown if an error occured in the SQL processing.
     */
    protected void getAssociatedTableObjects(MetaDataBean aMetaData) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "getAssociatedTableObjects", new Object[]{aMetaData});
        }

        // The seven child kinds are loaded in the same order they are saved and deleted. Each call
        // passes the child bean class and the parent bean to mPM.getAssociatedObjects.
        mPM.getAssociatedObjects((metaDataAnnotationBeanClass == null) ? (metaDataAnnotationBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataAnnotationBean")) : metaDataAnnotationBeanClass, aMetaData);
        mPM.getAssociatedObjects((metaDataContributorBeanClass == null) ? (metaDataContributorBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataContributorBean")) : metaDataContributorBeanClass, aMetaData);
        mPM.getAssociatedObjects((metaDataKeywordBeanClass == null) ? (metaDataKeywordBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataKeywordBean")) : metaDataKeywordBeanClass, aMetaData);
        mPM.getAssociatedObjects((kMapKeywordBeanClass == null) ? (kMapKeywordBeanClass = classForName("com.ibm.workplace.elearn.km.KMapKeywordBean")) : kMapKeywordBeanClass, aMetaData);
        mPM.getAssociatedObjects((metaDataTextBeanClass == null) ? (metaDataTextBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataTextBean")) : metaDataTextBeanClass, aMetaData);
        mPM.getAssociatedObjects((technicalRequirementBeanClass == null) ? (technicalRequirementBeanClass = classForName("com.ibm.workplace.elearn.model.TechnicalRequirementBean")) : technicalRequirementBeanClass, aMetaData);
        mPM.getAssociatedObjects((metaDataLangBeanClass == null) ? (metaDataLangBeanClass = classForName("com.ibm.workplace.elearn.model.MetaDataLangBean")) : metaDataLangBeanClass, aMetaData);
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "getAssociatedTableObjects");
        }
    }

    /**
     * Loads the child lists for every bean in theMetaDatas in list order. The list must not be
     * null; an empty list does nothing.
     */
    protected void getAssociatedTableObjects(List theMetaDatas) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "getAssociatedTableObjects", new Object[]{theMetaDatas});
        }
        // The size is read once before the loop, so the list must not change while the loop runs.
        for (int i = 0, size = theMetaDatas.size(); i < size; i++) {
            getAssociatedTableObjects((MetaDataBean) theMetaDatas.get(i));
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "getAssociatedTableObjects");
        }
    }

    /**
     * Writes the seven child lists of aMetaData in a fixed order. Each helper skips a null list
     * and sets every child's metadata oid before saving it.
     */
    protected void saveAssociatedTableObjects(MetaDataBean aMetaData) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "saveAssociatedTableObjects", new Object[]{aMetaData});
        }
        // Annotations come first and languages last; the same order is used when loading and
        // deleting.
        saveMetaDataAnnotations(aMetaData);
        saveMetaDataContributors(aMetaData);
        saveMetaDataKeywords(aMetaData);
        saveKMapKeywords(aMetaData);
        saveMetaDataTexts(aMetaData);
        saveTechnicalRequirements(aMetaData);
        saveMetaDataLangs(aMetaData);
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "saveAssociatedTableObjects");
        }
    }

    protected void saveMetaData(MetaDataBean aMetaData) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "saveMetaData", new Object[]{aMetaData});
        }
        // The parent is saved before its children, which are then stamped with whatever oid the
        // parent holds after this save.
        mPM.saveObject(aMetaData);
        // Child saves run after the parent. If one throws, the parent and any children already
        // saved have been passed to saveObject.
        saveAssociatedTableObjects(aMetaData);
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "saveMetaData");
        }
    }

    protected void saveMetaDataAnnotations(MetaDataBean aMetaData) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "saveMetaDataAnnotations", new Object[]{aMetaData});
        }
        // A null annotation list means nothing to save. An empty list runs the loop zero times.
        List theAnnotations = aMetaData.getMetaDataAnnotations();
        if (null != theAnnotations) {
            MetaDataAnnotationBean annotation;
            for (int i = 0, size = theAnnotations.size(); i < size; i++) {
                annotation = (MetaDataAnnotationBean) theAnnotations.get(i);
                // Each annotation is linked to the parent by overwriting its metadata oid with the
                // parent's oid before it is saved.
                annotation.setMetadataOid(aMetaData.getOid());
                mPM.saveObject(annotation);
            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "saveMetaDataAnnotations");
        }
    }

    /**
     * Saves each contributor in order after pointing its metadata oid at the parent. A null list
     * is skipped.
     */
    protected void saveMetaDataContributors(MetaDataBean aMetaData) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "saveMetaDataContributors", new Object[]{aMetaData});
        }
        List theContributors = aMetaData.getMetaDataContributors();
        if (null != theContributors) {
            MetaDataContributorBean contributor;
            for (int i = 0, size = theContributors.size(); i < size; i++) {
                contributor = (MetaDataContributorBean) theContributors.get(i);
                contributor.setMetadataOid(aMetaData.getOid());
                mPM.saveObject(contributor);
            }
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "saveMetaDataContributors");
        }
    }

    /**
     * Saves each metadata keyword in order after pointing its metadata oid at the parent. A null
     * list is skipped.
     */
    protected void saveMetaDataKeywords(MetaDataBean aMetaData) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "saveMetaDataKeywords", new Object[]{aMetaData});
        }
        List theKeywords = aMetaData.getMetaDataKeywords();
        if (null != theKeywords) {
            MetaDataKeywordBean keyword;
            for (int i = 0, size = theKeywords.size(); i < size; i++) {
                keyword = (MetaDataKeywordBean) theKeywords.get(i);
                keyword.setMetadataOid(aMetaData.getOid());
                mPM.saveObject(keyword);
            }
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "saveMetaDataKeywords");
        }
    }

    /**
     * Saves each language row in order after pointing its metadata oid at the parent. A null list
     * is skipped.
     */
    protected void saveMetaDataLangs(MetaDataBean aMetaData) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "saveMetaDataLangs", new Object[]{aMetaData});
        }
        List theLangs = aMetaData.getMetaDataLangs();
        if (null != theLangs) {
            MetaDataLangBean lang;
            for (int i = 0, size = theLangs.size(); i < size; i++) {
                lang = (MetaDataLangBean) theLangs.get(i);
                lang.setMetadataOid(aMetaData.getOid());
                mPM.saveObject(lang);
            }
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "saveMetaDataLangs");
        }
    }

    /**
     * Saves each knowledge-map keyword in order after pointing its metadata oid at the parent. A
     * null list is skipped.
     */
    protected void saveKMapKeywords(MetaDataBean aMetaData) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "saveKMapKeywords", new Object[]{aMetaData});
        }
        List theKeywords = aMetaData.getKmapKeywords();
        if (null != theKeywords) {
            KMapKeywordBean keyword;
            for (int i = 0, size = theKeywords.size(); i < size; i++) {
                keyword = (KMapKeywordBean) theKeywords.get(i);
                keyword.setMetadataOid(aMetaData.getOid());
                mPM.saveObject(keyword);
            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "saveKMapKeywords");
        }
    }

    /**
     * Saves each text in order after pointing its metadata oid at the parent. A null list is
     * skipped.
     */
    protected void saveMetaDataTexts(MetaDataBean aMetaData) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "saveMetaDataTexts", new Object[]{aMetaData});
        }
        List theTexts = aMetaData.getMetaDataTexts();
        if (null != theTexts) {
            MetaDataTextBean text;
            for (int i = 0, size = theTexts.size(); i < size; i++) {
                text = (MetaDataTextBean) theTexts.get(i);
                text.setMetadataOid(aMetaData.getOid());
                mPM.saveObject(text);
            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "saveMetaDataTexts");
        }
    }

    /**
     * Saves each technical requirement in order after pointing its metadata oid at the parent. A
     * null list is skipped.
     */
    protected void saveTechnicalRequirements(MetaDataBean aMetaData) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "saveTechnicalRequirements", new Object[]{aMetaData});
        }
        List theTechnicalRequirements = aMetaData.getTechnicalRequirements();
        if (null != theTechnicalRequirements) {
            TechnicalRequirementBean requirement;
            for (int i = 0, size = theTechnicalRequirements.size(); i < size; i++) {
                requirement = (TechnicalRequirementBean) theTechnicalRequirements.get(i);
                requirement.setMetadataOid(aMetaData.getOid());
                mPM.saveObject(requirement);
            }
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "saveTechnicalRequirements");
        }
    }

    /**
     * Update MetaData bean and its associated objects.
     * 
     * @param aMetaData
     *            MetaDataBean, the new metadata.
     * @exception MappingException
     *                thrown if an error occured while mapping a persistable object to a table.
     * @exception SQLException
     *                thrown if an error occured in the SQL processing.
     */
    public void updateMetaData(MetaDataBean aMetaData) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(MetaDataMgrImpl.class.getName(), "updateMetaData", new Object[]{aMetaData});
        }
        // Update follows the same path as createMetaData: the parent and each child currently in
        // its lists are passed to saveObject.
        saveMetaData(aMetaData);
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(MetaDataMgrImpl.class.getName(), "updateMetaData");
        }
    }

    /**
     * Loads a class by its fully qualified name, used to fill the static class fields on first
     * use.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException is turned into a NoClassDefFoundError with the
            // original exception as its cause. Callers therefore need no extra throws clause, and
            // the root cause stays visible.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
