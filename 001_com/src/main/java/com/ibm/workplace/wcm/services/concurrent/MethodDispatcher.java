package com.ibm.workplace.wcm.services.concurrent;

import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Credentials;

/**
 * This carries the method that is to be run, along with an instance of the object it is to 
 * be run against, as well as the parameters to be used in the invocation of the method.
 */
public class MethodDispatcher  implements Runnable
{
	/**
	 * Carries one reflective call and runs it either as the creating user or as system.
	 */
	private static Logger s_log = WCMLogger.getLogger(MethodDispatcher.class);

	Method m_method = null;
	Object m_instance = null;
	Object[] m_params = null;
	//	 The credentials associated with the user
	Credentials m_createdCredentials = null;
	MethodContext m_context = MethodContext.USER; 
	
	/**
	 * Constructor 
	 * @param method The method that is to be executed on other side.
	 * @param params The parameter values of the method.
	 * @param instance The object the method is to be invoked from.
	 * @param methodContext The context in which the method is to be invoked.
	 */
	public MethodDispatcher(Method method, Object[] params, Object instance, MethodContext methodContext)
	{
		m_method = method;
		m_instance = instance;
		m_params = params;
		// Credentials are read on the constructing thread, so a later run on a worker thread logs
		// in as that user.
		m_createdCredentials = ServiceLayerManager.getWorkspaceManager().getActiveCredentials();		
		m_context = methodContext;
	}
		
	/**
	 * Get Method
	 * @return the method
	 */
	public Method getMethod()
	{
		return m_method;	
	}
	
	/**
	 * Get the object to be invoked upon.
	 * @return the instance
	 */
	public Object getInstance(){
		return m_instance;	
	}
	
	/**
	 * Get the parameter values 
	 * @return the parameter values
	 */
	public Object[] getParamValues(){
		return m_params;		
	}	
		
	
	public void run()
	{
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.entering(MethodDispatcher.class.getName(), 
							"run",
							new Object[]{m_instance, m_method, m_createdCredentials});
		}
		
		Method meth = getMethod();
		// Any context other than SYSTEM, null included, takes the user login path.
		if (m_context == MethodContext.SYSTEM)
		{
			invokeAsSystem(meth);			
		}
		else{			
			invoke(meth);
		}

		if (s_log.isLoggable(Level.FINER))
		{
			s_log.exiting(MethodDispatcher.class.getName(), "run");
		}	
	}
	
	/**
	 * Run the method request in the context of the system.
	 * @param p_method
	 */
	public Object invokeAsSystem(final Method p_method)
	{
		// Stays null when the PAC service raises MemberNotFoundException or SelmevioException; those
		// are only logged at FINEST.
		Object result = null;
		try 
		{
			// Access the PAC service
			PACService pac = WCMServiceManager.getService(PACService.class);
			// Run it WAS admin privileged.
			result = pac.runAsPrivileged(new PrivilegedAdminExceptionAction<Object>(){

				public Object runAsAdmin() throws Exception
				{
					boolean isSetAccessible = false;
					// Accessibility is reset only if this call enabled it, so a method that was
					// already accessible stays that way.
					if (p_method.isAccessible() == false)
					{
						p_method.setAccessible(true);
						isSetAccessible = true;
					}
					Object o = null;					
					try 
					{
						o = p_method.invoke(getInstance(), getParamValues());
					} 
					catch (IllegalArgumentException e)
					{
						throw e;
					} 
					catch (IllegalAccessException e)
					{
						throw new IllegalArgumentException(e);
					} 
					catch (InvocationTargetException e) 
					{
						// The target method's own exception becomes the cause of the
						// IllegalArgumentException, here and in invoke.
						throw new IllegalArgumentException(e);
					} 
					finally 
					{
						if (isSetAccessible == true)
						{
							p_method.setAccessible(false);
						}
					}
					return o;
				}			
			});
		} 
		catch (MemberNotFoundException e) 
		{
			s_log.log(Level.FINEST, e.getMessage(), e);		
		}
		catch (SelmevioException e1) 
		{
			s_log.log(Level.FINEST, e1.getMessage(), e1);
		}
		return result;
	}
	
	public void invoke(Method meth)
	{		
		// Login comes before the call and logout sits in finally, so the session ends even when
		// the method throws; the return value is discarded.
		ServiceLayerManager.getWorkspaceManager().login(m_createdCredentials);
		try 
		{
			meth.invoke(getInstance(), getParamValues());
		} 
		catch (IllegalArgumentException e) 
		{
			throw e;
		} 
		catch (IllegalAccessException e)
		{
			throw new IllegalArgumentException(e);
		} 
		catch (InvocationTargetException e)
		{
			throw new IllegalArgumentException(e);
		}
		finally 
		{
			ServiceLayerManager.getWorkspaceManager().logout();
		}		
	}			
		
}
