/*
 * Registers the WCM API service with the portal. When the portal calls init, the repository from
 * WCM_Repository.getInstance is set on WCM_API, and the shared instance is bound in the portal
 * JNDI context under portal:service/wcm/WCMService.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.wps.jndi.portal.RootPortalJNDIContext;

import javax.naming.CompositeName;

public class WCMApiServiceImpl extends com.ibm.workplace.wcm.api.WCMApiService implements WCMServiceHome
{
  /**
   * Created when the class loads. This instance, not necessarily the one the portal calls init on,
   * is the object that gets bound and returned by getInstance.
   */
  private static WCMServiceHome m_serviceHome = new WCMApiServiceImpl();

  static WCMServiceHome getInstance()
  {
    return m_serviceHome;
  }

  /**
   * Started by the portal from its service configuration.
   */
  public void init(com.ibm.wps.util.Properties properties) throws Exception
  {
    // The portal's properties are not read; setup depends only on the private init.
    init();
  }

  private void init() throws Exception
  {
    WCM_API.setRepository(getRepository());

    RootPortalJNDIContext.bindObject(new CompositeName("portal:service/wcm/WCMService"), getInstance());

  }  
  public com.ibm.workplace.wcm.api.Repository getRepository() 
  {
     return com.ibm.workplace.wcm.api.WCM_Repository.getInstance();
  }

}
