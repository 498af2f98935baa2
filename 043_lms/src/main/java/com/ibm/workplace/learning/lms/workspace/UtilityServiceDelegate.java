/*
 * Non-remote counterpart of UtilityAPI with the same twelve operations, names, parameters and
 * return types. Its methods declare only LmsServiceException and LmsSecurityException, so callers
 * never handle RemoteException. It extends Delegate, which ties it into the common delegate type.
 * An implementation can forward each call to the matching UtilityAPI method and deal with
 * RemoteException itself.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.utility.MasterFolder;
import com.ibm.workplace.learning.lms.data.utility.MasterMetaData;
import com.ibm.workplace.learning.lms.data.utility.SendEmailInfo;
import com.ibm.workplace.learning.lms.data.utility.ServerInfo;
import com.ibm.workplace.learning.lms.data.utility.UpdateInfo;
import com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.util.Calendar;

import javax.activation.DataHandler;

public abstract interface UtilityServiceDelegate extends Delegate
{
  /**
   * This method and importFileFromFtpServer both return UploadMasterInfo, so a caller handles
   * either import path with one result type.
   */
  public abstract UploadMasterInfo uploadFileAndImport(DataHandler dataHandler, boolean isFormatZipFile)
    throws LmsServiceException, LmsSecurityException;

  public abstract boolean updateAndMoveMaster(MasterMetaData metaData, String cmsPath, String oldPath)
    throws LmsServiceException, LmsSecurityException;

  public abstract UpdateInfo applyUpdate(String contentId, String updateFileName, boolean isCreateNewVersion, boolean isModifyPubDate)
    throws LmsServiceException, LmsSecurityException;

  /**
   * Takes the same nine arguments in the same order as UtilityAPI.sendImportConfirmMail, so the
   * values can be passed through unchanged.
   */
  public abstract SendEmailInfo sendImportConfirmMail(String[] recipients, String sender, String replyTo, String subject, String body, String footer, String[] ccRecipients, Calendar sentTime, String locale)
    throws LmsServiceException, LmsSecurityException;

  /**
   * Folder browsing starts here, then goes down level by level through getSubFoldersOfMasterFolder
   * with an id string.
   */
  public abstract MasterFolder getRootFolderForCurrentUser()
    throws LmsServiceException, LmsSecurityException;

  public abstract MasterFolder[] getSubFoldersOfMasterFolder(String folderId)
    throws LmsServiceException, LmsSecurityException;

  /**
   * Takes the parent as an id string, the same kind of argument that getSubFoldersOfMasterFolder
   * takes.
   */
  public abstract void createMasterFolder(String parentId, String folderName, String folderDesc)
    throws LmsServiceException, LmsSecurityException;

  public abstract String getTimeZoneForCurrentUser()
    throws LmsServiceException, LmsSecurityException;

  public abstract String getOfferingStartTime()
    throws LmsServiceException, LmsSecurityException;

  public abstract String getOfferingEndTime()
    throws LmsServiceException, LmsSecurityException;

  public abstract ServerInfo[] findServersByType(String serverType)
    throws LmsServiceException, LmsSecurityException;

  /**
   * Takes a ServerInfo such as one returned by findServersByType, and isNewObjectImport chooses
   * between two kinds of import.
   */
  public abstract UploadMasterInfo importFileFromFtpServer(String fileName, ServerInfo serverInfo, boolean isNewObjectImport)
    throws LmsServiceException, LmsSecurityException;
}
