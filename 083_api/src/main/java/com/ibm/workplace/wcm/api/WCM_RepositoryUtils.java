/*
 * Fetches a Controllable for an identity reference through the ContentService obtained from
 * WCMServiceManager, and turns the known retrieval failures into a null result.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * Repository helper methods for the API classes.
 * </p>.
 * 
 */
class WCM_RepositoryUtils 
{

  // Add logging.
  private static Logger s_log = WCMLogger.getLogger(WCM_RepositoryUtils.class);

  /**
   * Helper method to get a Controllable for the given reference using the given AccessContext.
   * Returns null if it could not be retrieved.
   */
  static Controllable retrieveControllable(IdentityReference ref, AccessContext ctx)
  {
    Controllable controllable = null;
    
    try 
    {
      ContentService contentService = WCMServiceManager.getService(ContentService.class);
      
      // An AuthorisationException, RepositoryException or ItemNotFoundException is logged at
      // WARNING with a message from the API bundle and leaves controllable null, so callers must
      // check for null. Unchecked exceptions are not caught and reach the caller.
      controllable = contentService.get(ctx, ref);
    }
    catch (AuthorisationException ex)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        s_log.log(Level.WARNING, ResourceBundleUtils.getString(APIBundleKeyConstants.BUNDLE_NAME, APIBundleKeyConstants.AUTH_EXCEPTION_ACCESSING_OBJECT),ex);
      }
    }
    catch (RepositoryException e)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        // Repository failures and missing items share the IO_EXCEPTION_RETRIEVING message; only
        // the logged exception tells them apart.
        s_log.log(Level.WARNING, ResourceBundleUtils.getString(APIBundleKeyConstants.BUNDLE_NAME, APIBundleKeyConstants.IO_EXCEPTION_RETRIEVING), e);
      }
    }
    catch (ItemNotFoundException e)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        s_log.log(Level.WARNING, ResourceBundleUtils.getString(APIBundleKeyConstants.BUNDLE_NAME, APIBundleKeyConstants.IO_EXCEPTION_RETRIEVING), e);
      }
    }

    return controllable;
  }
 
}
