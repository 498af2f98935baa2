package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.catalog.CatalogLimitOfferingsForm;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;

import java.util.List;

/**
 * Service interface for catalog entries and offerings. It is obtained from ServiceLocator by
 * SERVICE_NAME, as OfferingsMigrationTask does.
 */
public interface OfferingsModule
{
  public static final String SERVICE_NAME = "com.ibm.workplace.elearn.module.OfferingsModule";
  
  /**
   * Field keys for catalog entries. Code that matches on the string values depends on them, so
   * changing a value changes that matching.
   */
  public static final String CATENTRY_OID 		         = "OID";
  public static final String CATENTRY_CODE 		         = "CODE";
  public static final String CATENTRY_LANG             = "LANG";
  public static final String CATENTRY_DISPLAY_LANG     = "DISPLAY_LANG";
  public static final String CATENTRY_TYPE             = "TYPE";
  public static final String CATENTRY_REGISTERED		 = "REGISTERED";
  public static final String CATENTRY_TITLE            = "TITLE";  
  public static final String CATENTRY_DESC             = "DESCRIPTION";  
  public static final String CATENTRY_KEYWORD          = "KEYWORD";  
  public static final String CATENTRY_IS_SCHDBLE       = "IS_SCHEDULABLE";  
  public static final String CATENTRY_DLVRY_MDM        = "DELIVERY_MEDIUM";
  public static final String CATENTRY_HAS_CONTENT      = "HAS_CONTENT";
  public static final String CATENTRY_EXPIREDATE       = "EXPIREDATE";
  public static final String CATENTRY_STATUS           = "STATUS";

  /**
   * Keys for offering fields, kept apart from the catalog entry keys above.
   */
  public static final String OFFERING_STARTDATE        = "STARTDATE";
  public static final String OFFERING_ENDDATE          = "ENDDATE";
  public static final String OFFERING_CITY             = "CITY";
  public static final String OFFERING_STATE            = "STATE";
  public static final String OFFERING_COUNTRY          = "COUNTRY";
  
  /**
   * Key for the type of an enrollable item.
   */
  public static final String ENROLLABLE_OFFERING_TYPE = "OFFERING_TYPE";


  boolean checkItemAccess(List itemAccess, int level, String oid)
    throws MethodCheckException, ItemAccessException;


  /**
   * parentNodeOid may be null. OfferingsMigrationTask passes null when it saves an undeployed
   * entry again.
   */
  void createCatalogEntry(CatalogEntryHelper catalogEntry, String parentNodeOid)
    throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;


  void createOffering(OfferingHelper offeringBean)
    throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;


  void deleteCatalogEntry(String oid)
    throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;
    
  /**
   * Declares the same exceptions as the OID overload but takes the loaded helper and the int
   * catalog entry type.
   */
  void deleteCatalogEntry(CatalogEntryHelper catalogEntryBean, int catEntryType)
    throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;


  /**
   * Unlike the catalog entry deletes, this declares no ApplicationBusinessException.
   */
  void deleteOffering(String oid)
    throws MethodCheckException, SystemBusinessException;


  /**
   * Start and end positions are passed as strings, not ints.
   */
  PageIterator findCatalogEntriesByCriteria( CriteriaHelperMap basicCriteriaHelperMap, 
                                             CriteriaHelperMap catalogResultsCriteriaHelperMap, 
                                             CriteriaHelperMap customFieldCriteriaHelperMap, 
                                             String folderOid , String langOid)
    throws MethodCheckException, SystemBusinessException;
  
  
  PageIterator findCatalogEntriesByKeyword( String keyword, String folderOid, String langOid)
    throws MethodCheckException, SystemBusinessException;


  /**
   * OfferingsMigrationTask uses this variant to load an entry before creating it again.
   */
  CatalogEntryHelper findCatalogEntryBypassAcl(final String catalogEntryOid, CatalogEntryHelper.Options options)
    throws MethodCheckException, SystemBusinessException;

  CatalogEntryHelper findCatalogEntryByOid(String catalogEntryOid, CatalogEntryHelper.Options options)
    throws MethodCheckException, SystemBusinessException;

  CatalogEntryHelper findCatalogEntryByOidBypassAcl(final String catalogEntryOid, CatalogEntryHelper.Options options)
    throws MethodCheckException, SystemBusinessException;


  /**
   * This method return the OIDs of the catalog entries that match the criteria helper map.
   */
  List findCatalogEntryOidsByCriteria(CriteriaHelperMap basicCriteriaHelperMap, CriteriaHelperMap catalogResultsCriteriaHelperMap, CriteriaHelperMap customFieldCriteriaHelperMap, String folderOid, String langOid)
     throws MethodCheckException, SystemBusinessException;


  /**
   * This method return the List of the index text entries for a catalog entry with a given OID
   */
  List findCatalogEntryTextByCatalogEntryOid(String catalogentryOid)
     throws SystemBusinessException;


  void loadCatalogEntryOptions(CatalogEntryHelper catalogEntryBean, CatalogEntryHelper.Options options)
    throws SystemBusinessException, MethodCheckException;


  /**
   * skipHelperFilterList leaves out the enrollable offering helper's filter criteria.
   */
  PageIterator findEnrollableByCriteria(CriteriaHelperMap basicCriteriaHelperMap, 
                                        CriteriaHelperMap catalogResultsCriteriaHelperMap,
                                        CriteriaHelperMap customFieldCriteriaHelperMap, 
                                        String folderOid, 
                                        String langOid, 
                                        boolean skipHelperFilterList)
    throws MethodCheckException, SystemBusinessException;


  OfferingHelper findOfferingBypassAcl(String offeringOid)
    throws MethodCheckException, SystemBusinessException;


  OfferingHelper findOfferingByOid(String oid)
    throws MethodCheckException, SystemBusinessException;
  
  OfferingHelper findOfferingByOidIncludeDeleted(String oid)
    throws MethodCheckException, SystemBusinessException;

  List findOfferingsByCatalogEntry(String oid)
    throws MethodCheckException, SystemBusinessException;
  
  List findNextOfferingsByCatalogEntry(String oid)
  throws MethodCheckException, SystemBusinessException;
  
  List findLimitedOfferingsByCatalogEntry(String oid, CatalogLimitOfferingsForm form) 
  	throws MethodCheckException, SystemBusinessException;

  List findOfferingsByCatalogEntryBypassACL(String oid)
      throws MethodCheckException, SystemBusinessException;

  PageIterator findOfferingsByCriteria(CriteriaHelperMap basicCriteriaHelperMap, CriteriaHelperMap catalogResultsCriteriaHelperMap, CriteriaHelperMap customFieldCriteriaHelperMap, String folderOid, String langOid)
    throws MethodCheckException, SystemBusinessException;
  

  /**
   * Declares no MethodCheckException, so callers get no method check failure from it. The same
   * holds for the other methods that declare only SystemBusinessException.
   */
  String findMasterOidByOfferingOid(String offeringOid)
    throws SystemBusinessException;


  int findCatalogEntryCountByContentServerOid(String contentServerOid)
    throws SystemBusinessException;

  List findCatalogEntriesByContentServerOid(String contentServerOid)
    throws SystemBusinessException;


  List findCatalogEntriesByOids(List oidsList)
    throws SystemBusinessException;

  /**
   * Returns an array, while most other finders here return a List or a PageIterator.
   */
  String[] findAllCatalogEntryOids()
    throws SystemBusinessException;


  CriteriaHelperMap getCatalogEntryCriteria()
    throws MethodCheckException, SystemBusinessException;

  
  CriteriaHelperMap getCatalogEntryResultsCriteria()
    throws MethodCheckException, SystemBusinessException;


  CatalogEntryHelper getNewCatalogEntry(String masterOid)
    throws MethodCheckException, SystemBusinessException;


  void updateCatalogEntryBypassAcl(CatalogEntryHelper catalogEntry)
    throws MethodCheckException, SystemBusinessException;


  OfferingHelper getNewOffering(String catalogEntryOid)
    throws MethodCheckException, SystemBusinessException;


  CriteriaHelperMap getOfferingCriteria()
    throws MethodCheckException, SystemBusinessException;


  boolean hasCopies(String objectOid)
    throws MethodCheckException, SystemBusinessException;


  /**
   * Only the helper overload declares ApplicationBusinessException. The bean overload below does
   * not.
   */
  void updateCatalogEntry(CatalogEntryHelper catalogEntry)
    throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;
  
  void updateCatalogEntry(CatalogEntryBean catalogEntryBean)
    throws MethodCheckException, SystemBusinessException;


  void updateOffering(OfferingHelper offering)
    throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;


  /**
   * Declares the same exceptions as updateOffering, including MethodCheckException.
   */
  void updateOfferingBypassAcl(OfferingHelper offering)
    throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

  

  /**
   * @param listener the listener to add
   */
  void addCatalogEntryEventListener(CatalogEntryEventListener listener)
    throws SystemBusinessException;  

  /**
   * @param listener the listener to add
   */
  void addOfferingEventListener(OfferingEventListener listener)
    throws SystemBusinessException;

  /**
   * Update the deployment status and to add any potential error message
   * @param catalogEntryOid
   * @param status
   * @throws SystemBusinessException
   * @throws MethodCheckException
   */
  void updateCatalogEntryDeploymentStatus(String catalogEntryOid, int status)
    throws SystemBusinessException, MethodCheckException;
  
  /**
   * Update the deployment status and to add any potential error message
   * @param offering
   * @throws MethodCheckException
   * @throws SystemBusinessException
   */
  void updateOfferingDeploymentStatus(OfferingHelper offering)
  	throws MethodCheckException, SystemBusinessException;
  
  /**
   * find a list of enrollable objects which are visible by the specified user
   * @param userOid
   * @param displayLanguage
   * @param strictMatch whether the user's proficiency levels must fit those of the enrollables
   * @return page iterator
   * @throws MethodCheckException
   * @throws SystemBusinessException
   */
  PageIterator findEnrollableByUser(String userOid, String displayLanguage, boolean strictMatch)
  throws MethodCheckException, SystemBusinessException;

  /**
   * find the enrollable catalog entries tagged with the user's skills: those of the jobs in the
   * user's learning plan and the user's learning interests
   * @param userOid
   * @param displayLanguage
   * @return page iterator, in the columns of findEnrollableByUser
   * @throws MethodCheckException
   * @throws SystemBusinessException
   */
  PageIterator getRecommendedCoursesLintAndLplan(String userOid, String displayLanguage)
  throws MethodCheckException, SystemBusinessException;

  /**
   * find the enrollable catalog entries tagged with the skills the user added, not assigned by an
   * administrator
   * @param userOid
   * @param displayLanguage
   * @return page iterator, in the columns of findEnrollableByUser
   * @throws MethodCheckException
   * @throws SystemBusinessException
   */
  PageIterator getRecommendedCoursesAdditionalSkillsByUser(String userOid, String displayLanguage)
  throws MethodCheckException, SystemBusinessException;
 
  /**
   * Set the InstructorListener
   * @param instructorListener
   */
  void addInstructorListener(InstructorListener instructorListener);
  
  /**
   * Moves catalog entries from one master OID to another by OID, without loading them first.
   */
  void updateMasterOIDForCatalogEntries(String oldMasterOid, String newMasterOid) throws MethodCheckException, SystemBusinessException;

  /**
   * Cancel is declared separately from deleteOffering and takes only an OID.
   */
  void cancelOffering(String oid)
	throws MethodCheckException, SystemBusinessException;
  
  void cancelCatalogEntry(String oid)
	throws MethodCheckException, SystemBusinessException;
  
  PageIterator findOfferingsByMasterOID(String masterOid, String lang)	throws SystemBusinessException;
  
  boolean findIsDiscussionNcsFromCatalogEntryOid(String catEntryOid) throws MethodCheckException, SystemBusinessException;
  
  /**
   * Single OID form. The overload below takes a List of OIDs.
   */
  List findCatalogEntryDeployments(String catalogEntryOid) throws SystemBusinessException;
  
  List findCatalogEntryDeployments(List catalogEntryOids) throws SystemBusinessException;
  
  /**
   * Return all the catalog entry deployments for the given content server
   * @param contentServerOid
   * @return
   * @throws SystemBusinessException
   */
  List findCatalogEntryDeploymentsByContentServerOid(String contentServerOid) 
  	throws SystemBusinessException;
  
  /**
   * Takes the OID of the deployment record, not of the catalog entry.
   */
  void deleteCatalogEntryDeployment(String coDeployOid) 
  	throws SystemBusinessException;
  
  void createCatalogEntryDeployment(CatalogEntryDeploymentBean deploymentBean) 
  	throws SystemBusinessException;
  
  /**
   * @param offeringOid
   * @param user
   * @return
   * @throws SystemBusinessException
   */
  boolean isUserOfferingInstructor(String offeringOid, User user) throws SystemBusinessException;
  
  /**
   * @param masterOid
   * @return
   * @throws SystemBusinessException
   */
  CatalogEntryBean findCatalogEntryByMasterOid(String masterOid) throws SystemBusinessException;  

}
