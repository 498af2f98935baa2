/*
 * Reads and writes catalog entries and their child rows (keywords, texts, languages, deployments
 * and item access records) through the persistence manager mPM from the superclass, and builds the
 * SQL for catalog search. A search runs in two steps. First, findCatalogEntryOidsByCriteria picks
 * one of four oid queries based on which criteria maps are dirty; each query joins the entry
 * tables, applies category, keyword and ACL filters through CatalogMgrHelper, and passes the oids
 * through filterDupes. Second, that oid list feeds a UNION query that returns each entry with its
 * text in the best matching language. Saves write the entry row before its children, and deletes
 * remove the children before the entry row. Bean classes are resolved once by name and kept in
 * static fields shared by all instances, and init must run before any method that uses the helper
 * managers.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.SQLUpdate;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.CatalogConst;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean;
import com.ibm.workplace.elearn.model.CatalogEntryInProfileBean;
import com.ibm.workplace.elearn.model.CatalogEntryKeywordBean;
import com.ibm.workplace.elearn.model.CatalogEntryLangBean;
import com.ibm.workplace.elearn.model.CatalogEntryTextBean;
import com.ibm.workplace.elearn.model.CatalogTreeNode;
import com.ibm.workplace.elearn.model.CriteriaHelper;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements CatalogEntryMgr on top of BaseLmsMgr. The only instance state is the three
 * collaborator managers set in init; the cached bean classes are static and shared by every
 * instance.
 */
public class CatalogEntryMgrImpl extends BaseLmsMgr implements CatalogEntryMgr
{

    /**
     * Shared logger from ManagerLogMgr. Its only use in this class is the entry and exit trace in
     * findCatalogEntryTextByCatalogEntryOid, guarded by isTraceEntryExitEnabled so the argument
     * array is built only when tracing is on.
     */
    private static LogMgr _logger = ManagerLogMgr.get();
    
    /**
     * These three collaborators stay null until init runs. mItmAccsMgr is used by the associated
     * delete and save steps. mCatMgrHelper supplies IN markers, category LIKE text, keyword and
     * ACL criteria, and duplicate filtering for the searches.
     */
    private ItemAccessMgr mItmAccsMgr;
    private OfferingsMgr mOfferingsMgr;
    private CatalogMgrHelper mCatMgrHelper;
    
    /**
     * Must run before the other methods. super.init() goes first, then each collaborator is
     * fetched from ServiceLocator by its interface name and cast, so a service registered under
     * another type fails here with a ClassCastException.
     */
    public void init() throws Exception
    {
        super.init();
        mItmAccsMgr = (ItemAccessMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.ItemAccessMgr");
        mOfferingsMgr = (OfferingsMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.OfferingsMgr");
        mCatMgrHelper = (CatalogMgrHelper)ServiceLocator.getService("com.ibm.workplace.elearn.manager.CatalogMgrHelper");
    }

    /**
     * Creation shares saveCatalogEntry with updateCatalogEntry: the bean row is saved, and then
     * every child list the bean carries.
     */
    public void createCatalogEntry(CatalogEntryBean bean) throws MappingException, SQLException
    {
        this.saveCatalogEntry(bean);
    }

    /**
     * Removes the child rows of one entry: keywords, texts and languages are matched on
     * CATALOGENTRY_OID, and item access rows by accessible oid. Each step is a separate delete, so
     * a failure part way leaves the earlier deletes done unless a surrounding transaction rolls
     * them back.
     */
    protected void deleteAssociatedTableObjects(String catalogEntryOid) throws MappingException, SQLException
    {
        deleteCatalogEntryKeywordsByCatEntry(catalogEntryOid);
        deleteCatalogEntryTextsByCatEntry(catalogEntryOid);
        mItmAccsMgr.deleteItemAccessBeansByAccessibleOid(catalogEntryOid);
        deleteCatalogEntryLangsByCatEntry(catalogEntryOid);
    }

    /**
     * Children go first and the entry row last, so no child row is ever left whose
     * CATALOGENTRY_OID names an entry that is already gone.
     */
    public void deleteCatalogEntryByOid(String catalogEntryOid) throws MappingException, SQLException
    {
        this.deleteAssociatedTableObjects(catalogEntryOid);
        // This ternary is the class-cache idiom used throughout the class. The static field is
        // null on first use, is filled by loadClass, and is reused by every later call in any
        // instance.
        mPM.deleteByOID(catalogEntryBeanClass == null ? (catalogEntryBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass, catalogEntryOid);
    }

    /**
     * Deletes keyword rows by their own oids, not by entry oid. The list is bound through an IN
     * criterion, so every element must be a keyword row oid. deleteCatalogEntryTexts and
     * deleteCatalogEntryLangs below follow the same shape for their own tables.
     */
    public void deleteCatalogEntryKeywords(List oidList) throws MappingException, SQLException
    {
        TableInfo ti = mPM.getTableInfo(catalogEntryKeywordBeanClass == null ? (catalogEntryKeywordBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryKeywordBean")) : catalogEntryKeywordBeanClass);
        Criteria crit = new Criteria();
        crit.addElement(ti.getColumn("OID"), " IN ", oidList);
        mPM.deleteObjects(ti, crit);
    }

    /**
     * Deletes every keyword row owned by one entry. An entry with no keywords deletes nothing, and
     * that is not an error here.
     */
    protected void deleteCatalogEntryKeywordsByCatEntry(String catalogEntryOid) throws MappingException, SQLException
    {
        TableInfo ti = mPM.getTableInfo(catalogEntryKeywordBeanClass == null ? (catalogEntryKeywordBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryKeywordBean")) : catalogEntryKeywordBeanClass);
        Criteria crit = new Criteria();
        crit.addElement(ti.getColumn("CATALOGENTRY_OID"), "=", catalogEntryOid);
        mPM.deleteObjects(ti, crit);
    }

    public void deleteCatalogEntryTexts(List oidList) throws MappingException, SQLException
    {
        TableInfo ti = mPM.getTableInfo(catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass);
        Criteria crit = new Criteria();
        crit.addElement(ti.getColumn("OID"), " IN ", oidList);
        mPM.deleteObjects(ti, crit);
    }

    /**
     * Deletes language rows by their own oids through an IN criterion, just as the keyword and
     * text versions do.
     */
    public void deleteCatalogEntryLangs(List oidList) throws MappingException, SQLException
    {
        TableInfo ti = mPM.getTableInfo(catalogEntryLangBeanClass == null ? (catalogEntryLangBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryLangBean")) : catalogEntryLangBeanClass);
        Criteria crit = new Criteria();
        crit.addElement(ti.getColumn("OID"), " IN ", oidList);
        mPM.deleteObjects(ti, crit);
    }

    /**
     * Matches text rows on CATALOGENTRY_OID, so all texts of the entry in every language are
     * removed; used by deleteAssociatedTableObjects.
     */
    protected void deleteCatalogEntryTextsByCatEntry(String catalogEntryOid) throws MappingException, SQLException
    {
        TableInfo ti = mPM.getTableInfo(catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass);
        Criteria crit = new Criteria();
        crit.addElement(ti.getColumn("CATALOGENTRY_OID"), "=", catalogEntryOid);
        mPM.deleteObjects(ti, crit);
    }

    /**
     * Removes every language row of one entry; it is the last child delete before the entry row
     * itself.
     */
    protected void deleteCatalogEntryLangsByCatEntry(String catalogEntryOid) throws MappingException, SQLException
    {
        TableInfo ti = mPM.getTableInfo(catalogEntryLangBeanClass == null ? (catalogEntryLangBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryLangBean")) : catalogEntryLangBeanClass);
        Criteria crit = new Criteria();
        crit.addElement(ti.getColumn("CATALOGENTRY_OID"), "=", catalogEntryOid);
        mPM.deleteObjects(ti, crit);
    }

    /**
     * Finds the catalog entry oids matching the given criteria and returns
     * a page iterator over those catalog entries.
     * 
     * @param catEntryCriteria                  CriteriaHelperMap
     * @param offeringCriteria                  CriteriaHelperMap
     * @param customFieldCriteria               CriteriaHelperMap
     * @param node                              CatalogTreeNode
     * @param aclIds                            List
     * @param localeString                      String
     * @return                                  PageIterator, or null if no oids were found
     */
    public PageIterator findCatalogEntriesByCriteria(
                            CriteriaHelperMap catEntryCriteria, 
                            CriteriaHelperMap offeringCriteria, 
                            CriteriaHelperMap customFieldCriteria,
                            CatalogTreeNode node, 
                            List aclIds, 
                            String localeString) 
                            throws MappingException, SQLException
    {
        // Find the catalog entry oids matching the criteria.
        List oids = findCatalogEntryOidsByCriteria(catEntryCriteria,
                                                   offeringCriteria,
                                                   customFieldCriteria,
                                                   node,
                                                   aclIds,
                                                   localeString);
        //
        // If oids were found take the oids and create a page
        // iterator to be returned.
        PageIterator pi = null;
        // A null or empty oid list skips the second query. Callers therefore get null both when no
        // map was dirty and when the search matched nothing.
        if (null != oids && oids.size() > 0)
        {
            // Resolves to the protected List overload, which fetches the rows for these oids with
            // language fallback and returns them in pages.
            pi = findCatalogEntriesByCriteria(oids, localeString);
        }
        return pi;
    }
    
    /**
     * Returns the catalog entry oids matching the given criteria.
     * 
     * @param catEntryCriteria              CriteriaHelperMap
     * @param offeringCriteria              CriteriaHelperMap
     * @param customFieldCriteria           CriteriaHelperMap
     * @param node                          CatalogTreeNode
     * @param aclIds                        List
     * @param localeString                  String
     * @return                              List, or null if no criteria map is dirty
     */
    public List findCatalogEntryOidsByCriteria(
                            CriteriaHelperMap catEntryCriteria, 
                            CriteriaHelperMap offeringCriteria, 
                            CriteriaHelperMap customFieldCriteria,
                            CatalogTreeNode node, 
                            List aclIds, 
                            String localeString) 
                            throws MappingException, SQLException
    {
        // Declare variables
        List oids = null;
        
        // If any of these values are 
        // dirty then lets run the query. This 
        // is to eliminate the chance that we run a 
        // query with any of these values being null
        boolean isCatEntryDirty = false;
        boolean isOfferingDirty = false;
        boolean isCustomFieldDirty = false;

        // check to make sure that the catEntryCriteria map is not empty.
        if (null != catEntryCriteria && catEntryCriteria.isDirty())
        {            
            isCatEntryDirty = true;
        }

        // check to make sure that the offeringCriteria map is not empty.
        if (null != offeringCriteria && offeringCriteria.isDirty())
        {            
            isOfferingDirty = true;
        }

        // check to make sure that the customFieldCriteria map is not empty.
        if (null != customFieldCriteria && customFieldCriteria.isDirty())
        {
            isCustomFieldDirty = true;
        }

        // If all booleans are set to false then we want to bail
        if (!isCatEntryDirty && !isOfferingDirty && !isCustomFieldDirty)
        {
            // Nothing to filter on, so this returns null without touching the database, even when
            // aclIds or node were given.
            return null;
        }
        
        // Create the locale object from the string
        Locale locale = LocaleUtil.createLocale(localeString);
        
        // Pick the query based on which criteria maps are set.
        if (isOfferingDirty && isCustomFieldDirty)
        {
            // Routing depends only on the offering and custom field flags; the catalog entry flag
            // only decides whether any query runs at all. For example, catalog entry dirty,
            // offering clean and custom field dirty picks getCatEntryOidsByCstmCriteria. Every
            // branch reads catEntryCriteria, so it must be non-null whenever a query runs, even
            // when only offeringCriteria or customFieldCriteria is dirty.
            oids = getCatEntryOidsByAllCriteria(catEntryCriteria, offeringCriteria,
                                                customFieldCriteria, aclIds, node,
                                                locale);
        }
        else if (isOfferingDirty && !isCustomFieldDirty)
        {
            oids = getCatEntryOidsByOfferingCriteria(catEntryCriteria, offeringCriteria,
                                                     aclIds, node, locale);
        }
        else if (!isOfferingDirty && isCustomFieldDirty)
        {
            oids = getCatEntryOidsByCstmCriteria(catEntryCriteria, customFieldCriteria,
                                                 aclIds, node, locale);
        }
        else if (!isOfferingDirty && !isCustomFieldDirty)
        {
            // By the time control reaches here this test is always true, so exactly one of the
            // four queries runs and oids is assigned on every path past the early return.
            oids = getCatEntryOidsByCatEntryCriteria(catEntryCriteria, aclIds, node, locale);
        }

        return oids;
    }

    /**
     * Returns a page iterator over the catalog entries with the given oids,
     * with the texts in the best matching language.
     * 
     * @param oids              List
     * @param localeString      String
     * @return                  PageIterator
     */
    protected PageIterator findCatalogEntriesByCriteria(List oids, String localeString) 
        throws MappingException, SQLException
    {   
        // The same guard as in the public overload, because this protected method can also be
        // called directly; an empty list would otherwise give an empty IN marker list in the SQL.
        if (null == oids || oids.size() == 0)
            return null;
            
        // Only the schema and table names of these two tables are used, to write the FROM clauses
        // by hand.
        TableInfo tiCatEntry = mPM.getTableInfo(catalogEntryBeanClass == null ? (catalogEntryBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass);
        TableInfo tiCatEntryText = mPM.getTableInfo(catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass);
        
        // One marker string for the oid list, built once and pasted into every branch and every
        // NOT EXISTS subquery. Each paste is matched by its own crit element holding the whole oid
        // list.
        StringBuffer inStmtPlaceHlder = mCatMgrHelper.getInStmtQuestionMarks(oids);
        
        // This builds a language fallback query. langPrimary is the language of the branch being
        // written and langSecondary the language of the branch before it. With two languages A and
        // B the loop writes three SELECTs joined by UNION: texts in A; texts in B for entries with
        // no A text; and texts in the entry's own LANG for entries with no A or B text. If
        // getLanguagesToMatch returns an empty list, only the last SELECT is written, with no NOT
        // EXISTS and no UNION.
        String langPrimary = null;
        String langSecondary = null;
        // The ordered languages to try for localeString. Its size sets the number of branches,
        // size + 1 in all, and the StringBuffer size hint of 400 characters per language.
        List allLangs = LocaleUtil.getLanguagesToMatch(localeString);
        int size = allLangs.size();
        
        // Construct criteria
        Criteria crit = new Criteria();
        
        // Construct query string
        StringBuffer sb = new StringBuffer(400 * size);
        // Create an SQL statement for each language to match
        for (int idx = 0; idx < size + 1; idx++) // + 1 for null lang case
        {
            sb.append("SELECT ");
            sb.append("ce.OID,");
            sb.append("ce.CODE,");
            sb.append("ce.LANG,");
            sb.append("ce.TYPE,");
            sb.append("ce.IS_SCHEDULABLE,");
            sb.append("ce.DISPLAY_LANG,");
            sb.append("cetxt.TITLE,");
            sb.append("cetxt.DESCRIPTION, ");
            sb.append("ce.MASTER_OID ");

            // FROM
            sb.append("FROM " + tiCatEntry.getSchemaName() + "." + tiCatEntry.getTableName() + " ce, ");
            sb.append(tiCatEntryText.getSchemaName() + "." + tiCatEntryText.getTableName() + " cetxt ");
            
            sb.append("WHERE ce.OID=cetxt.CATALOGENTRY_OID ");
            // Every branch repeats the oid filter, so each SELECT in the UNION is limited to the
            // requested entries on its own.
            sb.append("AND ce.OID IN ( " + inStmtPlaceHlder + " ) ");
            // Elements are added to crit right where their markers are written, so the element
            // order follows the marker order in the SQL text; moving an append without its
            // addElement shifts every later bound value. With 3 oids and languages [A, B], the
            // first branch carries 4 markers, the second 8 and the fallback 8, 20 in all.
            crit.addElement(tiCatEntry.getColumn("OID"), " IN ", oids);
            
            if (idx < size)
            {
                sb.append("AND ( cetxt.LANG=? ) ");
                // langPrimary is reassigned only in language branches. The fallback branch
                // compares to the entry's own ce.LANG and binds no language value.
                langPrimary = (String) allLangs.get(idx);
                crit.addElement(tiCatEntryText.getColumn("LANG"), "=", langPrimary);
            }
            else // idx = size
            {
                // In the fallback branch, an entry whose texts are in none of the listed languages
                // is returned with its text in its own LANG. An entry with no text in that LANG
                // either is absent from the result.
                sb.append("AND ( cetxt.LANG=ce.LANG ) ");
            }
            
            // The first branch has no NOT EXISTS, because langSecondary is still null there. Each
            // later branch leaves out entries that have a text in any language of the branches
            // before it.
            if (null != langSecondary)
            {
                sb.append("AND NOT EXISTS ( ");
                       
                sb.append("SELECT 1 ");
                sb.append("FROM " + tiCatEntry.getSchemaName() + "." + tiCatEntry.getTableName() + " ce2, ");
                sb.append(tiCatEntryText.getSchemaName() + "." + tiCatEntryText.getTableName() + " cetxt2 ");
                
                sb.append("WHERE ce2.OID=cetxt2.CATALOGENTRY_OID ");
                sb.append("AND ce2.OID = ce.OID ");
                sb.append("AND ce2.OID IN ( " + inStmtPlaceHlder + " ) ");
                crit.addElement(tiCatEntry.getColumn("OID"), " IN ", oids);
                
                // subList(0, idx) holds every language before the current branch, so at idx 2 with
                // [A, B, C] the subquery tests A and B. The same sublist feeds both the markers
                // and the bound values, which keeps their counts equal.
                sb.append("AND ( cetxt2.LANG IN ( " + mCatMgrHelper.getInStmtQuestionMarks(allLangs.subList(0, idx)) + " ) ) ");
                crit.addElement(tiCatEntryText.getColumn("LANG"), " IN ", allLangs.subList(0, idx));
                sb.append(") ");
            }
            
            if (idx < size)
            {
                // No UNION follows the fallback branch, which always comes last. UNION also drops
                // rows that are exact duplicates across branches.
                sb.append("UNION ");
            }
            // This is set after the branch so that every later branch gets its NOT EXISTS. On the
            // last pass langPrimary is not reassigned, so it still holds the last listed language.
            langSecondary = langPrimary;
        }
        
        // Must list the same columns in the same order as the SELECT list written in every branch,
        // since it describes the result positions to getPagedList.
        ColumnInfo[] columns = new ColumnInfo[] { 
            tiCatEntry.getColumn("OID"),
            tiCatEntry.getColumn("CODE"),
            tiCatEntry.getColumn("LANG"),
            tiCatEntry.getColumn("TYPE"),
            tiCatEntry.getColumn("IS_SCHEDULABLE"),
            tiCatEntry.getColumn("DISPLAY_LANG"),
            tiCatEntryText.getColumn("TITLE"),
            tiCatEntryText.getColumn("DESCRIPTION"),
            tiCatEntry.getColumn("MASTER_OID")
        };
        
        String queryString = sb.toString();
        // The whole crit supplies the values for the hand-written statement, and rows come back
        // through a PageIterator whose page size is PMSettings.getMaxRecordsPerPageIterator().
        return mPM.getPagedList(columns, queryString, crit, PMSettings.getMaxRecordsPerPageIterator());
    }

    /**
     * Returns all text rows of one entry, one per stored language, mapped to CatalogEntryTextBean
     * objects.
     */
    public List findCatalogEntryTextByCatalogEntryOid(String catalogEntryOid) throws MappingException, SQLException
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(
                "com.ibm.workplace.elearn.manager.CatalogEntryMgrImpl", 
                "findCatalogEntryTextByCatalogEntryOid", 
                new Object []{catalogEntryOid});
        TableInfo ti = mPM.getTableInfo(catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass);
        Criteria crit = new Criteria();
        crit.addElement(ti.getColumn("CATALOGENTRY_OID"), "=", catalogEntryOid);
        SQLQuery query = new SQLQuery(crit);
        query.addSelect(ti);
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(
                "com.ibm.workplace.elearn.manager.CatalogEntryMgrImpl", 
                "findCatalogEntryTextByCatalogEntryOid");
        return mPM.getListOfObjects(catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass, query);
    }

    /**
     * Uses the same language fallback UNION as findCatalogEntriesByCriteria(List, String), with
     * the master row joined in and DELIVERY_MEDIUM and HAS_CONTENT added. aclIdList is used as the
     * list of entry oids. Every row is returned at once in a ValueList instead of a page iterator.
     */
    public ValueList findCatInfoByCriteria(List aclIdList, String localeString) throws MappingException, SQLException
    {
        // Null or empty input returns null before any table lookup or query.
        if (null == aclIdList || aclIdList.size() == 0)
            return null;
            
        TableInfo tiCatEntry = mPM.getTableInfo(catalogEntryBeanClass == null ? (catalogEntryBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass);
        TableInfo tiCatEntryText = mPM.getTableInfo(catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass);
        // The master table is needed only for HAS_CONTENT and for the join on MASTER_OID below.
        TableInfo tiMaster = mPM.getTableInfo(masterBeanClass == null ? (masterBeanClass = this.loadClass("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass);
        
        // One marker string reused in each branch and subquery, each paste matched by a crit
        // element holding aclIdList.
        StringBuffer inStmtPlaceHlder = mCatMgrHelper.getInStmtQuestionMarks(aclIdList);
        
        String langPrimary = null;
        String langSecondary = null;
        List allLangs = LocaleUtil.getLanguagesToMatch(localeString);
        int size = allLangs.size();
        
        // Construct criteria
        Criteria crit = new Criteria();

        // Construct query string
        StringBuffer sb = new StringBuffer(400 * size);
        // Create an SQL statement for each language to match
        for (int idx = 0; idx < size + 1; idx++) // + 1 for null lang case
        {
            /*
                select 
                    ce.oid, 
                    ce.code, 
                    ce.lang, 
                    ce.type, 
                    ce.is_schedulable, 
                    cetxt.title, 
                    cetxt.description, 
                    ce.delivery_medium, 
                    master.has_content,
                    ce.display_lang            
                from itemtable ce, 
                     itemtexttable cetxt, 
                     mastertable master 
                where ce.oid = cetxt.catalogentry_oid 
                    and ce.master_oid = master.oid 
                    and ce.oid in ('oid1','oid2') 
            */
            sb.append("SELECT ");
            sb.append("ce.OID,");
            sb.append("ce.CODE,");
            sb.append("ce.LANG,");
            sb.append("ce.TYPE,");
            sb.append("ce.IS_SCHEDULABLE,");
            sb.append("cetxt.TITLE,");
            sb.append("cetxt.DESCRIPTION,");
            sb.append("ce.DELIVERY_MEDIUM,");
            sb.append("master.HAS_CONTENT,");
            sb.append("ce.DISPLAY_LANG ");
            
            // FROM
            sb.append("FROM " + tiCatEntry.getSchemaName() + "." + tiCatEntry.getTableName() + " ce, ");
            sb.append(tiCatEntryText.getSchemaName() + "." + tiCatEntryText.getTableName() + " cetxt, ");
            sb.append(tiMaster.getSchemaName() + "." + tiMaster.getTableName() + " master ");
            
            sb.append("WHERE ce.OID=cetxt.CATALOGENTRY_OID ");
            // An inner join on the master, so an entry whose MASTER_OID matches no master row is
            // missing from every branch, including the fallback.
            sb.append("AND ce.MASTER_OID=master.OID ");
            sb.append("AND ce.OID IN ( " + inStmtPlaceHlder + " ) ");
            // Each branch adds the oid list once here and, from the second branch on, once more in
            // its subquery, in the order the markers are written.
            crit.addElement(tiCatEntry.getColumn("OID"), " IN ", aclIdList);
            
            if (idx < size)
            {
                sb.append("AND ( cetxt.LANG=? ) ");
                langPrimary = (String) allLangs.get(idx);
                crit.addElement(tiCatEntryText.getColumn("LANG"), "=", langPrimary);
            }
            else // idx = size
            {
                // The fallback to the entry's own language catches entries not matched by any
                // listed language.
                sb.append("AND ( cetxt.LANG=ce.LANG ) ");
            }
            
            // The NOT EXISTS tests the languages of all the branches before this one.
            if (null != langSecondary)
            {
                sb.append("AND NOT EXISTS ( ");
                
                sb.append("SELECT 1 ");
                sb.append("FROM " + tiCatEntry.getSchemaName() + "." + tiCatEntry.getTableName() + " ce2, ");
                sb.append(tiCatEntryText.getSchemaName() + "." + tiCatEntryText.getTableName() + " cetxt2 ");
                
                sb.append("WHERE ce2.OID=cetxt2.CATALOGENTRY_OID ");
                sb.append("AND ce2.OID = ce.OID ");
                sb.append("AND ce2.OID IN ( " + inStmtPlaceHlder + " ) ");
                // The subquery markers are bound in the same place in crit as they appear in the
                // text: oids first, then the earlier languages.
                crit.addElement(tiCatEntry.getColumn("OID"), " IN ", aclIdList);
                
                sb.append("AND ( cetxt2.LANG IN ( " + mCatMgrHelper.getInStmtQuestionMarks(allLangs.subList(0, idx)) + " ) ) ");
                crit.addElement(tiCatEntryText.getColumn("LANG"), " IN ", allLangs.subList(0, idx));
                sb.append(") ");
            }
            
            if (idx < size)
            {
                sb.append("UNION ");
            }
            // Every later branch gets a NOT EXISTS over this branch's language and those before it.
            langSecondary = langPrimary;
        }
        
        ColumnInfo[] columns = new ColumnInfo[] {
            tiCatEntry.getColumn("OID"),
            tiCatEntry.getColumn("CODE"),
            tiCatEntry.getColumn("LANG"),
            tiCatEntry.getColumn("TYPE"),
            tiCatEntry.getColumn("IS_SCHEDULABLE"),
            tiCatEntryText.getColumn("TITLE"),
            tiCatEntryText.getColumn("DESCRIPTION"),
            tiCatEntry.getColumn("DELIVERY_MEDIUM"),
            tiMaster.getColumn("HAS_CONTENT"),
            tiCatEntry.getColumn("DISPLAY_LANG")
        };
            
        String queryString = sb.toString();

        // The columns array follows the SELECT order above, with HAS_CONTENT read from the master
        // table.
        return mPM.getListOfValues(columns, queryString, crit);
    }
    

    /**
     * Returns full entry beans on one content server, leaving out rows whose STATUS is 11. No
     * associations are loaded onto them.
     */
    public List findCatalogEntriesByContentServerOid(String contentServerOid) throws MappingException, SQLException
    {
        TableInfo tiCatEntry = mPM.getTableInfo(catalogEntryBeanClass == null ? (catalogEntryBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass);
        ColumnInfo ciServerOid = tiCatEntry.getColumn("CONTENT_SERVER_OID");
        ColumnInfo ciStatus = tiCatEntry.getColumn("STATUS");
        
        SQLQuery sqlQuery = new SQLQuery();
        sqlQuery.addFrom(tiCatEntry);
        Criteria crit = new Criteria();
        crit.addElement(ciServerOid, "=", contentServerOid);
        crit.addElement(ciStatus, "<>", 11);
        sqlQuery.setCriteria(crit);
    
        return mPM.getListOfObjects(catalogEntryBeanClass == null ? (catalogEntryBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass, sqlQuery);
    }

    /**
     * Loads full CatalogEntryBean objects for the oids with one IN criterion. No associations are
     * loaded, unlike findCatalogEntryByOid, and with no ORDER BY the result order is not tied to
     * the order of oids.
     */
    public List findCatalogEntriesByOids(List oids) throws MappingException, SQLException
    {
    	TableInfo tiCatEntry = mPM.getTableInfo(catalogEntryBeanClass == null ? (catalogEntryBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass);
		ColumnInfo ciOid = tiCatEntry.getColumn("OID");
		
        SQLQuery sqlQuery = new SQLQuery();
        sqlQuery.addFrom(tiCatEntry);
        Criteria crit = new Criteria();
        crit.addElement(ciOid, " IN ", oids);
        sqlQuery.setCriteria(crit);
    
		return mPM.getListOfObjects(catalogEntryBeanClass == null ? (catalogEntryBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass, sqlQuery);
	}
    
    /**
     * Counts deployment rows, not entry rows, for one content server, so each matching deployment
     * row counts even when several belong to the same entry.
     */
    public int findCatalogEntryCountByContentServerOid(String contentServerOid)  throws MappingException, SQLException
    {
        int count = 0;
        
        TableInfo tiCatEntryDeployment = mPM.getTableInfo(catalogEntryDeploymentBeanClass == null ? (catalogEntryDeploymentBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean")) : catalogEntryDeploymentBeanClass);
        ColumnInfo ciServerOid = tiCatEntryDeployment.getColumn("CONTENT_SERVER_OID");

        SQLQuery sqlQuery = new SQLQuery();
        // The custom select replaces the column list with COUNT(*) typed as INTEGER, which is why
        // the value below is cast to Integer.
        sqlQuery.addCustomSelect("COUNT(*)", Types.INTEGER, tiCatEntryDeployment);
        sqlQuery.addFrom(tiCatEntryDeployment);
        Criteria crit = new Criteria();
        crit.addElement(ciServerOid, "=", contentServerOid);
        sqlQuery.setCriteria(crit);
        
        // A plain query object built from a table and criteria, so no hand-written SQL or marker
        // ordering is involved here.
        ValueList vl = mPM.getListOfValues(sqlQuery);

        // COUNT(*) returns a single value.
        if (null != vl)
        {
            // COUNT(*) yields exactly one row, so index 0 holds the count. A null list leaves
            // count at 0.
            count = ((Integer)vl.getValues().get(0)).intValue();
        }
        
        return count;
    }

    /**
     * Returns the catalog entries with the given oids that belong to the given
     * search transaction. The results are ordered by the first column in
     * descending order.
     * 
     * @param oids                      List
     * @param localeString              String
     * @param transactionOid            String
     * @return                          ValueList
     */
    public ValueList getFullTextSearchResults(List oids, String localeString, String transactionOid) 
        throws MappingException, SQLException
    {
        // The same fallback UNION again, narrowed to the entries recorded for one search
        // transaction in the search index result table.
        if (null == oids || oids.size() == 0)
            return null;
            
        TableInfo tiCatEntry = mPM.getTableInfo(catalogEntryBeanClass == null ? (catalogEntryBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass);
        TableInfo tiCatEntryText = mPM.getTableInfo(catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass);
        // The search result table is joined only in the outer branches; the NOT EXISTS subqueries
        // look at entries and texts alone.
        TableInfo tiSearchIndexRslt = mPM.getTableInfo(searchIndexResultBeanClass == null ? (searchIndexResultBeanClass = this.loadClass("com.ibm.workplace.elearn.model.SearchIndexResultBean")) : searchIndexResultBeanClass);
        
        StringBuffer inStmtPlaceHlder = mCatMgrHelper.getInStmtQuestionMarks(oids);
        
        String langPrimary = null;
        String langSecondary = null;
        List allLangs = LocaleUtil.getLanguagesToMatch(localeString);
        int size = allLangs.size();
        
        // Construct criteria
        Criteria crit = new Criteria();

        // Construct query string
        StringBuffer sb = new StringBuffer(400 * size);
        // Create an SQL statement for each language to match
        for (int idx = 0; idx < size + 1; idx++) // + 1 for null lang case
        {
            /*
                SELECT ce.OID, 
                    ce.CODE, 
                    ce.LANG, 
                    ce.TYPE, 
                    ce.IS_SCHEDULABLE, 
                    cetxt.TITLE, 
                    cetxt.DESCRIPTION, 
                    ce.DELIVERY_MEDIUM, 
                    ce.HAS_CONTENT, 
                    ce.DISPLAY_LANG 
                FROM LMS_ITEMTABLE ce, 
                    LMS_ITEMTEXTTABLE cetxt, 
                    LMS_SEARCH_INDEX_RESULT sir 
                WHERE ce.OID=cetxt.CATALOGENTRY_OID 
                    AND ce.OID=sir.CATALOGENTRY_OID 
                    AND sir.TRANSACTION_OID=? 
                    AND ce.OID IN ( ? ) 
                    AND ( cetxt.LANG=? )  
                UNION 
                SELECT ... 
                    AND (cetxt.LANG=ce.LANG) 
                    AND NOT EXISTS ( 
                    SELECT 1 
                    FROM LMS_ITEMTABLE ce2, 
                        LMS_ITEMTEXTTABLE cetxt2 
                    WHERE ce2.OID=cetxt2.CATALOGENTRY_OID 
                        AND ce2.OID = ce.OID 
                        AND ce2.OID IN ( ? ) 
                        AND ( cetxt2.LANG IN ( ? ) ) ) 
            */
            
            sb.append("SELECT ");
            sb.append("ce.OID, ");
            sb.append("ce.CODE, ");
            sb.append("ce.LANG, ");
            sb.append("ce.TYPE, ");
            sb.append("ce.IS_SCHEDULABLE, ");
            sb.append("cetxt.TITLE, ");
            sb.append("cetxt.DESCRIPTION, ");
            sb.append("ce.DELIVERY_MEDIUM, ");
            sb.append("ce.HAS_CONTENT, ");
            sb.append("ce.DISPLAY_LANG ");
            
            // FROM
            sb.append("FROM " + tiCatEntry.getSchemaName() + "." + tiCatEntry.getTableName() + " ce, ");
            sb.append(tiCatEntryText.getSchemaName() + "." + tiCatEntryText.getTableName() + " cetxt, ");
            sb.append(tiSearchIndexRslt.getSchemaName() + "." + tiSearchIndexRslt.getTableName() + " sir ");
            
            sb.append("WHERE ce.OID=cetxt.CATALOGENTRY_OID ");
            sb.append("AND ce.OID=sir.CATALOGENTRY_OID ");
            sb.append("AND sir.TRANSACTION_OID=? ");
            // The transaction marker is written before the oid markers in each branch, so its
            // element is added first. With two languages, the transaction oid is bound three
            // times, once per branch.
            crit.addElement(tiSearchIndexRslt.getColumn("TRANSACTION_OID"), "=", transactionOid);
            sb.append("AND ce.OID IN ( " + inStmtPlaceHlder + " ) ");
            crit.addElement(tiCatEntry.getColumn("OID"), " IN ", oids);
            
            if (idx < size)
            {
                sb.append("AND ( cetxt.LANG=? ) ");
                langPrimary = (String) allLangs.get(idx);
                crit.addElement(tiCatEntryText.getColumn("LANG"), "=", langPrimary);
            }
            else // idx = size
            {
                sb.append("AND ( cetxt.LANG=ce.LANG ) ");
            }
            
            // The subquery holds only the oid markers and the language markers, not the transaction
            // marker, so only those two elements are added here.
            if (null != langSecondary)
            {
                sb.append("AND NOT EXISTS ( ");
                
                sb.append("SELECT 1 ");
                sb.append("FROM " + tiCatEntry.getSchemaName() + "." + tiCatEntry.getTableName() + " ce2, ");
                sb.append(tiCatEntryText.getSchemaName() + "." + tiCatEntryText.getTableName() + " cetxt2 ");
                
                sb.append("WHERE ce2.OID=cetxt2.CATALOGENTRY_OID ");
                sb.append("AND ce2.OID = ce.OID ");
                sb.append("AND ce2.OID IN ( " + inStmtPlaceHlder + " ) ");
                crit.addElement(tiCatEntry.getColumn("OID"), " IN ", oids);
                
                sb.append("AND ( cetxt2.LANG IN ( " + mCatMgrHelper.getInStmtQuestionMarks(allLangs.subList(0, idx)) + " ) ) ");
                crit.addElement(tiCatEntryText.getColumn("LANG"), " IN ", allLangs.subList(0, idx));
                sb.append(") ");
            }
            
            if (idx < size)
            {
                sb.append("UNION ");
            }
            // Every later branch gets a NOT EXISTS over this branch's language and those before it.
            langSecondary = langPrimary;
        }
        
        ColumnInfo[] columns = new ColumnInfo[] {
            tiCatEntry.getColumn("OID"),
            tiCatEntry.getColumn("CODE"),
            tiCatEntry.getColumn("LANG"),
            tiCatEntry.getColumn("TYPE"),
            tiCatEntry.getColumn("IS_SCHEDULABLE"),
            tiCatEntryText.getColumn("TITLE"),
            tiCatEntryText.getColumn("DESCRIPTION"),
            tiCatEntry.getColumn("DELIVERY_MEDIUM"),
            tiCatEntry.getColumn("HAS_CONTENT"),
            tiCatEntry.getColumn("DISPLAY_LANG")
        };
            
        // Appended after the loop, so the ORDER BY follows the last branch and sorts the whole
        // UNION result. Position 1 is ce.OID in the select list.
        sb.append("ORDER BY 1 DESC ");
        String queryString = sb.toString();

        // getListOfValues fetches every row at once, unlike the paged fetch in
        // findCatalogEntriesByCriteria.
        return mPM.getListOfValues(columns, queryString, crit);
    }
    
    /**
     * Returns null when no row has this oid. Otherwise the associations chosen by options are
     * loaded onto the bean before it is returned.
     */
    public CatalogEntryBean findCatalogEntryByOid(String oid, CatalogEntryBean.Options options)throws MappingException, SQLException
    {
        CatalogEntryBean bean = null;
        bean = (CatalogEntryBean) mPM.findByKey(catalogEntryBeanClass == null ? (catalogEntryBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass, oid);
        if (null != bean)
        {
            this.getAssociatedTableObjects(bean, options);
        }
        return bean;
    }
    
    /**
     * Returns the oids of the catalog entries that point to the given master.
     * Note that it **does not** return objects, only the OIDs.
     * 
     * @param masterOID             String
     * @return                      List
     */
    protected List findCatalogEntryOidsByMaster(String masterOID)
        throws MappingException, SQLException
    {
        // Selects only the OID column, so the list holds one oid value per entry whose MASTER_OID
        // equals masterOID.
        List catEntryOids = null;

        // Do criteria
        TableInfo ti = mPM.getTableInfo(catalogEntryBeanClass == null ? (catalogEntryBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass);

        // SELECT
        SQLQuery query = new SQLQuery();
        query.addSelect(ti.getColumn("OID"));
        
        // WHERE LHS
        Criteria crit = new Criteria();
        
        crit.addElement(
            ti.getColumn("MASTER_OID"), 
            "=", 
            masterOID);
        
        query.setCriteria(crit);
        
        // The values of the single selected column come back as a flat list of oids.
        ValueList vl = mPM.getListOfValues(query);
        catEntryOids = vl.getValues();        
        return catEntryOids;
    }

    /**
     * Public entry point for loading associations onto a bean the caller already holds, such as
     * one returned by findCatalogEntriesByOids.
     */
    public void loadAssociatedTableObjects(CatalogEntryBean bean, CatalogEntryBean.Options options)
            throws MappingException, SQLException
    {
        this.getAssociatedTableObjects(bean, options);
    }

    /**
     * Each association is loaded only when options.has reports its flag. The flags 1, 2, 4, 8, 16
     * and 32 are checked independently, so any mix can be requested, and each requested one costs
     * a separate call to getAssociatedObjects.
     */
    protected void getAssociatedTableObjects(CatalogEntryBean bean, CatalogEntryBean.Options options) throws MappingException, SQLException
    {
        // keywords
        if(options.has(1))
        {
            mPM.getAssociatedObjects(catalogEntryKeywordBeanClass == null ? (catalogEntryKeywordBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryKeywordBean")) : catalogEntryKeywordBeanClass, bean);
        }
        // texts
        if(options.has(2))
        {
            mPM.getAssociatedObjects(catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass, bean);
        }
        // item accesses
        if(options.has(4))
        {
            mPM.getAssociatedObjects(itemAccessBeanClass == null ? (itemAccessBeanClass = this.loadClass("com.ibm.workplace.elearn.model.ItemAccessBean")) : itemAccessBeanClass, bean);
        }
        // instructor assignments
        if(options.has(8))
        {
            mPM.getAssociatedObjects(instructorAssignmentBeanClass == null ? (instructorAssignmentBeanClass = this.loadClass("com.ibm.workplace.elearn.model.InstructorAssignmentBean")) : instructorAssignmentBeanClass, bean);
        }
        // languages
        if(options.has(16))
        {
            mPM.getAssociatedObjects(catalogEntryLangBeanClass == null ? (catalogEntryLangBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryLangBean")) : catalogEntryLangBeanClass, bean);
        }
        // deployments
        if(options.has(32))
        {
            mPM.getAssociatedObjects(catalogEntryDeploymentBeanClass == null ? (catalogEntryDeploymentBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean")) : catalogEntryDeploymentBeanClass, bean);
        }
    }

    /**
     * Loads associations for each bean in turn, one set of calls per bean and per requested flag.
     * Every element must be a CatalogEntryBean, or the cast fails.
     */
    protected void getAssociatedTableObjects(List beanList, CatalogEntryBean.Options options) throws MappingException, SQLException
    {
        int listSize = beanList.size();
        for(int idx = 0; idx < listSize; idx++)
        {
            getAssociatedTableObjects((CatalogEntryBean) beanList.get(idx), options);
        }
    }

    /**
     * Builds a fresh map of twelve search helpers on every call: nine for user-set fields and
     * three preset filters for registration, expiry and status. The expiry helper holds the
     * database time read during this call, so a map kept for a long time compares against an older
     * time.
     */
    public CriteriaHelperMap getCatalogEntryCriteria() throws MappingException, SQLException
    {
        HashMap map = new HashMap(12);
        TableInfo tiCatEntry = mPM.getTableInfo(catalogEntryBeanClass == null ? (catalogEntryBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass);
        TableInfo tiCatEntryText = mPM.getTableInfo(catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass);
        TableInfo tiCatEntryKeyW = mPM.getTableInfo(catalogEntryKeywordBeanClass == null ? (catalogEntryKeywordBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryKeywordBean")) : catalogEntryKeywordBeanClass);
        TableInfo tiCatEntLang = mPM.getTableInfo(catalogEntryLangBeanClass == null ? (catalogEntryLangBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryLangBean")) : catalogEntryLangBeanClass);

        // CODE
        CriteriaHelper ch = new CriteriaHelper();
        ch.setName("CODE");
        // CODE is matched against the lower-cased column with a lower-cased value, which makes the
        // search case-insensitive. updateCatalogEntryCodeByMasterOid keeps CODE_LOWER in step with
        // CODE.
        ch.setColumnInfo(tiCatEntry.getColumn("CODE_LOWER"));
        ch.setLowerCaseValue(true);
        ch.setOperator(" LIKE ");
        map.put("CODE", ch);
        // TITLE
        ch = new CriteriaHelper();
        ch.setName("TITLE");
        ch.setColumnInfo(tiCatEntryText.getColumn("TITLE_LOWER"));
        ch.setLowerCaseValue(true);
        ch.setOperator(" LIKE ");
        map.put("TITLE", ch);
        // DESCRIPTION
        ch = new CriteriaHelper();
        ch.setName("DESCRIPTION");
        ch.setColumnInfo(tiCatEntryText.getColumn("DESCRIPTION_LOWER"));
        ch.setLowerCaseValue(true);
        ch.setOperator(" LIKE ");
        map.put("DESCRIPTION", ch);
        // LANG
        ch = new CriteriaHelper();
        ch.setName("LANG");
        ch.setColumnInfo(tiCatEntLang.getColumn("LANG"));
        ch.setOperator(" LIKE ");
        // LANG is matched with LIKE against the language table, and the helper is asked to append
        // a wildcard to the value. The oid queries join that table only when this helper has a
        // value.
        ch.setAppendWildcard(true);
        map.put("LANG", ch);
        // KEYWORD
        ch = new CriteriaHelper();
        ch.setName("KEYWORD");
        ch.setColumnInfo(tiCatEntryKeyW.getColumn("KEYWORD_LOWER"));
        ch.setOperator(" LIKE ");
        // KEYWORD is not applied as a plain criterion. Each oid query removes it from the map and
        // passes its value, a list of keywords, to setKeywordCriteria.
        map.put("KEYWORD", ch);
        // TYPE
        ch = new CriteriaHelper();
        ch.setName("TYPE");
        ch.setColumnInfo(tiCatEntry.getColumn("TYPE"));
        ch.setOperator("=");
        map.put("TYPE", ch);
        // IS_SCHEDULABLE
        ch = new CriteriaHelper();
        ch.setName("IS_SCHEDULABLE");
        ch.setColumnInfo(tiCatEntry.getColumn("IS_SCHEDULABLE"));
        ch.setOperator("=");
        map.put("IS_SCHEDULABLE", ch);
        // DELIVERY_MEDIUM
        ch = new CriteriaHelper();
        ch.setName("DELIVERY_MEDIUM");
        ch.setColumnInfo(tiCatEntry.getColumn("DELIVERY_MEDIUM"));
        ch.setOperator("=");
        map.put("DELIVERY_MEDIUM", ch);
        // HAS_CONTENT
        ch = new CriteriaHelper();
        ch.setName("HAS_CONTENT");
        ch.setColumnInfo(tiCatEntry.getColumn("HAS_CONTENT"));
        ch.setOperator("=");
        map.put("HAS_CONTENT", ch);

        // show only registered items
        ch = new CriteriaHelper();
        ch.setName("REGISTERED");
        ch.setColumnInfo(tiCatEntry.getColumn("REGISTERED"));
        ch.setOperator("=");
        ch.setValue(new Boolean(true));
        // The value is set first and the dirty flag is cleared afterwards, so this fixed filter
        // travels in the map with its flag reading false.
        ch.setIsDirty(false);
        map.put("REGISTERED", ch);

        // show only items that haven't expired
        // the ordering of the values makes a difference
        CriteriaHelper c1 = new CriteriaHelper();
        c1.setColumnInfo(tiCatEntry.getColumn("EXPIREDATE"));
        c1.setOperator(">");
        // Expiry is tested against the database clock, read through getDBSystemTime, rather than
        // the JVM clock.
        c1.setValue(mPM.getDBSystemTime());

        CriteriaHelper c2 = new CriteriaHelper();
        c2.setColumnInfo(tiCatEntry.getColumn("EXPIREDATE"));
        c2.setOperator(" IS NULL");

        ArrayList list = new ArrayList(2);
        list.add(c1);
        list.add(c2);
        ch = new CriteriaHelper();
        ch.setName("EXPIREDATE");
        ch.setColumnInfo(tiCatEntry.getColumn("EXPIREDATE"));
        ch.setValue(list);
        // The two sub-helpers are joined with OR, so an entry passes when its EXPIREDATE is after
        // that time or is NULL.
        ch.setJoinCollectionWithOR( true);
        ch.setIsDirty(false);
        map.put("EXPIREDATE", ch);

        // show only active items
        ch = new CriteriaHelper();
        ch.setName("STATUS");
        ch.setColumnInfo(tiCatEntry.getColumn("STATUS"));
        ch.setOperator("=");
        // Only rows with STATUS equal to 2 pass. As with REGISTERED, the dirty flag is cleared
        // after the value is set.
        ch.setValue(
            new Integer(2));
        ch.setIsDirty(false);
        map.put("STATUS", ch);

        // The map is the catEntryCriteria input for findCatalogEntryOidsByCriteria, and any search
        // run with it removes KEYWORD from it.
        return new CriteriaHelperMap(map);
    }
    
    /**
     * Builds the same twelve helpers as getCatalogEntryCriteria except EXPIREDATE, which here lets
     * expired entries through as well.
     */
    public CriteriaHelperMap getCatalogEntryResultsCriteria()  throws MappingException, SQLException
    {
        HashMap map = new HashMap(12);
        TableInfo tiCatEntry = mPM.getTableInfo(catalogEntryBeanClass == null ? (catalogEntryBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass);
        TableInfo tiCatEntryText = mPM.getTableInfo(catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass);
        TableInfo tiCatEntryKeyW = mPM.getTableInfo(catalogEntryKeywordBeanClass == null ? (catalogEntryKeywordBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryKeywordBean")) : catalogEntryKeywordBeanClass);
        TableInfo tiCatEntLang = mPM.getTableInfo(catalogEntryLangBeanClass == null ? (catalogEntryLangBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryLangBean")) : catalogEntryLangBeanClass);

        // CODE
        CriteriaHelper ch = new CriteriaHelper();
        ch.setName("CODE");
        ch.setColumnInfo(tiCatEntry.getColumn("CODE_LOWER"));
        ch.setLowerCaseValue(true);
        ch.setOperator(" LIKE ");
        map.put("CODE", ch);
        // TITLE
        ch = new CriteriaHelper();
        ch.setName("TITLE");
        ch.setColumnInfo(tiCatEntryText.getColumn("TITLE_LOWER"));
        ch.setLowerCaseValue(true);
        ch.setOperator(" LIKE ");
        map.put("TITLE", ch);
        // DESCRIPTION
        ch = new CriteriaHelper();
        ch.setName("DESCRIPTION");
        ch.setColumnInfo(tiCatEntryText.getColumn("DESCRIPTION_LOWER"));
        ch.setLowerCaseValue(true);
        ch.setOperator(" LIKE ");
        map.put("DESCRIPTION", ch);
        // LANG
        ch = new CriteriaHelper();
        ch.setName("LANG");
        ch.setColumnInfo(tiCatEntLang.getColumn("LANG"));
        ch.setOperator(" LIKE ");
        ch.setAppendWildcard(true);
        map.put("LANG", ch);
        // KEYWORD
        ch = new CriteriaHelper();
        ch.setName("KEYWORD");
        ch.setColumnInfo(tiCatEntryKeyW.getColumn("KEYWORD_LOWER"));
        ch.setOperator(" LIKE ");
        map.put("KEYWORD", ch);
        // TYPE
        ch = new CriteriaHelper();
        ch.setName("TYPE");
        ch.setColumnInfo(tiCatEntry.getColumn("TYPE"));
        ch.setOperator("=");
        map.put("TYPE", ch);
        // IS_SCHEDULABLE
        ch = new CriteriaHelper();
        ch.setName("IS_SCHEDULABLE");
        ch.setColumnInfo(tiCatEntry.getColumn("IS_SCHEDULABLE"));
        ch.setOperator("=");
        map.put("IS_SCHEDULABLE", ch);
        // DELIVERY_MEDIUM
        ch = new CriteriaHelper();
        ch.setName("DELIVERY_MEDIUM");
        ch.setColumnInfo(tiCatEntry.getColumn("DELIVERY_MEDIUM"));
        ch.setOperator("=");
        map.put("DELIVERY_MEDIUM", ch);
        // HAS_CONTENT
        ch = new CriteriaHelper();
        ch.setName("HAS_CONTENT");
        ch.setColumnInfo(tiCatEntry.getColumn("HAS_CONTENT"));
        ch.setOperator("=");
        map.put("HAS_CONTENT", ch);

        // show only registered items
        ch = new CriteriaHelper();
        ch.setName("REGISTERED");
        ch.setColumnInfo(tiCatEntry.getColumn("REGISTERED"));
        ch.setOperator("=");
        ch.setValue(new Boolean(true));
        ch.setIsDirty(false);
        map.put("REGISTERED", ch);

        // expire date after now, before now or not set
        CriteriaHelper c1 = new CriteriaHelper();
        c1.setColumnInfo(tiCatEntry.getColumn("EXPIREDATE"));
        c1.setOperator(">");
        c1.setValue(mPM.getDBSystemTime());

        CriteriaHelper c2 = new CriteriaHelper();
        c2.setColumnInfo(tiCatEntry.getColumn("EXPIREDATE"));
        // Each getDBSystemTime call reads the time again, so the after and before tests may hold
        // two different values. Joined by OR with IS NULL, the three tests pass entries dated
        // after the first time, dated before the second, or with no date.
        c2.setOperator("<");
        c2.setValue(mPM.getDBSystemTime());

        CriteriaHelper c3 = new CriteriaHelper();
        c3.setColumnInfo(tiCatEntry.getColumn("EXPIREDATE"));
        c3.setOperator(" IS NULL");

        ArrayList list = new ArrayList(3);
        list.add(c1);
        list.add(c2);
        list.add(c3);
        ch = new CriteriaHelper();
        ch.setName("EXPIREDATE");
        ch.setColumnInfo(tiCatEntry.getColumn("EXPIREDATE"));
        ch.setValue(list);
        ch.setJoinCollectionWithOR( true);
        ch.setIsDirty(false);
        map.put("EXPIREDATE", ch);

        // show only active items
        ch = new CriteriaHelper();
        ch.setName("STATUS");
        ch.setColumnInfo(tiCatEntry.getColumn("STATUS"));
        ch.setOperator("=");
        ch.setValue(
            new Integer(2));
        ch.setIsDirty(false);
        map.put("STATUS", ch);

        return new CriteriaHelperMap(map);
    }
    
    
    /**
     * Finds the catalog entry oids using the catalog entry, offering and
     * custom field criteria together.
     * 
     * @param catEntryCriteria                      CriteriaHelperMap
     * @param offeringCriteria                      CriteriaHelperMap
     * @param customFieldCriteria                   CriteriaHelperMap
     * @param aclIds                                List
     * @param category                              CatalogTreeNode
     * @param locale                                Locale
     * @return                                      List
     */
    List getCatEntryOidsByAllCriteria(
                CriteriaHelperMap catEntryCriteria, 
                CriteriaHelperMap offeringCriteria,
                CriteriaHelperMap customFieldCriteria, 
                List aclIds, 
                CatalogTreeNode category,
                Locale locale) throws MappingException, SQLException
    {
        // This is the widest of the four oid queries. Offerings, tree nodes, custom fields and
        // their values are all inner-joined, so an entry needs at least one of each to appear.
        List groupedKW = null;
        boolean useKW = false;
        boolean useLang = false;
                
        TableInfo tiCatEntry = mPM.getTableInfo(catalogEntryBeanClass == null ? (catalogEntryBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass);
        TableInfo tiCatEntryKeyW = mPM.getTableInfo(catalogEntryKeywordBeanClass == null ? (catalogEntryKeywordBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryKeywordBean")) : catalogEntryKeywordBeanClass);
        TableInfo tiCatEntryText = mPM.getTableInfo(catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass);
        TableInfo tiCatEntLang = mPM.getTableInfo(catalogEntryLangBeanClass == null ? (catalogEntryLangBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryLangBean")) : catalogEntryLangBeanClass);
        TableInfo tiOfferingTreeNd = mPM.getTableInfo(offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = this.loadClass("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass);
        TableInfo tiOffering = mPM.getTableInfo(offeringBeanClass == null ? (offeringBeanClass = this.loadClass("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass);
        TableInfo tiCustomField = mPM.getTableInfo(customFieldBeanClass == null ? (customFieldBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CustomFieldBean")) : customFieldBeanClass);
        TableInfo tiCustomFieldValue = mPM.getTableInfo(customFieldValueBeanClass == null ? (customFieldValueBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CustomFieldValueBean")) : customFieldValueBeanClass);
        
        CriteriaHelper ch = null;
        String categoryParentLike = null;
        boolean useCategory = false;
        if (null != category)
        {
            String position = category.getPosition();
            // The category node's position becomes a LIKE pattern from CatalogMgrHelper, which is
            // matched against the tree node POSITION. Only entries with a tree node matching that
            // pattern remain.
            categoryParentLike = mCatMgrHelper.getLikeClauseForCmtPosition(position);
            useCategory = true;
        }

        // KEYWORD
        ch = catEntryCriteria.remove("KEYWORD");
        // remove takes KEYWORD out of the caller's map, so buildCriteria below cannot add it as an
        // ordinary criterion. The helper must be present, because its value is read at once, and
        // the caller's map no longer holds it after this call.
        groupedKW = (List) ch.getValue();
        if (null != groupedKW && groupedKW.size() > 0)
        {
            useKW = true;
        }
        // LANG
        ch = catEntryCriteria.getCriteria("LANG");
        // A non-null LANG value is what pulls the language table into FROM and adds its join. The
        // LANG condition itself is added later by buildCriteria.
        Object lang = ch.getValue();
        if (null != lang)
        {
            useLang = true;
        }

        // Construct query
        SQLQuery sqlQuery = new SQLQuery();
        sqlQuery.addSelect(tiCatEntry.getColumn("OID"));
        sqlQuery.addFrom(tiCatEntryText, "cet");
        // Tables carry aliases, and the join conditions below are what link them; a table added to
        // FROM without its join would multiply the rows.
        sqlQuery.addFrom(tiCatEntry, "ce");
        sqlQuery.addFrom(tiOfferingTreeNd, "ot");
        sqlQuery.addFrom(tiOffering, "ofr");
        sqlQuery.addFrom(tiCustomField, "cstmfld");
        sqlQuery.addFrom(tiCustomFieldValue, "cstmfldVal");

        if (useKW)
        {
            sqlQuery.addFrom(tiCatEntryKeyW, "cekw");
        }
        if (useLang)
        {
            sqlQuery.addFrom(tiCatEntLang, "celang");
        }

        // Construct simple criteria
        Criteria crit = new Criteria();
        // These elements compare two columns rather than a column and a value. Every table joins
        // to ce.OID, and the custom field value also joins to its field.
        crit.addElement(tiOffering.getColumn("CATALOGENTRY_OID"), "=", tiCatEntry.getColumn("OID"));
        crit.addElement(tiCatEntryText.getColumn("CATALOGENTRY_OID"), "=", tiCatEntry.getColumn("OID"));
        if (useKW)
        {
            crit.addElement(tiCatEntryKeyW.getColumn("CATALOGENTRY_OID"), "=", tiCatEntry.getColumn("OID"));
        }
        if (useLang)
        {
            crit.addElement(tiCatEntLang.getColumn("CATALOGENTRY_OID"), "=", tiCatEntry.getColumn("OID"));
        }
        crit.addElement(tiOfferingTreeNd.getColumn("REF_OID"), "=", tiCatEntry.getColumn("OID"));
        crit.addElement(tiCustomFieldValue.getColumn("REF_OID"), "=", tiCatEntry.getColumn("OID"));
        // The custom field definition joins only through its values, so criteria on either custom
        // field table apply to the entry's own values.
        crit.addElement(tiCustomFieldValue.getColumn("CUSTOMFIELD_OID"), "=", tiCustomField.getColumn("OID"));
        
        // CATEGORY
        if ( useCategory)
        {
            crit.addElement(tiOfferingTreeNd.getColumn("POSITION"), " LIKE ", categoryParentLike);
        }
        
        // add the criteria from the helper maps
        CriteriaHelperMap[] chm = new CriteriaHelperMap[]
                { catEntryCriteria, offeringCriteria, customFieldCriteria };
        // Adds the conditions from all three maps in one pass, using locale.
        CriteriaHelperMap.buildCriteria(crit, locale, chm);

        // KEYWORD
        if ( useKW)
        {
            // Keywords are passed as they came in the map, without the search@method regrouping
            // done in getCatEntryOidsByCatEntryCriteria.
            mCatMgrHelper.setKeywordCriteria(
                groupedKW, 
                crit, 
                tiCatEntryKeyW, 
                tiCatEntryKeyW.getColumn("CATALOGENTRY_OID"), 
                tiCatEntryKeyW.getColumn("KEYWORD_LOWER"), 
                tiCatEntry.getColumn("OID"), 
                locale);
        }

        // ACL
        mCatMgrHelper.setAclIntersect(
            tiCatEntry.getColumn("OID"), crit, aclIds, 
            tiOfferingTreeNd, tiOfferingTreeNd.getColumn("REF_OID"));

        // now set it
        sqlQuery.setCriteria(crit);

        // The joins give one row per combination, so an entry with two texts or two offerings
        // yields its oid more than once. The list goes through filterDupes before it is returned.
        ValueList vl = mPM.getListOfValues(sqlQuery);
        List oids = vl.getValues();

        return mCatMgrHelper.filterDupes(oids);
    }

    /*
     * Get catalog entry oids using only the catalog entry criteria.
     */
    List getCatEntryOidsByCatEntryCriteria(
        CriteriaHelperMap catEntryCriteria,
        List aclIds, 
        CatalogTreeNode category,
        Locale locale)
        throws MappingException, SQLException
    {
        // This is the narrowest query. Only texts and tree nodes are always joined, with keywords
        // and languages added when used, so an entry needs no offering or custom field to appear.
        List groupedKW = null;
        boolean useKW = false;
        boolean useLang = false;
                
        TableInfo tiCatEntry = mPM.getTableInfo(catalogEntryBeanClass == null ? (catalogEntryBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass);
        TableInfo tiCatEntryKeyW = mPM.getTableInfo(catalogEntryKeywordBeanClass == null ? (catalogEntryKeywordBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryKeywordBean")) : catalogEntryKeywordBeanClass);
        TableInfo tiCatEntLang = mPM.getTableInfo(catalogEntryLangBeanClass == null ? (catalogEntryLangBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryLangBean")) : catalogEntryLangBeanClass);

        TableInfo tiCatEntryText = mPM.getTableInfo(catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass);
        TableInfo tiOfferingTreeNd = mPM.getTableInfo(offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = this.loadClass("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass);
        
        CriteriaHelper ch = null;

        /*
        select ce.OID
        from LMS_ITEMTEXTTABLE cet, 
             LMS_ITEMTABLE ce, 
             LMS_CCT_TREENODE ot 
        where cet.CATALOGENTRY_OID=ce.OID 
          and ce.OID=ot.REF_OID 
          and <categories>
          and <keywords>
          and <languages>
        */
        
        String categoryParentLike = null;
        boolean useCategory = false;
        if (null != category)
        {
            String position = category.getPosition();
            categoryParentLike = mCatMgrHelper.getLikeClauseForCmtPosition(position);
            useCategory = true;
        }

        // KEYWORD
        ch = catEntryCriteria.remove("KEYWORD");
        // The KEYWORD helper is removed from the caller's map here too and must be present, since
        // its value is read at once.
        groupedKW = (List) ch.getValue();

        // set to use keywords
        if (null != groupedKW && groupedKW.size() > 0)
        {
            useKW = true;
        }

        // LANG
        ch = catEntryCriteria.getCriteria("LANG");
        Object lang = ch.getValue();
        if (null != lang)
        {
            useLang = true;
        }

        // Construct query
        SQLQuery sqlQuery = new SQLQuery();
        sqlQuery.addSelect(tiCatEntry.getColumn("OID"));
        sqlQuery.addFrom(tiCatEntryText, "cet");
        sqlQuery.addFrom(tiCatEntry, "ce");
        sqlQuery.addFrom(tiOfferingTreeNd, "ot");

        if (useKW)
        {
            sqlQuery.addFrom(tiCatEntryKeyW, "cekw");
        }
        if (useLang)
        {
            sqlQuery.addFrom(tiCatEntLang, "celang");
        }

        // Construct simple criteria
        Criteria crit = new Criteria();
        crit.addElement(tiCatEntryText.getColumn("CATALOGENTRY_OID"), "=", tiCatEntry.getColumn("OID"));
        if (useKW)
        {
            crit.addElement(tiCatEntryKeyW.getColumn("CATALOGENTRY_OID"), "=", tiCatEntry.getColumn("OID"));
        }
        if (useLang)
        {
            crit.addElement(tiCatEntLang.getColumn("CATALOGENTRY_OID"), "=", tiCatEntry.getColumn("OID"));
        }
        crit.addElement(tiOfferingTreeNd.getColumn("REF_OID"), "=", tiCatEntry.getColumn("OID"));
        
        if ( useCategory)
        {
            crit.addElement(tiOfferingTreeNd.getColumn("POSITION"), " LIKE ", categoryParentLike);
        }
        
        // add the criteria from the helper maps
        CriteriaHelperMap[] chm = new CriteriaHelperMap[]
                { catEntryCriteria };
        // Only catEntryCriteria is applied, because no offering or custom field tables are in this
        // query.
        CriteriaHelperMap.buildCriteria(crit, locale, chm);

        // KEYWORD OR-ed list of lists
        List gKW = groupedKW;
        boolean isORcriteria = false;
        // Decides whether the keyword value is already grouped; a single element that is an
        // ArrayList is enough. A nested list of some other List type is not detected.
        if (groupedKW != null)
        {
            int size = groupedKW.size();
            if (size > 0)
            {
                for (int i = 0; i < size; i++)
                {
                    if (groupedKW.get(i) instanceof ArrayList)
                    {
                        isORcriteria = true;
                        break;
                    }
                }
            }
        }

        // plain keyword list: OR them or treat them as a single AND group, by setting
        if (isORcriteria == false)
        {
            // Only a flat list reaches this point, and the search@method setting picks its
            // grouping. For keywords [java, sql], the setting or, in any case, passes [java, sql]
            // unchanged; any other value or no setting wraps it as [[java, sql]], one group
            // holding both.
            String searchMethod = SettingsManager.getInstance().getSetting("search@method");
            if (searchMethod != null && searchMethod.equalsIgnoreCase("or"))
            {
                gKW = groupedKW;
            }
            else
            {
                // This also runs when groupedKW is null, giving a list that holds null, but gKW is
                // used only when useKW is true.
                gKW = new ArrayList();
                gKW.add(groupedKW);
            }
        }

        // KEYWORD
        if ( useKW)
        {
            // gKW, not groupedKW, is passed here, so this is the only oid query whose keyword
            // grouping follows search@method.
            mCatMgrHelper.setKeywordCriteria(
                gKW, 
                crit, 
                tiCatEntryKeyW, 
                tiCatEntryKeyW.getColumn("CATALOGENTRY_OID"), 
                tiCatEntryKeyW.getColumn("KEYWORD_LOWER"), 
                tiCatEntry.getColumn("OID"), 
                locale);
        }

        // ACL
        mCatMgrHelper.setAclIntersect(tiCatEntry.getColumn("OID"), crit, aclIds, tiOfferingTreeNd, tiOfferingTreeNd.getColumn("REF_OID"));

        // now set it
        sqlQuery.setCriteria(crit);

        // Repeats come from several texts, keywords, languages or tree nodes per entry, and
        // filterDupes handles them.
        ValueList vl = mPM.getListOfValues(sqlQuery);
        List oids = vl.getValues();

        return mCatMgrHelper.filterDupes(oids);
    }

    /*
     * Get catalog entry oids using the catalog entry and custom field criteria.
     */
    List getCatEntryOidsByCstmCriteria(
        CriteriaHelperMap catEntryCriteria,
        CriteriaHelperMap customFieldCriteria,
        List aclIds,
        CatalogTreeNode category,
        Locale locale)
        throws MappingException, SQLException
    {
        // Joins custom fields and their values but not offerings, so an entry needs at least one
        // custom field value and a tree node to appear.
        List groupedKW = null;
        boolean useKW = false;
        boolean useLang = false;
                
        TableInfo tiCatEntry = mPM.getTableInfo(catalogEntryBeanClass == null ? (catalogEntryBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass);
        TableInfo tiCatEntryKeyW = mPM.getTableInfo(catalogEntryKeywordBeanClass == null ? (catalogEntryKeywordBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryKeywordBean")) : catalogEntryKeywordBeanClass);
        TableInfo tiCatEntryText = mPM.getTableInfo(catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass);
        TableInfo tiCatEntLang = mPM.getTableInfo(catalogEntryLangBeanClass == null ? (catalogEntryLangBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryLangBean")) : catalogEntryLangBeanClass);
        TableInfo tiOfferingTreeNd = mPM.getTableInfo(offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = this.loadClass("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass);
        TableInfo tiCustomField = mPM.getTableInfo(customFieldBeanClass == null ? (customFieldBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CustomFieldBean")) : customFieldBeanClass);
        TableInfo tiCustomFieldValue = mPM.getTableInfo(customFieldValueBeanClass == null ? (customFieldValueBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CustomFieldValueBean")) : customFieldValueBeanClass);
        
        CriteriaHelper ch = null;
        
        String categoryParentLike = null;
        boolean useCategory = false;
        if (null != category)
        {
            String position = category.getPosition();
            categoryParentLike = mCatMgrHelper.getLikeClauseForCmtPosition(position);
            useCategory = true;
        }

        // KEYWORD
        ch = catEntryCriteria.remove("KEYWORD");
        // As in the other oid queries, KEYWORD is removed from the caller's map and must be
        // present.
        groupedKW = (List) ch.getValue();

        // set to use keywords
        if (null != groupedKW && groupedKW.size() > 0)
        {
            useKW = true;
        }

        // LANG
        ch = catEntryCriteria.getCriteria("LANG");
        Object lang = ch.getValue();
        if (null != lang)
        {
            useLang = true;
        }

        // Construct query
        SQLQuery sqlQuery = new SQLQuery();
        sqlQuery.addSelect(tiCatEntry.getColumn("OID"));
        sqlQuery.addFrom(tiCatEntryText, "cet");
        sqlQuery.addFrom(tiCatEntry, "ce");
        sqlQuery.addFrom(tiOfferingTreeNd, "ot");
        sqlQuery.addFrom(tiCustomField, "cstmfld");
        sqlQuery.addFrom(tiCustomFieldValue, "cstmfldVal");

        if (useKW)
        {
            sqlQuery.addFrom(tiCatEntryKeyW, "cekw");
        }
        if (useLang)
        {
            sqlQuery.addFrom(tiCatEntLang, "celang");
        }

        // Construct simple criteria
        Criteria crit = new Criteria();
        crit.addElement(tiCatEntryText.getColumn("CATALOGENTRY_OID"), "=", tiCatEntry.getColumn("OID"));
        if (useKW)
        {
            crit.addElement(tiCatEntryKeyW.getColumn("CATALOGENTRY_OID"), "=", tiCatEntry.getColumn("OID"));
        }
        if (useLang)
        {
            crit.addElement(tiCatEntLang.getColumn("CATALOGENTRY_OID"), "=", tiCatEntry.getColumn("OID"));
        }
        crit.addElement(tiOfferingTreeNd.getColumn("REF_OID"), "=", tiCatEntry.getColumn("OID"));
        // Custom field values link to the entry by REF_OID and to their field definition by
        // CUSTOMFIELD_OID.
        crit.addElement(tiCustomFieldValue.getColumn("REF_OID"), "=", tiCatEntry.getColumn("OID"));
        crit.addElement(tiCustomFieldValue.getColumn("CUSTOMFIELD_OID"), "=", tiCustomField.getColumn("OID"));
        
        if ( useCategory)
        {
            crit.addElement(tiOfferingTreeNd.getColumn("POSITION"), " LIKE ", categoryParentLike);
        }
        
        // add the criteria from the helper maps
        CriteriaHelperMap[] chm = new CriteriaHelperMap[]
                { catEntryCriteria, customFieldCriteria };
        // catEntryCriteria and customFieldCriteria are applied together; no offering criteria
        // exist in this query.
        CriteriaHelperMap.buildCriteria(crit, locale, chm);

        // KEYWORD
        if ( useKW)
        {
            mCatMgrHelper.setKeywordCriteria(
                groupedKW, 
                crit, 
                tiCatEntryKeyW, 
                tiCatEntryKeyW.getColumn("CATALOGENTRY_OID"), 
                tiCatEntryKeyW.getColumn("KEYWORD_LOWER"), 
                tiCatEntry.getColumn("OID"), 
                locale);
        }

        // ACL
        mCatMgrHelper.setAclIntersect(tiCatEntry.getColumn("OID"), crit, aclIds, tiOfferingTreeNd, tiOfferingTreeNd.getColumn("REF_OID"));

        // now set it
        sqlQuery.setCriteria(crit);

        ValueList vl = mPM.getListOfValues(sqlQuery);
        List oids = vl.getValues();

        return mCatMgrHelper.filterDupes(oids);
    }

    /*
     * Get catalog entry oids using the catalog entry and offering criteria.
     */
    List getCatEntryOidsByOfferingCriteria(
                CriteriaHelperMap catEntryCriteria, 
                CriteriaHelperMap offeringCriteria, 
                List aclIds, 
                CatalogTreeNode category,
                Locale locale)
                throws MappingException, SQLException
    {
        // Joins offerings but not custom fields, so an entry needs at least one offering and a
        // tree node to appear.
        List groupedKW = null;
        boolean useKW = false;
        boolean useLang = false;
                
        TableInfo tiCatEntry = mPM.getTableInfo(catalogEntryBeanClass == null ? (catalogEntryBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass);
        TableInfo tiCatEntryKeyW = mPM.getTableInfo(catalogEntryKeywordBeanClass == null ? (catalogEntryKeywordBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryKeywordBean")) : catalogEntryKeywordBeanClass);
        TableInfo tiCatEntryText = mPM.getTableInfo(catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass);
        TableInfo tiCatEntLang = mPM.getTableInfo(catalogEntryLangBeanClass == null ? (catalogEntryLangBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryLangBean")) : catalogEntryLangBeanClass);
        TableInfo tiOfferingTreeNd = mPM.getTableInfo(offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = this.loadClass("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass);
        TableInfo tiOffering = mPM.getTableInfo(offeringBeanClass == null ? (offeringBeanClass = this.loadClass("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass);
        
        CriteriaHelper ch = null;
        
        String categoryParentLike = null;
        boolean useCategory = false;
        if (null != category)
        {
            String position = category.getPosition();
            categoryParentLike = mCatMgrHelper.getLikeClauseForCmtPosition(position);
            useCategory = true;
        }

        // KEYWORD
        ch = catEntryCriteria.remove("KEYWORD");
        groupedKW = (List) ch.getValue();

        // set to use keywords
        if (null != groupedKW && groupedKW.size() > 0)
        {
            useKW = true;
        }

        // LANG
        ch = catEntryCriteria.getCriteria("LANG");
        Object lang = ch.getValue();
        if (null != lang)
        {
            useLang = true;
        }

        // Construct query
        SQLQuery sqlQuery = new SQLQuery();
        sqlQuery.addSelect(tiCatEntry.getColumn("OID"));
        sqlQuery.addFrom(tiCatEntryText, "cet");
        sqlQuery.addFrom(tiCatEntry, "ce");
        sqlQuery.addFrom(tiOfferingTreeNd, "ot");
        sqlQuery.addFrom(tiOffering, "ofr");
        if (useKW)
        {
            sqlQuery.addFrom(tiCatEntryKeyW, "cekw");
        }
        if (useLang)
        {
            sqlQuery.addFrom(tiCatEntLang, "celang");
        }

        // Construct simple criteria
        Criteria crit = new Criteria();
        // Offering rows join on their CATALOGENTRY_OID, which ties the offering criteria to the
        // entry.
        crit.addElement(tiOffering.getColumn("CATALOGENTRY_OID"), "=", tiCatEntry.getColumn("OID"));
        crit.addElement(tiCatEntryText.getColumn("CATALOGENTRY_OID"), "=", tiCatEntry.getColumn("OID"));
        if (useKW)
        {
            crit.addElement(tiCatEntryKeyW.getColumn("CATALOGENTRY_OID"), "=", tiCatEntry.getColumn("OID"));
        }
        if (useLang)
        {
            crit.addElement(tiCatEntLang.getColumn("CATALOGENTRY_OID"), "=", tiCatEntry.getColumn("OID"));
        }
        crit.addElement(tiOfferingTreeNd.getColumn("REF_OID"), "=", tiCatEntry.getColumn("OID"));
        if ( useCategory)
        {
            crit.addElement(tiOfferingTreeNd.getColumn("POSITION"), " LIKE ", categoryParentLike);
        }
        
        // add the criteria from the helper maps
        CriteriaHelperMap[] chm = new CriteriaHelperMap[]
                { catEntryCriteria, offeringCriteria };
        // catEntryCriteria and offeringCriteria are applied together, in that order.
        CriteriaHelperMap.buildCriteria(crit, locale, chm);

        // KEYWORD
        if ( useKW)
        {
            mCatMgrHelper.setKeywordCriteria(
                groupedKW, 
                crit, 
                tiCatEntryKeyW, 
                tiCatEntryKeyW.getColumn("CATALOGENTRY_OID"), 
                tiCatEntryKeyW.getColumn("KEYWORD_LOWER"), 
                tiCatEntry.getColumn("OID"), 
                locale);
        }

        // ACL
        mCatMgrHelper.setAclIntersect(tiCatEntry.getColumn("OID"), crit, aclIds, tiOfferingTreeNd, tiOfferingTreeNd.getColumn("REF_OID"));

        // now set it
        sqlQuery.setCriteria(crit);
        
        ValueList vl = mPM.getListOfValues(sqlQuery);
        List oids = vl.getValues();

        return mCatMgrHelper.filterDupes(oids);
    }

    /**
     * Exposes the same database clock that the expiry criteria use, so callers compare against the
     * same source of time.
     */
    public Timestamp getDBTimestamp() throws MappingException, SQLException
    {
    	return mPM.getDBSystemTime();
    }
    
    /**
     * Saves children in the order keywords, texts, item access, languages, deployments. Every
     * child save reads the entry's oid, which is why this runs only after the entry row is saved.
     */
    protected void saveAssociatedTableObjects(CatalogEntryBean catalogEntryBean) throws MappingException, SQLException
    {
        
        this.saveCatalogEntryKeywords(catalogEntryBean);
        this.saveCatalogEntryTexts(catalogEntryBean);
        mItmAccsMgr.saveItemAccessBeans(catalogEntryBean);
        this.saveCatalogEntryLangs(catalogEntryBean);
        this.saveCatalogEntryDeployments(catalogEntryBean);
    }

    protected void saveCatalogEntry(CatalogEntryBean catalogEntryBean) throws MappingException, SQLException
    {
        // The entry row is saved first. The child save methods read catalogEntryBean.getOid()
        // after this point to stamp each child.
        mPM.saveObject(catalogEntryBean);
        this.saveAssociatedTableObjects(catalogEntryBean);
    }

    /**
     * A null keyword list is skipped. Each keyword gets this entry's oid set before it is saved,
     * replacing any oid it held.
     */
    protected void saveCatalogEntryKeywords(CatalogEntryBean catalogEntryBean) throws MappingException, SQLException
    {
        CatalogEntryKeywordBean cekwb = null;
        List cekwbList = catalogEntryBean.getCatalogEntryKeywords();
        if(null != cekwbList)
        {
            int listSize = cekwbList.size();
            for(int i = 0; i < listSize; i++)
            {
                cekwb = (CatalogEntryKeywordBean) cekwbList.get(i);
                // Stamping here means the caller does not have to set the parent oid on new
                // keyword beans.
                cekwb.setCatalogentryOid(catalogEntryBean.getOid());
                mPM.saveObject(cekwb);
            }
        }
    }

    /**
     * Deployment beans follow the same pattern: skipped when the list is null, otherwise stamped
     * with the entry oid and saved one by one.
     */
    protected void saveCatalogEntryDeployments(CatalogEntryBean catalogEntryBean) throws MappingException, SQLException
    {
        CatalogEntryDeploymentBean cedb = null;
        List cedbList = catalogEntryBean.getCatalogEntryDeployments();
        if(null != cedbList)
        {
            int listSize = cedbList.size();
            for(int i = 0; i < listSize; i++)
            {
                cedb = (CatalogEntryDeploymentBean) cedbList.get(i);
                cedb.setCatalogentryOid(catalogEntryBean.getOid());
                mPM.saveObject(cedb);
            }
        }
    }
    
    /**
     * Text beans are stamped with the entry oid and saved one by one; a null list saves nothing.
     */
    protected void saveCatalogEntryTexts(CatalogEntryBean catalogEntryBean) throws MappingException, SQLException
    {
        CatalogEntryTextBean ceTxtBean = null;
        List ceTxtList = catalogEntryBean.getCatalogEntryTexts();
        if(null != ceTxtList)
        {
            int listSize = ceTxtList.size();
            for(int i = 0; i < listSize; i++)
            {
                ceTxtBean = (CatalogEntryTextBean) ceTxtList.get(i);
                ceTxtBean.setCatalogentryOid(catalogEntryBean.getOid());
                mPM.saveObject(ceTxtBean);
            }
        }
    }

    /**
     * Language beans are stamped and saved in the same way and in list order.
     */
    protected void saveCatalogEntryLangs(CatalogEntryBean catalogEntryBean) throws MappingException, SQLException
    {
        CatalogEntryLangBean ceLangBean = null;
        List ceLangList = catalogEntryBean.getCatalogEntryLangs();
        if(null != ceLangList)
        {
            int listSize = ceLangList.size();
            for(int i = 0; i < listSize; i++)
            {
                ceLangBean = (CatalogEntryLangBean) ceLangList.get(i);
                ceLangBean.setCatalogentryOid(catalogEntryBean.getOid());
                mPM.saveObject(ceLangBean);
            }
        }
    }
    
    /**
     * Identical to createCatalogEntry; both go through saveCatalogEntry.
     */
    public void updateCatalogEntry(CatalogEntryBean catalogEntryBean) throws MappingException, SQLException
    {
        this.saveCatalogEntry(catalogEntryBean);
    }
    
    /**
     * Loads full entry beans, without associations, for every entry of one master.
     */
    public List findCatalogEntriesByMasterOID(String masterOID) throws MappingException, SQLException
    {
        Criteria crit = new Criteria();
        crit.addElement(mC.ciCatalogEntry_MasterOid, "=", masterOID);
        SQLQuery query = new SQLQuery(crit);
        return mPM.getListOfObjects(catalogEntryBeanClass == null ? (catalogEntryBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass, query);
    }
    
    public List findUnregisteredCatalogEntries() throws MappingException, SQLException
    {
        Criteria crit = new Criteria();
        // Unregistered means REGISTERED is false; the boolean is passed straight into the
        // criterion.
        crit.addElement(mC.ciCatalogEntry_Registered, "=", false);
        SQLQuery query = new SQLQuery(crit);
        return mPM.getListOfObjects(catalogEntryBeanClass == null ? (catalogEntryBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass, query);
    }
    
    /**
     * Returns entries meeting all five conditions: registered, with content, a server id set,
     * status CatalogConst.STATUS_AVAILABLE, and deployment status 0.
     */
    public List findUndeployedCatalogEntries() throws MappingException, SQLException
    {
        Criteria crit = new Criteria();
        crit.addElement(mC.ciCatalogEntry_Registered, "=", true);
        crit.addElement(mC.ciCatalogEntry_HasContent, "=", true);
        // IS NOT NULL takes no value, so this element has only a column and an operator.
        crit.addElement(mC.ciCatalogEntry_ServerId, " IS NOT NULL");
        crit.addElement(mC.ciCatalogEntry_Status, "=", CatalogConst.STATUS_AVAILABLE);
        crit.addElement(mC.ciCatalogEntry_DeploymentStatus, "=", 0);
        SQLQuery query = new SQLQuery(crit);
        return mPM.getListOfObjects(catalogEntryBeanClass == null ? (catalogEntryBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass, query);
    }
    
    /**
     * Updates the code and its lower-case copy in one statement for all entries of a master. code
     * must not be null, since toLowerCase is called on it, and toLowerCase without a locale uses
     * the JVM default locale.
     */
    public void updateCatalogEntryCodeByMasterOid(String masterOid, String code) throws MappingException, SQLException
    {
        SQLUpdate update = new SQLUpdate();
        update.addElement(mC.ciCatalogEntry_Code, code);
        update.addElement(mC.ciCatalogEntry_CodeLower, code.toLowerCase());

        Criteria crit = new Criteria();
        crit.addElement(mC.ciCatalogEntry_MasterOid, "=", masterOid);
        update.setCriteria(crit);

        mPM.executeUpdate(update);
    }
    
    public void updateCatalogEntryCodeByMasterOids(List masterOids, String code) throws MappingException, SQLException
    {
        SQLUpdate update = new SQLUpdate();
        update.addElement(mC.ciCatalogEntry_Code, code);
        update.addElement(mC.ciCatalogEntry_CodeLower, code.toLowerCase());

        Criteria crit = new Criteria();
        // The same update applied over several masters through IN, so every entry whose master oid
        // is in the list gets the same code.
        crit.addElement(mC.ciCatalogEntry_MasterOid, " IN ", masterOids);
        update.setCriteria(crit);

        mPM.executeUpdate(update);
    }
    
    /**
     * Get the associated items in a profile for a given proficiency level and an attribute
     */
    public ValueList getAssociatedCourses(String profLevelOid, String attrOid) throws MappingException, SQLException
    {
        // Returns one row per entry linked to the attribute and proficiency level, with its text
        // in the entry's own language. The columns are in the addSelect order below.
        Criteria crit = new Criteria();
        // Filter by the users attribute oid
        crit.addElement(mC.ciCatalogEntryInProfile_AttributeOid, "=", attrOid);
        
        // Filter by the proficiency level oid
        crit.addElement(mC.ciCatalogEntryInProfile_ProfLevelOid, "=", profLevelOid);
        
        // join on catalog entry - profile and catalog entry - catalog entry text
        crit.addElement(mC.ciCatalogEntry_Oid, mC.ciCatalogEntryInProfile_CatalogentryOid);
        crit.addElement(mC.ciCatalogEntry_Oid, mC.ciCatalogEntryText_CatalogentryOid);
        // Texts are matched to the entry's own LANG, so an entry with no text in that language is
        // absent from the result.
        crit.addElement(mC.ciCatalogEntryText_Lang, mC.ciCatalogEntry_Lang);
        
        /*
         *     select
        C.oid, C.code,
        T.title, T.description,
        C.is_schedulable,
        C.type, i.is_required,
        C.delivery_medium, C.has_content
        from itemtable C, itemtexttable T, ctlgitemproftable I
        where I.attribute_oid = '123456789' AND I.profLevel_oid = '123456'
        AND C.oid = I.catalogentry_oid AND C.oid = T.catalogentry_oid AND C.lang = T.lang
        */
        SQLQuery query = new SQLQuery(crit);
        query.addSelect(mC.ciCatalogEntry_Oid);
        query.addSelect(mC.ciCatalogEntry_Code);
        query.addSelect(mC.ciCatalogEntryText_Title);
        query.addSelect(mC.ciCatalogEntryText_Description);
        query.addSelect(mC.ciCatalogEntry_IsSchedulable);
        query.addSelect(mC.ciCatalogEntry_Type);
        query.addSelect(mC.ciCatalogEntryInProfile_IsRequired);
        query.addSelect(mC.ciCatalogEntry_DeliveryMedium);
        query.addSelect(mC.ciCatalogEntry_HasContent);
        
        query.addFrom(mC.tiCatalogEntry, "C");
        query.addFrom(mC.tiCatalogEntryText, "T");
        query.addFrom(mC.tiCatalogEntryInProfile, "I");

        ValueList vl = mPM.getListOfValues(query);
        
        return vl;
    }
    
    /**
     * Find the association between the catalog entry, attribute and proficiency
     * level.
     * 
     * @param catalogEntryOid
     * @param attrOid
     * @param profLevelOid
     * @return the association, or null if there is none
     */
    public CatalogEntryInProfileBean findAssociationToProfile(String catalogEntryOid, String attrOid,
            String profLevelOid) throws MappingException, SQLException
    {
        // A null profLevelOid is matched with IS NULL, because an equality test against NULL
        // matches no row in SQL. Only the first matching row is returned, or null when there is
        // none.
        CatalogEntryInProfileBean catInProfBean = null;
        
        TableInfo tiCatEntryInProf = mPM.getTableInfo(catalogEntryInProfileBeanClass == null ? (catalogEntryInProfileBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryInProfileBean")) : catalogEntryInProfileBeanClass);
        ColumnInfo ciAttrOid = tiCatEntryInProf.getColumn("ATTRIBUTE_OID");
        ColumnInfo ciItemOid = tiCatEntryInProf.getColumn("CATALOGENTRY_OID");
        ColumnInfo ciProfLevelOid = tiCatEntryInProf.getColumn("PROF_LEVEL_OID");

        Criteria crit = new Criteria();
        
        // catalogentry
        crit.addElement(ciItemOid, "=", catalogEntryOid);
        
        // attribute
        crit.addElement(ciAttrOid, "=", attrOid);
        
        // proficiency level
        if (profLevelOid != null)
        {
            crit.addElement(ciProfLevelOid, "=", profLevelOid);
        }
        else
        {
            crit.addElement(ciProfLevelOid, " IS NULL");
        }
        
        SQLQuery query = new SQLQuery(crit);
        List list = mPM.getListOfObjects(
            catalogEntryInProfileBeanClass == null ? (catalogEntryInProfileBeanClass = this.loadClass("com.ibm.workplace.elearn.model.CatalogEntryInProfileBean")) : catalogEntryInProfileBeanClass, query);
        if (list.size() > 0)
        {
            catInProfBean = (CatalogEntryInProfileBean)list.get(0);
        }
        
        return catInProfBean;
    }
    
    /*
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class loadClass(String className)
    {
        // Used by every lazy class field in this class. A missing class becomes a
        // NoClassDefFoundError with the ClassNotFoundException as its cause, so callers need no
        // checked exception handling.
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
    /**
     * Static caches filled on first use through loadClass. Fields with and without an explicit
     * null start out the same, since static reference fields default to null, and being static
     * they are shared by every instance.
     */
    static Class masterBeanClass;
    static Class instructorAssignmentBeanClass;
    static Class offeringTreeNodeBeanClass;
    static Class offeringBeanClass;

    static Class customFieldBeanClass;
    static Class customFieldValueBeanClass;

    static Class catalogEntryInProfileBeanClass;
    
    static Class catalogEntryBeanClass = null;
    static Class catalogEntryKeywordBeanClass = null;
    static Class catalogEntryTextBeanClass = null;
    static Class catalogEntryLangBeanClass = null;
    static Class catalogEntryDeploymentBeanClass = null;
    static Class itemAccessBeanClass = null;
    static Class searchIndexResultBeanClass = null;

}
