/*
 * Declares the service contract for masters: creating, saving, finding, deleting and searching
 * course, curriculum and certificate masters, plus a workflow for pending updates. Most single
 * lookups come in an ACL-checked form and a BypassACL form. Searches return PageIterator for paged
 * results. The MASTER_* constants are fixed upper-case string keys. Listeners registered with
 * addMasterEventListener implement MasterEventListener and receive UpdateMasterEvent objects.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.permissions.MethodCheckException;

import java.util.List;

public interface MastersModule {

	/**
	 * Equals this interface's fully qualified name, the same form of key that
	 * LearningPlanModuleImpl passes to ServiceLocator.getService.
	 */
	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.module.MastersModule";
	/**
	 * Each MASTER_* value is a plain upper-case word, e.g. "IS_SCHEDULABLE"; callers should use
	 * the constants rather than repeat the literals.
	 */
	public static final String MASTER_OID = "OID";
	public static final String MASTER_CODE = "CODE";
	public static final String MASTER_LANG = "LANG";
	public static final String MASTER_TYPE = "TYPE";
	public static final String MASTER_REGISTERED = "REGISTERED";
	public static final String MASTER_TITLE = "TITLE";
	public static final String MASTER_DESC = "DESCRIPTION";
	public static final String MASTER_KEYWORD = "KEYWORD";
	public static final String MASTER_IS_SCHDBLE = "IS_SCHEDULABLE";
	public static final String MASTER_DLVRY_MDM = "DELIVERY_MEDIUM";
    public static final String MASTER_EXPIREDATE = "EXPIREDATE";

	/**
	 * Declares ApplicationBusinessException as well, unlike the save and delete methods below.
	 */
	public void createMaster(MasterHelper master) throws MethodCheckException, 
							 SystemBusinessException, ApplicationBusinessException;
	
	/**
	 * The overload adds the checkMasterCode flag. The single-argument form above takes no such flag.
	 */
	public void createMaster(MasterHelper master, boolean checkMasterCode)
			throws MethodCheckException, SystemBusinessException,
			ApplicationBusinessException ;

	/**
	 * Curriculum masters have their own create, save, find and find-bypass set, separate from
	 * course masters.
	 */
	public void createCurriculumMaster(CurriculumMasterHelper master) throws MethodCheckException, 
							  SystemBusinessException, ApplicationBusinessException;
	
	/**
	 * Save declares no ApplicationBusinessException, while create does.
	 */
	public void saveCurriculumMaster(CurriculumMasterHelper master) throws MethodCheckException,
								    SystemBusinessException;
	
	public CurriculumMasterHelper findCurriculumMasterByOID(String oid) throws MethodCheckException,
			 											   SystemBusinessException;
	
	/**
	 * The bypass form still declares MethodCheckException, as its checked counterpart does.
	 */
	public CurriculumMasterHelper findCurriculumMasterByOIDBypassACL(String oid) throws MethodCheckException,
			 											   SystemBusinessException;

	/**
	 * Certificate masters mirror the curriculum set above.
	 */
	public void createCertificateMaster(CertificateMasterHelper master) throws MethodCheckException, 
							  SystemBusinessException, ApplicationBusinessException;
	
	public void saveCertificateMaster(CertificateMasterHelper master) throws MethodCheckException,
								      SystemBusinessException;
	
	public CertificateMasterHelper findCertificateMasterByOID(String oid) throws MethodCheckException,
			 											   SystemBusinessException;
	
	public CertificateMasterHelper findCertificateMasterByOIDBypassACL(String oid) throws MethodCheckException,
			 											   SystemBusinessException;
	
	/**
	 * Takes the common BaseMasterHelper type, so one delete call covers every master kind.
	 */
	public void deleteMaster(BaseMasterHelper master) throws MethodCheckException,
													  SystemBusinessException;
														  
	public MetaDataTreeNodeHelper loadCourseMasterMetaDataTree(String metadataTreeOid) throws MethodCheckException,
														 SystemBusinessException;
	
	/**
	 * Returns MasterHelper, whereas findMasterByOid below returns the wider BaseMasterHelper.
	 */
	public MasterHelper findCourseMasterByOid(String oid) throws MethodCheckException,
															   SystemBusinessException;
	
	public MasterHelper findCourseMasterByOidBypassACL(String oid) throws MethodCheckException,
	   															      SystemBusinessException;
	
	public BaseMasterHelper findMasterByOid(String oid) throws MethodCheckException,
            										   SystemBusinessException;
	
	public BaseMasterHelper findMasterBypassAcl(String oid) throws MethodCheckException,
    														   SystemBusinessException;
	
	/**
	 * Overload that locates the master from a catalog entry instead of an oid.
	 */
	public BaseMasterHelper findMasterBypassAcl(CatalogEntryHelper catalogEntry) throws MethodCheckException,
		   																				SystemBusinessException;
	
	/**
	 * Returns a MasterBean, not a helper, and is keyed by an enrollment oid.
	 */
	public MasterBean findMasterByEnrollmentOid(String oid) throws MethodCheckException,
            													SystemBusinessException;
	
	/**
	 * Searches return a PageIterator rather than a List, with the folder oid and the locale passed
	 * as strings.
	 */
	public PageIterator findMastersByCriteria(CriteriaHelperMap criteria, String folderOid,
											  String locale) throws MethodCheckException,
													                   SystemBusinessException;
	
	public PageIterator findMastersByKeyword(String keyword, String folderOid, String locale)
																throws MethodCheckException, SystemBusinessException;
	
	/**
	 * Takes only a locale, with no folder or criteria.
	 */
	public PageIterator findUnregisteredMasters(String locale)
												throws MethodCheckException, SystemBusinessException;
	
	/**
	 * Yields the CriteriaHelperMap type that findMastersByCriteria accepts.
	 */
	public CriteriaHelperMap getMasterCriteria() throws MethodCheckException, SystemBusinessException;
	
	/**
	 * The masters whose oids appear in oidsToOmit are left out of the paged list.
	 */
	public PageIterator getPrerequisitesPaged(List oidsToOmit, String locale)
											throws MethodCheckException, SystemBusinessException;
	
	/**
	 * The master is looked up by package id and status. Unlike most methods here, this one declares no
	 * MethodCheckException.
	 */
	public MasterBean getMasterBean(String packageId, int status) throws SystemBusinessException;
	
	public void updateMaster(MasterHelper masterHelper)
										throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;
	
	/**
	 * Declares only SystemBusinessException.
	 */
	public void saveRequirements(MasterHelper master) throws SystemBusinessException;
	
	public boolean masterHasActiveCatalogEntries(String masterOid) throws SystemBusinessException;
	
	/**
	 * Two-step pending-update flow: a new master is tied to an old one, and the update is then
	 * applied now or for the future; the accept methods below act on a single master oid.
	 */
	public void associateMastersAndAcceptUpdateNow(String oldMasterOid, String newMasterOid)throws MethodCheckException,
																											  SystemBusinessException,
																											  ApplicationBusinessException;

	public void associateMastersAndAcceptUpdateForFuture(String oldMasterOid, String newMasterOid)throws MethodCheckException,
																												  SystemBusinessException,
																												  ApplicationBusinessException;
	
	public void acceptPendingUpdateNow(String masterOid)throws MethodCheckException,
	  							  							   SystemBusinessException,
	  							  							   ApplicationBusinessException;
	
	public void acceptPendingUpdateForFuture(String masterOid)throws MethodCheckException,
				  													SystemBusinessException,
				  													ApplicationBusinessException;
	
	/**
	 * Reject declares no ApplicationBusinessException, unlike the accept methods.
	 */
	public void rejectPendingUpdate(String masterOid)throws MethodCheckException,
				  										   SystemBusinessException;
										   
	public PageIterator findMastersPendingUpdates(String locale)throws MethodCheckException,
																		SystemBusinessException;
	
	/**
	 * Unlike findUnregisteredMasters, this method declares no MethodCheckException.
	 */
	public PageIterator findUnregisteredImportedMasters(String locale)throws SystemBusinessException;
	
	/**
	 * Declares no checked exceptions.
	 */
	public void addMasterEventListener(MasterEventListener listener);
	public boolean isMasterPendingUpdate(String masterOid)throws SystemBusinessException;
	
	/**
	 * Takes a whole MasterBean, not just a code string.
	 */
	public boolean isMasterCodeUnique(MasterBean masterBean) throws SystemBusinessException;
}
