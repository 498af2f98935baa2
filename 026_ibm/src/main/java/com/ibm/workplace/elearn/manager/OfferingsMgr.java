/*
 * Declares the contract of the offering manager service: the name it is registered under,
 * column-name strings for three mapped tables, and operations that create, update, delete and look
 * up offerings and their catalog entries. Lookups return paged PageIterators, ValueList rows,
 * Lists, a String array, single beans or a boolean. Apart from getOfferingCriteria, every
 * operation declares both MappingException and SQLException, so callers must handle mapping and
 * database failures alike.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.action.catalog.CatalogLimitOfferingsForm;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.CatalogTreeNode;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.OfferingBean;
import com.ibm.workplace.elearn.user.User;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

/**
 * Implementing classes inherit these constants and can use the column names unqualified, as
 * PrerequisiteMgrImpl does with its own interface's names.
 */
public interface OfferingsMgr {	// Manager service name
	/**
	 * The literal repeats the interface's fully qualified name, so it has to be kept equal to it
	 * by hand if the type is renamed or moved.
	 */
	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.OfferingsMgr";
	
	// Column names for table mapped to OfferingBean
	public static final String COL_OID				= "OID";
	public static final String COL_CATALOGENTRY_OID	= "CATALOGENTRY_OID";
	public static final String COL_CREATEDATE		= "CREATEDATE";
	public static final String COL_STATUS			= "STATUS";
	public static final String COL_STARTDATE		= "STARTDATE";
	public static final String COL_ENDDATE			= "ENDDATE";
	public static final String COL_CITY				= "CITY";
	public static final String COL_CITY_LOWER		= "CITY_LOWER";
	public static final String COL_STATE			= "STATE";
	public static final String COL_STATE_LOWER		= "STATE_LOWER";
	public static final String COL_COUNTRY			= "COUNTRY";
	public static final String COL_COUNTRY_LOWER	= "COUNTRY_LOWER";
	public static final String COL_DEPLOYMENT_STATUS = "DEPLOYMENT_STATUS";
	
	// Column names for table mapped to OfferingDetailBean
	public static final String ET_COL_OID				= "OID";
	/**
	 * ET_COL_OID, ET_COL_CATALOGENTRY_OID, ET_COL_STARTDATE, ET_COL_COUNTRY and ET_COL_CITY hold
	 * the same strings as their COL_ counterparts; the prefix only tells which table's metadata
	 * the name belongs to.
	 */
	public static final String ET_COL_CATALOGENTRY_OID	= "CATALOGENTRY_OID";
	public static final String ET_COL_TITLE				= "TITLE";
	public static final String ET_COL_DESCRIPTION		= "DESCRIPTION";
	public static final String ET_COL_CODE				= "CODE";
	public static final String ET_COL_LANG				= "LANG";
    public static final String ET_COL_DEFAULT_LANG      = "DEFAULT_LANG";
	public static final String ET_COL_STARTDATE			= "STARTDATE";
	public static final String ET_COL_TYPE				= "TYPE";
    public static final String ET_COL_COUNTRY            = "COUNTRY";
    public static final String ET_COL_CITY                = "CITY";
    public static final String ET_COL_OFFERING_TYPE       = "OFFERING_TYPE";
    
    // Column names for table mapped to CatalogEntryAttributeBean
    public static final String CA_COL_CATALOGENTRY_OID		= "CATALOGENTRY_OID";
    public static final String CA_COL_ATTRIBUTE_OID			= "ATTRIBUTE_OID";
    public static final String CA_COL_IS_REQUIRED			= "IS_REQUIRED";
    public static final String CA_COL_PROF_LEVEL_OID 		= "PROF_LEVEL_OID";
    
	public void createOffering(OfferingBean offeringBean)
		throws MappingException, SQLException;

	public void deleteOfferingByOid(String offeringOid)
		throws MappingException, SQLException;

	public void deleteOfferingsByCatalogEntry(String catalogEntryOid)
		throws MappingException, SQLException;
	
	/**
	 * When skipHelperFilterList is true, the enrollable offering helper's filter criteria are not
	 * applied.
	 */
	public PageIterator findEnrollableByCriteria(
										CriteriaHelperMap offeringCriteria, 
										CriteriaHelperMap catalogEntryCriteria, 
										CriteriaHelperMap enrollableCriteria, 
										CatalogTreeNode catalogTreeNode, 
										List aclNodesInScope, 
										String locale, 
										boolean skipHelperFilterList)
		throws MappingException, SQLException;
									  
	/**
	 * Returns a single bean, whereas the catalog-entry finders below return Lists.
	 */
	public OfferingBean findOfferingByOid(String offeringOid)
		throws MappingException, SQLException;

	/**
	 * The second parameter is a form class from the catalog action package, so this manager method
	 * depends on that form type.
	 */
	public List findLimitedOfferingsByCatalogEntry(String catalogEntryOid, CatalogLimitOfferingsForm form)
		throws MappingException, SQLException;
	
  	public List findNextOfferingsByCatalogEntry(String catalogEntryOid)
		throws MappingException, SQLException;

	public List findOfferingsByCatalogEntry(String catalogEntryOid)
		throws MappingException, SQLException;

	public CatalogEntryBean findCatalogEntryByOfferingOid(String offeringOid)
		throws MappingException, SQLException;

	/**
	 * aclNodesInScope is a List of ACL nodes, unlike the CriteriaHelperMap criteria before it.
	 */
	public PageIterator findOfferingsByCriteria(
										CriteriaHelperMap offeringCriteria, 
										CriteriaHelperMap catalogCriteria,
										CriteriaHelperMap enrollableCriteria, 
										CatalogTreeNode catalogTreeNode, 
										List aclNodesInScope,
										String locale)
		throws MappingException, SQLException;

	/**
	 * Returns a String array rather than a List, the only finder here with that shape.
	 */
	public String[] findAllCatalogEntryOids()
		throws MappingException, SQLException;

	/**
	 * Takes no arguments and returns a java.sql.Timestamp.
	 */
	public Timestamp getDBTimestamp()
		throws MappingException, SQLException;

	/**
	 * Declares MappingException alone; it is the only method here that does not declare
	 * SQLException.
	 */
	public CriteriaHelperMap getOfferingCriteria()
	
		throws MappingException;

	public void updateOffering(OfferingBean offeringBean)
		throws MappingException, SQLException;

	/**
	 * Overload taking profile attribute oids and a strict-match flag. The other overload takes only
	 * the locale.
	 */
	public PageIterator findEnrollableByUser(String userOid, List attributeOids, String locale, boolean strictMatch)
		throws MappingException, SQLException;
	
	/**
	 * Overload with only user oid and locale; both overloads return a PageIterator.
	 */
	public PageIterator findEnrollableByUser(String userOid, String locale)
		throws MappingException, SQLException;
    
	/**
	 * The aclNodes list limits which offerings come back. This one returns a PageIterator, while the
	 * next method returns a ValueList.
	 */
	public PageIterator findOfferingsByMasterOID(String masterOID, String locale, List aclNodes) 
		throws MappingException, SQLException;
    
    /**
     * Same parameters as findOfferingsByMasterOID but returns a ValueList, whose rows are read
     * through getValues rather than paged.
     */
    public ValueList findOfferingDetailsByMasterOID(String masterOID, String locale, List aclNodes) 
		throws MappingException, SQLException;
    
    public ValueList findCourseDetailsByCatalogEntryOID(String catalogEntryOID, String locale) 
		throws MappingException, SQLException;
    
    public ValueList findKeywordsByCatalogEntryOID(String catalogEntryOID, String locale) 
		throws MappingException, SQLException;
    
    /**
     * Takes no locale, unlike the course-detail and keyword lookups above it.
     */
    public ValueList findInstructorsByCatalogEntryOID(String catalogEntryOID) 
		throws MappingException, SQLException;
    
    public ValueList findOfferingDetailsByCatalogEntryOID(String catalogEntryOID)
            throws MappingException, SQLException;
    
    /**
     * Returns a List, while the catalog-entry instructor lookup returns a ValueList, so callers
     * handle the two results differently.
     */
    public List findInstructorsForOfferingByOfferingOID(String oid)
            throws MappingException, SQLException;
    
    /**
     * The only method here that takes a User object instead of an oid string, and the only one
     * that returns a boolean.
     */
    public boolean isInstructorOfferingInstructor(String offeringOID, User user)
            throws MappingException, SQLException;
}
