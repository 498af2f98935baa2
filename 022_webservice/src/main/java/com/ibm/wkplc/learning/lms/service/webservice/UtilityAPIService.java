/*
 * Exposes utility operations to web-service callers by forwarding each call to a UtilityService
 * held in a static field. The operations cover master file upload and import, master folders,
 * service-pack updates, import confirmation mail, server lookup, the current user's time zone and
 * offering times. Each operation method runs the same sequence: initializeWSRequest, then the
 * delegate call, then finalizeWSRequest in a finally block. Security and service exceptions are
 * logged with the class and method name, then rethrown as a new exception of the same type built
 * from the message localized with getLocale(). The constructor creates the delegate and turns a
 * creation failure into a RemoteException.
 */
package com.ibm.wkplc.learning.lms.service.webservice;

import com.ibm.wkplc.learning.lms.service.pojo.UtilityServiceImpl;
import com.ibm.workplace.learning.lms.data.utility.MasterFolder;
import com.ibm.workplace.learning.lms.data.utility.MasterMetaData;
import com.ibm.workplace.learning.lms.data.utility.SendEmailInfo;
import com.ibm.workplace.learning.lms.data.utility.ServerInfo;
import com.ibm.workplace.learning.lms.data.utility.UpdateInfo;
import com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.service.pojo.UtilityService;
import com.ibm.workplace.learning.lms.service.webservice.UtilityAPI;
import com.ibm.workplace.learning.lms.workspace.UtilityServiceDelegate;

import java.rmi.RemoteException;
import java.util.Calendar;

import javax.activation.DataHandler;

/**
 * Adds no logic of its own beyond request setup, delegation and exception translation, so
 * behaviour changes belong in the UtilityService implementation rather than here.
 */
public class UtilityAPIService extends BaseWebService implements UtilityAPI,UtilityServiceDelegate {

	/**
	 * Static, so all instances share one delegate; each constructor call replaces it with a fresh
	 * UtilityServiceImpl, and every instance then uses the most recently created one.
	 */
	private static UtilityService utilityService;

	/**
	 * Declares RemoteException because the delegate's LmsServiceException is not among the types
	 * this constructor may throw.
	 */
	public UtilityAPIService() throws RemoteException{
		super();
		try {
			utilityService = new UtilityServiceImpl();
		} catch (LmsServiceException e) {
			// Keeps the original exception as the cause, so the creation failure's stack trace
			// stays reachable from the RemoteException.
			throw new RemoteException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Every operation reaches the delegate through this accessor, so replacing how the delegate is
	 * obtained only needs a change here.
	 */
	private UtilityService getUtilityService(){
		return utilityService;
	}

	/*impl*/
	public UploadMasterInfo uploadFileAndImport(DataHandler fileDh,boolean fImport) throws com.ibm.workplace.learning.lms.exception.LmsServiceException,com.ibm.workplace.learning.lms.exception.LmsSecurityException{
		try {
			// Called inside the try, so finalizeWSRequest in the finally block also runs when this
			// setup call itself throws.
			initializeWSRequest();
			return getUtilityService().uploadFileAndImport(fileDh,fImport);
		} catch (LmsSecurityException e) {
			// The security clause comes before the general one; if LmsSecurityException extends
			// LmsServiceException, this order is what keeps security failures out of the general
			// clause, and the compiler would reject the reverse.
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "uploadFileAndImport()", e);
			// The rethrown exception carries only the message localized for the request's locale;
			// the original exception and its stack trace are recorded only by the log call above.
			throw new LmsSecurityException(e.getLocalizedMessage( getLocale() ));
		} catch (LmsServiceException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "uploadFileAndImport()", e);
			throw new LmsServiceException(e.getLocalizedMessage( getLocale() ));
		}finally{
			// Runs on return and on every exception path, pairing each initializeWSRequest with
			// exactly one finalize call.
			finalizeWSRequest();
		}
	}
	/*impl*/
	public boolean updateAndMoveMaster(MasterMetaData metaData,	String filePath, String folderId) throws com.ibm.workplace.learning.lms.exception.LmsServiceException,com.ibm.workplace.learning.lms.exception.LmsSecurityException{
		try {
			initializeWSRequest();
			// The boolean comes straight from the delegate; this layer neither checks metaData,
			// filePath or folderId nor alters the result.
			return getUtilityService().updateAndMoveMaster(metaData,filePath,folderId);
		} catch (LmsSecurityException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "updateAndMoveMaster()", e);
			throw new LmsSecurityException(e.getLocalizedMessage( getLocale() ));
		} catch (LmsServiceException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "updateAndMoveMaster()", e);
			throw new LmsServiceException(e.getLocalizedMessage( getLocale() ));
		}finally{
			finalizeWSRequest();
		}
	}
	/*impl*/
	public UpdateInfo applyUpdate(String servicePack, String version, boolean fApply, boolean fKeepBackup) throws com.ibm.workplace.learning.lms.exception.LmsServiceException,com.ibm.workplace.learning.lms.exception.LmsSecurityException{
		try {
			initializeWSRequest();
			// The four arguments are forwarded in declared order; fApply and fKeepBackup are
			// passed through untouched, so their meaning is decided by the delegate.
			return getUtilityService().applyUpdate(servicePack,version,fApply,fKeepBackup);
		} catch (LmsSecurityException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "applyUpdate()", e);
			throw new LmsSecurityException(e.getLocalizedMessage( getLocale() ));
		} catch (LmsServiceException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "applyUpdate()", e);
			throw new LmsServiceException(e.getLocalizedMessage( getLocale() ));
		}finally{
			finalizeWSRequest();
		}
	}
	/*impl*/
	public SendEmailInfo sendImportConfirmMail(String[] toAddress,
			String fromAddress,
			String subject,
			String body,
			String closing,
			String lang,
			String[] attachNames,
			Calendar sendTime,
			String replyTo) throws com.ibm.workplace.learning.lms.exception.LmsServiceException,
			com.ibm.workplace.learning.lms.exception.LmsSecurityException{
		try {
			initializeWSRequest();
			// All nine arguments go to the delegate in the same order they are declared here;
			// arrays, sendTime and null values are passed as received.
			return getUtilityService().sendImportConfirmMail(toAddress,fromAddress,subject,body,closing,lang,attachNames,sendTime,replyTo);
		} catch (LmsSecurityException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "sendImportConfirmMail()", e);
			throw new LmsSecurityException(e.getLocalizedMessage( getLocale() ));
		} catch (LmsServiceException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "sendImportConfirmMail()", e);
			throw new LmsServiceException(e.getLocalizedMessage( getLocale() ));
		}finally{
			finalizeWSRequest();
		}
	}
	/*impl*/
	public MasterFolder getRootFolderForCurrentUser() throws LmsServiceException,LmsSecurityException{
		try {
			initializeWSRequest();
			// Takes no arguments, so which user counts as current depends on the state set up by
			// initializeWSRequest before this call.
			return getUtilityService().getRootFolderForCurrentUser();
		} catch (LmsSecurityException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "getRootFolderForCurrentUser()", e);
			throw new LmsSecurityException(e.getLocalizedMessage( getLocale() ));
		} catch (LmsServiceException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "getRootFolderForCurrentUser()", e);
			throw new LmsServiceException(e.getLocalizedMessage( getLocale() ));
		}finally{
			finalizeWSRequest();
		}
	}
	/*impl*/
	public com.ibm.workplace.learning.lms.data.utility.MasterFolder[] getSubFoldersOfMasterFolder(String id)
		throws LmsServiceException,LmsSecurityException{
				try {
					initializeWSRequest();
					// The returned array is handed back as produced by the delegate; an unknown or
					// null id is left for the delegate to handle.
					return getUtilityService().getSubFoldersOfMasterFolder(id);
				} catch (LmsSecurityException e) {
					ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "getSubFoldersOfMasterFolder()", e);
					throw new LmsSecurityException(e.getLocalizedMessage( getLocale() ));
				} catch (LmsServiceException e) {
					ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "getSubFoldersOfMasterFolder()", e);
					throw new LmsServiceException(e.getLocalizedMessage( getLocale() ));
				}finally{
					finalizeWSRequest();
				}
	}
	/*impl*/
	public String getTimeZoneForCurrentUser() throws LmsServiceException,LmsSecurityException{
		try {
			initializeWSRequest();
			return getUtilityService().getTimeZoneForCurrentUser();
		} catch (LmsSecurityException e) {
			// From here on the logged method name has no trailing parentheses, unlike the methods
			// above, which matters when searching logs by method name.
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "getTimeZoneForCurrentUser", e);
			throw new LmsSecurityException(e.getLocalizedMessage( getLocale() ));
		} catch (LmsServiceException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "getTimeZoneForCurrentUser", e);
			throw new LmsServiceException(e.getLocalizedMessage( getLocale() ));
		}finally{
			finalizeWSRequest();
		}
	}
	/*
	 *  impl
	 */
	public String getOfferingStartTime() throws LmsServiceException,LmsSecurityException{
		try {
			initializeWSRequest();
			// The start time is returned as the delegate's String unchanged; no parsing or
			// time-zone conversion happens in this layer.
			return getUtilityService().getOfferingStartTime();
		} catch (LmsSecurityException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "getOfferingStartTime", e);
			throw new LmsSecurityException(e.getLocalizedMessage( getLocale() ));
		} catch (LmsServiceException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "getOfferingStartTime", e);
			throw new LmsServiceException(e.getLocalizedMessage( getLocale() ));
		}finally{
			finalizeWSRequest();
		}
	}
	/*
	 * impl
	 */
	public String getOfferingEndTime() throws LmsServiceException,LmsSecurityException{
		try {
			initializeWSRequest();
			// Mirrors getOfferingStartTime with the same setup, logging and rethrow steps,
			// differing only in the delegate method and logged name.
			return getUtilityService().getOfferingEndTime();
		} catch (LmsSecurityException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "getOfferingEndTime", e);
			throw new LmsSecurityException(e.getLocalizedMessage( getLocale() ));
		} catch (LmsServiceException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "getOfferingEndTime", e);
			throw new LmsServiceException(e.getLocalizedMessage( getLocale() ));
		}finally{
			finalizeWSRequest();
		}

	}
	/*
	 * impl
	 */
	public void createMasterFolder(String parentId, String name, String desc ) throws LmsServiceException,LmsSecurityException{
		try {
			initializeWSRequest();
			// Returns nothing, so a caller learns of success only by the absence of an exception;
			// the new folder's identifier is not passed back.
			getUtilityService().createMasterFolder(parentId,name,desc);
		} catch (LmsSecurityException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "createMasterFolder", e);
			throw new LmsSecurityException(e.getLocalizedMessage( getLocale() ));
		} catch (LmsServiceException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "createMasterFolder", e);
			throw new LmsServiceException(e.getLocalizedMessage( getLocale() ));
		}finally{
			finalizeWSRequest();
		}

	}
	/**
	 * The serverType string goes to the delegate unchecked, and the matching ServerInfo array is
	 * returned as the delegate built it.
	 */
	public ServerInfo[] findServersByType(String serverType) throws LmsServiceException,LmsSecurityException{
		try {
			initializeWSRequest();
			// Same per-request pattern as the other operations; an empty or null result from the
			// delegate reaches the caller unchanged.
			return getUtilityService().findServersByType(serverType);
		} catch (LmsSecurityException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "findServersByType", e);
			throw new LmsSecurityException(e.getLocalizedMessage( getLocale() ));
		} catch (LmsServiceException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "findServersByType", e);
			throw new LmsServiceException(e.getLocalizedMessage( getLocale() ));
		}finally{
			finalizeWSRequest();
		}

	}

	/**
	 * Its throws clause lists the two exception types in the reverse order of the other methods,
	 * which has no effect on behaviour.
	 */
	public UploadMasterInfo importFileFromFtpServer( String fileName, ServerInfo info, boolean fImport ) throws LmsSecurityException,LmsServiceException{
		try {
			initializeWSRequest();
			// The ServerInfo argument is passed as received, so a value obtained from
			// findServersByType can be supplied here together with the file name.
			return getUtilityService().importFileFromFtpServer(fileName,info,fImport);
		} catch (LmsSecurityException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "importFileFromFtpServer", e);
			throw new LmsSecurityException(e.getLocalizedMessage( getLocale() ));
		} catch (LmsServiceException e) {
			ServiceImplUtil.logServiceError("com.ibm.wkplc.learning.lms.service.webservice.UtilityAPIService", "importFileFromFtpServer", e);
			throw new LmsServiceException(e.getLocalizedMessage( getLocale() ));
		}finally{
			finalizeWSRequest();
		}
	}
	
}
