/*
 * Serves the calling user's announcement texts as a web service. The constructor looks up the user
 * and announcements modules through the service locator. Each request runs between
 * initializeRequest and finalizeRequest from the base class, reads the current user from the
 * thread context, and copies each announcement's text into an array in the collection's iteration
 * order. Any exception inside the request is rethrown as a RemoteException that carries only its
 * message.
 */
package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.elearn.api.LMSAnnouncementAPI;
import com.ibm.workplace.elearn.model.Announcement;
import com.ibm.workplace.elearn.module.AnnouncementsModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Web service implementation of the LMSAnnouncementAPI
 * 
 */
public class LMSAnnouncementAPIService extends BaseWebService implements LMSAnnouncementAPI
{ 
  // in the catalogue of messages, the LOG_SOURCE_CLASS is the class executing the code, the
  // LOG_RESOURCE_BUNDLE_NAME is the bundle
  private static String LOG_RESOURCE_BUNDLE_NAME = "com.ibm.workplace.elearn.api.service.service";

  private static String LOG_SOURCE_CLASS = LMSAnnouncementAPIService.class.getName();

  /**
   * The logger is bound to the resource bundle, so keys such as err_service_not_available are
   * resolved as messages there.
   */
  private static Logger _logger = Logger.getLogger( LOG_SOURCE_CLASS, LOG_RESOURCE_BUNDLE_NAME );
    
  private UserModule mUserModule = null;
  private AnnouncementsModule mAnnModule = null;

  /** 
   * Constructor, retrieves various infrastructure services
   */
  public LMSAnnouncementAPIService()
  throws java.rmi.RemoteException 
  {
    // get user context
    try
    {
      this.mUserModule = (UserModule)ServiceLocator.getService( "com.ibm.workplace.elearn.user.UserModule" );
      this.mAnnModule = (AnnouncementsModule)ServiceLocator.getService( AnnouncementsModule.SERVICE_NAME );
    }
    catch (ServiceException ex)
    {
      _logger.logp( Level.SEVERE, LOG_SOURCE_CLASS, "LMSAnnouncementAPIService", "err_service_not_available", new Object[]{ex.toString()} );
      // A failed lookup aborts construction, so no instance is created with the modules left null.
      throw new RemoteException(ex.toString());
    }
  }

  /**
   * Returns the texts of the announcements for the current user.
   */
  public String[] getMyAnnouncements() throws RemoteException
  {
    try
    {
      initializeRequest();

      String[] retval = null;

      User context = mUserModule.getThreadContext();
      
      Collection anns = mAnnModule.getAnnouncementsForUser(context);
      
      // The array is sized to the collection, so an empty collection gives an empty array rather
      // than null.
      retval = new String[anns.size()];
      int count = 0;
      for (Iterator iter = anns.iterator(); iter.hasNext();)
      {
        Announcement ann = (Announcement) iter.next();
        retval[count] = ann.getAnnouncementText();
        count++;
      }
      
      return retval;
    }
    catch( Exception e )
    {
      // The caller receives only the message text, not the original exception.
      throw new RemoteException( e.getMessage() );
    }
    finally
    {
      // This runs on both success and failure, pairing every initializeRequest above with its
      // cleanup.
      finalizeRequest();
    }
  }

}
