/*
 * Supplies EditionService objects to portlets, building a new PortletEditionServiceImpl on every
 * request. Each built service receives the same HomeDependencies object, which is fixed when the
 * provider is constructed. By default this object holds a WebContentService looked up once through
 * ServiceManager. Each service is reset with the caller's request, response and optional workspace
 * before it is returned. Checked failures during that setup are rethrown as
 * EditionServiceNotAvailableException.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.workplace.wcm.api.APIManager;
import com.ibm.workplace.wcm.api.WebContentService;
import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.wps.services.ServiceManager;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

public class EditionServiceProviderImpl implements EditionServiceProvider, PortletServiceProvider
{
  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * Passed as the source class to the entering and exiting trace calls.
   */
  private static final String LOG_CLASS = com.ibm.workplace.wcm.api.editions.EditionServiceProviderImpl.class.getName();
  
  /**
   * Entry and exit are traced only when this logger has FINER enabled.
   */
  private static final Level LOG_LEVEL = Level.FINER;
  
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  
  /**
   * This single dependencies object is handed to every service this provider creates.
   */
  private final PortletEditionServiceImpl.HomeDependencies dependencies;
  
  /**
   * Resolves the WebContentService once, when the instance is built, and returns that same
   * instance on every later call.
   */
  static final class HomeDependenciesImpl implements PortletEditionServiceImpl.HomeDependencies
  {
    private final WebContentService webContentService = (WebContentService)ServiceManager.getService(WebContentService.class);

	HomeDependenciesImpl() throws NamingException
    {
    }
    
    public WebContentService wcmContentService()
    { 
      return webContentService;
    }
  }

  /**
   * The second constructor accepts any HomeDependencies, so a different WebContentService source
   * can be supplied.
   */
  public EditionServiceProviderImpl() throws PortletServiceUnavailableException, NamingException
  {
    this(new HomeDependenciesImpl());
  }
  
  public EditionServiceProviderImpl(final PortletEditionServiceImpl.HomeDependencies p_dependencies)
  {
    this.dependencies = p_dependencies;
  }
  
  /**
   * The preferences are ignored, so the provider has nothing to configure.
   */
  public void init(final Preferences p_arg0) throws PortletServiceUnavailableException
  {
  }
  
  public EditionService getEditionService(final PortletRequest p_request, final PortletResponse p_response) throws EditionServiceNotAvailableException
  {
    // Passes a null workspace, which leaves its handling to reset.
    return this.getEditionService(p_request, p_response, null);
  }

  public EditionService getEditionService(final PortletRequest p_request, final PortletResponse p_response, final Workspace p_workspace) throws EditionServiceNotAvailableException
  {
    // Checked once so that the entering and exiting traces are decided the same way.
    final boolean bIsLogging = EditionServiceProviderImpl.LOGGER.isLoggable(EditionServiceProviderImpl.LOG_LEVEL);
    if (bIsLogging) {
      EditionServiceProviderImpl.LOGGER.entering(EditionServiceProviderImpl.LOG_CLASS, "getEditionService", new Object[] { p_request, p_response });
    }
    
    APIManager.getWCM_Utils().checkAPIArgumentNotNull("request", p_request);
    APIManager.getWCM_Utils().checkAPIArgumentNotNull("response", p_response);
    
    try {
      // A fresh instance per call keeps one request's state separate from another's.
      final PortletEditionServiceImpl service = new PortletEditionServiceImpl(dependencies);
      service.reset(p_request, p_response, p_workspace);
      if (bIsLogging) {
        EditionServiceProviderImpl.LOGGER.exiting(EditionServiceProviderImpl.LOG_CLASS, "getEditionService", service);
      }
      
      return service;
    }
    catch (OperationFailedException e) {
      throw new EditionServiceNotAvailableException(e);
    }
    catch (ServiceNotAvailableException e) {
      throw new EditionServiceNotAvailableException(e);
    }
  }
}
