package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.utility.MasterFolder;
import com.ibm.workplace.learning.lms.data.utility.MasterMetaData;
import com.ibm.workplace.learning.lms.data.utility.SendEmailInfo;
import com.ibm.workplace.learning.lms.data.utility.UpdateInfo;
import com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.util.Calendar;

import javax.activation.DataHandler;

/**
 * @model name="UtilityServiceDelegate"
 */
public interface UtilityServiceDelegate extends Delegate {

	/**
	 * This will upload the zip file to the server which will be further imported as Masters
	 * at the given Location/Folder
	 * @param zipFile
	 * 		Zip file of package/files that need to be imported as Masters
	 * @param isExisting
	 * 		A flag which wil be used for duplicate check
	 * @return
	 * 		An object holding all the required information for the uploaded Masters 
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public UploadMasterInfo uploadFileAndImport(DataHandler zipFile,
			boolean isExisting) throws LmsServiceException,
			LmsSecurityException;

	/**
	 * This will update the Master metadata including Name, Notes, etc. and 
	 * Move the Master to the given Folder/Location
	 * @param data
	 * 		Masters metadata informatin to be updated
	 * @param targetFolder
	 * 		Location/Folder where Master is to be moved (if required)
	 * @param contentOid
	 * @return
	 * 		Flag stating success/failure
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public boolean updateAndMoveMaster(MasterMetaData data, String targetFolder, String contentOid) 
			throws LmsServiceException, LmsSecurityException;

	/**
	 * Applying the update based on implicitUpdate flag & confirm/cancel
	 * @param folderOid
	 * 		Location/Folder where Master is to be moved (if required)
	 * @param masterOid
	 * 		Master content oid that needs to be updated
	 * @param confirmUpdate
	 * 		Flag stating whether implicit update is confirmed or not
	 * @param implicitUpdate
	 * 		Flag determining whether to be updated implicitly or not
	 * @return
	 * 		Update success status information with update notes
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public UpdateInfo applyUpdate(String folderOid, String masterOid, boolean confirmUpdate, 
			boolean implicitUpdate) throws LmsServiceException, LmsSecurityException;

	/**
	 * Future scope: call to method to send mail for Import confirmation
	 * UPDATE ::Though it should have been a LMS specific functionality, can be
	 * used for other needs as well::
	 * @param to
	 * @param from
	 * @param subject
	 * @param msg
	 * @param cc
	 * @param replyto
	 * @param attachment
	 * @param sendDate
	 * @param locale
	 * @return
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public SendEmailInfo sendImportConfirmMail(String[] to, String from, String subject, String msg,
			String cc, String replyto, String[] attachment, Calendar sendDate, String locale)
			throws LmsServiceException, LmsSecurityException;

	/**
	 * Building the hierarchical structure of Folders always starting with current user's root informtion
	 * @return
	 * 		MasterFolder object representing the root folder informtion
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public MasterFolder getRootFolderForCurrentUser() 
			throws LmsServiceException, LmsSecurityException;

	/**
	 * Passing current folder Oid as the method argument will return the immediate sub folders
	 * below this Folder, which are accessable to only for the Permitted user
	 * @param folderOid
	 * 		Current Folder Oid
	 * @return
	 * 		Array of immediate sub folders below the given Folder
	 * @throws LmsServiceException
	 * @throws LmsSecurityException
	 */
	public MasterFolder[] getSubFoldersOfMasterFolder(String folderOid)
			throws LmsServiceException, LmsSecurityException;
}
