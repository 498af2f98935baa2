/*
 * Manages offering records and builds the SQL behind catalog searches, offering listings and
 * course detail pages. The criteria searches work in two steps. First, one of four helper queries
 * collects matching offering and catalog entry OIDs; which helper runs depends on which criteria
 * maps are dirty. Then getEnrollableByCritSQL pages the enrollable text rows for those OIDs,
 * together with enrollment counts. The listing methods load instructor assignments onto each
 * offering they return. The user and master queries share one pattern of language fallback
 * subqueries, and the master queries also add an ACL subselect on tree positions. Table mappings
 * come from lazily cached static Class fields, and init must run before any method that uses the
 * three looked-up services.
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
import com.ibm.workplace.elearn.acl.ACLNode;
import com.ibm.workplace.elearn.action.catalog.CatalogLimitOfferingsForm;
import com.ibm.workplace.elearn.action.search.QueryModifier;
import com.ibm.workplace.elearn.model.CatalogConst;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.CatalogTreeNode;
import com.ibm.workplace.elearn.model.CriteriaHelper;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.Folder;
import com.ibm.workplace.elearn.model.OfferingBean;
import com.ibm.workplace.elearn.model.OfferingTreeNodeBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * See OfferingsMgr.java for documentation.
 */
public class OfferingsMgrImpl extends BaseLmsMgr implements OfferingsMgr {

    /**
     * One logger for all instances. Each trace call below is guarded by isTraceEntryExitEnabled,
     * so the argument arrays passed to traceEntry are only built when entry and exit tracing is
     * on.
     */
    private static LogMgr _logger  = ManagerLogMgr.get();
    
    /**
     * Set by init through the ServiceLocator and null before that. The search helpers call it for
     * tree LIKE clauses, keyword conditions, ACL conditions, course text language conditions and
     * the removal of repeated OIDs from query results.
     */
    private CatalogMgrHelper mCatMgrHelper;
    /**
     * Set by init; supplies the enrollable offering helper criteria map that both criteria
     * searches pass to the OID helpers as their filter criteria.
     */
    private EnrollableMgr    mEnrollableMgr;
    /**
     * Set by init; findAllCatalogEntryOids reads catalog tree type 1 through it.
     */
    private CatalogTreeMgr catalogTreeMgr;
    
    //  Lookup classes for Persistence Manager.
    static Class offeringBeanClass;
    /**
     * Each of these static fields, like offeringBeanClass above, caches one model class. Call
     * sites evaluate field == null ? (field = classForName(name)) : field, so the class is looked
     * up on first use and then reused. The fields are not synchronized. Two threads that both find
     * a field null each call Class.forName, and both store the same Class object from the same
     * loader.
     */
    static Class catalogEntryBeanClass;
    static Class enrollableTextBeanClass;
    static Class enrollmentBeanClass;
    static Class enrollableHelperBeanClass;
    static Class instructorAssignmentBeanClass;
    static Class catalogEntryKeywordBeanClass;
    static Class catalogEntryTextBeanClass;
    static Class catalogEntryLangBeanClass;
    static Class offeringTreeNodeBeanClass;
    static Class customFieldBeanClass;
    static Class customFieldValueBeanClass;
    static Class enrollableOfferingHelperBeanClass;
    static Class catalogEntryInProfileBeanClass;
    static Class userInProfileBeanClass;
    static Class userProfileBeanClass;
    static Class userProfileInCategoryBeanClass;
    static Class proficiencyLevelBeanClass;
    static Class userInProfileCategoryBeanClass;
    static Class masterBeanClass;
    static Class collaborationBeanClass;	
    static Class instructorBeanClass;
    /**
     * Call this method after instantiating the object, but before use.
     * 
     * @throws Exception
     */
    public void init() throws Exception {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntry("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "init");
        
        // The base class setup runs first, and then the three service lookups fill the helper
        // fields. The search, tree and enrollable paths dereference those fields, so calling them
        // before init ends in a NullPointerException.
        super.init();
        mCatMgrHelper = (CatalogMgrHelper)ServiceLocator.getService("com.ibm.workplace.elearn.manager.CatalogMgrHelper");    
        mEnrollableMgr = (EnrollableMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.EnrollableMgr");
        catalogTreeMgr = (CatalogTreeMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.CatalogTreeMgr");
        
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "init");
    }

    /**
     * See OfferingsMgr API for documentation.
     */
    public void createOffering(OfferingBean ob) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntry("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "createOffering", new Object[] { ob });
        
        // Create and update both end in the same saveOffering call, which issues mPM.saveObject.
        // Whether a row is inserted or updated is therefore decided inside saveObject, or in a
        // subclass that overrides saveOffering.
        saveOffering(ob);
        
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "createOffering");
    }
    
    /**
     * See OfferingsMgr API for documentation.
     */
    public void deleteOfferingByOid(String oid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) _logger.traceEntry("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "deleteOfferingByOid", new Object[] { oid });
        
        // Deletes by primary OID on the OfferingBean mapping. The mapping class is loaded and
        // cached in offeringBeanClass here if no earlier call has done so.
        mPM.deleteByOID((offeringBeanClass == null ? (offeringBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass), oid);
        
        if (_logger.isTraceEntryExitEnabled()) _logger.traceExit("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "deleteOfferingByOid");
    }

    /**
     * See OfferingsMgr API for documentation.
     */
    public void deleteOfferingsByCatalogEntry(String catalogEntryOid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) _logger.traceEntry("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "deleteOfferingsByCatalogEntry", new Object[] { catalogEntryOid });
        
        TableInfo ti = mPM.getTableInfo((offeringBeanClass == null ? (offeringBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass));
        Criteria c = new Criteria();
        // A single condition, CATALOGENTRY_OID = catalogEntryOid, so every offering of the entry
        // is removed in one deleteObjects call. An entry with no offerings deletes nothing and
        // raises no error from this code.
        c.addElement(ti.getColumn("CATALOGENTRY_OID"),"=", catalogEntryOid);
        mPM.deleteObjects(ti, c);
        
        if (_logger.isTraceEntryExitEnabled()) _logger.traceExit("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "deleteOfferingsByCatalogEntry");
    }

    /**
     * See OfferingsMgr API for documentation.
     */
    public CatalogEntryBean findCatalogEntryByOfferingOid(String offeringOid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) _logger.traceEntry("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "findCatalogEntryByOfferingOid", new Object[] { offeringOid });
        
        //  The where clause joins the Catalog Entry table to the Offering table
        //  on the CATALOGENTRY_OID column.
        //
        Criteria                         c = null;
        TableInfo                      cetTI = mPM.getTableInfo((catalogEntryBeanClass == null ? (catalogEntryBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass));
        TableInfo                       offeringTI = mPM.getTableInfo((offeringBeanClass == null ? (offeringBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass));
        SQLQuery                        query = new SQLQuery();
        query.addSelect(cetTI);
        c = new Criteria();
        // This two-column element joins the catalog entry OID to the offering's CATALOGENTRY_OID.
        // That join is what lets the offering OID condition on the next line select its parent
        // entry.
        c.addElement(cetTI.getColumn("OID"), offeringTI.getColumn("CATALOGENTRY_OID"));
        c.addElement(offeringTI.getColumn("OID"), "=", offeringOid);
        query.setCriteria(c);
        // Only catalog entry columns are selected, so each row maps to a CatalogEntryBean. An
        // offering belongs to one entry, so one row is expected.
        List l = mPM.getListOfObjects((catalogEntryBeanClass == null ? (catalogEntryBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass), query);
        
        if (_logger.isTraceEntryExitEnabled()) _logger.traceExit("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "findCatalogEntryByOfferingOid");
        // Expects at least one row. For an unknown offering OID the list is empty and get(0)
        // throws IndexOutOfBoundsException; it does not return null.
        return (CatalogEntryBean)l.get(0);
    }

    /**
     * See OfferingsMgr API for documentation.
     */
    public PageIterator findEnrollableByCriteria(CriteriaHelperMap offeringCriteria, CriteriaHelperMap catalogEntryCriteria, CriteriaHelperMap enrollableCriteria,
                                                 CatalogTreeNode catalogTreeNode, List aclNodesInScope, String locale, boolean skipHelperFilterList)
    throws MappingException, SQLException {
        
        // Stays null, and is returned as null, in two cases: no map is dirty, or the chosen helper
        // finds no OIDs. Callers must handle a null iterator as well as an empty one.
        PagedList      pagedList = null;
        
        //  Flag each criteria map that is present and dirty.
        //
        boolean                    offerDirty = (null != offeringCriteria && offeringCriteria.isDirty() ? true : false);
        // A null map counts as not dirty in all three flags. The early return below therefore also
        // covers the case where all three maps are null.
        boolean                    entryDirty = (null != catalogEntryCriteria && catalogEntryCriteria.isDirty() ? true : false);
        boolean                    enrollDirty = (null != enrollableCriteria && enrollableCriteria.isDirty() ? true : false);
        
        //  Take no action if there are no selection criteria to work with.
        //
        if (!offerDirty && !entryDirty && !enrollDirty)
            return null;
        
        List                       enrollableOids = null;
        // The helper queries take a Locale object built from the string. getEnrollableByCritSQL is
        // still handed the original locale string.
        Locale                     locObj = LocaleUtil.createLocale(locale);
        
        //  Enrollable offering helper filter criteria, kept separate from the
        //  other criteria maps.  An empty map is used when the helper filter
        //  is to be skipped.
        //
        CriteriaHelperMap          filterCriteria;
        // With the skip flag set, a new empty map takes the place of the helper criteria, so only
        // the caller's three maps restrict the search. Without it, the map supplied by
        // mEnrollableMgr is passed into each helper's buildCriteria call.
        if (skipHelperFilterList) {
            filterCriteria = new CriteriaHelperMap(new HashMap());
        } else {
            filterCriteria = mEnrollableMgr.getEnrollableOfferingHelperCriteria();
        }
        
        
        // The branch is chosen from the entry and enrollable flags only; offerDirty just gets the
        // call past the early return. Example: with only the offering map dirty, entryDirty and
        // enrollDirty are both false. The call falls to the final else, which runs the
        // six-argument getEnrollableOidsByCriteria.
        if (entryDirty && enrollDirty) {
            //  Entry and Enrollable have been modified.
            enrollableOids = getEnrollableOfferingOidsByAllCriteria(filterCriteria,
                                                                    offeringCriteria, 
                                                                    catalogEntryCriteria, 
                                                                    enrollableCriteria,
                                                                    aclNodesInScope,
                                                                    catalogTreeNode,
                                                                    locObj);
        }
        else if (entryDirty && !enrollDirty) {
            //  Just the entry criteria has been modified.
            enrollableOids = getEnrollableOfferingOidsByOfferingsCriteria(filterCriteria,
                                                                          offeringCriteria, 
                                                                          catalogEntryCriteria, 
                                                                          aclNodesInScope,
                                                                          catalogTreeNode,
                                                                          locObj);
        }
        else if (!entryDirty && enrollDirty) {
            //  Just the enrollable criteria has been modified - this is a UNION'ed
            //  SQL statement.
            enrollableOids = getEnrollableOidsByCriteria(filterCriteria,
                                                         catalogEntryCriteria, 
                                                         offeringCriteria, 
                                                         enrollableCriteria,
                                                         aclNodesInScope,
                                                         catalogTreeNode,
                                                         locObj);
        }
        else { // (!entryDirty && !enrollDirty)
            //  Just the offering criteria has been modified.
            enrollableOids = getEnrollableOidsByCriteria(filterCriteria,
                                                         catalogEntryCriteria,
                                                         offeringCriteria,
                                                         aclNodesInScope,
                                                         catalogTreeNode,
                                                         locObj);
        }
        
        //
        //  Create and return PageIterator.
        //
        if (null != enrollableOids && enrollableOids.size() > 0) {
            // The OID list can mix offering OIDs and, from the UNION helpers, catalog entry OIDs
            // of entries that are not schedulable. getEnrollableByCritSQL matches both kinds
            // against the enrollable text OID column. The catalog entry map's query modifier
            // chooses which enrollment states are counted.
            SQLQuery v = getEnrollableByCritSQL(enrollableOids,
                                                locale,
                                                catalogEntryCriteria.getQueryModifier());
            // Pages hold 10 rows, and the list is capped at
            // PMSettings.getMaxRecordsPerPageIterator() records. toCacheAll is called on the list
            // before it is handed back.
            pagedList = mPM.getPagedList(v, 10, PMSettings.getMaxRecordsPerPageIterator());
            pagedList.toCacheAll();
        }
        return pagedList;
    }

    /**
     * Builds the query returning the enrollable text rows for the given oids, together
     * with their enrollment counts and the enrollment maximum.
     */
    protected SQLQuery getEnrollableByCritSQL(List enrollableOids, String locale, QueryModifier queryModifier)
    throws MappingException, SQLException {
        
        // Three mappings feed this query. Enrollable text rows are the result rows, enrollment
        // rows feed the per-item counts, and the enrollable helper table supplies the ENROLLMAX
        // column.
        TableInfo enrollTextTI  = mPM.getTableInfo((enrollableTextBeanClass == null ? (enrollableTextBeanClass = classForName("com.ibm.workplace.elearn.model.EnrollableTextBean")) : enrollableTextBeanClass));
        TableInfo enrollBeanTI  = mPM.getTableInfo((enrollmentBeanClass == null ? (enrollmentBeanClass = classForName("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass));
        TableInfo enrollHelperTI  = mPM.getTableInfo((enrollableHelperBeanClass == null ? (enrollableHelperBeanClass = classForName("com.ibm.workplace.elearn.model.EnrollableHelperBean")) : enrollableHelperBeanClass));
        
        ColumnInfo enrollHelperEnrollmaxCol = enrollHelperTI.getColumn("ENROLLMAX");
        
        //  The following ColumnInfo are used to create a subselect.
        ColumnInfo enrollNCol    = new ColumnInfo(enrollBeanTI, "count(*)", Types.INTEGER);
        // enrollNCol above is a computed count(*) column. Both subselects alias it N and alias
        // their grouping OID as ID, so the two halves of the UNION carry the same column names for
        // the wrapper table built below.
        ColumnInfo enrollCatOid  = enrollBeanTI.getColumn("CATALOGENTRY_OID");
        ColumnInfo enrollOffOid  = enrollBeanTI.getColumn("OFFERING_OID");
        
        // One subselect counts enrollments per offering and the other per catalog entry. The
        // second is attached to the first one's criteria as a UNION, so only offSubQuery is later
        // wrapped as a table.
        Criteria offSubQueryCriteria = new Criteria();
        Criteria catSubQueryCriteria = new Criteria();
        SQLQuery offSubQuery     = new SQLQuery(offSubQueryCriteria);
        SQLQuery catSubQuery     = new SQLQuery(catSubQueryCriteria);
        
        offSubQuery.addSelect(enrollNCol, "N");
        catSubQuery.addSelect(enrollNCol, "N");
        offSubQuery.addSelect(enrollOffOid, "ID");
        catSubQuery.addSelect(enrollCatOid, "ID");
        
        List                     enrollStates = null;
        // With no modifier, enrollments in states 10, 100, 110 and 111 are counted. A modifier's
        // list replaces that set entirely rather than adding to it.
        if (null == queryModifier) {
            enrollStates = new ArrayList(4);
            enrollStates.add(new Integer(10));
            enrollStates.add(new Integer(100));
            enrollStates.add(new Integer(110));
            enrollStates.add(new Integer(111));
        }
        else {
            enrollStates = queryModifier.getList();
        }
        // The same IN element object, returned by addElement, is added to both criteria. Both
        // subselects therefore filter by the identical state list, and changing the list changes
        // both.
        SQLElement el = offSubQueryCriteria.addElement(enrollBeanTI.getColumn("STATE"), " IN ", enrollStates);
        catSubQueryCriteria.addElement(el);
        // The per-entry count takes only enrollments whose OFFERING_OID is null. An enrollment
        // tied to an offering is counted once, under its offering, and not again under its catalog
        // entry.
        catSubQueryCriteria.addElement(enrollOffOid, " IS NULL");
        catSubQuery.addGroupBy(enrollCatOid);
        // The first select's GROUP BY is written as raw text into its criteria, followed by the
        // grouping column with an empty operator. This places it before the UNION text and the
        // second select appended next. Reordering these four calls changes the order of the
        // generated SQL clauses.
        offSubQueryCriteria.addOperator(" GROUP BY ");
        offSubQueryCriteria.addElement(enrollOffOid, "");
        offSubQueryCriteria.addOperator(Criteria.UNION);
        offSubQueryCriteria.addElement(catSubQuery);
        
        //  Wrap the 2 subselect statements in a "table", so that columns in the
        //  subselect can be referenced in the join select statement.
        TableInfo enrollTableInfo = new TableInfo(offSubQuery);
        // N and ID are looked up by the aliases given to the subselect columns. Renaming either
        // alias in the addSelect calls above breaks these lookups.
        ColumnInfo nColInfo = enrollTableInfo.getColumn("N");
        ColumnInfo idColInfo = enrollTableInfo.getColumn("ID");

        //  Define the join SQL statement.
        SQLQuery query = new SQLQuery();
        query.addSelect(enrollTextTI);
        // Each result row holds every enrollable text column, the enrollment count N for that
        // item, and the helper's ENROLLMAX.
        query.addSelect(nColInfo);
        query.addSelect(enrollHelperEnrollmaxCol);
        
        //  Use the '(x,x,x)' FROM clause so that an outer join can be used.
        query.addFrom(enrollTextTI, "ET");
        // ET, ENRL and EH name the three FROM items. enrollTextOidCol below spells out ET.OID as
        // literal text, so the ET alias must stay as written.
        query.addFrom(enrollTableInfo, "ENRL");
        query.addFrom(enrollHelperTI, "EH");
        
        Criteria c = new Criteria();
        // Restricts the text rows to the OIDs collected by the search helpers. Both callers check
        // size() > 0 first, so the IN list here is never empty.
        c.addElement(enrollTextTI.getColumn("OID"), " IN ", enrollableOids);
        // Joins each text row to the helper row of its catalog entry to fetch ENROLLMAX. A text
        // row whose entry has no helper row produces no result row.
        c.addElement(enrollTextTI.getColumn("CATALOGENTRY_OID"), enrollHelperTI.getColumn("CATALOGENTRY_OID"));
        //  Construct the multi-language oid field as it's used in multiple places.
        ColumnInfo enrollTextOidCol = new ColumnInfo(enrollTextTI, "ET.OID", Types.CHAR);
        // Adds the conditions that choose which language row of each item is returned for the
        // locale string. The two boolean flags are passed through to setCourseTextLangCriteria as
        // given.
        mCatMgrHelper.setCourseTextLangCriteria(true, false, c, enrollTextTI, enrollTextTI.getColumn("LANG"),
            enrollTextTI.getColumn("OID"), enrollTextTI.getColumn("DEFAULT_LANG"), enrollTextOidCol, locale);
        query.setCriteria(c);
        query.setUseOwnFromClause(true);
        
        //  Add this as an outer join on ET.OID = offSubQuery.ID
        query.addOuterJoin((short) 2, enrollTextTI.getColumn("OID"), idColInfo);
        
        //  Order the select statement.
        query.addOrderBy("TYPE");
        // Results sort by TYPE, then TITLE, then STARTDATE, all given by column name and not by
        // ColumnInfo.
        query.addOrderBy("TITLE");
        query.addOrderBy("STARTDATE");
        
        return query;
    }

    /**
     * See OfferingsMgr API for documentation.
     */
    public OfferingBean findOfferingByOid(String oid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntry("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "findOfferingByOid", new Object[] { oid });
        
        Criteria                 c = null;
        
        TableInfo ti = mPM.getTableInfo((offeringBeanClass == null ? (offeringBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass));
        
        c = new Criteria();
        c.addElement(ti.getColumn("OID"), "=", oid);
        
        // Loads the offering together with its InstructorAssignmentBean associations in one call.
        // The criteria match the OID, and null is passed as the last argument.
        List list = mPM.getFullAssociation((offeringBeanClass == null ? (offeringBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass),
                                           (instructorAssignmentBeanClass == null ? (instructorAssignmentBeanClass = classForName("com.ibm.workplace.elearn.model.InstructorAssignmentBean")) : instructorAssignmentBeanClass), c, null);
        
        // An unknown OID yields an empty list, and the method returns null without further work.
        if (0 == list.size())
            return null;
        
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "findOfferingByOid");
        return (OfferingBean)list.get(0);
    }

    /**
     * See OfferingsMgr API for documentation.
     */
    public List findOfferingsByCatalogEntry(String catalogEntryOid) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) _logger.traceEntry("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "findOfferingsByCatalogEntry", new Object[] { catalogEntryOid });
        
        Criteria                 c = null;
        
        SQLQuery                 query = null;
        TableInfo                 ti = mPM.getTableInfo((offeringBeanClass == null ? (offeringBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass));
        
        query = new SQLQuery();
        query.addSelect(ti);
        
        c = new Criteria();
        c.addElement(ti.getColumn("CATALOGENTRY_OID"), "=", catalogEntryOid);
        query.setCriteria(c);
        // Offerings come back with the earliest STARTDATE first.
        query.addOrderByAscending(ti.getColumn("STARTDATE"));
        
        List                     l = null;
        l = mPM.getListOfObjects((offeringBeanClass == null ? (offeringBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass), query);
        Iterator                 i = l.iterator();
        OfferingBean             offer = null;
        // One extra getAssociatedObjects call per offering loads its instructor assignments onto
        // that bean. The number of queries therefore grows with the number of offerings the entry
        // has.
        while (i.hasNext()) {
            offer = (OfferingBean)i.next();
            mPM.getAssociatedObjects((instructorAssignmentBeanClass == null ? (instructorAssignmentBeanClass = classForName("com.ibm.workplace.elearn.model.InstructorAssignmentBean")) : instructorAssignmentBeanClass), offer);
        }
        
        if (_logger.isTraceEntryExitEnabled()) _logger.traceExit("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "findOfferingsByCatalogEntry");
        return l;
    }


    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.manager.OfferingsMgr#findNextOfferingsByCatalogEntry(java.lang.String)
     */
    public List findNextOfferingsByCatalogEntry(String catalogEntryOid) throws MappingException, SQLException {
        // Trace entry and exit records for this method are logged under the name
        // findOfferingsByCatalogEntry.
        if (_logger.isTraceEntryExitEnabled()) _logger.traceEntry("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "findOfferingsByCatalogEntry", new Object[] { catalogEntryOid });
        
        Criteria                 c = null;
        
        SQLQuery                 query = null;
        TableInfo                 ti = mPM.getTableInfo((offeringBeanClass == null ? (offeringBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass));
        
        query = new SQLQuery();
        query.addSelect(ti);
        
        c = new Criteria();
        c.addElement(ti.getColumn("CATALOGENTRY_OID"), "=", catalogEntryOid);
        // The window runs from the current time up to the same moment one year later. The lower
        // bound is read from the Calendar before add moves it forward. Example: called at 09:00 on
        // some day, the query keeps offerings starting from then up to 09:00 on the same calendar
        // day of the next year.
        Calendar dateToCompare = Calendar.getInstance();
        c.addElement(ti.getColumn("STARTDATE"), ">=", dateToCompare.getTime());
        dateToCompare.add(Calendar.YEAR,1);
        c.addElement(ti.getColumn("STARTDATE"), "<=", dateToCompare.getTime());

        query.setCriteria(c);
        query.addOrderByAscending(ti.getColumn("STARTDATE"));
        
        List                     l = null;
        l = mPM.getListOfObjects((offeringBeanClass == null ? (offeringBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass), query);
        Iterator                 i = l.iterator();
        OfferingBean             offer = null;
        while (i.hasNext()) {
            offer = (OfferingBean)i.next();
            mPM.getAssociatedObjects((instructorAssignmentBeanClass == null ? (instructorAssignmentBeanClass = classForName("com.ibm.workplace.elearn.model.InstructorAssignmentBean")) : instructorAssignmentBeanClass), offer);
        }
        
        if (_logger.isTraceEntryExitEnabled()) _logger.traceExit("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "findOfferingsByCatalogEntry");
        return l;
    }

    /**
     * Adds an equality filter for each of city, state and country that is non-empty, and returns
     * the same Criteria it was given. The getters must not return null, because length() is called
     * on each. Example: city set, with state and country empty, adds only CITY = city.
     */
    private Criteria limitLocations(Criteria c, CatalogLimitOfferingsForm form, TableInfo ti) {
        if (form.getCity().length() > 0) {
            c.addElement(ti.getColumn("CITY"), "=", form.getCity());
        }        
        if (form.getState().length() > 0) {
            c.addElement(ti.getColumn("STATE"), "=", form.getState());
        }        
        if (form.getCountry().length() > 0) {
            c.addElement(ti.getColumn("COUNTRY"), "=", form.getCountry());
        }
        return c;        
        
    }    

    /**
     * Adds STATUS = statusType unless the type is 0, which stands for no status filter, and
     * returns the same Criteria object. The caller already checks for 0, so the check here repeats
     * it.
     */
    private Criteria limitStatus(Criteria c, CatalogLimitOfferingsForm form, TableInfo ti) {
        if (form.getStatusType() != 0) {
            c.addElement(ti.getColumn("STATUS"), "=", form.getStatusType());
        }         
        return c;        
        
    }
    
    /**
     * Adds a STARTDATE range for one of three date modes named by form.getDateType(). Any other
     * mode, or an unknown unit or range, adds nothing and returns c unchanged. Numeric form fields
     * are parsed with new Integer(String), so a non-numeric or empty value throws
     * NumberFormatException.
     */
    private Criteria limitDates(Criteria c, CatalogLimitOfferingsForm form, TableInfo ti) {
        int tempint;
        //deal with absolute date range
        if (form.getDateType().equals("showOfferingDateAbsRange")) {
            tempint = new Integer(form.getStartDay()).intValue();
            int startday = tempint;
            tempint = new Integer(form.getStartMonth()).intValue() -1; //month values start with 0
            int startmonth = tempint;
            tempint = new Integer(form.getStartYear()).intValue();
            int startyear = tempint;
            tempint = new Integer(form.getEndDay()).intValue();
            int endday = tempint;
            tempint = new Integer(form.getEndMonth()).intValue() -1; //month values start with 0
            int endmonth = tempint;
            tempint = new Integer(form.getEndYear()).intValue();
            int endyear = tempint;
            
            Calendar startc = Calendar.getInstance();
            Calendar endc = Calendar.getInstance();
            // Calendar.set changes only year, month and day, so both bounds keep the current time
            // of day. Example: start day 5 and form month 3 become Calendar month 2, day 5.
            // Calendar is lenient by default, so day 31 in a 30-day month rolls over to the 1st of
            // the next month.
            startc.set(startyear, startmonth, startday);
            endc.set(endyear, endmonth, endday);
            
            c.addElement(ti.getColumn("STARTDATE"), ">=", startc.getTime());
            c.addElement(ti.getColumn("STARTDATE"), "<=", endc.getTime());            
            
        } else if (form.getDateType().equals("showOfferingDateRelativeToday")) {
            //relative to today
            if (form.getUnit().equals("day")) {
                // The offset counts days ahead of now. Example: offset 7 at noon gives a range
                // from now to noon seven days later. A negative offset puts the upper bound before
                // the lower one, so no offering matches.
                tempint = new Integer(form.getOffset()).intValue();
                
                Calendar startc = Calendar.getInstance();                
                startc.setTime(new Date());
                startc.add(Calendar.DAY_OF_YEAR, tempint);
                //now add to the query constraints
                c.addElement(ti.getColumn("STARTDATE"), ">=", new Date());
                c.addElement(ti.getColumn("STARTDATE"), "<=", startc.getTime());                

            } else if (form.getUnit().equals("week")) {                
                Calendar startc = Calendar.getInstance();                
                startc.setTime(new Date());
                // Same pattern in weeks: offset 2 gives a fourteen-day window starting now. The
                // lower bound is a fresh Date, not the Calendar's time.
                startc.add(Calendar.WEEK_OF_YEAR, new Integer(form.getOffset()).intValue());
                //now add this to the constraints in the query
                c.addElement(ti.getColumn("STARTDATE"), ">=", new Date());
                c.addElement(ti.getColumn("STARTDATE"), "<=", startc.getTime());
                
            } else if (form.getUnit().equals("month")) {
                Calendar startc = Calendar.getInstance();                
                startc.setTime(new Date());
                // Calendar.add for months keeps the day where it can and clamps it otherwise.
                // Adding 1 month on the 31st of a 31-day month ends on the last day of a shorter
                // following month.
                startc.add(Calendar.MONTH, new Integer(form.getOffset()).intValue());
                //now add this to the constraints in the query
                c.addElement(ti.getColumn("STARTDATE"), ">=", new Date());
                c.addElement(ti.getColumn("STARTDATE"), "<=", startc.getTime());                  
                                
            } else if (form.getUnit().equals("year")) {
                Calendar startc = Calendar.getInstance();                
                startc.setTime(new Date());
                // Adding years moves only the year field, so offset 1 keeps the window one
                // calendar year long from now.
                startc.add(Calendar.YEAR, new Integer(form.getOffset()).intValue());
                //now add this to the constraints in the query
                c.addElement(ti.getColumn("STARTDATE"), ">=", new Date());
                c.addElement(ti.getColumn("STARTDATE"), "<=", startc.getTime());                  
            
            }
            
        } else if (form.getDateType().equals("showOfferingDateRelativeSpecRange")) {
            //use a specific date range
            if (form.getRange().equals("week")) {
                //over this week
                Calendar startc = Calendar.getInstance();                
                startc.setTime(new Date());                
                int td = startc.get(Calendar.DAY_OF_MONTH);
                // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, and this formula remaps it so that
                // Monday is 1 and Sunday is 7. Example: Wednesday is 4, and (4 + 5) % 7 + 1 = 3.
                // With td 15 the start day is 15 - 2 = 13, which is that week's Monday.
                int tw = (startc.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1; //monday = 1, sunday = 7
                // A start day below 1 rolls back into the previous month through lenient Calendar
                // arithmetic. Example: td 2 on a Thursday gives tw 4 and day 2 - 3 = -1, which is
                // the second-to-last day of the previous month.
                startc.set(startc.get(Calendar.YEAR), startc.get(Calendar.MONTH), td-(tw-1));                 
                
                Calendar endc = Calendar.getInstance();                
                endc.setTime(new Date());
                // The end is the Sunday of the same week. With td 15 and tw 3, the end day is 15 +
                // 4 = 19. A day past the month's end rolls forward in the same way, and both
                // bounds keep the current time of day.
                endc.set(endc.get(Calendar.YEAR), endc.get(Calendar.MONTH), td+(7-tw));
                //now add this to the constraints in the query
                c.addElement(ti.getColumn("STARTDATE"), ">=", startc.getTime());
                c.addElement(ti.getColumn("STARTDATE"), "<=", endc.getTime());                                 

            } else if (form.getRange().equals("month")) {
                //over this month
                Calendar startc = Calendar.getInstance();                
                startc.setTime(new Date());
                // The range runs from the first to the last day of the current month. set keeps
                // the current time of day on both bounds.
                startc.set(startc.get(Calendar.YEAR), startc.get(Calendar.MONTH), startc.getActualMinimum(Calendar.DAY_OF_MONTH));                 
                
                Calendar endc = Calendar.getInstance();                
                endc.setTime(new Date());
                endc.set(endc.get(Calendar.YEAR), endc.get(Calendar.MONTH), endc.getActualMaximum(Calendar.DAY_OF_MONTH));
                //now add this to the constraints in the query
                c.addElement(ti.getColumn("STARTDATE"), ">=", startc.getTime());
                c.addElement(ti.getColumn("STARTDATE"), "<=", endc.getTime());                  
                
            } else if (form.getRange().equals("year")) {
                //over this year
                Calendar startc = Calendar.getInstance();                
                startc.setTime(new Date());
                // The start month is getMinimum(MONTH), which is 0 (January) in GregorianCalendar,
                // and the day is getActualMinimum(DAY_OF_MONTH), which is 1.
                startc.set(startc.get(Calendar.YEAR), startc.getMinimum(Calendar.MONTH), startc.getActualMinimum(Calendar.DAY_OF_MONTH));                 
                
                Calendar endc = Calendar.getInstance();                
                endc.setTime(new Date());
                // The end month is getMaximum(MONTH), which is 11 (December) in GregorianCalendar.
                endc.set(endc.get(Calendar.YEAR), endc.getMaximum(Calendar.MONTH), endc.getActualMaximum(Calendar.DAY_OF_MONTH));
                //now add this to the constraints in the query
                c.addElement(ti.getColumn("STARTDATE"), ">=", startc.getTime());
                c.addElement(ti.getColumn("STARTDATE"), "<=", endc.getTime());                 
            }
        } 
        
        return c;
    }
    
    /**
     * For a given catalog entry, finds the offerings limited by the location, date and
     * status settings of the form.
     * 
     * @param catalogEntryOid        Catalog Entry OID.
     * @param form            Filtering parameters specified with the form.
     * @return List of offering beans.
     */
    public List findLimitedOfferingsByCatalogEntry(String catalogEntryOid, CatalogLimitOfferingsForm form)
    throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) _logger.traceEntry("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "findLimitedOfferingsByCatalogEntry", new Object[] { catalogEntryOid });
        
        Criteria                 c = null;
        
        SQLQuery                 query = null;
        
        TableInfo ti = mPM.getTableInfo((offeringBeanClass == null ? (offeringBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass));
        
        query = new SQLQuery();
        query.addSelect(ti);
        
        c = new Criteria();
        // Every query here is limited to one catalog entry. Each form setting that is not its
        // show-all value then adds its own conditions to this same Criteria.
        c.addElement(ti.getColumn("CATALOGENTRY_OID"), "=", catalogEntryOid);   
        
        //apply the location, date and status limits that are selected
        if (!form.getLocationType().equals("showOfferingLocationAll")) {
            // Location filters apply unless the location type is showOfferingLocationAll. Even
            // then, empty city, state or country fields add nothing.
            c = limitLocations(c, form, ti); 
        }
        
        if (!form.getDateType().equals("showOfferingDateAll")) {
            // limitDates is skipped for showOfferingDateAll. getDateType() must be non-null, since
            // equals is called on it both here and inside limitDates.
            c = limitDates(c, form, ti);
        }        
        
        if (form.getStatusType() != 0) {
            //status is selected
            c = limitStatus(c, form, ti);
        }
        
        query.setCriteria(c);
        query.addOrderByAscending(ti.getColumn("STARTDATE"));
        
        List                     l = null;
        l = mPM.getListOfObjects((offeringBeanClass == null ? (offeringBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass), query);
        Iterator                 i = l.iterator();
        OfferingBean             offer = null;
        // As in findOfferingsByCatalogEntry, each returned offering gets its instructor
        // assignments loaded with one extra query.
        while (i.hasNext()) {
            offer = (OfferingBean)i.next();
            mPM.getAssociatedObjects((instructorAssignmentBeanClass == null ? (instructorAssignmentBeanClass = classForName("com.ibm.workplace.elearn.model.InstructorAssignmentBean")) : instructorAssignmentBeanClass), offer);
        }
                
        if (_logger.isTraceEntryExitEnabled()) _logger.traceExit("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "findOfferingsByCatalogEntry");
        return l;
    }
    
    /**
     * See OfferingsMgr API for documentation.
     */
    public PageIterator findOfferingsByCriteria(CriteriaHelperMap offeringCriteria, CriteriaHelperMap catalogEntryCriteria,
        CriteriaHelperMap enrollableCriteria, CatalogTreeNode catalogTreeNode, List aclNodesInScope, String locale)
    throws MappingException, SQLException {
        
        PagedList                  pagedList = null;
        
        //  Flag each criteria map that is present and dirty.
        //
        boolean                    offerDirty = (null != offeringCriteria && offeringCriteria.isDirty() ? true : false);
        boolean                    entryDirty = (null != catalogEntryCriteria && catalogEntryCriteria.isDirty() ? true : false);
        boolean                    enrollDirty = (null != enrollableCriteria && enrollableCriteria.isDirty() ? true : false);
        
        //  Take no action if there are no selection criteria to work with.
        //
        if (!offerDirty && !entryDirty && !enrollDirty)
            return null;
        
        List                       enrollableOids = null;
        Locale                     locObj = LocaleUtil.createLocale(locale);
        
        //  Enrollable offering helper filter criteria, kept separate from the
        //  other criteria maps.
        //
        CriteriaHelperMap          filterCriteria = mEnrollableMgr.getEnrollableOfferingHelperCriteria();
        // if bFlag is set, drop the registration period filters
        if(offeringCriteria.isBFlag()) {
        	// Each removal is guarded by a getCriteria check, so a helper map without these keys
        	// passes through unchanged. The removals act on the map object returned by
        	// getEnrollableOfferingHelperCriteria.
        	if(filterCriteria.getCriteria("END_REG_PERIOD") != null) {
                filterCriteria.remove("END_REG_PERIOD");
        	}
        	if(filterCriteria.getCriteria("START_REG_PERIOD") != null) {
                filterCriteria.remove("START_REG_PERIOD");
        	}
        }
                
        // Branch choice works as in findEnrollableByCriteria. The entry and enrollable flags pick
        // the helper, and with only the offering map dirty the six-argument union helper runs.
        if (entryDirty && enrollDirty) {
            //  Entry and Enrollable have been modified.
            enrollableOids = getEnrollableOfferingOidsByAllCriteria(filterCriteria,
                                                                    offeringCriteria, 
                                                                    catalogEntryCriteria, 
                                                                    enrollableCriteria,
                                                                    aclNodesInScope,
                                                                    catalogTreeNode,
                                                                    locObj);
        }
        else if (entryDirty && !enrollDirty) {
            //  Just the entry criteria has been modified.
            enrollableOids = getEnrollableOfferingOidsByOfferingsCriteria(filterCriteria,
                                                                          offeringCriteria, 
                                                                          catalogEntryCriteria, 
                                                                          aclNodesInScope,
                                                                          catalogTreeNode,
                                                                          locObj);
        }
        else if (!entryDirty && enrollDirty) {
            //  Just the enrollable criteria has been modified - this is a UNION'ed
            //  SQL statement.
            enrollableOids = getEnrollableOidsByCriteria(filterCriteria,
                                                         catalogEntryCriteria, 
                                                         offeringCriteria, 
                                                         enrollableCriteria,
                                                         aclNodesInScope,
                                                         catalogTreeNode,
                                                         locObj);
        }
        else { // (!entryDirty && !enrollDirty)
            //  Just the offering criteria has been modified.
            enrollableOids = getEnrollableOidsByCriteria(filterCriteria,
                                                         catalogEntryCriteria,
                                                         offeringCriteria,
                                                         aclNodesInScope,
                                                         catalogTreeNode,
                                                         locObj);
        }
        
        //
        //  Create and return PageIterator.
        //
        if (null != enrollableOids && enrollableOids.size() > 0) {
            // Same paging as findEnrollableByCriteria: 10 rows per page, capped by PMSettings,
            // with toCacheAll called before returning.
            SQLQuery v = getEnrollableByCritSQL(enrollableOids,
                                                locale,
                                                catalogEntryCriteria.getQueryModifier());
            pagedList = mPM.getPagedList(v, 10, PMSettings.getMaxRecordsPerPageIterator());
            pagedList.toCacheAll();
        }
        return pagedList;                   
        
    }    
    
    /**
     * See OfferingsMgr API for documentation.
     */
    public String[] findAllCatalogEntryOids() throws MappingException, SQLException {
        
        //  Retrieve a list of all Catalog Entry OIDs by retrieving
        //  all Offering nodes below the root folder of the tree (type 1).
        List offTreeChildren = catalogTreeMgr.getImmediateChildren(1, null);
        // The first immediate child of tree type 1 is taken as the root folder. An empty tree
        // makes get(0) throw IndexOutOfBoundsException.
        Folder root = (Folder)offTreeChildren.get(0);
        // Nodes under the root folder are checked one by one. Those without a refOid are skipped
        // below, so only nodes that reference a catalog entry contribute an OID. An entry
        // referenced by several nodes appears once per node.
        List catEntryNodes = catalogTreeMgr.getAllChildren(1, root.getOid());
        //  Get a list of refOids - this is the catalog Entry OID.
        List catEntryOids = new ArrayList(catEntryNodes.size());
        Iterator i = catEntryNodes.iterator();
        OfferingTreeNodeBean n = null;
        while(i.hasNext()) {
            n = (OfferingTreeNodeBean)i.next();
            if (null == n.getRefOid())
                continue;
            catEntryOids.add(n.getRefOid());
        }
        
        //  Convert the list into a String[].
        String[] s = new String[catEntryOids.size()];
        // Copies the collected refOids into the array in the order the tree manager returned them,
        // converting each one with toString.
        for (int j = 0; j < s.length; j++) {
            s[j] = catEntryOids.get(j).toString();
        }
        return s;
    }
    
    /**
     * See OfferingsMgr API for documentation.
     */
    public Timestamp getDBTimestamp() throws MappingException, SQLException {
        // Delegates to the persistence manager's getDBSystemTime. The master-based queries below
        // use getDBSystemTimeLocal instead.
        return mPM.getDBSystemTime();
    }
    
    /**
     * Retrieves the offering oids that satisfy all the selection criteria, combined by a UNION
     * with the oids of the catalog entries that are not schedulable.
     * 
     * @param filterCriteria        Enrollable offering helper filter criteria.
     * @param catalogEntryCriteria  The map of selection criteria for Catalog Entry objects.
     * @param offeringCriteria      The map of selection criteria holding the keyword and language
     *                              criteria.  The keyword criterion is removed from this map.
     * @param enrollableCriteria    The map of selection criteria for enrollable objects.
     * @param aclNodesInScope       List of 0-N ACLNode objects defining the area of the catalog
     *                              tree to limit queries to.
     * @param catalogTreeNode       CatalogTree node; may be null.  If not null, its position
     *                              limits the query.
     * @param locale                Locale object.
     * @throws MappingException     If query generation fails.
     * @throws SQLException         If a caught SQLException is thrown.
     */
    protected List getEnrollableOidsByCriteria(CriteriaHelperMap filterCriteria,
        CriteriaHelperMap catalogEntryCriteria, CriteriaHelperMap offeringCriteria,
        CriteriaHelperMap enrollableCriteria, List aclNodesInScope,
        CatalogTreeNode catalogTreeNode, Locale locale) throws MappingException, SQLException {
            
        // These flags decide, in both selects, whether the keyword and catalog entry language
        // tables are added to the FROM list and joined to the catalog entry.
        boolean                keywordSpecified = false;
        boolean                languageSpecified = false;
        
        //  Table Definitions.
        //
        TableInfo catEntryTI  = mPM.getTableInfo((catalogEntryBeanClass == null ? (catalogEntryBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass));
        TableInfo keywordTI  = mPM.getTableInfo((catalogEntryKeywordBeanClass == null ? (catalogEntryKeywordBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryKeywordBean")) : catalogEntryKeywordBeanClass));
        TableInfo catTextTI  = mPM.getTableInfo((catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass));
        TableInfo catLangTI  = mPM.getTableInfo((catalogEntryLangBeanClass == null ? (catalogEntryLangBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryLangBean")) : catalogEntryLangBeanClass));
        TableInfo treeNodeTI = mPM.getTableInfo((offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass));
        TableInfo offeringTI = mPM.getTableInfo((offeringBeanClass == null ? (offeringBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass));
        TableInfo customTI = mPM.getTableInfo((customFieldBeanClass == null ? (customFieldBeanClass = classForName("com.ibm.workplace.elearn.model.CustomFieldBean")) : customFieldBeanClass));
        TableInfo customValTI = mPM.getTableInfo((customFieldValueBeanClass == null ? (customFieldValueBeanClass = classForName("com.ibm.workplace.elearn.model.CustomFieldValueBean")) : customFieldValueBeanClass));
        TableInfo enrollOffHelperTI = mPM.getTableInfo((enrollableOfferingHelperBeanClass == null ? (enrollableOfferingHelperBeanClass = classForName("com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean")) : enrollableOfferingHelperBeanClass));
        
        //  Determine if a CatalogTree selection also exists.  If a catalog tree node is specified,
        //  only need to loop over objects in table OfferingTreeNodeBeanImpl.
        //
        boolean                treeNodeSpecified = (null != catalogTreeNode ? true : false);
        String                 treeNodeWhereClause = null;
        // With a tree node, both selects keep only rows whose POSITION matches the LIKE pattern
        // built from that node's position. Without one, no tree restriction is added.
        if (treeNodeSpecified) {
            String treeLevel = catalogTreeNode.getPosition();
            treeNodeWhereClause = mCatMgrHelper.getLikeClauseForCmtPosition(treeLevel);
        }
        
        //  Determine whether keywords and a language were specified in the selection criteria.
        //
        List keywords = (List)offeringCriteria.remove("KEYWORD").getValue();
        // KEYWORD was taken out of offeringCriteria on the line above, so buildCriteria never sees
        // it and the keywords apply only through setKeywordCriteria. The removal also changes the
        // caller's map. A null or empty keyword list counts as no keyword.
        if (null != keywords && keywords.size() > 0) {
            keywordSpecified = true;
        }
        // LANG stays in the map. A non-null value here only decides whether the language table and
        // its join are added to both selects.
        if (null != offeringCriteria.getCriteria("LANG").getValue())
            languageSpecified = true;
        
        //  Use "(x,x,x)" FROM clause for the first query.
        //
        SQLQuery   treeQuery   = new SQLQuery();
        // The first select returns offering OIDs. Rows repeat when a join matches several rows,
        // such as several custom field values or keywords, which is why filterDupes runs on the
        // result.
        treeQuery.addSelect(offeringTI.getColumn("OID"));
        treeQuery.addFrom(catTextTI, "cet");
        treeQuery.addFrom(catEntryTI, "ce");
        treeQuery.addFrom(treeNodeTI, "ot");
        treeQuery.addFrom(offeringTI, "ofr");
        treeQuery.addFrom(customTI, "cstmFld");
        treeQuery.addFrom(customValTI, "cstmFldVal");
        treeQuery.addFrom(enrollOffHelperTI, "enrllOffHlpr");
        
        if (keywordSpecified) {
            treeQuery.addFrom(keywordTI, "cekw");
        }
        if (languageSpecified) {
            treeQuery.addFrom(catLangTI, "celang");
        }
        
        Criteria treeQueryCriteria = new Criteria();
        treeQueryCriteria.addElement(offeringTI.getColumn("CATALOGENTRY_OID"), catEntryTI.getColumn("OID"));
        treeQueryCriteria.addElement(catTextTI.getColumn("CATALOGENTRY_OID"), catEntryTI.getColumn("OID"));
        treeQueryCriteria.addElement(treeNodeTI.getColumn("REF_OID"), catEntryTI.getColumn("OID"));
        treeQueryCriteria.addElement(customValTI.getColumn("REF_OID"), catEntryTI.getColumn("OID"));
        treeQueryCriteria.addElement(customValTI.getColumn("CUSTOMFIELD_OID"), customTI.getColumn("OID"));
        treeQueryCriteria.addElement(enrollOffHelperTI.getColumn("OFFERING_OID"), offeringTI.getColumn("OID"));
        if (keywordSpecified) {
            treeQueryCriteria.addElement(keywordTI.getColumn("CATALOGENTRY_OID"), catEntryTI.getColumn("OID"));
        }
        if (languageSpecified) {
            treeQueryCriteria.addElement(catLangTI.getColumn("CATALOGENTRY_OID"), catEntryTI.getColumn("OID"));
        }
        if (treeNodeSpecified) {
            treeQueryCriteria.addElement(treeNodeTI.getColumn("POSITION"), " LIKE ", treeNodeWhereClause); 
        }
        
        // The offering select is restricted by all four maps: catalog entry, helper filter,
        // offering and enrollable criteria, in that order.
        CriteriaHelperMap[] treeCriteriaList = new CriteriaHelperMap[4];
        treeCriteriaList[0] = catalogEntryCriteria;
        treeCriteriaList[1] = filterCriteria;
        treeCriteriaList[2] = offeringCriteria;
        treeCriteriaList[3] = enrollableCriteria;
        CriteriaHelperMap.buildCriteria(treeQueryCriteria, locale, treeCriteriaList);
        
        if (keywordSpecified) {
            mCatMgrHelper.setKeywordCriteria(keywords, treeQueryCriteria, keywordTI, keywordTI.getColumn("CATALOGENTRY_OID"), keywordTI.getColumn("KEYWORD_LOWER"), catEntryTI.getColumn("OID"), locale);
        }
        
        //  Set additional criteria to specify the ACL.
        mCatMgrHelper.setAclInClause(treeQueryCriteria, offeringTI.getColumn("CATALOGENTRY_OID"), "ofr", aclNodesInScope, treeNodeTI, treeNodeTI.getColumn("REF_OID"));
        
        //  Set the query object.
        treeQuery.setCriteria(treeQueryCriteria);
        // The query uses the FROM items and aliases added above.
        treeQuery.setUseOwnFromClause(true);
        
        //  Append the second select, for the catalog entries that are not
        //  schedulable, as a UNION.
        //
        treeQueryCriteria.addOperator(" UNION ");
        // The UNION text, an opening parenthesis, the second select and the closing parenthesis
        // are all appended to the Criteria object already set on treeQuery. They come after every
        // condition of the first select. Adding first-select conditions after these appends would
        // place them inside the second select's text.
        treeQueryCriteria.addOperator(" ( ");
        SQLQuery   keywordTextQuery = new SQLQuery();
        // The second select returns catalog entry OIDs, not offering OIDs, for entries whose
        // IS_SCHEDULABLE is false. The single result column therefore mixes both kinds of OID.
        keywordTextQuery.addSelect(catEntryTI.getColumn("OID"));
        keywordTextQuery.addFrom(catTextTI, "cet");
        keywordTextQuery.addFrom(catEntryTI, "ce");
        keywordTextQuery.addFrom(treeNodeTI, "ot");
        keywordTextQuery.addFrom(customTI, "cstmfld");
        keywordTextQuery.addFrom(customValTI, "cstmfldVal");
        
        if (keywordSpecified) {
            keywordTextQuery.addFrom(keywordTI, "cekw");
        }
        if (languageSpecified) {
            keywordTextQuery.addFrom(catLangTI, "celang");
        }
        
        Criteria textQueryCriteria = new Criteria();

        textQueryCriteria.addElement(catTextTI.getColumn("CATALOGENTRY_OID"), catEntryTI.getColumn("OID"));
        textQueryCriteria.addElement(treeNodeTI.getColumn("REF_OID"), catEntryTI.getColumn("OID"));
        textQueryCriteria.addElement(customValTI.getColumn("REF_OID"), catEntryTI.getColumn("OID"));
        textQueryCriteria.addElement(customValTI.getColumn("CUSTOMFIELD_OID"), customTI.getColumn("OID"));
        // Only entries that are not schedulable enter this branch. It has no offering or offering
        // helper tables, because it reports the entry itself.
        textQueryCriteria.addElement(catEntryTI.getColumn("IS_SCHEDULABLE"), "=", new Boolean(false));
        if (keywordSpecified) {
            textQueryCriteria.addElement(keywordTI.getColumn("CATALOGENTRY_OID"), catEntryTI.getColumn("OID"));
        }
        
        if (languageSpecified) {
            textQueryCriteria.addElement(catLangTI.getColumn("CATALOGENTRY_OID"), catEntryTI.getColumn("OID"));
        }
        if (treeNodeSpecified) {
            textQueryCriteria.addElement(treeNodeTI.getColumn("POSITION"), " LIKE ", treeNodeWhereClause); 
        }
        
        CriteriaHelperMap[] textCriteriaList = new CriteriaHelperMap[2];
        textCriteriaList[0] = offeringCriteria;
        textCriteriaList[1] = enrollableCriteria;
        // Only the offering and enrollable maps apply to this branch. The catalog entry map and
        // the helper filter map restrict the offering select alone.
        CriteriaHelperMap.buildCriteria(textQueryCriteria, locale, textCriteriaList);
        
        if (keywordSpecified) {
            mCatMgrHelper.setKeywordCriteria(keywords, textQueryCriteria, keywordTI, keywordTI.getColumn("CATALOGENTRY_OID"), keywordTI.getColumn("KEYWORD_LOWER"), catEntryTI.getColumn("OID"), locale);
        }
        
        // The ACL condition differs by branch. This branch uses setAclIntersect on the entry OID,
        // while the first select uses setAclInClause on the offering's CATALOGENTRY_OID with alias
        // ofr.
        mCatMgrHelper.setAclIntersect(catEntryTI.getColumn("OID"), textQueryCriteria, aclNodesInScope, treeNodeTI, treeNodeTI.getColumn("REF_OID"));
        
        //  Set the query object.
        keywordTextQuery.setCriteria(textQueryCriteria);
        keywordTextQuery.setUseOwnFromClause(true);
        
        treeQueryCriteria.addElement(keywordTextQuery);
        treeQueryCriteria.addOperator(" ) ");
        // Runs the combined UNION query once; filterDupes then drops repeated OIDs before the list
        // is returned.
        ValueList oids = mPM.getListOfValues(treeQuery);
        return mCatMgrHelper.filterDupes(oids.getValues());
    }
    
    /**
     * Retrieves the offering oids that satisfy the selection criteria, combined by a UNION
     * with the oids of the catalog entries that are not schedulable.
     * 
     * @param filterCriteria        Enrollable offering helper filter criteria.
     * @param catalogEntryCriteria  The map of selection criteria for Catalog Entry objects.
     * @param offeringCriteria      The map of selection criteria holding the keyword and language
     *                              criteria.  The keyword criterion is removed from this map.
     * @param aclNodesInScope       List of 0-N ACLNode objects defining the area of the catalog
     *                              tree to limit queries to.
     * @param catalogTreeNode       CatalogTree node; may be null.  If not null, its position
     *                              limits the query.
     * @param locale                Locale object.
     * @throws MappingException     If query generation fails.
     * @throws SQLException         If a caught SQLException is thrown.
     */
    protected List getEnrollableOidsByCriteria(CriteriaHelperMap filterCriteria,
        CriteriaHelperMap catalogEntryCriteria, CriteriaHelperMap offeringCriteria,
        List aclNodesInScope,CatalogTreeNode catalogTreeNode, Locale locale)
    throws MappingException, SQLException {
        // Same UNION layout as the seven-argument overload but without the custom field tables and
        // without enrollable criteria. The offering select applies the catalog entry, helper
        // filter and offering maps, and the non-schedulable select applies only the offering map.
        boolean                keywordSpecified = false;
        boolean                languageSpecified = false;   
        
        //  Table Definitions.
        //
        TableInfo catEntryTI  = mPM.getTableInfo((catalogEntryBeanClass == null ? (catalogEntryBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass));
        TableInfo keywordTI  = mPM.getTableInfo((catalogEntryKeywordBeanClass == null ? (catalogEntryKeywordBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryKeywordBean")) : catalogEntryKeywordBeanClass));
        TableInfo catTextTI  = mPM.getTableInfo((catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass));
        TableInfo catLangTI  = mPM.getTableInfo((catalogEntryLangBeanClass == null ? (catalogEntryLangBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryLangBean")) : catalogEntryLangBeanClass));
        TableInfo treeNodeTI = mPM.getTableInfo((offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass));
        TableInfo offerTI = mPM.getTableInfo((offeringBeanClass == null ? (offeringBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass));
        TableInfo enrollOffHelperTI = mPM.getTableInfo((enrollableOfferingHelperBeanClass == null ? (enrollableOfferingHelperBeanClass = classForName("com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean")) : enrollableOfferingHelperBeanClass));
        
        //  Determine if a CatalogTree selection also exists.  If a catalog tree node is specified,
        //  only need to loop over objects in table OfferingTreeNodeBeanImpl.
        //
        boolean                treeNodeSpecified = (null != catalogTreeNode ? true : false);
        String                 treeNodeWhereClause = null;
        // When a node is given, both selects here also filter POSITION with the LIKE pattern built
        // from the node position.
        if (treeNodeSpecified) {
            String treeLevel = catalogTreeNode.getPosition();
            treeNodeWhereClause = mCatMgrHelper.getLikeClauseForCmtPosition(treeLevel);
        }
        
        
        //  Determine whether keywords and a language were specified in the selection criteria.
        //
        List keywords = (List)offeringCriteria.remove("KEYWORD").getValue();
        // As in the other overload, KEYWORD has been removed from the caller's map. Only a
        // non-empty list adds the keyword table and conditions.
        if (null != keywords && keywords.size() > 0) {
            keywordSpecified = true;
        }
        // A non-null LANG value adds the catalog entry language table and its join to both
        // selects; the condition itself comes from buildCriteria.
        if (null != offeringCriteria.getCriteria("LANG").getValue())
            languageSpecified = true;
        
        //  Use "(x,x,x)" FROM clause for the first query.
        //
        SQLQuery   treeQuery   = new SQLQuery();
        // First select: offering OIDs joined through catalog entry, entry text, tree node and the
        // enrollable offering helper.
        treeQuery.addSelect(offerTI.getColumn("OID"));
        treeQuery.addFrom(catTextTI, "cet");
        treeQuery.addFrom(catEntryTI, "ce");
        treeQuery.addFrom(treeNodeTI, "ot");
        treeQuery.addFrom(offerTI, "ofr");
        treeQuery.addFrom(enrollOffHelperTI, "enrllOffHlpr");
        
        if (keywordSpecified) {
            treeQuery.addFrom(keywordTI, "cekw");
        }
        if (languageSpecified) {
            treeQuery.addFrom(catLangTI, "celang");
        }
        
        Criteria treeQueryCriteria = new Criteria();
        treeQueryCriteria.addElement(offerTI.getColumn("CATALOGENTRY_OID"), catEntryTI.getColumn("OID"));
        treeQueryCriteria.addElement(catTextTI.getColumn("CATALOGENTRY_OID"), catEntryTI.getColumn("OID"));
        treeQueryCriteria.addElement(treeNodeTI.getColumn("REF_OID"), catEntryTI.getColumn("OID"));
        treeQueryCriteria.addElement(enrollOffHelperTI.getColumn("OFFERING_OID"), offerTI.getColumn("OID"));
        if (keywordSpecified) {
            treeQueryCriteria.addElement(keywordTI.getColumn("CATALOGENTRY_OID"), catEntryTI.getColumn("OID"));
        }
        if (languageSpecified) {
            treeQueryCriteria.addElement(catLangTI.getColumn("CATALOGENTRY_OID"), catEntryTI.getColumn("OID"));
        }
        if (treeNodeSpecified) {
            treeQueryCriteria.addElement(treeNodeTI.getColumn("POSITION"), " LIKE ", treeNodeWhereClause); 
        }
        
        CriteriaHelperMap[] treeCriteriaList = new CriteriaHelperMap[3];
        treeCriteriaList[0] = catalogEntryCriteria;
        treeCriteriaList[1] = filterCriteria;
        treeCriteriaList[2] = offeringCriteria;
        // Three maps apply to the offering select: catalog entry, helper filter and offering.
        CriteriaHelperMap.buildCriteria(treeQueryCriteria, locale, treeCriteriaList);
        
        if (keywordSpecified) {
            mCatMgrHelper.setKeywordCriteria(keywords, treeQueryCriteria, keywordTI, keywordTI.getColumn("CATALOGENTRY_OID"), keywordTI.getColumn("KEYWORD_LOWER"), catEntryTI.getColumn("OID"), locale);
        }
        
        //  Set additional criteria to specify the ACL.
        mCatMgrHelper.setAclInClause(treeQueryCriteria, offerTI.getColumn("CATALOGENTRY_OID"), "ofr", aclNodesInScope, treeNodeTI, treeNodeTI.getColumn("REF_OID"));
        
        //  Set the query object.
        treeQuery.setCriteria(treeQueryCriteria);
        treeQuery.setUseOwnFromClause(true);
        
        //  Append the second select, for the catalog entries that are not
        //  schedulable, as a UNION.
        //
        treeQueryCriteria.addOperator(" UNION ");
        // As above, the UNION and the second select are appended after all first-select conditions
        // on the same Criteria object.
        treeQueryCriteria.addOperator(" ( ");
        SQLQuery   keywordTextQuery = new SQLQuery();
        keywordTextQuery.addSelect(catEntryTI.getColumn("OID"));
        keywordTextQuery.addFrom(catTextTI, "cet");
        keywordTextQuery.addFrom(catEntryTI, "ce");
        keywordTextQuery.addFrom(treeNodeTI, "ot");
        
        if (keywordSpecified) {
            keywordTextQuery.addFrom(keywordTI, "cekw");
        }
        if (languageSpecified) {
            keywordTextQuery.addFrom(catLangTI, "celang");
        }
        
        Criteria textQueryCriteria = new Criteria();
        textQueryCriteria.addElement(catTextTI.getColumn("CATALOGENTRY_OID"), catEntryTI.getColumn("OID"));
        textQueryCriteria.addElement(treeNodeTI.getColumn("REF_OID"), catEntryTI.getColumn("OID"));
        // The second select keeps only catalog entries that are not schedulable and returns their
        // own OIDs.
        textQueryCriteria.addElement(catEntryTI.getColumn("IS_SCHEDULABLE"), "=", new Boolean(false));
        if (keywordSpecified) {
            textQueryCriteria.addElement(keywordTI.getColumn("CATALOGENTRY_OID"), catEntryTI.getColumn("OID"));
        }
        if (languageSpecified) {
            textQueryCriteria.addElement(catLangTI.getColumn("CATALOGENTRY_OID"), catEntryTI.getColumn("OID"));
        }
        if (treeNodeSpecified) {
            textQueryCriteria.addElement(treeNodeTI.getColumn("POSITION"), " LIKE ", treeNodeWhereClause); 
        }

        CriteriaHelperMap[] textCriteriaList = new CriteriaHelperMap[1];
        textCriteriaList[0] = offeringCriteria;
        // Only the offering map restricts the non-schedulable branch here.
        CriteriaHelperMap.buildCriteria(textQueryCriteria, locale, textCriteriaList);
        
        if (keywordSpecified) {
            mCatMgrHelper.setKeywordCriteria(keywords, textQueryCriteria, keywordTI, keywordTI.getColumn("CATALOGENTRY_OID"), keywordTI.getColumn("KEYWORD_LOWER"), catEntryTI.getColumn("OID"), locale);
        }
                
        mCatMgrHelper.setAclIntersect(catEntryTI.getColumn("OID"), textQueryCriteria, aclNodesInScope, treeNodeTI, treeNodeTI.getColumn("REF_OID"));
                
        //  Set the query object.  
        keywordTextQuery.setCriteria(textQueryCriteria);
        keywordTextQuery.setUseOwnFromClause(true);        
        
        treeQueryCriteria.addElement(keywordTextQuery);
        treeQueryCriteria.addOperator(" ) ");
        // One query for both branches; filterDupes removes repeated OIDs.
        ValueList oids = mPM.getListOfValues(treeQuery);
        return mCatMgrHelper.filterDupes(oids.getValues()); 
    }
    
    /**
     * Retrieves the offering oids that satisfy all the selection criteria in a single query.
     * 
     * @param filterCriteria       Enrollable offering helper filter criteria.
     * @param offeringCriteria     The map of selection criteria holding the keyword and language
     *                             criteria.  The keyword criterion is removed from this map.
     * @param catalogEntryCriteria The map of selection criteria for Catalog Entry objects.
     * @param enrollableCriteria   The map of selection criteria for enrollable objects.
     * @param aclNodesInScope       List of 0-N ACLNode objects defining the area of the catalog
     *                              tree to limit queries to.
     * @param catalogTreeNode       CatalogTree node; may be null.  If not null, its position
     *                              limits the query.
     * @param locale   Locale object.
     * @return List of distinct offering oids.
     */
    protected List getEnrollableOfferingOidsByAllCriteria(CriteriaHelperMap filterCriteria,
        CriteriaHelperMap offeringCriteria, CriteriaHelperMap catalogEntryCriteria,
        CriteriaHelperMap enrollableCriteria, List aclNodesInScope,
        CatalogTreeNode catalogTreeNode, Locale locale) throws MappingException, SQLException {
        
        // Unlike the two overloads above, there is no UNION here. Only offering OIDs are returned,
        // so catalog entries that are not schedulable never enter the result.
        boolean                keywordSpecified = false;
        boolean                languageSpecified = false;     
        
        //  Table Definitions.
        //
        TableInfo catEntryTI  = mPM.getTableInfo((catalogEntryBeanClass == null ? (catalogEntryBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass));
        TableInfo keywordTI  = mPM.getTableInfo((catalogEntryKeywordBeanClass == null ? (catalogEntryKeywordBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryKeywordBean")) : catalogEntryKeywordBeanClass));
        TableInfo catTextTI  = mPM.getTableInfo((catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass));
        TableInfo catLangTI  = mPM.getTableInfo((catalogEntryLangBeanClass == null ? (catalogEntryLangBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryLangBean")) : catalogEntryLangBeanClass));
        TableInfo treeNodeTI = mPM.getTableInfo((offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass));
        TableInfo offerTI = mPM.getTableInfo((offeringBeanClass == null ? (offeringBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass));
        TableInfo customTI = mPM.getTableInfo((customFieldBeanClass == null ? (customFieldBeanClass = classForName("com.ibm.workplace.elearn.model.CustomFieldBean")) : customFieldBeanClass));
        TableInfo customValTI = mPM.getTableInfo((customFieldValueBeanClass == null ? (customFieldValueBeanClass = classForName("com.ibm.workplace.elearn.model.CustomFieldValueBean")) : customFieldValueBeanClass));
        TableInfo enrollOffHelperTI = mPM.getTableInfo((enrollableOfferingHelperBeanClass == null ? (enrollableOfferingHelperBeanClass = classForName("com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean")) : enrollableOfferingHelperBeanClass));
        
        //  Determine if a CatalogTree selection also exists.  If a catalog tree node is specified,
        //  only need to loop over objects in table OfferingTreeNodeBeanImpl.
        //
        boolean                treeNodeSpecified = (null != catalogTreeNode ? true : false);
        String                 treeNodeWhereClause = null;
        if (treeNodeSpecified) {
            String treeLevel = catalogTreeNode.getPosition();
            treeNodeWhereClause = mCatMgrHelper.getLikeClauseForCmtPosition(treeLevel);
        }
        
        //  Determine whether keywords and a language were specified in the selection criteria.
        //
        List keywords = (List)offeringCriteria.remove("KEYWORD").getValue();
        if (null != keywords && keywords.size() > 0) {
            keywordSpecified = true;
        }
        if (null != offeringCriteria.getCriteria("LANG").getValue())
            languageSpecified = true;
        
        //  Use "(x,x,x)" FROM clause.
        //
        SQLQuery   treeQuery   = new SQLQuery();
        treeQuery.addSelect(offerTI.getColumn("OID"));
        treeQuery.addFrom(catTextTI, "cet");
        treeQuery.addFrom(catEntryTI, "ce");
        treeQuery.addFrom(treeNodeTI, "ot");
        treeQuery.addFrom(offerTI, "ofr");
        treeQuery.addFrom(customTI, "cstmFld");
        treeQuery.addFrom(customValTI, "cstmFldVal");
        treeQuery.addFrom(enrollOffHelperTI, "enrllOffHlpr");
        
        if (keywordSpecified) {
            treeQuery.addFrom(keywordTI, "cekw");
        }
        if (languageSpecified) {
            treeQuery.addFrom(catLangTI, "celang");
        }
        
        Criteria treeQueryCriteria = new Criteria();
        // The first six join pairs pass "=" explicitly; the keyword and language joins use the
        // two-column form.
        treeQueryCriteria.addElement(offerTI.getColumn("CATALOGENTRY_OID"), "=", catEntryTI.getColumn("OID"));
        treeQueryCriteria.addElement(catTextTI.getColumn("CATALOGENTRY_OID"), "=", catEntryTI.getColumn("OID"));
        treeQueryCriteria.addElement(treeNodeTI.getColumn("REF_OID"), "=", catEntryTI.getColumn("OID"));
        treeQueryCriteria.addElement(customValTI.getColumn("REF_OID"), "=", catEntryTI.getColumn("OID"));
        treeQueryCriteria.addElement(customValTI.getColumn("CUSTOMFIELD_OID"), "=", customTI.getColumn("OID"));
        
        treeQueryCriteria.addElement(enrollOffHelperTI.getColumn("OFFERING_OID"), "=", offerTI.getColumn("OID"));
        if (keywordSpecified) {
            treeQueryCriteria.addElement(keywordTI.getColumn("CATALOGENTRY_OID"), catEntryTI.getColumn("OID"));
        }
        if (languageSpecified) {
            treeQueryCriteria.addElement(catLangTI.getColumn("CATALOGENTRY_OID"), catEntryTI.getColumn("OID"));
        }
        if (treeNodeSpecified) {
            treeQueryCriteria.addElement(treeNodeTI.getColumn("POSITION"), " LIKE ", treeNodeWhereClause);
        }
        
        CriteriaHelperMap[] treeCriteriaList = new CriteriaHelperMap[4];
        treeCriteriaList[0] = catalogEntryCriteria;
        treeCriteriaList[1] = filterCriteria;
        treeCriteriaList[2] = offeringCriteria;
        treeCriteriaList[3] = enrollableCriteria;
        // All four maps restrict this single select: catalog entry, helper filter, offering and
        // enrollable.
        CriteriaHelperMap.buildCriteria(treeQueryCriteria, locale, treeCriteriaList);
        
        if (keywordSpecified) {
            mCatMgrHelper.setKeywordCriteria(keywords, treeQueryCriteria, keywordTI, keywordTI.getColumn("CATALOGENTRY_OID"), keywordTI.getColumn("KEYWORD_LOWER"), catEntryTI.getColumn("OID"), locale);
        }
        
        //  Set additional criteria to specify the ACL.
        mCatMgrHelper.setAclInClause(treeQueryCriteria, offerTI.getColumn("CATALOGENTRY_OID"), "ofr", aclNodesInScope, treeNodeTI, treeNodeTI.getColumn("REF_OID"));
        
        //  Set the query object.
        treeQuery.setCriteria(treeQueryCriteria);
        // Repeated offering OIDs caused by multi-row joins are removed by filterDupes.
        ValueList oids = mPM.getListOfValues(treeQuery);
        return mCatMgrHelper.filterDupes(oids.getValues());
    }
    
    /**
     * Retrieves the offering oids that satisfy the offering and catalog entry selection
     * criteria in a single query.
     * 
     * @param filterCriteria       Enrollable offering helper filter criteria.
     * @param offeringCriteria     The map of selection criteria holding the keyword and language
     *                             criteria.  The keyword criterion is removed from this map.
     * @param catalogEntryCriteria The map of selection criteria for Catalog Entry objects.
     * @param aclNodesInScope       List of 0-N ACLNode objects defining the area of the catalog
     *                              tree to limit queries to.
     * @param catalogTreeNode       CatalogTree node; may be null.  If not null, its position
     *                              limits the query.
     * @param locale   Locale object.
     * @return List of distinct offering oids.
     */
    protected List getEnrollableOfferingOidsByOfferingsCriteria(CriteriaHelperMap filterCriteria,
        CriteriaHelperMap offeringCriteria, CriteriaHelperMap catalogEntryCriteria,
        List aclNodesInScope, CatalogTreeNode catalogTreeNode, Locale locale) throws MappingException, SQLException {
        
        // Same single query as getEnrollableOfferingOidsByAllCriteria, minus the custom field
        // tables and the enrollable map. Like that method, it returns only offering OIDs.
        boolean                keywordSpecified = false;
        boolean                languageSpecified = false;        
        
        //  Table Definitions.
        //
        TableInfo catEntryTI  = mPM.getTableInfo((catalogEntryBeanClass == null ? (catalogEntryBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass));
        TableInfo keywordTI  = mPM.getTableInfo((catalogEntryKeywordBeanClass == null ? (catalogEntryKeywordBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryKeywordBean")) : catalogEntryKeywordBeanClass));
        TableInfo catTextTI  = mPM.getTableInfo((catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass));
        TableInfo catLangTI  = mPM.getTableInfo((catalogEntryLangBeanClass == null ? (catalogEntryLangBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryLangBean")) : catalogEntryLangBeanClass));
        TableInfo treeNodeTI = mPM.getTableInfo((offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass));
        TableInfo offerTI = mPM.getTableInfo((offeringBeanClass == null ? (offeringBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass));
        TableInfo enrollOffHelperTI = mPM.getTableInfo((enrollableOfferingHelperBeanClass == null ? (enrollableOfferingHelperBeanClass = classForName("com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean")) : enrollableOfferingHelperBeanClass));
        
        //  Determine if a CatalogTree selection also exists.  If a catalog tree node is specified,
        //  only need to loop over objects in table OfferingTreeNodeBeanImpl.
        //
        boolean                treeNodeSpecified = (null != catalogTreeNode ? true : false);
        String                 treeNodeWhereClause = null;
        if (treeNodeSpecified) {
            String treeLevel = catalogTreeNode.getPosition();
            treeNodeWhereClause = mCatMgrHelper.getLikeClauseForCmtPosition(treeLevel);
        }
        
        //  Determine whether keywords and a language were specified in the selection criteria.
        //
        List keywords = (List)offeringCriteria.remove("KEYWORD").getValue();
        if (null != keywords && keywords.size() > 0) {
            keywordSpecified = true;
        }
        if (null != offeringCriteria.getCriteria("LANG").getValue())
            languageSpecified = true;
        
        //  Use "(x,x,x)" FROM clause.
        //
        SQLQuery   treeQuery   = new SQLQuery();
        treeQuery.addSelect(offerTI.getColumn("OID"));
        treeQuery.addFrom(catTextTI, "cet");
        treeQuery.addFrom(catEntryTI, "ce");
        treeQuery.addFrom(treeNodeTI, "ot");
        treeQuery.addFrom(offerTI, "ofr");
        treeQuery.addFrom(enrollOffHelperTI, "enrllOffHlpr");
        
        if (keywordSpecified) {
            treeQuery.addFrom(keywordTI, "cekw");
        }
        if (languageSpecified) {
            treeQuery.addFrom(catLangTI, "celang");
        }
        
        Criteria treeQueryCriteria = new Criteria();
        treeQueryCriteria.addElement(offerTI.getColumn("CATALOGENTRY_OID"), "=", catEntryTI.getColumn("OID"));
        treeQueryCriteria.addElement(catTextTI.getColumn("CATALOGENTRY_OID"), catEntryTI.getColumn("OID"));
        treeQueryCriteria.addElement(treeNodeTI.getColumn("REF_OID"), catEntryTI.getColumn("OID"));
        treeQueryCriteria.addElement(enrollOffHelperTI.getColumn("OFFERING_OID"), offerTI.getColumn("OID"));
        if (keywordSpecified) {
            treeQueryCriteria.addElement(keywordTI.getColumn("CATALOGENTRY_OID"), catEntryTI.getColumn("OID"));
        }
        if (languageSpecified) {
            treeQueryCriteria.addElement(catLangTI.getColumn("CATALOGENTRY_OID"), catEntryTI.getColumn("OID"));
        }
        if (treeNodeSpecified) {
            treeQueryCriteria.addElement(treeNodeTI.getColumn("POSITION"), " LIKE ", treeNodeWhereClause);
        }
        
        //  The last slot of the list is left empty.
        CriteriaHelperMap[] treeCriteriaList = new CriteriaHelperMap[4];
        treeCriteriaList[0] = catalogEntryCriteria;
        treeCriteriaList[1] = filterCriteria;
        treeCriteriaList[2] = offeringCriteria;
        CriteriaHelperMap.buildCriteria(treeQueryCriteria, locale, treeCriteriaList);
        
        if (keywordSpecified) {
            mCatMgrHelper.setKeywordCriteria(keywords, treeQueryCriteria, keywordTI, keywordTI.getColumn("CATALOGENTRY_OID"), keywordTI.getColumn("KEYWORD_LOWER"), catEntryTI.getColumn("OID"), locale);
        }
        
        //  Set additional criteria to specify the ACL.
        mCatMgrHelper.setAclInClause(treeQueryCriteria, offerTI.getColumn("CATALOGENTRY_OID"), "ofr", aclNodesInScope, treeNodeTI, treeNodeTI.getColumn("REF_OID"));
        
        //  Set the query object.
        treeQuery.setCriteria(treeQueryCriteria);
        // Runs the query and returns the OIDs without repeats.
        ValueList oids = mPM.getListOfValues(treeQuery);
        return mCatMgrHelper.filterDupes(oids.getValues());
    }
    
      /**
     * See OfferingsMgr API for documentation.
     */
    public CriteriaHelperMap getOfferingCriteria() throws MappingException {
        
        HashMap map = new HashMap(3);
        TableInfo                 ti = mPM.getTableInfo(offeringBeanClass == null ? (offeringBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass);
        
        // The location helpers compare against the lower-cased columns with LIKE and are marked
        // with setLowerCaseValue(true). City, state and country lookups therefore work on
        // lower-cased data.
        CriteriaHelper city = new CriteriaHelper();
        city.setName("CITY");
        city.setColumnInfo(ti.getColumn("CITY_LOWER"));
        city.setLowerCaseValue(true);
        city.setOperator(" LIKE ");
        map.put("CITY", city);
        
        CriteriaHelper state = new CriteriaHelper();
        state.setName("STATE");
        state.setColumnInfo(ti.getColumn("STATE_LOWER"));
        state.setLowerCaseValue(true);
        state.setOperator(" LIKE ");
        map.put("STATE", state);
        
        CriteriaHelper country = new CriteriaHelper();
        country.setName("COUNTRY");
        country.setColumnInfo(ti.getColumn("COUNTRY_LOWER"));
        country.setLowerCaseValue(true);
        country.setOperator(" LIKE ");
        map.put("COUNTRY", country);        
        
        CriteriaHelper startdate = new CriteriaHelper();
        startdate.setName("STARTDATE");
        startdate.setColumnInfo(ti.getColumn("STARTDATE"));
        // Both comparisons are strict: STARTDATE must be later, and ENDDATE earlier, than the
        // values later set on these helpers.
        startdate.setOperator(">");
        map.put("STARTDATE", startdate);
      
        CriteriaHelper enddate = new CriteriaHelper();
        enddate.setName("ENDDATE");
        enddate.setColumnInfo(ti.getColumn("ENDDATE"));
        enddate.setOperator("<");
        map.put("ENDDATE", enddate);
        
        CriteriaHelper status = new CriteriaHelper();
        status.setName("STATUS");
        status.setColumnInfo(ti.getColumn("STATUS"));
        status.setOperator("=");
        // STATUS starts with the value 2. setIsDirty(false) follows setValue, so the preset value
        // is in place without the helper being flagged dirty.
        status.setValue(new Integer(2));
        status.setIsDirty(false);
        map.put("STATUS", status);              
        
        // Each call builds a new map, so values set on one search's map are not seen by another
        // call's map.
        return new CriteriaHelperMap(map);
    }
    
    /**
     * Persists the OfferingBean object.
     * 
     * @param ob                OfferingBean object.
     */
    protected void saveOffering(OfferingBean ob)
        throws MappingException, SQLException {
        
        // Both createOffering and updateOffering end here. A subclass can override this one method
        // to change how offerings are persisted.
        mPM.saveObject(ob);
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.manager.OfferingsMgr#updateOffering(com.ibm.workplace.elearn.model.OfferingBean)
     */
    public void updateOffering(OfferingBean ob) throws MappingException, SQLException {
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceEntry("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "updateOffering", new Object[] { ob });
        
        saveOffering(ob);
        
        if (_logger.isTraceEntryExitEnabled()) 
            _logger.traceExit("com.ibm.workplace.elearn.manager.OfferingsMgrImpl", "updateOffering");
        
    }

    /**
     * See OfferingsMgr API for documentation.
     */
    public PageIterator findEnrollableByUser(String userOid, List attributeOids, String locale, boolean strictMatch) 
    throws MappingException, SQLException {
        
        // Builds one statement over profiles P, catalog entries C, entry texts T,
        // entries-in-profile I, users-in-profile U, two copies of the proficiency level table
        // (PL_U and PL_AC), and UC. It returns the result paged 10 rows at a time.
        TableInfo                 ceTableInfo  = mPM.getTableInfo((catalogEntryBeanClass == null ? (catalogEntryBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass));
        TableInfo                 cetTableInfo = mPM.getTableInfo((catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass));
        TableInfo                 ceipTableInfo = mPM.getTableInfo((catalogEntryInProfileBeanClass == null ? (catalogEntryInProfileBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryInProfileBean")) : catalogEntryInProfileBeanClass));
        TableInfo                 uiptableInfo = mPM.getTableInfo((userInProfileBeanClass == null ? (userInProfileBeanClass = classForName("com.ibm.workplace.elearn.model.UserInProfileBean")) : userInProfileBeanClass));
        TableInfo                 upTableInfo  = mPM.getTableInfo((userProfileBeanClass == null ? (userProfileBeanClass = classForName("com.ibm.workplace.elearn.model.UserProfileBean")) : userProfileBeanClass));
        TableInfo                 upicTableInfo = mPM.getTableInfo((userProfileInCategoryBeanClass == null ? (userProfileInCategoryBeanClass = classForName("com.ibm.workplace.elearn.model.UserProfileInCategoryBean")) : userProfileInCategoryBeanClass));
        TableInfo                 plTableInfo_U = mPM.getTableInfo((proficiencyLevelBeanClass == null ? (proficiencyLevelBeanClass = classForName("com.ibm.workplace.elearn.model.ProficiencyLevelBean")) : proficiencyLevelBeanClass));
        // A second TableInfo for the proficiency level table, so it can appear twice in the FROM
        // list, as PL_U and PL_AC, and have its columns compared against each other.
        TableInfo                 plTableInfo_AC = plTableInfo_U.newCopy();
        TableInfo                 uicTableInfo  = mPM.getTableInfo((userInProfileCategoryBeanClass == null ? (userInProfileCategoryBeanClass = classForName("com.ibm.workplace.elearn.model.UserInProfileCategoryBean")) : userInProfileCategoryBeanClass));
        
        ColumnInfo                 uicCode_U = uicTableInfo.getColumn("CATEGORY_OID");
        ColumnInfo                 upicPLOID_AC = upicTableInfo.getColumn("PROF_LEVEL_OID");
        ColumnInfo                 upicCATOID_AC = upicTableInfo.getColumn("CATEGORY_OID");
        ColumnInfo                 upicATTOID_AC = upicTableInfo.getColumn("ATTRIBUTE_OID");
        ColumnInfo                 plOID_U   = plTableInfo_U.getColumn("OID");
        ColumnInfo                 plOrder_U  = plTableInfo_U.getColumn("SORT_ORDER");
        ColumnInfo                 plSet_U    = plTableInfo_U.getColumn("PROF_SET_OID");
        ColumnInfo                 plOID_AC = plTableInfo_AC.getColumn("OID");
        ColumnInfo                 plORDER_AC = plTableInfo_AC.getColumn("SORT_ORDER");
        ColumnInfo                 plSET_AC   = plTableInfo_AC.getColumn("PROF_SET_OID");
        ColumnInfo                 ceOID    = ceTableInfo.getColumn("OID");
        ColumnInfo                 ceCode   = ceTableInfo.getColumn("CODE");
        ColumnInfo                 cetLang  = cetTableInfo.getColumn("LANG");
        ColumnInfo                 ceLang   = ceTableInfo.getColumn("LANG");
        ColumnInfo                 cetTitle = cetTableInfo.getColumn("TITLE");
        ColumnInfo                 cetDescr = cetTableInfo.getColumn("DESCRIPTION");
        ColumnInfo                 cetCEOid = cetTableInfo.getColumn("CATALOGENTRY_OID");
        ColumnInfo                 ceDeliveryMedium = ceTableInfo.getColumn("DELIVERY_MEDIUM");
        ColumnInfo                 ceIsSchedulable = ceTableInfo.getColumn("IS_SCHEDULABLE");
        ColumnInfo                 ceType = ceTableInfo.getColumn("TYPE");
        ColumnInfo                 upOid    = upTableInfo.getColumn("OID");
        ColumnInfo                 upName   = upTableInfo.getColumn("NAME");
        ColumnInfo                 ciptAttOid = ceipTableInfo.getColumn("ATTRIBUTE_OID");
        ColumnInfo                 ciptCEOid = ceipTableInfo.getColumn("CATALOGENTRY_OID");
        ColumnInfo                 ciptREQ = ceipTableInfo.getColumn("IS_REQUIRED");
        ColumnInfo                 uiptUserOid = uiptableInfo.getColumn("USER_OID");
        ColumnInfo                 uiptAttOid = uiptableInfo.getColumn("ATTRIBUTE_OID");
        ColumnInfo                 uiptADOid = uiptableInfo.getColumn("IS_ADMIN_ASSIGN");
        
        Criteria                 c = new Criteria();
        // Entries-in-profile and the text table both join to the catalog entry OID. cetOidEL keeps
        // the text join so the fallback subqueries below can reuse it.
        c.addElement(ceOID, "=", ciptCEOid);
        SQLElement cetOidEL = c.addElement(ceOID, "=", cetCEOid);
       
        // attributeOids must not be null. An empty list skips all user matching, and the else
        // branch keeps only rows whose profile OID is null.
        if (attributeOids.size() != 0) {
            // get user interests
            c.addElement(ciptAttOid, " IN ", attributeOids);
            c.addElement(uiptAttOid, "=", ciptAttOid);
            c.addElement(upOid, "=", ciptAttOid);
            c.addElement(uiptUserOid, "=", userOid);           
        
            if (strictMatch) {
                // With strictMatch the generated text is: AND (((U.PROF_LEVEL_OID = PL_U.OID AND
                // PL_AC.PROF_SET_OID = PL_U.PROF_SET_OID AND PL_AC.SORT_ORDER >= PL_U.SORT_ORDER)
                // OR U.PROF_LEVEL_OID = I.PROF_LEVEL_OID) OR U.PROF_LEVEL_OID IS NULL). A user
                // with no proficiency level passes this test.
                c.addOperator(" AND (((");
            
                //  Manage users and courses with prof levels defined as well
                //   (from prof sets).
            
                ColumnInfo                 ciptPLOid = ceipTableInfo.getColumn("PROF_LEVEL_OID");
                ColumnInfo                 uiptPLOid = uiptableInfo.getColumn("PROF_LEVEL_OID");
            
                //  User and offering whose profs are non-null and in the same PL set
                //  and the user is qualified to take the offering.
            
                c.addElement(uiptPLOid, "=", plOID_U);
                c.addOperator(" AND ");
                c.addElement(plSET_AC, "=", plSet_U);
                c.addOperator(" AND ");
                c.addElement(plORDER_AC, ">=", plOrder_U);
            
                c.addOperator(")");
            
                c.addOperator(" OR ");
            
                //  Matching proficiency levels.
            
                c.addElement(uiptPLOid, "=", ciptPLOid);
    
                // Closes the level-comparison group, so the IS NULL test is OR'ed with the whole
                // group and not with the last comparison alone.
                c.addOperator(") OR ");
                c.addElement(uiptPLOid, " IS NULL");
                c.addOperator(")");
            }
            //  User does not have an Enrollment record for the same Catalog Entry
            //  where the state is any of 100, 101 or 110.
            
            c.addOperator(" AND NOT EXISTS (");
            
            // NOT EXISTS subselect over enrollments aliased E. Any row for this user and this
            // entry in state 100, 101 or 110 removes the entry from the result.
            TableInfo                 eTableInfo  = mPM.getTableInfo((enrollmentBeanClass == null ? (enrollmentBeanClass = classForName("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass));
            ColumnInfo                 enrollEUser = eTableInfo.getColumn("USER_OID");
            ColumnInfo                 enrollECE   = eTableInfo.getColumn("CATALOGENTRY_OID");
            ColumnInfo                 enrollEState = eTableInfo.getColumn("STATE");
            
            Criteria enrollC = new Criteria();
            enrollC.addElement(enrollEUser, "=", userOid);
            enrollC.addElement(enrollECE, "=", ciptCEOid);
            enrollC.addElement(enrollEState, " IN ", new Object[]{new Integer(100), new Integer(101), new Integer(110)});
            
            SQLQuery enrollQ = new SQLQuery(enrollC);
            // The subselect returns the constant 1; only the existence of a row matters.
            enrollQ.addSelect(new ColumnInfo(eTableInfo, "1" ,Types.INTEGER));
            enrollQ.addFrom(eTableInfo, "E");
            enrollQ.setUseOwnFromClause(true);
            
            c.addElement(enrollQ);
            
            // The text continues: ) AND ((U.IS_ADMIN_ASSIGN = true AND I.IS_REQUIRED <> true) OR
            // U.IS_ADMIN_ASSIGN <> true) AND (language alternatives). An admin-assigned user thus
            // only sees entries that the profile does not mark required.
            c.addOperator(") AND ((");
            
            c.addElement(uiptADOid, "=", true);
            c.addElement(ciptREQ, "<>", true);
            
            c.addOperator(") OR ");
            
            c.addElement(uiptADOid, "<>", true);
            
            c.addOperator(") AND (");
            
            // Constant column reused as the select list of every fallback subselect built in the
            // loop.
            ColumnInfo oneCOL = new ColumnInfo(cetTableInfo, "1", Types.INTEGER);
            
            //
            // Description of following code:
            // ( 
            //   (Exists($CET.LANG with $UP.LANG & get rows for $UP.LANG)) OR
            //   ((Exists($CET.LANG with anything but $UP.LANG 
            //     (that matches at least beginning of $UP.LANG 
            //      e.g. for $UP.LANG == 'en-us', any row with 'en-us' or 'en'))
            //     AND
            //     NOT (Exists($CET.LANG with other fall back languages)))) OR
            //   ((Exists($CET.LANG with <langcode>)) AND
            //    NOT (Exists($CET.LANG with other, non-default languages))
            //   )
            //  )
            // )
            //
            List langs = LocaleUtil.getLanguagesToMatch(locale);
            
            // The loop emits numLangs + 1 alternatives joined by OR. Alternative i matches a text
            // row in langs[i] and, for i > 0, requires that no row exists in an earlier language.
            // The last alternative matches the entry's own LANG. Example with langs [en-us, en]:
            // T.LANG = en-us OR (T.LANG = en AND no en-us row) OR (T.LANG = C.LANG AND no en or
            // en-us row).
            int numLangs = langs.size();
            
            for (int i = 0; i < numLangs + 1; i++) {
                
                c.addElement(cetLang, "=", i == numLangs ? ceLang : langs.get(i));
                
                if (i > 0) {
                    
                    //  !($CET.LANG with F(Default Language))
                    //
                    Criteria c1 = new Criteria();
                    SQLQuery fbQuery = new SQLQuery(c1);
                    fbQuery.addSelect(oneCOL);
                    fbQuery.addFrom(cetTableInfo, "K");
                    fbQuery.setUseOwnFromClause(true);
                    
                    // Reuses the saved C-to-T join element as the subselect's correlation with the
                    // outer catalog entry.
                    c1.addElement(cetOidEL);
                    c1.addOperator(" AND (");
                    
                    // Lists the earlier languages from i-1 down to 0, OR'ed together. No OR is
                    // added after j == 0, so the group ends cleanly at the closing parenthesis.
                    for (int j = i-1; j >= 0; j--) {
                        c1.addElement(cetLang, "=", langs.get(j));
                        if (j != 0)
                            c1.addOrOperator();
                    }
                                         
                    c1.addOperator(")");
                    
                    c.addOperator(" AND NOT EXISTS (");
                    c.addElement(fbQuery);
                    c.addOperator(")");
                }
                
                // No OR follows the final alternative, so the group ends at the ')' added after
                // the loop.
                if (i < numLangs)
                    c.addOrOperator();
                
            }
            
            // Closes the group opened by ") AND (" before the loop, keeping the OR'ed alternatives
            // from escaping the surrounding AND conditions.
            c.addOperator(")");
        } else {
            // no domain interests, in this case only get 'any' user profiles
                c.addElement(upOid, " IS NULL");
        }
                
        SQLQuery query = new SQLQuery(c); 
        query.addDistinctSelect(upOid, "OID");
        query.addSelect(upOid, "OID");
        query.addSelect(ceOID, "CATALOGENTRY_OID");
        query.addSelect(ceCode);
        query.addSelect(cetTitle);
        query.addSelect(cetDescr);
        query.addSelect(upName, "PROFILE_NAME");
        query.addSelect(ceDeliveryMedium);
        query.addSelect(ceIsSchedulable);
        query.addSelect(ceType);
        
        query.addFrom(upTableInfo, "P");
        query.addFrom(ceTableInfo, "C");
        query.addFrom(cetTableInfo, "T");
        query.addFrom(ceipTableInfo, "I");
        query.addFrom(uiptableInfo, "U");
        query.addFrom(plTableInfo_U, "PL_U");
        query.addFrom(plTableInfo_AC, "PL_AC");
        query.addFrom(uicTableInfo, "UC");
        query.setUseOwnFromClause(true);
        
        // Pages hold 10 rows, capped at PMSettings.getMaxRecordsPerPageIterator(); toCacheAll is
        // called before the list is returned.
        PagedList                 pagedList = mPM.getPagedList(query, 10, PMSettings.getMaxRecordsPerPageIterator());
        pagedList.toCacheAll();
        
        return pagedList;
    }

    /**
     * See OfferingsMgr API for documentation.
     */
    public PageIterator findEnrollableByUser(String userOid, String locale) 
    throws MappingException, SQLException {
        // A simpler form of the profile match. The user's attributes always apply, and there is no
        // attribute list, no proficiency set comparison and no admin-assignment check. Each row
        // also carries the user's proficiency level OID.
        TableInfo                 ceTableInfo  = mPM.getTableInfo((catalogEntryBeanClass == null ? (catalogEntryBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass));
        TableInfo                 cetTableInfo = mPM.getTableInfo((catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass));
        TableInfo                 ceipTableInfo = mPM.getTableInfo((catalogEntryInProfileBeanClass == null ? (catalogEntryInProfileBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryInProfileBean")) : catalogEntryInProfileBeanClass));
        TableInfo                 uiptableInfo = mPM.getTableInfo((userInProfileBeanClass == null ? (userInProfileBeanClass = classForName("com.ibm.workplace.elearn.model.UserInProfileBean")) : userInProfileBeanClass));
        TableInfo                 upTableInfo  = mPM.getTableInfo((userProfileBeanClass == null ? (userProfileBeanClass = classForName("com.ibm.workplace.elearn.model.UserProfileBean")) : userProfileBeanClass));
        
        ColumnInfo                 ceOID    = ceTableInfo.getColumn("OID");
        ColumnInfo                 ceCode   = ceTableInfo.getColumn("CODE");
        ColumnInfo                 cetLang  = cetTableInfo.getColumn("LANG");
        ColumnInfo                 ceLang   = ceTableInfo.getColumn("LANG");
        ColumnInfo                 cetTitle = cetTableInfo.getColumn("TITLE");
        ColumnInfo                 cetDescr = cetTableInfo.getColumn("DESCRIPTION");
        ColumnInfo                 cetCEOid = cetTableInfo.getColumn("CATALOGENTRY_OID");
        ColumnInfo                 ceDeliveryMedium = ceTableInfo.getColumn("DELIVERY_MEDIUM");
        ColumnInfo                 ceIsSchedulable = ceTableInfo.getColumn("IS_SCHEDULABLE");
        ColumnInfo                 ceType = ceTableInfo.getColumn("TYPE");
        ColumnInfo                 upOid    = upTableInfo.getColumn("OID");
        ColumnInfo                 upName   = upTableInfo.getColumn("NAME");
        ColumnInfo                 ciptAttOid = ceipTableInfo.getColumn("ATTRIBUTE_OID");
        ColumnInfo                 ciptCEOid = ceipTableInfo.getColumn("CATALOGENTRY_OID");
        ColumnInfo                 ciptPLOid = ceipTableInfo.getColumn("PROF_LEVEL_OID");
        ColumnInfo                 uiptUserOid = uiptableInfo.getColumn("USER_OID");
        ColumnInfo                 uiptAttOid = uiptableInfo.getColumn("ATTRIBUTE_OID");
        ColumnInfo                 uiptADOid = uiptableInfo.getColumn("IS_ADMIN_ASSIGN");
        ColumnInfo                 uiptPLOid = uiptableInfo.getColumn("PROF_LEVEL_OID");
       
        Criteria                 c = new Criteria();
        // The two-column addElement form compares columns. cetOidEL is kept so the fallback
        // subqueries can reuse the text join.
        c.addElement(ceOID, ciptCEOid);
        SQLElement cetOidEL = c.addElement(ceOID, cetCEOid);
        c.addElement(ciptAttOid, upOid);
        c.addElement(uiptAttOid, upOid);
        c.addElement(uiptUserOid, "=", userOid);        
        
        // Nested criteria for the level match: U.PROF_LEVEL_OID = I.PROF_LEVEL_OID OR
        // U.PROF_LEVEL_OID IS NULL AND I.PROF_LEVEL_OID IS NULL. SQL binds AND tighter than OR, so
        // a row passes when the two levels are equal or both null.
        Criteria orPLcriteria = new Criteria();
        orPLcriteria.addElement(uiptPLOid, ciptPLOid);
        orPLcriteria.addOrOperator();
        orPLcriteria.addElement(uiptPLOid, " IS NULL");
        orPLcriteria.addElement(ciptPLOid, " IS NULL");
        c.addElement(orPLcriteria);
        
        //  User does not have an Enrollment record for the same Catalog Entry
        //  where the state is any of 100, 101 or 110.
        
        c.addOperator(" AND NOT EXISTS (");
        
        // Same exclusion as the four-argument overload: an enrollment of this user in the entry in
        // state 100, 101 or 110 removes the row.
        TableInfo                 eTableInfo  = mPM.getTableInfo((enrollmentBeanClass == null ? (enrollmentBeanClass = classForName("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass));
        ColumnInfo                 enrollEUser = eTableInfo.getColumn("USER_OID");
        ColumnInfo                 enrollECE   = eTableInfo.getColumn("CATALOGENTRY_OID");
        ColumnInfo                 enrollEState = eTableInfo.getColumn("STATE");
        
        Criteria enrollC = new Criteria();
        enrollC.addElement(enrollEUser, "=", userOid);
        enrollC.addElement(enrollECE, ciptCEOid);
        enrollC.addElement(enrollEState, " IN ", new Object[]{new Integer(100), new Integer(101), new Integer(110)});
        
        SQLQuery enrollQ = new SQLQuery(enrollC);
        enrollQ.addSelect(new ColumnInfo(eTableInfo, "1" ,Types.INTEGER));
        enrollQ.addFrom(eTableInfo, "E");
        enrollQ.setUseOwnFromClause(true);
        
        c.addElement(enrollQ);
        
        // Closes the NOT EXISTS subselect and opens the group that holds the language
        // alternatives.
        c.addOperator(") AND (");
        
        ColumnInfo oneCOL = new ColumnInfo(cetTableInfo, "1", Types.INTEGER);
        
        //
        // Description of following code:
        // ( 
        //   (Exists($CET.LANG with $UP.LANG & get rows for $UP.LANG)) OR
        //   ((Exists($CET.LANG with anything but $UP.LANG 
        //     (that matches at least beginning of $UP.LANG 
        //      e.g. for $UP.LANG == 'en-us', any row with 'en-us' or 'en'))
        //     AND
        //     NOT (Exists($CET.LANG with other fall back languages)))) OR
        //   ((Exists($CET.LANG with <langcode>)) AND
        //    NOT (Exists($CET.LANG with other, non-default languages))
        //   )
        //  )
        // )
        //
        List langs = LocaleUtil.getLanguagesToMatch(locale);
        
        // Builds the same language alternatives as the four-argument overload: one per matched
        // language plus the entry's own LANG, each excluding rows in earlier languages.
        int numLangs = langs.size();
        
        for (int i = 0; i < numLangs + 1; i++) {
            
            c.addElement(cetLang, "=", i == numLangs ? ceLang : langs.get(i));
            
            if (i > 0) {
                
                //  !($CET.LANG with F(Default Language))
                //
                Criteria c1 = new Criteria();
                SQLQuery fbQuery = new SQLQuery(c1);
                fbQuery.addSelect(oneCOL);
                fbQuery.addFrom(cetTableInfo, "K");
                fbQuery.setUseOwnFromClause(true);
                
                c1.addElement(cetOidEL);
                c1.addOperator(" AND (");
                
                for (int j = i-1; j >= 0; j--) {
                    c1.addElement(cetLang, "=", langs.get(j));
                    if (j != 0)
                        c1.addOrOperator();
                }
                
                c1.addOperator(")");
                
                c.addOperator(" AND NOT EXISTS (");
                c.addElement(fbQuery);
                c.addOperator(")");
            }
            
            if (i < numLangs)
                c.addOrOperator();
            
        }
        
        c.addOperator(")");
                
        SQLQuery query = new SQLQuery(c); 
        query.addSelect(upOid, "OID");
        query.addSelect(ceOID, "CATALOGENTRY_OID");
        query.addSelect(ceCode);
        query.addSelect(cetTitle);
        query.addSelect(cetDescr);
        query.addSelect(upName, "PROFILE_NAME");
        query.addSelect(ceDeliveryMedium);
        query.addSelect(ceIsSchedulable);
        query.addSelect(ceType);
        // The user's proficiency level OID is the last column of each row.
        query.addSelect(uiptPLOid);
        
        query.addFrom(upTableInfo, "P");
        query.addFrom(ceTableInfo, "C");
        query.addFrom(cetTableInfo, "T");
        query.addFrom(ceipTableInfo, "I");
        query.addFrom(uiptableInfo, "U");
        query.setUseOwnFromClause(true);
        
        PagedList                 pagedList = mPM.getPagedList(query, 10, PMSettings.getMaxRecordsPerPageIterator());
        pagedList.toCacheAll();
        
        return pagedList;
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.manager.OfferingsMgr#findOfferingsByMasterOID()
     */
    public PageIterator findOfferingsByMasterOID(String masterOID, String locale, List aclNodes) 
    throws MappingException, SQLException {
        // Lists catalog entries under one master together with their offerings, paged 10 rows at a
        // time. There is one row per entry and offering pair, and an entry without offerings still
        // yields a row with null offering columns.
        TableInfo                 ceTableInfo  = mPM.getTableInfo((catalogEntryBeanClass == null ? (catalogEntryBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass));
        TableInfo                 cetTableInfo = mPM.getTableInfo((catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass));
        TableInfo                 offTableInfo = mPM.getTableInfo((offeringBeanClass == null ? (offeringBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass));
        TableInfo                 eohTableInfo = mPM.getTableInfo((enrollableOfferingHelperBeanClass == null ? (enrollableOfferingHelperBeanClass = classForName("com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean")) : enrollableOfferingHelperBeanClass));
        TableInfo                 ehTableInfo = mPM.getTableInfo((enrollableHelperBeanClass == null ? (enrollableHelperBeanClass = classForName("com.ibm.workplace.elearn.model.EnrollableHelperBean")) : enrollableHelperBeanClass));
        TableInfo                 msTableInfo = mPM.getTableInfo((masterBeanClass == null ? (masterBeanClass = classForName("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass));
       
        ColumnInfo                 ceOID    = ceTableInfo.getColumn("OID");
        ColumnInfo                 ceMasterOID = ceTableInfo.getColumn("MASTER_OID");
        ColumnInfo                 ceCode   = ceTableInfo.getColumn("CODE");
        ColumnInfo                 ceStatus  = ceTableInfo.getColumn("STATUS");
        ColumnInfo                 ceExpireDate = ceTableInfo.getColumn("EXPIREDATE");        
        ColumnInfo                 cetTitle = cetTableInfo.getColumn("TITLE");
        ColumnInfo                 cetDescr = cetTableInfo.getColumn("DESCRIPTION");
        ColumnInfo                 cetCEOid = cetTableInfo.getColumn("CATALOGENTRY_OID");
        ColumnInfo                 ceDeliveryMedium = ceTableInfo.getColumn("DELIVERY_MEDIUM");
        ColumnInfo                 ceIsSchedulable = ceTableInfo.getColumn("IS_SCHEDULABLE");
        ColumnInfo                 ceType = ceTableInfo.getColumn("TYPE");     
        
        ColumnInfo                 offOid   = offTableInfo.getColumn("OID");
        ColumnInfo                 offCEOid = offTableInfo.getColumn("CATALOGENTRY_OID");
        ColumnInfo                 offStart = offTableInfo.getColumn("STARTDATE");
        ColumnInfo                 offEnd = offTableInfo.getColumn("ENDDATE");        
        ColumnInfo                 offStatus = offTableInfo.getColumn("STATUS"); 
        
        ColumnInfo                 eohEOid = eohTableInfo.getColumn("OFFERING_OID");
        ColumnInfo                 eohSRP   = eohTableInfo.getColumn("START_REG_PERIOD");
        ColumnInfo                 eohERP   = eohTableInfo.getColumn("END_REG_PERIOD");
        
        ColumnInfo                 msOID   = msTableInfo.getColumn("OID");
        ColumnInfo                 msStatus = msTableInfo.getColumn("STATUS");
        ColumnInfo                 msExpireDate = msTableInfo.getColumn("EXPIREDATE");
        
        ColumnInfo                 ehCE = ehTableInfo.getColumn("CATALOGENTRY_OID");
        ColumnInfo                 ehAllowsReg = ehTableInfo.getColumn("ALLOWSELFENROLLMENT");
        
        // One time value is read from getDBSystemTimeLocal and used in all four expiry and
        // end-date comparisons, so they agree with each other.
        Timestamp currentTime = mPM.getDBSystemTimeLocal();
        
        Criteria                 criteria = new Criteria();
        criteria.addElement(ceMasterOID, "=", masterOID);
        criteria.addElement(ceStatus, "=", CatalogConst.STATUS_AVAILABLE);
        // Inner join to the enrollable helper on the catalog entry OID, so an entry without a
        // helper row never appears.
        criteria.addElement(ceOID, "=", ehCE);
        
        // A null EXPIREDATE means the entry never expires; otherwise it must expire at or after
        // the current time.
        Criteria                 soCrit = new Criteria();
        soCrit.addElement(ceExpireDate, " IS NULL");
        soCrit.addOrOperator();
        soCrit.addElement(ceExpireDate, ">=", currentTime);
        criteria.addElement(soCrit);
        
        //also need to ensure that associated master is active and not expired based on current time
        criteria.addElement(msOID, ceMasterOID);
        // The master must have status 2 and pass the same null-or-not-yet-expired test on its own
        // EXPIREDATE.
        criteria.addElement(msStatus, "=", 2);
        
        soCrit = new Criteria();
        soCrit.addElement(msExpireDate, " IS NULL");
        soCrit.addOrOperator();
        soCrit.addElement(msExpireDate, ">=", currentTime);
        criteria.addElement(soCrit);
        
        //catalog entries without offerings have a null offering status
        //through the outer join, so accept a null status as well
        soCrit = new Criteria();
        // Offerings must have status 2, or a null status as produced for entries without
        // offerings.
        soCrit.addElement(offStatus, " IS NULL");
        soCrit.addOrOperator();
        soCrit.addElement(offStatus, "=", 2);
        criteria.addElement(soCrit);
                
        //then insert some date checking criteria as well
        soCrit = new Criteria();
        // Offerings with no end date, or ending at or after the current time, are kept. A null end
        // also lets through entries without offerings.
        soCrit.addElement(offEnd, " IS NULL");
        soCrit.addOrOperator();
        soCrit.addElement(offEnd, ">=", currentTime);
        criteria.addElement(soCrit);
        
        //insert join criteria
        criteria.addElement(ceOID, cetCEOid);
        // addCatalogEntryLanguageCriteria emits OR'ed alternatives without outer parentheses.
        // These two operators wrap them, so the ORs stay inside one condition instead of weakening
        // every AND condition before them.
        criteria.addOperator(" AND (");
        addCatalogEntryLanguageCriteria(criteria, locale);
        criteria.addOperator(")");
        
        //add test to ensure only offerings within ACL get displayed
        addACLCriteria(criteria, aclNodes);
                
        SQLQuery query = new SQLQuery(criteria); 
        // Entry-to-offering and offering-to-helper are attached through outer joins rather than
        // WHERE equalities. This is what lets an entry without offerings still produce a row.
        query.addOuterJoin((short) 2, ceOID, offCEOid);
        query.addOuterJoin((short) 2, offOid, eohEOid);
        
        query.addSelect(ceOID, "CATALOGENTRY_OID");
        query.addSelect(ceCode);
        query.addSelect(cetTitle);
        query.addSelect(cetDescr);
        query.addSelect(ceDeliveryMedium);
        query.addSelect(ceIsSchedulable);
        query.addSelect(ceType);
        //also add offering fields
        query.addSelect(offOid, "OFFERING_OID");
        query.addSelect(offStart);
        query.addSelect(offEnd);
        query.addSelect(eohSRP);
        query.addSelect(eohERP);
        query.addSelect(ehAllowsReg);
        
        // FROM aliases M, C, T, O, EOH and EH. The ACL subselect added above uses its own alias OT
        // for the tree node table.
        query.addFrom(msTableInfo, "M");
        query.addFrom(ceTableInfo, "C");
        query.addFrom(cetTableInfo, "T");
        query.addFrom(offTableInfo, "O");
        query.addFrom(eohTableInfo, "EOH");
        query.addFrom(ehTableInfo, "EH");
        query.setUseOwnFromClause(true);
        
        PagedList                 pagedList = mPM.getPagedList(query, 10, PMSettings.getMaxRecordsPerPageIterator());
        pagedList.toCacheAll();
        
        return pagedList;
    }
    
    /**
     * Returns one row per offering under a master, with location, dates, registration period,
     * collaboration settings and enrollment maximum. Unlike findOfferingsByMasterOID, offering,
     * helper and collaboration are inner joins, so entries without offerings, and offerings
     * without a helper or collaboration row, are left out.
     */
    public ValueList findOfferingDetailsByMasterOID(String masterOID, String locale, List aclNodes) 
    throws MappingException, SQLException {
        
        TableInfo ceTI = mPM.getTableInfo((catalogEntryBeanClass == null ? (catalogEntryBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass));
        TableInfo cetTI = mPM.getTableInfo((catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = classForName("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass));
        TableInfo offeringTI = mPM.getTableInfo((offeringBeanClass == null ? (offeringBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass));
        TableInfo eohTI = mPM.getTableInfo((enrollableOfferingHelperBeanClass == null ? (enrollableOfferingHelperBeanClass = classForName("com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean")) : enrollableOfferingHelperBeanClass));
        TableInfo ehTI = mPM.getTableInfo((enrollableHelperBeanClass == null ? (enrollableHelperBeanClass = classForName("com.ibm.workplace.elearn.model.EnrollableHelperBean")) : enrollableHelperBeanClass));
        TableInfo masterTI = mPM.getTableInfo((masterBeanClass == null ? (masterBeanClass = classForName("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass));
        TableInfo coTI = mPM.getTableInfo((collaborationBeanClass == null ? (collaborationBeanClass = classForName("com.ibm.workplace.elearn.model.CollaborationBean")) : collaborationBeanClass));
       
        ColumnInfo ceOID = ceTI.getColumn("OID");
        ColumnInfo ceMasterOID = ceTI.getColumn("MASTER_OID");
        ColumnInfo ceStatus = ceTI.getColumn("STATUS");
        ColumnInfo ceExpireDate = ceTI.getColumn("EXPIREDATE");
        ColumnInfo cetCEOid = cetTI.getColumn("CATALOGENTRY_OID");
        ColumnInfo offOid   = offeringTI.getColumn("OID");
        ColumnInfo offCEOid = offeringTI.getColumn("CATALOGENTRY_OID");        
        ColumnInfo offStart = offeringTI.getColumn("STARTDATE");
        ColumnInfo offEnd = offeringTI.getColumn("ENDDATE");        
        ColumnInfo offStatus = offeringTI.getColumn("STATUS"); 
        ColumnInfo offCity = offeringTI.getColumn("CITY");
        ColumnInfo offState = offeringTI.getColumn("STATE");
        ColumnInfo offCountry = offeringTI.getColumn("COUNTRY");
        ColumnInfo eohEOid = eohTI.getColumn("OFFERING_OID");
        ColumnInfo eohSRP = eohTI.getColumn("START_REG_PERIOD");
        ColumnInfo eohERP = eohTI.getColumn("END_REG_PERIOD");
        ColumnInfo eohEnrollmax = eohTI.getColumn("ENROLLMAX");
        ColumnInfo msOID = masterTI.getColumn("OID");
        ColumnInfo msStatus = masterTI.getColumn("STATUS");
        ColumnInfo msExpireDate = masterTI.getColumn("EXPIREDATE");
        ColumnInfo ehCE = ehTI.getColumn("CATALOGENTRY_OID");
        ColumnInfo coRefOID = coTI.getColumn("REF_OID");
        ColumnInfo coDiscussionUrl = coTI.getColumn("DISCUSSION_URL");
        ColumnInfo coDiscNcs = coTI.getColumn("IS_DISCUSSION_NCS");
        ColumnInfo coDiscDbTitle = coTI.getColumn("DISCUSSION_DB_TITLE");       
        
        // One value from getDBSystemTimeLocal serves all expiry and end-date comparisons below.
        Timestamp currentTime = mPM.getDBSystemTimeLocal();
        
        //get information about master, offering, enrollable helper and enrollable catalog entry that takes place at Master level
        Criteria criteria = new Criteria();
        criteria.addElement(ceMasterOID, "=", masterOID);
        criteria.addElement(ceStatus, "=", CatalogConst.STATUS_AVAILABLE);
        criteria.addElement(ceOID, "=", ehCE);
        criteria.addElement(ceOID, "=", offCEOid);
        criteria.addElement(offOid, "=", eohEOid);
        // Inner join to each offering's collaboration row through REF_OID.
        criteria.addElement(offOid, "=", coRefOID);
        
        Criteria soCrit = new Criteria();
        soCrit.addElement(ceExpireDate, " IS NULL");
        soCrit.addOrOperator();
        soCrit.addElement(ceExpireDate, ">=", currentTime);
        criteria.addElement(soCrit);
        
        //also need to ensure that associated master is active and not expired based on current time
        criteria.addElement(msOID, ceMasterOID);
        criteria.addElement(msStatus, "=", 2);
        
        soCrit = new Criteria();
        soCrit.addElement(msExpireDate, " IS NULL");
        soCrit.addOrOperator();
        soCrit.addElement(msExpireDate, ">=", currentTime);
        criteria.addElement(soCrit);
        
        //accept offerings with a null or active status
        soCrit = new Criteria();
        soCrit.addElement(offStatus, " IS NULL");
        soCrit.addOrOperator();
        soCrit.addElement(offStatus, "=", 2);
        criteria.addElement(soCrit);
                
        //then insert some date checking criteria as well
        soCrit = new Criteria();
        soCrit.addElement(offEnd, " IS NULL");
        soCrit.addOrOperator();
        soCrit.addElement(offEnd, ">=", currentTime);
        criteria.addElement(soCrit);
        
        //insert join criteria
        criteria.addElement(ceOID, cetCEOid);  
        
        // The parentheses keep the OR'ed language alternatives grouped, as in
        // findOfferingsByMasterOID.
        criteria.addOperator(" AND (");
        addCatalogEntryLanguageCriteria(criteria, locale);
        criteria.addOperator(")");
        
        //add test to ensure only offerings within ACL get displayed
        addACLCriteria(criteria, aclNodes);
                
        SQLQuery query = new SQLQuery(criteria); 
        
        // Row columns follow these addSelect calls. The order is offering OID, city, state,
        // country, end date, start date, end and start of the registration period, discussion URL,
        // the IS_DISCUSSION_NCS flag, ENROLLMAX and discussion DB title. Code reading rows by
        // position depends on this order.
        query.addSelect(offOid);
        query.addSelect(offCity);
        query.addSelect(offState);
        query.addSelect(offCountry);
        query.addSelect(offEnd);
        query.addSelect(offStart);
        query.addSelect(eohERP);
        query.addSelect(eohSRP);
        //also add collaboration fields
        query.addSelect(coDiscussionUrl);
        query.addSelect(coDiscNcs);
        //also add enrollmax field
        query.addSelect(eohEnrollmax);
        //also add discussion db title
        query.addSelect(coDiscDbTitle);
        
        query.addFrom(masterTI, "M");
        query.addFrom(ceTI, "C");
        query.addFrom(cetTI, "T");
        query.addFrom(offeringTI, "O");
        query.addFrom(eohTI, "EOH");
        query.addFrom(ehTI, "EH");
        query.addFrom(coTI, "CO");
        query.setUseOwnFromClause(true);
        
        // Returns the rows as a ValueList without paging.
        return mPM.getListOfValues(query);
    }
    
    //utility method that adds criteria selecting the catalog entry text
    //row in the best matching language for the given locale
    protected void addCatalogEntryLanguageCriteria(Criteria c, String locale) {
        // Applies the same language fallback as the user queries, built on the shared LmmConst
        // table and column definitions. It adds OR'ed alternatives with no enclosing parentheses,
        // so callers must wrap it in " AND (" and ")".
        TableInfo ceTI = LmmConst.getInstance().tiCatalogEntry;
        TableInfo cetTI = LmmConst.getInstance().tiCatalogEntryText;
        
        ColumnInfo ceOID = LmmConst.getInstance().ciCatalogEntry_Oid;
        ColumnInfo ceLang = LmmConst.getInstance().ciCatalogEntry_Lang;
        ColumnInfo cetLang = LmmConst.getInstance().ciCatalogEntryText_Lang;
        ColumnInfo cetCEOid = LmmConst.getInstance().ciCatalogEntryText_CatalogentryOid;
        
        ColumnInfo oneCOL = new ColumnInfo(cetTI, "1", Types.INTEGER);
        
        //
        // Description of following code:
        // ( 
        //   (Exists($CET.LANG with $UP.LANG & get rows for $UP.LANG)) OR
        //   ((Exists($CET.LANG with anything but $UP.LANG 
        //     (that matches at least beginning of $UP.LANG 
        //      e.g. for $UP.LANG == 'en-us', any row with 'en-us' or 'en'))
        //     AND
        //     NOT (Exists($CET.LANG with other fall back languages)))) OR
        //   ((Exists($CET.LANG with <langcode>)) AND
        //    NOT (Exists($CET.LANG with other, non-default languages))
        //   )
        //  )
        // )
        //
        List langs = LocaleUtil.getLanguagesToMatch(locale);
        
        int numLangs = langs.size();
        
        for (int i = 0; i < numLangs + 1; i++) {
            
            // Alternative i compares the text LANG with langs[i], and the extra last alternative
            // compares it with the entry's own LANG column. With one language l0 the text reads:
            // (T.LANG = l0) OR (T.LANG = C.LANG AND NOT EXISTS a row in l0).
            c.addElement(cetLang, "=", i == numLangs ? ceLang : langs.get(i));
            
            if (i > 0) {
                
                //  !($CET.LANG with F(Default Language))
                //
                Criteria c1 = new Criteria();
                SQLQuery fbQuery = new SQLQuery(c1);
                fbQuery.addSelect(oneCOL);
                fbQuery.addFrom(cetTI, "K");
                fbQuery.setUseOwnFromClause(true);
                
                // Each fallback subselect correlates by comparing the catalog entry OID with the
                // text table's entry OID directly, where the user queries reuse a saved element.
                c1.addElement(ceOID, cetCEOid);
                c1.addOperator(" AND (");
                
                for (int j = i-1; j >= 0; j--) {
                    c1.addElement(cetLang, "=", langs.get(j));
                    if (j != 0)
                        c1.addOrOperator();
                }
                
                c1.addOperator(")");
                
                c.addOperator(" AND NOT EXISTS (");
                c.addElement(fbQuery);
                c.addOperator(")");
            }
            
            // No OR after the final alternative, so the caller's closing parenthesis ends the
            // group.
            if (i < numLangs)
                c.addOrOperator();
            
        }
    }
    
    //utility method that encapsulates the construction of the ACL based part of the criteria statement
    protected void addACLCriteria(Criteria c, List aclNodes) {
        
        // Keeps only catalog entries referenced by a tree node inside at least one ACL node's
        // scope. A null or empty list adds no condition at all, so the query is then not limited
        // by ACL.
        TableInfo otnTableInfo = LmmConst.getInstance().tiOfferingTreeNode;
        ColumnInfo otnTIOid   = LmmConst.getInstance().ciOfferingTreeNode_Oid;
        ColumnInfo otnTIRefOid = LmmConst.getInstance().ciOfferingTreeNode_RefOid;
        ColumnInfo otnTIPosition = LmmConst.getInstance().ciOfferingTreeNode_Position;
        ColumnInfo colCEOid = LmmConst.getInstance().ciCatalogEntry_Oid;
        
        //add the constraints to the criteria in a cumulative manner. In the 
        //first entry, don't insert the or clause so that and
        //clauses get set up correctly
        if (aclNodes != null && aclNodes.size() > 0) {
            
            // LENGTH is mapped to the database's own function name. The text hard-codes alias OT,
            // which must match the alias given to the subselect's FROM item below.
            ColumnInfo length = new ColumnInfo(otnTableInfo, mPM.mapDBFunction("LENGTH") + "(" + "OT" + "." + "POSITION" + ")", Types.INTEGER);
            
            // subc is filled by the loop after the subselect has been placed in c; the node
            // conditions go into that same Criteria object.
            Criteria subc = new Criteria();
            SQLQuery sq = new SQLQuery(subc);
            sq.addSelect(otnTIRefOid);
            sq.addFrom(otnTableInfo, "OT");
            sq.setUseOwnFromClause(true);
            
            // Adds AND entry OID IN (REF_OID values from tree nodes OT matching the conditions
            // built below).
            c.addOperator(Criteria.AND);
            c.addElement(colCEOid, " IN ", sq);
            
            //  Limit the subselect to the tree nodes covered by each ACL node's scope.
            //                
            int size = aclNodes.size();
            for (int i = 0; i < size; i++) {
                ACLNode node = (ACLNode)aclNodes.get(i);
                int scope = node.getScope();
                String position = node.getNodePosition();
                String whereClause = TreeManagerCmtImpl.getLikeClauseForCmtPosition(position);         
                
                // Conditions for different ACL nodes are OR'ed, so an entry passes when any one
                // node covers it.
                if (i > 0)
                    subc.addOrOperator();
                
                // Scope 1 keeps every position that matches the LIKE pattern built from the node
                // position.
                if (1 == scope) {
                    subc.addElement(otnTIPosition, " LIKE ", whereClause);
                }
                else if (2 == scope) {
                    // Scope 2 adds an exact position length, one level longer than the node's
                    // position, to the LIKE pattern. Example: a 6-character position with
                    // getLevelChars() of 3 keeps only positions of length 9. Scope 3 matches the
                    // node's own OID, and other scope values add no condition.
                    int difLength = position.length() + TreeManagerCmtImpl.getLevelChars();
                    subc.addElement(otnTIPosition, " LIKE ", whereClause);
                    subc.addElement(length, "=", difLength);
                }
                else if (3 == scope) {
                    //  Just the node itself.
                    //
                    subc.addElement(otnTIOid, "=", node.getNodeOid());
                }
            }
        }
    }
    
    /**
     * Returns the course details for a catalog entry.
     * 
     * @param globalOid         globalOid value.
     * @param locale            Locale string.
     */
    public ValueList findCourseDetailsByCatalogEntryOID(String globalOid, String locale)
        throws MappingException, SQLException {
        
        // One query returns the detail rows for a catalog entry. They cover code, contact user
        // fields, delivery and schedulable flags, localized title and description, collaboration
        // and discussion settings, enrollment flags, server base URL, metadata durations, status
        // and expiry date.
        Criteria                 c = new Criteria();
        
        SQLQuery                 query = new SQLQuery(c);
        // Row columns follow this addSelect order, so inserting a column shifts every later index
        // for code that reads rows by position.
        query.addSelect(mC.ciCatalogEntry_Code);
        query.addSelect(this.mCC.ciUser_DisplayName);
        query.addSelect(this.mC.ciCatalogEntry_DeliveryMedium);
        query.addSelect(this.mC.ciCatalogEntry_IsSchedulable);
        query.addSelect(this.mC.ciCatalogEntry_DisplayLang);
        query.addSelect(this.mC.ciCatalogEntryText_Title);
        query.addSelect(this.mC.ciCatalogEntryText_Description);
        query.addSelect(this.mC.ciCatalogEntryText_Lang);
        query.addSelect(this.mC.ciCollaboration_DiscussionUrl);
        query.addSelect(this.mC.ciCollaboration_IsDiscussionNcs);
        query.addSelect(this.mC.ciEnrollableHelper_Allowselfenrollment);
        query.addSelect(this.mC.ciEnrollableHelper_Allowselfunenrollment);
        query.addSelect(this.mC.ciServer_BaseUrl);
        query.addSelect(this.mCC.ciMetaData_TechDuration);
        query.addSelect(this.mCC.ciUser_EmailAddress);
        query.addSelect(this.mC.ciCatalogEntry_Previewable);
        query.addSelect(this.mC.ciCollaboration_DiscussionNcsInstanceId);
        query.addSelect(this.mC.ciCollaboration_DiscussionType);
        query.addSelect(this.mCC.ciUser_LdapId);
        query.addSelect(this.mC.ciEnrollableHelper_Haswaitlist);
        query.addSelect(this.mCC.ciUser_DistinguishedName);
        query.addSelect(this.mC.ciCatalogEntry_IsSchedulable);
        query.addSelect(this.mC.ciCollaboration_DiscussionDbTitle);
        query.addSelect(this.mC.ciCollaboration_DiscussionServerId);
        query.addSelect(mCC.ciMetaData_EdLearningTime);
        query.addSelect(this.mC.ciCatalogEntry_Status);
        query.addSelect(this.mC.ciCatalogEntry_Expiredate);
        
        // The text row, enrollable helper row, master, the master's metadata tree node and that
        // node's metadata are joined with WHERE equalities. An entry missing any of these returns
        // no row.
        c.addElement(mC.ciCatalogEntry_Oid, mC.ciCatalogEntryText_CatalogentryOid);
        c.addElement(mC.ciCatalogEntry_Oid, mC.ciEnrollableHelper_CatalogentryOid);
        c.addElement(mC.ciCatalogEntry_MasterOid, mC.ciMaster_Oid);
        c.addElement(mC.ciMaster_MetadataTreeOid, mCC.ciMetaDataTreeNode_Oid);
        c.addElement(mCC.ciMetaData_Oid, mCC.ciMetaDataTreeNode_RefOid);
        // Server, collaboration and email contact user are attached through outer joins rather
        // than WHERE equalities.
        query.addOuterJoin((short) 2, mC.ciCatalogEntry_ServerId, mC.ciServer_ServerId);
        query.addOuterJoin((short) 2, mC.ciCatalogEntry_Oid, mC.ciCollaboration_RefOid);
        query.addOuterJoin((short) 2, mC.ciCatalogEntry_EmailContactOid, mCC.ciUser_Oid);
        
        // The choice of text row by locale comes from getCatalogEntryTextCriteria, added as a
        // nested criteria.
        c.addElement(this.getCatalogEntryTextCriteria(locale));
        c.addElement(this.mC.ciCatalogEntry_Oid, "=", globalOid);
        
        // FROM aliases C, T, M, MT, D, U and L name the listed tables.
        query.addFrom(mC.tiCatalogEntry, "C");
        query.addFrom(mC.tiCatalogEntryText, "T");
        query.addFrom(mC.tiMaster, "M");
        query.addFrom(mCC.tiMetaDataTreeNode, "MT");
        query.addFrom(mCC.tiMetaData, "D");
        query.addFrom(mCC.tiUser, "U");
        query.addFrom(mC.tiCollaboration, "L");
        
        return mPM.getListOfValues(query);
    }
    
    /**
     * Returns a list of keywords by global Oid.
     * 
     * @param globalOid         globalOid value.
     * @param locale            Locale string.
     */
    public ValueList findKeywordsByCatalogEntryOID(String globalOid, String locale)
        throws MappingException, SQLException {
        
        Criteria                 c = new Criteria();
        
        SQLQuery                 query = new SQLQuery(c);
        query.addSelect(mC.ciCatalogEntryKeyword_Keyword);
        
        // Returns one row per keyword of the entry. The OID filter is applied to the keyword
        // table's entry OID column.
        c.addElement(mC.ciCatalogEntry_Oid, mC.ciCatalogEntryKeyword_CatalogentryOid);
        c.addElement(mC.ciCatalogEntryKeyword_CatalogentryOid, "=", globalOid);
        
        query.addFrom(mC.tiCatalogEntryKeyword, "K");
        query.addFrom(mC.tiCatalogEntry, "C");
        
        return mPM.getListOfValues(query);
    }
    
    /**
     * Returns a list of instructors for the specified catalog entry global Oid.
     * 
     * @param globalOid         Global oid value.
     * @return instructor find by Oid.
     */
    public ValueList findInstructorsByCatalogEntryOID(String globalOid)
        throws MappingException, SQLException {
        
        Criteria                 c = new Criteria();
        // Matches assignments made at the catalog entry level for this OID. Each assignment row
        // yields one instructor row.
        c.addElement(mC.ciInstructorAssignment_CatalogentryOid, "=", globalOid);
        SQLQuery                 query = new SQLQuery(c);
        
        //  Join the instructor to its assignment.
        c.addElement(mC.ciInstructor_Oid, mC.ciInstructorAssignment_InstructorOid);
        
        query.addFrom(mC.tiInstructorAssignment, "A");
        // Each row holds instructor OID, display name and email, in that order.
        query.addSelect(mC.ciInstructor_Oid);
        query.addSelect(mC.ciInstructor_DisplayName);
        query.addSelect(mC.ciInstructor_InstructorEmail);
        
        return mPM.getListOfValues(query);
    }
    
    /**
     * Returns a list of all the Offering details.  This currently consists of the begin and end
     * registration time, start and end date, city, state and country, collaboration details
     * and the enrollment maximum.
     * 
     * @param globalOid         globalOid value.
     */
    public ValueList findOfferingDetailsByCatalogEntryOID(String globalOid)
        throws MappingException, SQLException {
        
        Criteria                 c = new Criteria();
        
        // Returns one row per offering of the entry, with the earliest STARTDATE first.
        c.addElement(mC.ciOffering_CatalogentryOid, "=", globalOid);
        
        // Offerings with status 11 or 3 are excluded.
        c.addElement(mC.ciOffering_Status, "<>", 11);
        c.addElement(mC.ciOffering_Status, "<>", 3);
        
        SQLQuery query = new SQLQuery(c);
        //  Order by start date.
        TableInfo tiO = mPM.getTableInfo((offeringBeanClass == null ? (offeringBeanClass = classForName("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass));
        query.addOrderByAscending(tiO.getColumn("STARTDATE"));
        // The offering helper and collaboration rows are joined with WHERE equalities, so an
        // offering missing either one is not listed.
        c.addElement(mC.ciOffering_Oid, mC.ciEnrollableOfferingHelper_OfferingOid);
        c.addElement(mC.ciOffering_Oid, mC.ciCollaboration_RefOid);
        query.addFrom(mC.tiOffering, "O");
        query.addFrom(mC.tiCollaboration, "C");
        query.addFrom(mC.tiEnrollableOfferingHelper, "H");
        // Row columns follow this addSelect order, starting with offering OID, city, state and
        // country.
        query.addSelect(mC.ciOffering_Oid);
        query.addSelect(mC.ciOffering_City);
        query.addSelect(mC.ciOffering_State);
        query.addSelect(mC.ciOffering_Country);
        query.addSelect(mC.ciOffering_Enddate);
        query.addSelect(mC.ciOffering_Startdate);
        query.addSelect(mC.ciEnrollableOfferingHelper_EndRegPeriod);
        query.addSelect(mC.ciEnrollableOfferingHelper_StartRegPeriod);
        query.addSelect(mC.ciCollaboration_DiscussionUrl);
        query.addSelect(mC.ciCollaboration_IsDiscussionNcs);
        query.addSelect(mC.ciEnrollableOfferingHelper_Enrollmax);
        query.addSelect(mC.ciCollaboration_DiscussionDbTitle);
        query.addSelect(mC.ciCollaboration_DiscussionType);
        query.addSelect(mC.ciCollaboration_DiscussionNcsInstanceId);
        query.addSelect(mC.ciCollaboration_DiscussionServerId);
        
        return mPM.getListOfValues(query);
    }
    
    /**
     * Returns a the list of instructors for the specified offering global Oid.
     * @param offeringOid        Offering oid value.
     * @return  List of instructors.
     */
    public List findInstructorsForOfferingByOfferingOID(String offeringOid)
        throws MappingException, SQLException {
        
        Criteria                 c = new Criteria();
        // Assignments for this offering are joined to their instructors.
        c.addElement(mC.ciInstructorAssignment_OfferingOid, "=", offeringOid);
        c.addElement(mC.ciInstructor_Oid, mC.ciInstructorAssignment_InstructorOid);
        
        SQLQuery query = new SQLQuery(c);
        
        query.addFrom(mC.tiInstructorAssignment, "IA");
        query.addFrom(mC.tiInstructor, "I");
        
        // getListOfObjects maps the rows to InstructorBean objects.
        return mPM.getListOfObjects((instructorBeanClass == null ? (instructorBeanClass = classForName("com.ibm.workplace.elearn.model.InstructorBean")) : instructorBeanClass), query);
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.manager.OfferingsMgr#isInstructorOfferingInstructor(java.lang.String, com.ibm.workplace.elearn.user.User)
     */
    public boolean isInstructorOfferingInstructor(String offeringOid, User user)
        throws MappingException, SQLException {
        
        Criteria                 c = new Criteria();
        
        // The OID is matched against both the offering column and the catalog entry column of the
        // assignment table, so either kind of OID works.
        c.addElement(mC.ciInstructorAssignment_OfferingOid, "=", offeringOid);
        
        // adding child criteria as operator Or.
        c.addOrOperator();
        
        //  The oid may also be a catalog entry oid.
        c.addElement(mC.ciInstructorAssignment_CatalogentryOid, "=", offeringOid);
        
        // nest the OR'ed criteria of the previous step.
        Criteria                 cInternal = new Criteria();
        // Nesting c keeps the OR together: (IA.OFFERING_OID = x OR IA.CATALOGENTRY_OID = x) AND
        // join AND user check. Added flat, SQL precedence would bind the join and user check only
        // to the catalog entry alternative.
        cInternal.addElement(c);
        

        // adding join on instructor and instructor assignment tables.
        cInternal.addElement(mC.ciInstructor_Oid, mC.ciInstructorAssignment_InstructorOid);
        
        // adding check on user oid.
        cInternal.addElement(mC.ciInstructor_UserOid, "=", user.getOid());
        
        
        // Only the instructor OID is selected; any returned row means the user is an instructor of
        // the offering or of its catalog entry.
        SQLQuery                 query = new SQLQuery(cInternal);
        query.addSelect(mC.ciInstructor_Oid);
        query.addFrom(mC.tiInstructorAssignment, "IA");
        query.addFrom(mC.tiInstructor, "I");
        
        if(mPM.getListOfValues(query).size() > 0)
            return true;
        else
            return false;       
        
    }

    /**
     * Loads the named class, reporting a missing class as NoClassDefFoundError.
     */
    static Class classForName(String className) {
        // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, keeping
        // the original exception as its cause. This lets the ternary call sites load classes
        // inline without a throws clause or try block.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
