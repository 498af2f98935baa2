/*
 * Singleton that forwards provider registration and unregistration to the RegisterRLSService bean
 * and turns lookup or remote failures into RlsErrorCodes.RLS_REMOTE_EXCEPTION. One InitialContext
 * is built when the class loads. Each register or unregister call then looks up the home, creates
 * a fresh bean and passes the bean's own result code back unchanged.
 */
package com.ibm.workplace.presence.api.rls;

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
 * This class is the global manager of the Rls service. It registers and unregisters RLS providers
 * through the RegisterRLSService bean.
 */
public class RlsServiceManager {
	/**
	 * Log calls pass message keys that are resolved from this resource bundle. It is declared
	 * before the static block because static initializers run in text order and that block logs on
	 * failure.
	 */
	private static final Logger _logger =
		Logger.getLogger(
			RlsServiceManager.class.getName(),
			"com.ibm.wkplc.presence.resource.messages");
	
	private static final RlsServiceManager _instance = new RlsServiceManager(); 
	
	private RlsServiceManager() {		
	};
	
	/*
	 * get the singleton instance of the RlsServiceManager
	 */
	public static RlsServiceManager instance() {
		return _instance;
	} 
	
	private final static String REGISTER_RLS_SERVICE_JNDI_NAME =
		"ejb/com/ibm/wkplc/presence/services/RegisterRLSServiceHome";
	
	private static Context s_ctx = null;
	
	static {
		try {			
			s_ctx = new InitialContext();		
		} catch (NamingException e) {
			_logger.log(Level.WARNING, "error.init.context");
			// This is thrown while the class is initialized, so the first caller sees
			// ExceptionInInitializerError and later uses of the class fail with
			// NoClassDefFoundError.
			throw new InitialContextRuntimeException("error.init.context" + e);
		}
	}
	
	/**
	 * Returns null rather than throwing when lookup, narrowing or create fails; the stack trace is
	 * printed, and callers treat null as a remote failure. Nothing is cached, so every call
	 * repeats the JNDI lookup and creates a new bean.
	 */
	private RegisterRLSService getRegisterRlsService(){
		RegisterRLSService res = null;
		
		try {
			Object obj = s_ctx.lookup(REGISTER_RLS_SERVICE_JNDI_NAME);
			if (obj == null) {
				_logger.log(
					Level.WARNING,
					"error.unable.to.locate.ejb",
					 REGISTER_RLS_SERVICE_JNDI_NAME);
			}
			RegisterRLSServiceHome home =(RegisterRLSServiceHome) PortableRemoteObject.narrow(obj, RegisterRLSServiceHome.class);
			res = home.create();

		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (CreateException e) {
			e.printStackTrace();
		} catch (NamingException e) {
			e.printStackTrace();
		}
	
		return res;
	} // getRegisterRlsService()
	
	public int registerRlsService(RLSProviderData rlsServiceProvider) {
		RegisterRLSService service = getRegisterRlsService();
			
		if (service == null){
			if (_logger.isLoggable(Level.FINE)) {
				_logger.log(
					Level.FINE,
					"error.register.rls", 
					new Object[]{rlsServiceProvider.getProviderName(), rlsServiceProvider.getPresenceEvent(), "Register RLS services lookup failed."});
			}
			// A failed lookup is logged only at FINE, yet it is reported as code 4, the same as a
			// RemoteException.
			return RlsErrorCodes.RLS_REMOTE_EXCEPTION;			
		}

		
		try {
			// The bean's own code, such as 0 for success or 1 for a duplicate provider, is
			// returned unchanged.
			return service.registerRlsService(rlsServiceProvider);
		} catch (RemoteException e) {
			if (_logger.isLoggable(Level.WARNING)) {
				_logger.log(
					Level.WARNING,
					"error.register.rls", 
					new Object[]{rlsServiceProvider.getProviderName(), rlsServiceProvider.getPresenceEvent(), "Remote exception catched."});
			}
			return RlsErrorCodes.RLS_REMOTE_EXCEPTION;			
		}
	} // endRegisterRlsService()
	
	public int unregisterRlsService(RLSProviderData rlsServiceProvider) {
		
		RegisterRLSService service = getRegisterRlsService();
		if (service == null){
			if (_logger.isLoggable(Level.FINE)) {
				_logger.log(
					Level.FINE,
					"error.unregister.rls", 
					new Object[]{rlsServiceProvider.getProviderName(), rlsServiceProvider.getPresenceEvent(), "Register RLS services lookup failed."});
			}
			return RlsErrorCodes.RLS_REMOTE_EXCEPTION;			
		}
		
		try {
			// Same flow as registerRlsService; for example, 3 comes back when the provider was
			// never registered.
			return service.unregisterRlsService(rlsServiceProvider);
		} catch (RemoteException e) {
			if (_logger.isLoggable(Level.WARNING)) {
				_logger.log(
					Level.WARNING,
					"error.unregister.rls", 
					new Object[]{rlsServiceProvider.getProviderName(), rlsServiceProvider.getPresenceEvent(), "Remote exception catched."});
			}
			return RlsErrorCodes.RLS_REMOTE_EXCEPTION;			
		}
	} // endUnregisterRlsService()
	

	
} // end RlsServiceManager
