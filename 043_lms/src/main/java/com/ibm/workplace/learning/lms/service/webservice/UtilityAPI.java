/*
 * Remote contract for the utility service, covering several groups of operations. It imports
 * uploaded or FTP-hosted files, updates and moves masters, and applies updates. It also sends
 * import confirmation mail, browses and creates master folders, and reports the current user's
 * time zone and offering times. Because it extends Remote, every method declares RemoteException,
 * so callers can tell transport failures apart from the service's LmsServiceException and
 * LmsSecurityException. Its twelve methods match UtilityServiceDelegate one for one, apart from
 * that extra exception.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.utility.MasterFolder;
import com.ibm.workplace.learning.lms.data.utility.MasterMetaData;
import com.ibm.workplace.learning.lms.data.utility.SendEmailInfo;
import com.ibm.workplace.learning.lms.data.utility.ServerInfo;
import com.ibm.workplace.learning.lms.data.utility.UpdateInfo;
import com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Calendar;

import javax.activation.DataHandler;

public abstract interface UtilityAPI extends Remote
{
  /**
   * Name under which the service is looked up; as an interface field it is public, static and
   * final.
   */
  public static String SERVICE_NAME = "service/UtilityAPIService";

  /**
   * The file travels inside the call as a DataHandler stream rather than as a path, and the
   * boolean states whether it is in zip format.
   */
  public abstract UploadMasterInfo uploadFileAndImport(DataHandler dataHandler, boolean isFormatZipFile)
    throws RemoteException, LmsServiceException, LmsSecurityException;

  public abstract boolean updateAndMoveMaster(MasterMetaData metaData, String cmsPath, String oldPath)
    throws RemoteException, LmsServiceException, LmsSecurityException;

  public abstract UpdateInfo applyUpdate(String contentId, String updateFileName, boolean isCreateNewVersion, boolean isModifyPubDate)
    throws RemoteException, LmsServiceException, LmsSecurityException;

  /**
   * Recipients and ccRecipients are arrays, sentTime is a Calendar that carries its own time zone,
   * and locale is passed as a plain string.
   */
  public abstract SendEmailInfo sendImportConfirmMail(String[] recipients, String sender, String replyTo, String subject, String body, String footer, String[] ccRecipients, Calendar sentTime, String locale)
    throws RemoteException, LmsServiceException, LmsSecurityException;

  public abstract MasterFolder getRootFolderForCurrentUser()
    throws RemoteException, LmsServiceException, LmsSecurityException;

  public abstract MasterFolder[] getSubFoldersOfMasterFolder(String folderId)
    throws RemoteException, LmsServiceException, LmsSecurityException;

  public abstract String getTimeZoneForCurrentUser()
    throws RemoteException, LmsServiceException, LmsSecurityException;

  public abstract String getOfferingStartTime()
    throws RemoteException, LmsServiceException, LmsSecurityException;

  public abstract String getOfferingEndTime()
    throws RemoteException, LmsServiceException, LmsSecurityException;

  public abstract void createMasterFolder(String parentId, String folderName, String folderDesc)
    throws RemoteException, LmsServiceException, LmsSecurityException;

  /**
   * ServerConstants defines SERVER_TYPE_ strings of the kind this method takes as its argument.
   */
  public abstract ServerInfo[] findServersByType(String serverType)
    throws LmsServiceException, LmsSecurityException, RemoteException;

  /**
   * Takes a ServerInfo, so an entry returned by findServersByType can be passed straight in to
   * name the FTP server.
   */
  public abstract UploadMasterInfo importFileFromFtpServer(String filename, ServerInfo serverInfo, boolean isNewObjectImport)
    throws LmsSecurityException, LmsServiceException, RemoteException;
}
