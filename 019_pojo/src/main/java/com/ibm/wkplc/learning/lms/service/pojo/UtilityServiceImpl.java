/*
 * Exposes course-package utilities to LMS API callers: importing a package from an uploaded
 * DataHandler or from an FTP download, editing a master's metadata and moving it between catalog
 * folders, accepting or cancelling pending updates, mailing import confirmations, and browsing
 * catalog folders and configured servers. Every public method except the two offering-time getters
 * first calls initialiseLmsApiCall, and those that need the caller take the User it returns. All
 * methods share the catalog, masters and user modules, which the static initializer looks up once.
 * importFileFromFtpServer downloads the package to a temporary directory and hands it to
 * uploadFileAndImport. Master metadata is copied out through createMetaDataFromHelper and written
 * back through updateMasterHelper.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.learning.lcms.contentimport.delegate.DuplicatePackageException;
import com.ibm.learning.lcms.contentimport.delegate.ImportException;
import com.ibm.learning.lcms.contentimport.delegate.ImportServiceDelegate;
import com.ibm.learning.lcms.contentimport.delegate.ImportServiceDelegateFactory;
import com.ibm.learning.lcms.filetransfer.api.FileTransferException;
import com.ibm.learning.lcms.filetransfer.api.FileTransferUtil;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.email.TemplatedEmailMessage;
import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.Folder;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.MasterKeywordBean;
import com.ibm.workplace.elearn.model.MasterTreeNodeBean;
import com.ibm.workplace.elearn.model.ModelLogMgr;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.DuplicateException;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.notification.NotificationAgent;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.permissions.Permission;
import com.ibm.workplace.elearn.permissions.PermissionManager;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.user.UserPreferences;
import com.ibm.workplace.elearn.util.LocalTransaction;
import com.ibm.workplace.learning.lms.data.utility.MasterFolder;
import com.ibm.workplace.learning.lms.data.utility.MasterMetaData;
import com.ibm.workplace.learning.lms.data.utility.SendEmailInfo;
import com.ibm.workplace.learning.lms.data.utility.ServerInfo;
import com.ibm.workplace.learning.lms.data.utility.UpdateInfo;
import com.ibm.workplace.learning.lms.data.utility.UploadExceptionStatus;
import com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.service.pojo.UtilityService;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.File;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;

/**
 * Implementation for the Utility Service
 */
public class UtilityServiceImpl extends BaseServiceImpl implements
		UtilityService {

	/**
	 * Static and shared by every instance; assigned only in the static initializer, so it is set
	 * before any instance method runs.
	 */
	private static CatalogModule catalogModule = null;

	private static MastersModule mastersModule = null;

	private static UserModule userModule = null;

	/**
	 * Zero-length typed array passed to List.toArray so the result comes back as String[] rather
	 * than Object[].
	 */
	private static String[] EMPTY_KEYWORD_ARRAY = new String[0];

	//Strings used as template references for the email notification.
	private static final String NOTIFICATION_TEMPLATE_NAME = "CommandQueueNotificationEmail";
	/**
	 * Used as the sender's common, display and last name in the confirmation mail, since that
	 * sender is not a real user.
	 */
	private static final String UTILITY_COURSE_IMPORT = "UtilityCourseImport";
	/**
	 * The constants from here down are the keys of the Hashtable that sendImportConfirmMail passes
	 * to the notification template.
	 */
	private static final String NOTIFICATION_TEMPLATE_TIMESTAMP = "timestamp";
	private static final String NOTIFICATION_TEMPLATE_COURSE_TITLE = "courseTitle";
	private static final String NOTIFICATION_TEMPLATE_COURSE_NUM = "courseNumber";
	private static final String NOTIFICATION_TEMPLATE_LOCALE = "locale";
	private static final String NOTIFICATION_TEMPLATE_PKG_NAME = "packageName";
	private static final String NOTIFICATION_TEMPLATE_KEYWORDS = "keywords";
	private static final String NOTIFICATION_TEMPLATE_DESCRIPTION = "description";
	private static final String NOTIFICATION_TEMPLATE_END_DATE = "endDate";
	private static final String NOTIFICATION_TEMPLATE_FOLDER_NAME = "folderName";

	/**
	 * Shared logger; only sendImportConfirmMail writes to it, logging each caught failure before
	 * it is turned into a result message.
	 */
	private static LogMgr _logger = ModelLogMgr.get();

	static {
		// Class loading fails if any one of the three lookups fails, so no instance can exist with
		// a null module.
		try {
			catalogModule = (CatalogModule) ServiceLocator
					.getService(CatalogModule.SERVICE_NAME);
			mastersModule = (MastersModule) ServiceLocator
					.getService("com.ibm.workplace.elearn.module.MastersModule");
			userModule = (UserModule) ServiceLocator
					.getService("com.ibm.workplace.elearn.user.UserModule");
		} catch (ServiceException serviceException) {
			// Service Initialization failed this is a fatal error
			throw new ExceptionInInitializerError(serviceException);
		}
	}

	/**
	 * API to upload a file as byte stream and import
	 * 
	 * @param file
	 * @param updateIfDuplicatePackage
	 * @return UploadMasterInfo
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public UploadMasterInfo uploadFileAndImport(DataHandler file,
			boolean updateIfDuplicatePackage) throws LmsServiceException,
			LmsSecurityException {

		// The returned User is kept because its default import folder is needed later, when a
		// newly imported master must be registered in the catalog.
		User currentUser = initialiseLmsApiCall();

		//Need to catch the exceptions and return them thru. UploadMasterInfo
		UploadMasterInfo uploadMasterInfo = new UploadMasterInfo();
		// A new delegate is created per call and is not kept on the instance.
		ImportServiceDelegate isd = ImportServiceDelegateFactory.INSTANCE
				.create();
		String newMasterOid = null;
		try {
			// Only the data source's name, not its bytes, is passed to the importer, so the name
			// must locate the package; importFileFromFtpServer relies on this by returning a full
			// path. newMasterOid stays null unless this call returns normally, and that null later
			// skips the follow-up block.
			newMasterOid = isd.importCoursePackage(null, null, null, file.getDataSource().getName(), updateIfDuplicatePackage, null, null);
			
			uploadMasterInfo.setMasterOid(newMasterOid);
		} catch (DuplicatePackageException duplicatePackageException) {
			// On a duplicate the importer reports the existing master rather than a new one; the
			// result then describes that existing master instead of failing.
			String masterOid = duplicatePackageException.getMasterOid();

			BaseMasterHelper masterHelper;
			boolean isDuplicateInRootFolder = false;
			try {
				MasterTreeNodeBean masterTreeNodeBean = null;
				// The existing master is loaded first because the not-in-root branch below copies
				// its fields into the result.
				masterHelper = (BaseMasterHelper) mastersModule.findCourseMasterByOidBypassACL(duplicatePackageException.getMasterOid());
				// Every catalog reference to the existing master is checked; the loop stops at the
				// first one whose parent is the root folder of catalog 0.
				Iterator iterator = catalogModule.getReferencesToItem(
						0, masterOid).iterator();
				Folder rootFolder = catalogModule
						.getRootFolder(0);
				while (iterator.hasNext()) {
					masterTreeNodeBean = (MasterTreeNodeBean) iterator.next();

					if (catalogModule.isItemChildOfFolder(masterTreeNodeBean,
							rootFolder)) {
						isDuplicateInRootFolder = true;
						break;
					}
				}

				// A duplicate already filed in the root folder is reported as an error, with its
				// oid set so the caller can find it. A duplicate filed only elsewhere is reported
				// without the error flag, with its metadata filled in.
				if (isDuplicateInRootFolder) {
					uploadMasterInfo.setExceptionThrown(true);
					uploadMasterInfo
							.setExceptionDetails(UploadExceptionStatus.DUPLICATE_PACKAGE_EXCEPTION);
					uploadMasterInfo
							.setMasterOid(duplicatePackageException.getMasterOid());
				} else {
					// The same Calendar would be shared by create and expiry dates, so a new
					// instance is taken for the expiry date below.
					Calendar calendar = Calendar.getInstance();
					MasterMetaData masterMetaData = new MasterMetaData();
					masterMetaData.setCourseCode(masterHelper.getCode());
					masterMetaData.setDeliveryMedium(masterHelper.getDeliveryMedium());
					calendar.setTimeInMillis(masterHelper.getCreatedate().getTime());
					masterMetaData.setCreateDate(calendar);
					masterMetaData.setDescription(masterHelper.getDescription());
					// Unlike createMetaDataFromHelper, this branch does not guard against a null
					// create date and copies neither keywords nor package fields.
					if (null != masterHelper.getExpiredate()) { //can be null
						calendar = Calendar.getInstance();
						calendar.setTimeInMillis(masterHelper.getExpiredate().getTime());
						masterMetaData.setExpirationDate(calendar);
					}
					masterMetaData.setLanguage(masterHelper.getLang());
					masterMetaData.setMasterOid(masterHelper.getOid());
					masterMetaData.setTitle(masterHelper.getTitle());
					uploadMasterInfo.setMasterMetaData(masterMetaData);
					uploadMasterInfo.setMasterOid(masterOid);
				}
			} catch (SystemBusinessException e) {
				throw new LmsServiceException(e.getNLSID(), e);
			} catch (MethodCheckException e) {
				throw new LmsServiceException(e.getNLSID(), e);
			}
		} catch (ImportException importException) {
			// Import failures are returned inside the result, not thrown; the caller sees only the
			// flag and IMPORT_EXCEPTION status, and the trace goes to standard error.
			uploadMasterInfo.setExceptionThrown(true);
			uploadMasterInfo
					.setExceptionDetails(UploadExceptionStatus.IMPORT_EXCEPTION);
			importException.printStackTrace();
		}

		// Runs only after a successful import; both exception paths above leave newMasterOid null.
		if(newMasterOid != null){
			boolean isMasterPendingUpdate;
			try {
				// A pending-update master is an update of an existing course, not a new course,
				// and so is not filed in a folder.
				isMasterPendingUpdate = mastersModule.isMasterPendingUpdate(newMasterOid);
				uploadMasterInfo.setImplicitUpdate(isMasterPendingUpdate);
				
				// A new course is filed in the caller's default import folder, and the folder oid
				// is returned so the caller can later move it with updateAndMoveMaster.
				if (!isMasterPendingUpdate) {
					Folder importFolder = catalogModule
						.getDefaultImportFolder(currentUser);
					String importFolderOid = importFolder.getOid();
					uploadMasterInfo.setFolderOid(importFolderOid);
					catalogModule.registerMasterBypassAcl(importFolderOid, newMasterOid,
							1, false);
					MasterHelper masterHelper = mastersModule
							.findCourseMasterByOidBypassACL(newMasterOid);
					uploadMasterInfo.setMasterMetaData(createMetaDataFromHelper(masterHelper));
				} else {
					//get the packageid to find the parent oid of updatemaster
					MasterHelper masterHelper_to_be_updated = (MasterHelper) mastersModule.findMasterByOid(newMasterOid);
					String packageID_for_updateMaster = masterHelper_to_be_updated.getPackageid();
					MasterBean masterBean = mastersModule.getMasterBean(packageID_for_updateMaster, 2);
					String masterParentOid = masterBean.getOid();
					
					MasterHelper masterHelper = mastersModule
							.findCourseMasterByOidBypassACL(masterParentOid);
					uploadMasterInfo.setMasterMetaData(createMetaDataFromHelper(masterHelper));
				}
			} catch (ApplicationBusinessException e) {
				uploadMasterInfo.setExceptionThrown(true);
				uploadMasterInfo
						.setExceptionDetails(UploadExceptionStatus.DUPLICATE_PACKAGE_EXCEPTION);
				uploadMasterInfo
						.setMasterOid(newMasterOid);
			} catch (SystemBusinessException e) {
				throw new LmsServiceException(e.getNLSID(), e);
			} catch (MethodCheckException e) {
				throw new LmsServiceException(e.getNLSID(), e);
			}
		}

		// Returns a result in every path except the wrapped system and permission failures, which
		// are thrown as LmsServiceException.
		return uploadMasterInfo;
	}

	/**
	 * Code to Update MetaData for a master and move it to a folder
	 * 
	 * @param master
	 * @param masterOid
	 * @param folderOid
	 * @return boolean
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public boolean updateAndMoveMaster(MasterMetaData master, String masterOid,
			String folderOid) throws LmsServiceException, LmsSecurityException {
		// Runs the lookup, metadata change, unregister, update and re-register as one local
		// transaction, so a failure in any step rolls back all of them.
		initialiseLmsApiCall();
		boolean success = false;
		try {
			LocalTransaction.begin();

				// The lookup bypasses the ACL, so a missing master is the only case detected here;
				// it ends in a rollback and a false return rather than an exception.
				MasterHelper masterHelper = mastersModule
						.findCourseMasterByOidBypassACL(masterOid);
				
				if (masterHelper == null) {
					rollback();
					success = false;
				} else {
					// Null metadata means move only: fields are left unchanged and updateMaster is
					// skipped when the folder is unchanged.
					if (master != null) {
						masterHelper = updateMasterHelper(masterHelper,
								master);
					}
					
					// Moving means removing the master's existing registration and registering it
					// under folderOid. Metadata is saved between those two steps so the new
					// registration sees the updated helper.
					if(folderOid.equals(masterHelper.getMetadataTreeOid()) == false || (folderOid == null)){
					
						catalogModule.unregisterMasterBypassAcl(masterOid);
						if (master != null) {
							masterHelper = updateMasterHelper(masterHelper,
									master);
						}
						mastersModule.updateMaster(masterHelper);
						catalogModule.registerMaster(folderOid, masterOid,
								1, true);
						// Reloaded after registration; the fresh helper is not returned or used
						// further.
						masterHelper = mastersModule
								.findCourseMasterByOidBypassACL(masterOid);
					} else if (master != null) {
						mastersModule.updateMaster(masterHelper);
					}
					// success is set only after commit, so a commit failure falls into the catch
					// below and the method returns false.
					LocalTransaction.commit();
					success = true;
				}
		} catch (DuplicateException e) {
			rollback();
			throw new LmsServiceException(e.getNLSID(), e);
		} catch (SystemBusinessException e) {
			rollback();
			throw new LmsServiceException(e.getNLSID(), e);
		} catch (MethodCheckException e) {
			rollback();
			throw new LmsServiceException(e.getNLSID(), e);
		} catch (ApplicationBusinessException e) {
			rollback();
			throw new LmsServiceException(e.getNLSID(), e);
		} catch (Exception e) {
			rollback();
		}
		return success;
	}

	/**
	 * Code to apply an update
	 * 
	 * @param masterOid
	 * @param updateOptions
	 *            CANCEL cancels a pending update; otherwise used as the master oid to associate with
	 * @param isContentOnly
	 * @param isContentSeep
	 *            selects between accepting the update now or for the future
	 * @return UpdateInfo
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public UpdateInfo applyUpdate(String masterOid, String updateOptions,
			boolean isContentOnly, boolean isContentSeep) throws LmsServiceException,
			LmsSecurityException {
		// The success flag starts false and is set true only on a completed branch; every caught
		// failure returns it false with the exception message as the update notes.
		initialiseLmsApiCall();
		UpdateInfo updateInfo = new UpdateInfo();
		updateInfo.setSuccess(false);
		try {
			// The pending flag decides the role of masterOid: if pending, it is the update master;
			// otherwise updateOptions and masterOid are passed as a pair to be associated.
			boolean isMasterPendingUpdate = mastersModule
					.isMasterPendingUpdate(masterOid);

			if (isMasterPendingUpdate) {
				MasterHelper updateMaster = (MasterHelper) mastersModule
						.findMasterByOid(masterOid);

				//getting the correct packageID
				String getPackageIDofUpdateMaster = updateMaster.getPackageid();
				//get masterBean for get parent information about current master
				MasterBean masterBean = mastersModule.getMasterBean(getPackageIDofUpdateMaster, 2);
				String masterParentOid = masterBean.getOid();	
				
				// Cancelling clears both update-available flags on the original and sets the
				// update master's status to 11, returning early. The comparison ignores case, so
				// cancel or Cancel match too.
				if ("CANCEL".equalsIgnoreCase(updateOptions)) {
					MasterHelper originalMaster = (MasterHelper) mastersModule.findMasterBypassAcl(masterParentOid);
					MasterBean originalMasterBean = originalMaster.getMasterBean();
					originalMasterBean.setContentUpdateAvail(false);
					originalMasterBean.setStructureUpdateAvail(false);
					mastersModule.updateMaster(originalMaster);
					
					updateMaster.setStatus(11);
					mastersModule.updateMaster(updateMaster);
					updateInfo.setSuccess(true);
					return updateInfo;
				} else if (isContentSeep) {
					mastersModule.acceptPendingUpdateForFuture(masterParentOid);
					updateInfo.setSuccess(true);
				} else {
					mastersModule.acceptPendingUpdateNow(masterParentOid);
					updateInfo.setSuccess(true);
				}

			} else if (isContentSeep) {
				mastersModule.associateMastersAndAcceptUpdateNow(
						updateOptions, masterOid);
				updateInfo.setSuccess(true);
			} else {
				mastersModule.associateMastersAndAcceptUpdateForFuture(
						updateOptions, masterOid);
				updateInfo.setSuccess(true);
			}
		} catch (SystemBusinessException e) {
			updateInfo.setSuccess(false);
			updateInfo.setUpdateNotes(e.getMessage());
			e.printStackTrace();
		} catch (ApplicationBusinessException e) {
			updateInfo.setSuccess(false);
			updateInfo.setUpdateNotes(e.getMessage());
			e.printStackTrace();
		} catch (MethodCheckException e) {
			updateInfo.setSuccess(false);
			updateInfo.setUpdateNotes(e.getMessage());
			e.printStackTrace();
		}
		return updateInfo;
	}

	/**
	 * Send Email Confirmation to verify batch import course package
	 * 
	 * @param userEmailArray
	 * @param locale
	 * @param pkgName
	 * @param courseTitle
	 * @param description
	 * @param courseNumber
	 * @param keywords
	 * @param endDate
	 * @param folderName
	 * @return SendEmailInfo
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public SendEmailInfo sendImportConfirmMail(String[] userEmailArray,
			String locale, String pkgName, String courseTitle,
			String description, String courseNumber, String[] keywords, Calendar endDate, String folderName)
			throws LmsServiceException, LmsSecurityException {

		// The result starts false and becomes true only after the notification agent accepts the
		// message.
		initialiseLmsApiCall();
		//1) Build list of users to receive the e-mail.
		SendEmailInfo resultInfo = new SendEmailInfo();
		resultInfo.setSuccess(false);
	
		try {
			// One recipient per address, in input order. An address not found by the EmailAddress
			// attribute becomes an unsaved User with English locale and the address as its name.
			User[] userArray = new User[userEmailArray.length];
			for (int i = 0; i < userEmailArray.length; i++){
			//Get the user's ID
				User userReceiver = userModule.getUserByUniqueAttribute("EmailAddress", userEmailArray[i]);
				//If the user is not in the LMS database, build a transient user from the address.
				if (userReceiver == null) {
					userReceiver = new User();
					userReceiver.setEmailAddress(userEmailArray[i]);
					// the mail engine names each recipient in the address it writes
					userReceiver.setCommonName(userEmailArray[i]);
					userReceiver.setLocale(new Locale("en"));
				}
				userArray[i] = userReceiver;
			}//end for
			//2) Make the call to configured sending agent.
			User sender = new User();
			sender.setCommonName(UTILITY_COURSE_IMPORT);
			sender.setDisplayName(UTILITY_COURSE_IMPORT);
			sender.setLastName(UTILITY_COURSE_IMPORT);
			// The agent is looked up on every call rather than cached like the modules; a lookup
			// failure is caught below as ServiceException.
			NotificationAgent notificationAgent = (NotificationAgent) ServiceLocator.getService("com.ibm.workplace.elearn.notification.NotificationAgent");
			Timestamp now = new Timestamp(System.currentTimeMillis());
		    Hashtable info = new Hashtable();
				info.put(NOTIFICATION_TEMPLATE_TIMESTAMP, now.toString());
				info.put(NOTIFICATION_TEMPLATE_COURSE_NUM, courseNumber);
				info.put(NOTIFICATION_TEMPLATE_COURSE_TITLE, courseTitle);
				info.put(NOTIFICATION_TEMPLATE_DESCRIPTION, description);
				// Keywords are joined with "; " after each one, including the last: {"java",
				// "xml"} gives "java; xml; ". An empty array gives an empty string.
				StringBuffer stringBuffer = new StringBuffer();
				for (int i = 0; i < keywords.length; i++) {
					stringBuffer.append(keywords[i] + "; ");
				}
				info.put(NOTIFICATION_TEMPLATE_KEYWORDS, stringBuffer.toString());
				info.put(NOTIFICATION_TEMPLATE_LOCALE, locale);
				// A null end date is sent as an empty string so the template always finds the key;
				// otherwise it is Date.toString of the calendar's time.
				if (null != endDate) {
					info.put(NOTIFICATION_TEMPLATE_END_DATE, endDate.getTime().toString());
				} else {
					info.put(NOTIFICATION_TEMPLATE_END_DATE, "");
				}
				info.put(NOTIFICATION_TEMPLATE_FOLDER_NAME, folderName);
				info.put(NOTIFICATION_TEMPLATE_PKG_NAME, pkgName);
				
			// no reply-to: the sender has no address, and the engine writes the default sender's as From
			TemplatedEmailMessage message = new TemplatedEmailMessage(
					"Atomated email from Utility Course Import", sender, userArray, null, NOTIFICATION_TEMPLATE_NAME, info);
			// On success the message's toString is returned as the result message; each caught
			// failure instead returns its message and is logged with its own key.
			notificationAgent.notifyUser(message, true, false);
			resultInfo.setSuccess(true);
			resultInfo.setResultMessage(message.toString());
		} catch (EmailEngineException e) {
			resultInfo.setSuccess(false);
			resultInfo.setResultMessage(e.getMessage());
			_logger.error("err_email_engine", "Feature.NOT AVAILABLE",
					new Object[] { this.getClass().getName(), e.getMessage() }, e); 
		} catch (SystemBusinessException e) {
			resultInfo.setSuccess(false);
			resultInfo.setResultMessage(e.getMessage());
			_logger.error("err_sys_bus", "Feature.NOT AVAILABLE",
					new Object[] { this.getClass().getName(), e.getMessage() }, e); 
		} catch (MethodCheckException e) {
			resultInfo.setSuccess(false);
			resultInfo.setResultMessage(e.getMessage());
			_logger.error("err_method_check", "Feature.NOT AVAILABLE",
					new Object[] { this.getClass().getName(), e.getMessage() }, e); 
		} catch (ServiceException e) {
			resultInfo.setSuccess(false);
			resultInfo.setResultMessage(e.getMessage());
			_logger.error("err_service", "Feature.NOT AVAILABLE",
					new Object[] { this.getClass().getName(), e.getMessage() }, e); 
		} 
		return resultInfo;
	}

	/**
	 * Builds a fuller metadata view than the inline duplicate branch, including keywords and
	 * package fields. A null create date or expiry date is left unset, not failed on.
	 */
	private MasterMetaData createMetaDataFromHelper(MasterHelper masterHelper) {
		MasterMetaData masterMetaData = new MasterMetaData();

		masterMetaData.setCourseCode(masterHelper.getCode());
		Calendar calendar = Calendar.getInstance();
		if(masterHelper.getCreatedate()!= null){
			calendar.setTimeInMillis(masterHelper.getCreatedate().getTime());
			masterMetaData.setCreateDate(calendar);	
		}
			
		if (null != masterHelper.getExpiredate()) { //can be null
			calendar = Calendar.getInstance();
			calendar.setTimeInMillis(masterHelper.getExpiredate().getTime());
			masterMetaData.setExpirationDate(calendar);
		}
		masterMetaData.setDeliveryMedium(masterHelper.getDeliveryMedium());
		masterMetaData.setDescription(masterHelper.getDescription());
		// Each MasterKeywordBean contributes only its keyword text, in the helper's iteration
		// order; a null keyword collection leaves the keywords unset rather than empty.
		if (null != masterHelper.getKeywords()) {
			List tempList = new ArrayList();
			Iterator iterator = masterHelper.getKeywords().iterator();
			while (iterator.hasNext()) {
				MasterKeywordBean masterKeywordBean = (MasterKeywordBean) iterator
						.next();
				tempList.add(masterKeywordBean.getKeyword());
			}
			masterMetaData.setKeywords((String[]) tempList
					.toArray(EMPTY_KEYWORD_ARRAY));
		}
		masterMetaData.setLanguage(masterHelper.getLang());
		masterMetaData.setPackageImportDirectory(masterHelper
				.getPackageImportDir());
		masterMetaData.setPackageName(masterHelper.getPackageName());
		masterMetaData.setPackageSize(masterHelper.getPackageSize());
		masterMetaData.setRequiresChat(masterHelper.getRequiresChat());
		masterMetaData.setRequiresDiscussion(masterHelper
				.getRequiresDiscussion());
		masterMetaData.setTitle(masterHelper.getTitle());
		return masterMetaData;
	}

	/**
	 * Applies only the non-null fields of master to the helper in place and returns the same
	 * helper; a null field keeps its current value, so a field cannot be cleared through this
	 * method.
	 */
	private MasterHelper updateMasterHelper(MasterHelper masterHelper,
			MasterMetaData master) {
		// Language is applied first because title, description and keywords are stored under the
		// helper's language, which must already be the new one.
		if (master.getLanguage() != null) {
			masterHelper.setLang(master.getLanguage());
		}
		if (master.getTitle() != null) {
			masterHelper
					.setTitle(masterHelper.getLang(), master.getTitle());
		}
		if (master.getCourseCode() != null) {
			// The course code is stored under the JVM default locale rather than the master's
			// language.
			Locale locale = Locale.getDefault();
			masterHelper.setCode(master.getCourseCode(), locale);
		}
		if (master.getDescription() != null) {
			masterHelper.setDescription(masterHelper.getLang(), master
					.getDescription());
		}
		// Converted through epoch milliseconds, so the calendar's time zone does not change the
		// stored instant.
		if (master.getExpirationDate() != null) {
			masterHelper.setExpiredate(new Timestamp(master
					.getExpirationDate().getTimeInMillis()));
		}
		if (master.getKeywords() != null) {
			java.util.List keywords = new java.util.ArrayList();
			String[] keywordsBean = master.getKeywords();
			for (int i = 0; i < keywordsBean.length; i++) {
				keywords.add(keywordsBean[i]);
			}
			masterHelper.setKeywords(masterHelper.getLang(), keywords);
		}
		return masterHelper;
	}

	/**
	 * Code to return Root Folder for Current User
	 * 
	 * @return MasterFolder
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public MasterFolder getRootFolderForCurrentUser() throws LmsServiceException,
	LmsSecurityException {
		
		// The user's language preference filters the folder listing and the user's locale
		// localizes the catalog root title.
		User user = initialiseLmsApiCall();
		MasterFolder _rootFolder = new MasterFolder();
		
		try {
			// The root folder is always reported at level 0; it is null when no listing or no
			// matching row is found.
			_rootFolder.setLevel(0);
			List idFilter = new ArrayList();
			// The filter list holds the single value 0, and the 200 passed below is the page size
			// used by the paged listing.
			idFilter.add(new Integer(0));
			PageIterator pageIterator = catalogModule.getFolderContentsPaged(0, null, idFilter, 200, true, true, user.getLanguagePreference());
			if (pageIterator != null) {
				String oid = null, title = null, description = null;

				// Select first folder record
				int type = 0;
				boolean foundRecord = false;

				// The loops stop at the first row whose TYPE is 0, across pages; later rows are
				// not read.
				pageIterator.setCurrentPageNum(-1);
				while (pageIterator.hasNextPage() && !foundRecord) {
					RowSet rs = pageIterator.getNextPage();
					while (rs.next() && !foundRecord) {
						type = rs.getInt("TYPE");
						if (type == 0) {
							foundRecord = true;
							oid = rs.getString("OID");
							description = rs.getString("DESCRIPTION");
							title = rs.getString("TITLE");
						}
					}
				}

				if (foundRecord) {
					_rootFolder.setFolderOid(oid);
					_rootFolder.setFolderName(title);
					_rootFolder.setDescription(description);
				}
				else _rootFolder = null;
			}
			else _rootFolder = null;

		} catch (SystemBusinessException e) {
			throw new LmsServiceException(e.getNLSID(), e);
		} catch (MethodCheckException e) {
			throw new LmsServiceException(e.getNLSID(), e);
		} catch (MappingException e) {
			throw new LmsServiceException(e);
		} catch (SQLException e) {
			throw new LmsServiceException(e);
		}
		
		// If the folder name is the catalog root key then localize the title and description
		if (_rootFolder != null && "MASTER_CATALOG_ROOT_TITLE".equals(_rootFolder.getFolderName()) == true) {
			
			// Create a string bundle for I18N access
			StringBuffer i18bundleName = new StringBuffer();
			i18bundleName.append("resources");
			i18bundleName.append(CustomizationSet.TEXTPATH);
			String masterBundlePath = i18bundleName.toString();
			I18nFacade string_bundle = new I18nFacade(masterBundlePath, "ApplicationResources");

			_rootFolder.setFolderName(string_bundle.getString(user.getLocale(), _rootFolder.getFolderName()));
			_rootFolder.setDescription(string_bundle.getString(user.getLocale(), _rootFolder.getDescription()));
		}
		
		return _rootFolder;
	}
	
	/**
	 * Code to return SubFolders for the given Master Folder
	 * 
	 * @param masterFolderOid
	 * @return MasterFolder[]
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public MasterFolder[] getSubFoldersOfMasterFolder(String masterFolderOid)
			throws LmsServiceException, LmsSecurityException {

		// Returns null when no listing is available, and a wrapped LmsServiceException on data or
		// permission failures.
		User user = initialiseLmsApiCall();
		MasterFolder[] _folderList = null;
		PageIterator pageIterator;

		List idFilter = new ArrayList();
		idFilter.add(new Integer(0));
		
		try {
			pageIterator = catalogModule.getFolderContentsPaged(0, masterFolderOid, idFilter, 200, true, true, user.getLanguagePreference());
			
			int totalRecs;
			int type;
			int pageRow;
			
			if (pageIterator == null) {
				return null;
			}

			// The array is sized to all records in the listing, but only rows whose TYPE is 0 fill
			// a slot; slots past the last such row stay null, so callers must allow null entries.
			totalRecs = pageIterator.getNumRecs();
			_folderList = new MasterFolder[totalRecs];

			// pageRow counts the folder rows stored so far and is the next free slot.
			pageRow = 0;
			
			while (pageIterator.hasNextPage()) {
				RowSet rs = pageIterator.getNextPage();

				while (rs.next()) {
					type = rs.getInt("TYPE");

					if (type == 0) {
						_folderList[pageRow] = new MasterFolder();
						_folderList[pageRow].setFolderOid(rs.getString("OID"));
						_folderList[pageRow].setFolderName(rs.getString("TITLE"));
						_folderList[pageRow].setDescription(rs.getString("DESCRIPTION"));
						pageRow += 1;
					}
				}
			}
			
		} catch (SystemBusinessException e) {
			throw new LmsServiceException(e.getNLSID(), e);
		} catch (MethodCheckException e) {
			throw new LmsServiceException(e.getNLSID(), e);
		} catch (MappingException e) {
			throw new LmsServiceException(e);
		} catch (SQLException e) {
			throw new LmsServiceException(e);
		}

		return _folderList;

	}
	
	/**
	 * Code to create a Master Folder under the given folder
	 * 
	 * @param parentId
	 *            oid of the parent folder
	 * @param folderName
	 * @param folderDesc
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public void createMasterFolder(String parentId, String folderName,
			String folderDesc) throws LmsServiceException, LmsSecurityException {

		initialiseLmsApiCall();
		// The new folder is built from name and description only; placement under parentId happens
		// in createFolder.
		Folder folder = new MasterTreeNodeBean(folderName, folderDesc);
		try {
			catalogModule.createFolder(parentId, folder);
		} catch (SystemBusinessException e) {
			throw new LmsServiceException(e.getNLSID(), e);
		} catch (MethodCheckException e) {
			throw new LmsServiceException(e.getNLSID(), e);
		} catch (ApplicationBusinessException e) {
			throw new LmsServiceException(e.getNLSID(), e);
		}
	}

	/**
	 * Code to return the servers of the given type (a ServerLocator type code, such as 9 for the
	 * FTP servers); a server's password only to a caller with the Settings permission, whose
	 * screens keep the servers' logins
	 * 
	 * @param serverType
	 * @return ServerInfo[]
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public ServerInfo[] findServersByType(String serverType)
			throws LmsServiceException, LmsSecurityException {

		// The caller is needed to decide below whether server passwords may be returned.
		User user = initialiseLmsApiCall();
		List servers;
		Permission settings;
		try {
			ServerLocator serverLocator = (ServerLocator) ServiceLocator
					.getService(ServerLocator.SERVICE_NAME);
			// serverType must be a decimal integer string; "9" becomes 9, while "ftp" raises
			// NumberFormatException, which is wrapped.
			servers = serverLocator.findServersByType(Integer.parseInt(serverType));
			// A missing Settings permission definition means no password is returned to anyone.
			settings = ((PermissionManager) ServiceLocator
					.getService(PermissionManager.SERVICE_NAME)).getPermissionByName("Settings");
		} catch (ServiceException e) {
			throw new LmsServiceException(e);
		} catch (NumberFormatException e) {
			throw new LmsServiceException(e);
		}

		// A null list from the locator yields an empty array, not null.
		List serverInfos = new ArrayList();
		if (servers != null) {
			Iterator iterator = servers.iterator();
			while (iterator.hasNext()) {
				ServerBean server = (ServerBean) iterator.next();
				ServerInfo serverInfo = new ServerInfo();
				serverInfo.setName(server.getServerId());
				serverInfo.setDescription(server.getDescription());
				serverInfo.setType(String.valueOf(server.getServerType()));
				serverInfo.setBaseUrl(server.getBaseUrl());
				serverInfo.setUserName(server.getUsername());
				// The password is copied only if the caller's permissions contain the Settings
				// permission id; otherwise it stays unset in the ServerInfo.
				if (settings != null && user.getPermissions().contains(settings.getPermId())) {
					serverInfo.setPassword(server.getPassword());
				}
				serverInfo.setSecure(server.getIsServicesSecure());
				serverInfos.add(serverInfo);
			}
		}
		return (ServerInfo[]) serverInfos.toArray(new ServerInfo[serverInfos.size()]);
	}

	/**
	 * API to fetch a file from an FTP server and import it
	 * 
	 * @param fileName
	 *            path of the file on the server
	 * @param serverInfo
	 *            the server, its base URL and credentials
	 * @param updateIfDuplicatePackage
	 * @return UploadMasterInfo
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public UploadMasterInfo importFileFromFtpServer(String fileName,
			ServerInfo serverInfo, boolean updateIfDuplicatePackage)
			throws LmsServiceException, LmsSecurityException {

		// The package is fetched into a new unique directory under java.io.tmpdir with the prefix
		// "import", so concurrent imports do not overwrite each other's files.
		initialiseLmsApiCall();
		File downloadDir;
		try {
			downloadDir = FileTransferUtil.createUniqueDirectory(new File(System
					.getProperty("java.io.tmpdir")), "import", null);
			FileTransferUtil.downloadFromFtpLocation(serverInfo.getBaseUrl(),
					serverInfo.getUserName(), serverInfo.getPassword(), fileName,
					downloadDir);
		} catch (FileTransferException e) {
			throw new LmsServiceException(e);
		}

		// The importer is handed the data source's name, here the full path of the fetched file.
		final File packageFile = new File(downloadDir, new File(fileName).getName());
		DataHandler file = new DataHandler(new FileDataSource(packageFile) {
			public String getName() {
				return packageFile.getPath();
			}
		});
		// The rest of the import, including duplicate handling, is the same as for an uploaded
		// file.
		return uploadFileAndImport(file, updateIfDuplicatePackage);
	}

	/**
	 * Wraps any rollback failure so the calling catch blocks throw a single LmsServiceException
	 * type.
	 */
	private void rollback() throws LmsServiceException {
		try {
			LocalTransaction.rollback();
		} catch (Exception e) {
			throw new LmsServiceException(e);
		}
	}
	
	/**
	 * Default constructor
	 * 
	 * @throws LmsServiceException
	 */
	public UtilityServiceImpl() throws LmsServiceException {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wkplc.learning.lms.service.pojo.BaseServiceImpl#initServics()
	 */
	protected void initServics() throws LmsServiceException {

	}

	/**
	 * Returns the stored timezone preference of the user returned by initialiseLmsApiCall.
	 */
	public String getTimeZoneForCurrentUser() throws LmsServiceException, LmsSecurityException {
		
		User user = initialiseLmsApiCall();
		return user.getTimezonePreference();
	}

	/**
	 * Unlike the other public methods, this does not call initialiseLmsApiCall; it returns the
	 * static start-time value from UserPreferences.
	 */
	public String getOfferingStartTime(){
		return UserPreferences.getStartTime();
	}

	/**
	 * Like the start-time getter, this skips initialiseLmsApiCall and reads the static end-time
	 * value from UserPreferences.
	 */
	public String getOfferingEndTime(){
		return UserPreferences.getEndTime();		
	}

}
