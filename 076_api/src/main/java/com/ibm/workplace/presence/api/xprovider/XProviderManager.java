/*
 * Forwards register and unregister requests for external providers to a remote RegisterXProvider
 * EJB and reports each outcome as an XProviderErrorCodes value. One shared instance and one JNDI
 * InitialContext are built when the class loads. Each call looks up the home, narrows it, creates
 * a new bean and then delegates to it. A missing bean or a RemoteException from the call is
 * reported as XPROVIDER_REMOTE_EXCEPTION, and any code other than success is logged at WARNING.
 */
package com.ibm.workplace.presence.api.xprovider;

import com.ibm.workplace.presence.api.exceptions.InitialContextRuntimeException;

import java.rmi.RemoteException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * This class is implemented as a singleton class.<br>
 * It provides methods to register/unregister external providers.<br>
 * An external provider object is an instance of a class that implements the
 * {@link com.ibm.workplace.presence.api.xprovider.XProvider XProvider}
 * interface.
 * 
 * @see XProviderData
 * @see XProvider
 * 
 */
public class XProviderManager
{
  private static final Logger _logger = Logger.getLogger(XProviderManager.class.getName(),"com.ibm.wkplc.presence.resource.messages");
  private static final XProviderManager _instance = new XProviderManager();
  private static final String REGISTER_XPROVIDER_JNDI_NAME = "ejb/com/ibm/wkplc/presence/xprovider/RegisterXProviderHome";
  /**
   * Set once in the static block below and reused by every lookup.
   */
  private static Context _ctx;
  static
  {
    try
    {
      _ctx = new InitialContext();
    }
    catch (NamingException e)
    {
			if ( _logger.isLoggable(Level.WARNING) )
			{
				_logger.log(Level.WARNING, "error.init.context", e);
			}
      // Throwing an unchecked exception here aborts class initialization, so the manager cannot be
      // used at all when the context cannot be built.
      throw new InitialContextRuntimeException("Can not initial context : "+e);
    }
  }
  private XProviderManager()
  {
  }  
  
  public static XProviderManager instance()
  {
    return _instance;
  }
  
  /**
   * Creates a new bean on each call and returns it, or returns null when the lookup or create
   * throws a NamingException, RemoteException or CreateException; those exceptions are printed,
   * not logged.
   */
  private RegisterXProvider getRegisterXProvider()
  {
    RegisterXProvider res = null;
    
    try
    {
      Object obj = _ctx.lookup(REGISTER_XPROVIDER_JNDI_NAME);      
      if( obj == null)
      {
        if ( _logger.isLoggable(Level.WARNING) )
        {
          _logger.log(Level.WARNING, "error.unable.to.locate.ejb", 
          	REGISTER_XPROVIDER_JNDI_NAME);
        }
      }
      // The home comes from JNDI as a remote object, so it goes through
      // PortableRemoteObject.narrow instead of a plain cast.
      RegisterXProviderHome registerXProviderHome = (RegisterXProviderHome)PortableRemoteObject.narrow(obj, RegisterXProviderHome.class);
      res = registerXProviderHome.create();
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
    catch (CreateException e)
    {
      e.printStackTrace();
    }
    catch (NamingException e)
    {
      e.printStackTrace();
    }
    return res;
  }
  
  /**
   * Returns the bean's own code, or XPROVIDER_REMOTE_EXCEPTION (3) when no bean was obtained or
   * the call threw RemoteException.
   */
  public int registerXProvider(XProviderData xProviderData)
  {
    // 0 is XPROVIDER_SUCCESS, but each path below overwrites this value.
    int errorCode = 0;
    
    try
    {
    	RegisterXProvider registerXProvider = getRegisterXProvider();
    	errorCode = registerXProvider == null ? XProviderErrorCodes.XPROVIDER_REMOTE_EXCEPTION : registerXProvider.registerXProvider(xProviderData);
    }
    catch(RemoteException e)
    {
			if ( _logger.isLoggable(Level.SEVERE) )
			{
				_logger.log(Level.SEVERE, "error.remote.exception",
						new Object[] { e.getMessage(), xProviderData.getName() });
      }

      errorCode = XProviderErrorCodes.XPROVIDER_REMOTE_EXCEPTION;
    }

		// The log message holds the provider name and the text from getErrorDescription; for
		// example, code 3 is logged as "Register/unregister failed. Remote exception."
		if ( errorCode != XProviderErrorCodes.XPROVIDER_SUCCESS &&
			_logger.isLoggable(Level.WARNING) )
		{
			_logger.log(Level.WARNING, "error.register.xprovider",
				new Object[] { xProviderData.getName(), 
					XProviderErrorCodes.getErrorDescription(errorCode) });
    }
    return errorCode;
  }
  
  /**
   * Same flow as registerXProvider, but it calls unregisterXProvider on the newly created bean.
   */
  public int unregisterXProvider(XProviderData xProviderData)
  {
    int errorCode = 0;
    try
    {
    	RegisterXProvider registerXProvider = getRegisterXProvider();
    	errorCode = registerXProvider == null ? XProviderErrorCodes.XPROVIDER_REMOTE_EXCEPTION : registerXProvider.unregisterXProvider(xProviderData);
    }
    catch(RemoteException e)
    {
			if ( _logger.isLoggable(Level.SEVERE) )
			{
				_logger.log(Level.SEVERE, "error.remote.exception",
						new Object[] { e.getMessage(), xProviderData.getName() });
      }

      errorCode = XProviderErrorCodes.XPROVIDER_REMOTE_EXCEPTION;
    }

		if ( errorCode != XProviderErrorCodes.XPROVIDER_SUCCESS &&
			_logger.isLoggable(Level.WARNING) )
		{
			_logger.log(Level.WARNING, "error.register.xprovider",
				new Object[] { xProviderData.getName(), 
					XProviderErrorCodes.getErrorDescription(errorCode) });
    }

    return errorCode;
  }
}
