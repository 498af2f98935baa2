package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.CatalogEntryInProfileBean;
import com.ibm.workplace.elearn.model.CatalogTreeNode;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

/**
 * Service contract for catalog entries and their keyword, text and language rows. SERVICE_NAME
 * equals this interface's fully qualified name.
 */
public interface CatalogEntryMgr {
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.CatalogEntryMgr";

    //
    // The following constants represent database table columns of the catalog entry table
    //
    public static final String COL_OID = "OID";
    /**
     * Column names of the catalog entry table. OID, LANG and CATALOGENTRY_OID recur in the text,
     * keyword and language tables, so use the constant whose prefix matches the table actually
     * queried; the values alone do not tell the tables apart.
     */
    public static final String COL_MASTER_OID = "MASTER_OID";
    public static final String COL_OWNER_OID = "OWNER_OID";
    public static final String COL_CODE = "CODE";
    public static final String COL_CODE_LOWER = "CODE_LOWER";
    public static final String COL_LANG = "LANG";
    public static final String COL_SERVER_ID = "SERVER_ID";
    public static final String COL_STATUS = "STATUS";
    public static final String COL_TYPE = "TYPE";
    public static final String COL_CREATEDATE = "CREATEDATE";
    public static final String COL_EXPIREDATE = "EXPIREDATE";
    public static final String COL_CREATOR_OID = "CREATOR_OID";
    public static final String COL_PREVIEWABLE = "PREVIEWABLE";
    public static final String COL_REGISTERED = "REGISTERED";
    public static final String COL_IS_SCHEDULABLE = "IS_SCHEDULABLE";
    public static final String COL_DELIVERY_MEDIUM = "DELIVERY_MEDIUM";
    public static final String COL_ALLOW_ANON_ENROLLMENT = "ALLOW_ANON_ENROLLMENT";
    public static final String COL_ALLOW_DISCON_USE = "ALLOW_DISCON_USE";
    public static final String COL_ALLOW_DISCON_FORCE_ONLINE = "ALLOW_DISCON_FORCE_ONLINE";
    public static final String COL_DEPLOYMENT_STATUS = "DEPLOYMENT_STATUS";
    public static final String COL_EMAIL_CONTACT_OID = "EMAIL_CONTACT_OID";
    public static final String COL_EMAIL_CONTACT_EMAIL_ADDR = "EMAIL_CONTACT_EMAIL_ADDR";

    public static final String COL_HAS_CONTENT = "HAS_CONTENT";
    public static final String COL_DISPLAY_LANG = "DISPLAY_LANG";
    public static final String COL_CONTENT_SERVER_OID = "CONTENT_SERVER_OID";

    //
    // The following constants represent database table columns of the catalog entry text table
    //
    public static final String CETXT_COL_LANG = "LANG";
    public static final String CETXT_COL_CATALOGENTRY_OID = "CATALOGENTRY_OID";
    public static final String CETXT_COL_OID = "OID";
    public static final String CETXT_COL_TITLE = "TITLE";
    public static final String CETXT_COL_TITLE_LOWER = "TITLE_LOWER";
    public static final String CETXT_COL_DESCRIPTION = "DESCRIPTION";
    public static final String CETXT_COL_DESCRIPTION_LOWER = "DESCRIPTION_LOWER";

    //
    // The following constants represent database table columns of the catalog entry keyword table
    //
    public static final String CEKW_COL_OID = "OID";
    /**
     * Column names of the catalog entry keyword table; KEYWORD_LOWER sits beside KEYWORD as
     * CODE_LOWER does beside CODE.
     */
    public static final String CEKW_COL_CATALOGENTRY_OID = "CATALOGENTRY_OID";
    public static final String CEKW_COL_LANG = "LANG";
    public static final String CEKW_COL_KEYWORD = "KEYWORD";
    public static final String CEKW_COL_KEYWORD_LOWER = "KEYWORD_LOWER";

    //
    // The following constants represent database table columns of the catalog entry language table
    //
    public static final String CELANG_COL_OID = "OID";
    /**
     * Column names of the catalog entry language table.
     */
    public static final String CELANG_COL_CATALOGENTRY_OID = "CATALOGENTRY_OID";
    public static final String CELANG_COL_LANG = "LANG";

    /**
     * Insert this CatalogEntry and all of its associated tables (keywords, language, text).
     *
     * @param ce
     */
    public void createCatalogEntry(CatalogEntryBean ce) throws MappingException, SQLException;

    /**
     * Delete the CatalogEntry that corresponds to this oid.
     *
     * @param oid
     */
    public void deleteCatalogEntryByOid(String oid) throws MappingException, SQLException;

    /**
     * The three deletes below take a list of catalog entry beans, not oids, and remove the
     * keyword, text and language rows respectively.
     */
    public void deleteCatalogEntryKeywords(List oidList) throws MappingException, SQLException;

    public void deleteCatalogEntryTexts(List oidList) throws MappingException, SQLException;

    public void deleteCatalogEntryLangs(List oidList) throws MappingException, SQLException;

    /**
     * Search and return the CatalogEntry that corresponds to this oid.
     *
     * @param oid
     * @param opt An options bean to specify what type of sub-records know about (if any)
     * @return The found CatalogEntry.
     */
    public CatalogEntryBean findCatalogEntryByOid(String oid, CatalogEntryBean.Options opt) throws MappingException, SQLException;

    /**
     * Fills the associated sub-records of an already loaded bean, limited to those that opt
     * selects.
     */
    public void loadAssociatedTableObjects(CatalogEntryBean ceb, CatalogEntryBean.Options opt) throws MappingException, SQLException;

    /**
     * Takes the same arguments as findCatalogEntryOidsByCriteria; this form pages through results
     * with a PageIterator, the other returns a plain List.
     */
    public PageIterator findCatalogEntriesByCriteria(CriteriaHelperMap catEntryCriteria, CriteriaHelperMap offeringCriteria, CriteriaHelperMap customFieldCriteria, CatalogTreeNode parent, List aclList, String localeString) throws MappingException, SQLException;

    public List findCatalogEntryOidsByCriteria(CriteriaHelperMap catEntryCriteria, CriteriaHelperMap offeringCriteria, CriteriaHelperMap customFieldCriteria, CatalogTreeNode parent, List aclList, String localeString) throws MappingException, SQLException;

    /**
     * Return the # of CatalogEntry records associated to this content server
     */
    public int findCatalogEntryCountByContentServerOid(String contentServerOid) throws MappingException, SQLException;

    /**
     * Returns a List of CatalogEntryBean objects associated with the specified content server oid.
     *
     * @param contentServerOid
     */
    public List findCatalogEntriesByContentServerOid(String contentServerOid) throws MappingException, SQLException;

    /**
     * Takes a list of catalog entry oids and returns the matching beans.
     */
    public List findCatalogEntriesByOids(List catalogOids) throws MappingException, SQLException;

    public List findCatalogEntryTextByCatalogEntryOid(String catalogEntryOid) throws MappingException, SQLException;

    /**
     * Takes a list of catalog entry oids and a display language, and returns a ValueList rather
     * than beans.
     */
    public ValueList findCatInfoByCriteria(List oids, String displayLang) throws MappingException, SQLException;

    /**
     * Returns a Map representing a set of criteria that is appropriate for the catalog entry table.
     *
     * @return A CriteriaHelperMap containing appropriate ColumnInfo objects
     * @throws MappingException
     * @throws SQLException
     */
    public CriteriaHelperMap getCatalogEntryCriteria() throws MappingException, SQLException;

    /**
     * Returns a CriteriaHelperMap for paging through catalog entry results.
     *
     * @return A CriteriaHelperMap containing appropriate ColumnInfo objects
     * @throws MappingException
     * @throws SQLException
     */
    public CriteriaHelperMap getCatalogEntryResultsCriteria() throws MappingException, SQLException;

    /**
     * Return the latest timestamp as provided by the database.
     */
    public java.sql.Timestamp getDBTimestamp() throws MappingException, SQLException;

    /**
     * Perform a full text query.
     */
    public ValueList getFullTextSearchResults(List oids, String localeString, String transactionOid) throws MappingException, SQLException;

    /**
     * Updates the CatalogEntry by oid.
     *
     * @param ceb
     */
    public void updateCatalogEntry(CatalogEntryBean ceb) throws MappingException, SQLException;

    /**
     * Sets the code on every catalog entry that shares masterOid; the list form below applies one
     * code across all the given master oids.
     */
    public void updateCatalogEntryCodeByMasterOid(String masterOid, String code) throws MappingException, SQLException;

    public void updateCatalogEntryCodeByMasterOids(List masterOids, String code) throws MappingException, SQLException;

    public List findCatalogEntriesByMasterOID(String masterOid) throws MappingException, SQLException;

    public List findUnregisteredCatalogEntries() throws MappingException, SQLException;

    public List findUndeployedCatalogEntries() throws MappingException, SQLException;

    /**
     * profLevelOid and attrOid are each passed as a single oid string rather than a list, here and
     * in findAssociationToProfile.
     */
    public ValueList getAssociatedCourses(String profLevelOid, String attrOid) throws MappingException, SQLException;

    /**
     * Returns one bean for the given profile and catalog entry pair.
     */
    public CatalogEntryInProfileBean findAssociationToProfile(String catalogEntryOid, String attrOid, String profLevelOid) throws MappingException, SQLException;

}
