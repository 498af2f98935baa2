package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.CatalogTreeNode;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.MasterBean;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

/**
 * 
 * The MastersMgr is the interface to the database for basic master objects that are shared by Course, Test and Survey.
 * 
 */
public interface MastersMgr {
    /**
     * Key for ServiceLocator lookups. It equals this interface's fully qualified name, the same
     * form LocationMgrImpl uses for the services it looks up. It must change if the interface
     * moves.
     */
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.MastersMgr";

    /* The column naming constants for the Master table */
    public static final String COL_OID = "OID";
    
    /**
     * Values are column names as the persistence mapping knows them, not Java field names. Lookups
     * such as TableInfo.getColumn go by these exact strings.
     */
    public static final String COL_METADATA_TREE_OID = "METADATA_TREE_OID";

    public static final String COL_OWNER_OID = "OWNER_OID";

    public static final String COL_PACKAGEID = "PACKAGEID";

    public static final String COL_CODE = "CODE";

    public static final String COL_CODE_LOWER = "CODE_LOWER";

    public static final String COL_LANG = "LANG";

    public static final String COL_STRUCTURE_VERSION = "STRUCTURE_VERSION";

    public static final String COL_TYPE = "TYPE";

    public static final String COL_STATUS = "STATUS";

    public static final String COL_DELIVERY_MEDIUM = "DELIVERY_MEDIUM";

    public static final String COL_VERSION = "VERSION";

    public static final String COL_CREATEDATE = "CREATEDATE";

    public static final String COL_EXPIREDATE = "EXPIREDATE";

    public static final String COL_REGISTERED = "REGISTERED";

    public static final String COL_IS_SCHEDULABLE = "IS_SCHEDULABLE";

    public static final String COL_REQUIRES_DISCUSSION = "REQUIRES_DISCUSSION";

    public static final String COL_REQUIRES_CHAT = "REQUIRES_CHAT";

    public static final String COL_CONTENT_UPDATE_AVAIL = "CONTENT_UPDATE_AVAIL";

    public static final String COL_HAS_CONTENT = "HAS_CONTENT";

    public static final String COL_STRUCTURE_UPDATE_AVAIL = "STRUCTURE_UPDATE_AVAIL";

    /* The column naming constants for the Master Keyword table */
    public static final String MKW_COL_OID = "OID";

    /**
     * The OID constants in every table section share the value "OID", and the LANG constants share
     * "LANG". The prefix, not the value, tells the tables apart, so these strings are
     * interchangeable.
     */
    public static final String MKW_COL_MASTER_OID = "MASTER_OID";

    public static final String MKW_COL_LANG = "LANG";

    public static final String MKW_COL_KEYWORD = "KEYWORD";

    public static final String MKW_COL_KEYWORD_LOWER = "KEYWORD_LOWER";

    /* The column naming constants for the Master Text table */
    public static final String MTXT_COL_OID = "OID";

    /**
     * Column names for the Master Text table. Each TITLE and DESCRIPTION constant has a separate
     * _LOWER counterpart.
     */
    public static final String MTXT_COL_MASTER_OID = "MASTER_OID";

    public static final String MTXT_COL_LANG = "LANG";

    public static final String MTXT_COL_TITLE = "TITLE";

    public static final String MTXT_COL_TITLE_LOWER = "TITLE_LOWER";

    public static final String MTXT_COL_DESCRIPTION = "DESCRIPTION";

    public static final String MTXT_COL_DESCRIPTION_LOWER = "DESCRIPTION_LOWER";

    /* The column naming constants for the Master Locales table */
    public static final String MLANG_COL_OID = "OID";

    /**
     * Column names for the Master Locales table, which has only these three columns.
     */
    public static final String MLANG_COL_MASTER_OID = "MASTER_OID";

    public static final String MLANG_COL_LANG = "LANG";

    // ---------------------------------------------------------------------
    // Master Methods
    // ---------------------------------------------------------------------

    /**
     * Inserts a new master. A master represents the unique structure rules that are shared by course, test and survey instances.
     * 
     * @param masterBean The MasterBean to be inserted
     * @throws java.sql.SQLException
     * @throws com.ibm.workplace.db.persist.MappingException
     */
    public void createMaster(MasterBean masterBean) throws com.ibm.workplace.db.persist.MappingException, java.sql.SQLException;

    /**
     * Deletes an existing master and any associated master text, keywords, etc.
     * 
     * @param oid The OID of the MasterBean to be deleted
     * @throws java.sql.SQLException
     * @throws com.ibm.workplace.db.persist.MappingException
     */
    public void deleteMasterByOid(String oid) throws com.ibm.workplace.db.persist.MappingException, java.sql.SQLException;

    /**
     * Deletes any keywords that are directly associated with the masterKeywordList list that is passed in.
     * 
     * @param masterKeywordList A list of the master keywords to be deleted
     * @throws java.sql.SQLException
     * @throws com.ibm.workplace.db.persist.MappingException
     */
    public void deleteMasterKeywords(List masterKeywordList) throws com.ibm.workplace.db.persist.MappingException, java.sql.SQLException;

    /**
     * Gets a collection (list or ValueList) iterator of MasterBean objects, typically used as a the master choice drop down in the Course UI.
     * 
     * @param isRegistered Flag used to indicate if registered or unregistered masters should be returned
     * @param lang The lang used to filter the drop down list of masters
     * @return PageIterator results
     * @throws com.ibm.workplace.db.persist.MappingException
     * @throws java.sql.SQLException
     */
    public PageIterator findMasters(boolean isRegistered, String lang) throws com.ibm.workplace.db.persist.MappingException, java.sql.SQLException;

    /**
     * Returns a master with the specified oid.
     * 
     * @param oid The OID of the MasterBean to be found
     * @return MasterBean object
     * @throws java.sql.SQLException
     * @throws com.ibm.workplace.db.persist.MappingException
     */
    public MasterBean findMasterByOid(String oid) throws com.ibm.workplace.db.persist.MappingException, java.sql.SQLException;

    /**
     * Returns a master for the specified course enrollment oid.
     * 
     * @param enrollmentOid The course enrollment OID
     * @return MasterBean object
     */
    public MasterBean findMasterByEnrollmentOid(String enrollmentOid) throws MappingException, SQLException;

    /**
     * Returns an iterator of masters that match the masterList of oids.
     * 
     * @param masterOidList The list of master OIDs
     * @param lang The lang used to filter the masters
     * @return PageIterator results
     */
    public PageIterator findMasters(List masterOidList, String lang) throws com.ibm.workplace.db.persist.MappingException, java.sql.SQLException;

    /**
     * Returns an iterator of masters that match the given search criteria.
     * 
     * @param helper The CriteriaHelperMap used to determine what search criteria was used to filter and sort the search results.
     * @param treeNode The CatalogTreeNode used to find 1st level MetadataFields that may be used in criteria sub-queries.
     * @param treeNodeOids The List of treeNodeOids used to find child nodes of a CatalogTreeNode.
     * @param mLang common 2 letter lang code used for non-translatable fields (ex: 'EN')
     */
    public PageIterator findMastersByCriteria(com.ibm.workplace.elearn.model.CriteriaHelperMap helper,
                                              com.ibm.workplace.elearn.model.CatalogTreeNode treeNode,
                                              List treeNodeOids, String mLang
     ) throws com.ibm.workplace.db.persist.MappingException, java.sql.SQLException;

    /**
     * Returns a timestamp of the current time from the database.
     */
    public java.sql.Timestamp getDBTimestamp() throws com.ibm.workplace.db.persist.MappingException, java.sql.SQLException;

    /**
     * Returns a CriteriaHelperMap used to help in searching for masters.
     * 
     * @return CriteriaHelperMap used as the basis for an admin's master searches.
     * @throws com.ibm.workplace.db.persist.MappingException
     * @throws java.sql.SQLException
     */
    public com.ibm.workplace.elearn.model.CriteriaHelperMap getMasterCriteria() throws com.ibm.workplace.db.persist.MappingException, java.sql.SQLException;

    /**
     * Returns true is there are course objects that are NOT inactive that refer to the given master.
     * 
     * @param oid The OID of the MasterBean of interest
     * @return boolean results
     * @throws java.sql.SQLException
     * @throws com.ibm.workplace.db.persist.MappingException
     */
    public boolean masterHasActiveCatalogEntries(String oid) throws com.ibm.workplace.db.persist.MappingException, java.sql.SQLException;

    /**
     * Updates an existing master from a populated MasterBean.
     * 
     * @param masterBean The MasterBean to be updated
     * @throws java.sql.SQLException
     * @throws com.ibm.workplace.db.persist.MappingException
     */
    public void updateMaster(MasterBean masterBean) throws com.ibm.workplace.db.persist.MappingException, java.sql.SQLException;

    /**
     * Besides the persistence exceptions, this can throw InvalidStatusException, which callers
     * must handle separately.
     */
    public MasterBean findMasterByPkgIDAndState(String queryPkgID, int systemCoursestate) throws MappingException, SQLException, InvalidStatusException;

    /**
     * Returns an iterator of all the masters in the system that would need to be updated with respect to a package update
     * 
     * @param locale
     *            The locale of the master texts
     * @return PageIterator over the masters pending updates
     */
    public PageIterator findMastersPendingUpdates(String locale) throws MappingException, SQLException;

    /**
     * Takes the language of the master texts, like findMastersPendingUpdates, and also returns a PageIterator.
     */
    public PageIterator findUnregisteredImportedMasters(String lang) throws MappingException, SQLException;

    /**
     * Takes the whole bean being saved rather than a code string. Compare findMasterOidsByCode1,
     * which limits the check to the same metadata tree OID.
     */
    public List findMasterOidsByCode(MasterBean masterToBeSaved) throws MappingException, SQLException;
    
    /*
     * master code duplicate check be on same metatdatatree oid
     * @param masterToBeSaved The MasterBean object to be saved
     */
	public List findMasterOidsByCode1(MasterBean masterToBeSaved) throws MappingException, SQLException;
    
    /**
     * Returns a single code string for the given package id, or the persistence exceptions.
     */
    public String findCodeByPkId(String packageId) throws MappingException, SQLException;
    
    /**
     * Takes a populated MasterBean rather than separate package id and code arguments.
     */
    public void updateMasterCodeByPkId(MasterBean masterBean) throws MappingException, SQLException;

    
    /** 
     * Find master information by Oid.
     * @param masterOID
     * @param mLang
     * @throws MappingException
     * @throws SQLException
     */
    public ValueList findMasterByMasterOID(String masterOID, String mLang) throws MappingException, SQLException;
    
    /**
     * Find all keywords by master Oid.
     * @param masterOID
     * @param mLang
     * @throws MappingException
     * @throws SQLException
     */
    public ValueList findKeywordsByMasterOID(String masterOID, String mLang) throws MappingException, SQLException;
}
