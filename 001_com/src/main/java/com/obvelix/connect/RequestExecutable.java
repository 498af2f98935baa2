/*
 * Executable that prepares a client context before handing it to the business modules. It sets the
 * current principal, the locale for servlet contexts, and the authentication status from the user
 * management service. It then passes the context to the module manager's launchBusiness and
 * returns that call's result.
 */
package com.obvelix.connect;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.language.LocaleUtils;
import com.obvelix.connect.business.ClientContext;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.dispatcher.Executable;
import com.obvelix.connect.user.AuthenticationCode;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Locale;

public class RequestExecutable implements Executable
{
  private ClientContext m_ur = null;
  private Connect m_connectServer = null;

  public RequestExecutable(ClientContext c)
  {
    m_connectServer = Connect.getInstance();
    m_ur = c;
  }

  public Object execute() throws Exception
  {
	m_ur.setUser(WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo());
	// The locale is derived from the HTTP request only for ServletContext instances; other context
	// types keep whatever locale the user already has.
	if(m_ur instanceof ServletContext)
	{
      Locale curLocale = LocaleUtils.getSupportedLocale(((ServletContext)m_ur).getHttpServletRequest());
	  m_ur.getUser().setLocale(curLocale);
	}
	AuthenticationCode code = WCMServiceManager.getService(UserManagementService.class).getAuthenticationStatus();
	m_ur.setAuthentication(code);
	
    return Connect.getModuleManager().launchBusiness(m_ur);
  }
}
