package com.ibm.workplace.wcm.services.concurrent;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.lang.reflect.Method;
import java.util.logging.Logger;

/**
 * Creates Dispatch objects to be used for allocation of work. It associates the method with
 * the instance and the parameter values, before the dispatcher is submitted to the TaskThreadPool
 * for processing.
 */
public class MethodDispatcherFactory
{
	private static Logger s_log = WCMLogger.getLogger(MethodDispatcherFactory.class);
	
	/**
	 * Create a dispatcher associated with the method passed on the object and with the parameter values. 
	 * @param methodNm The method name
	 * @param paramTypes The method parameter types
	 * @param paramValues The method parameter values
	 * @param instance The object the method is to be invoked with
	 * @param context The context, User or System, in which the method is to be run.
	 * @return The MethodDispatcher
	 * @throws SecurityException
	 * @throws NoSuchMethodException
	 */
	public static MethodDispatcher createDispatcher(String methodNm, Class<?>[] paramTypes, Object[] paramValues, Object instance, MethodContext context)
	throws SecurityException, NoSuchMethodException
	{
		// getMethod finds only public methods, inherited ones included, whose parameter types
		// match exactly; a null instance throws NullPointerException.
		Method method = instance.getClass().getMethod(methodNm, paramTypes);
		// The dispatcher reads the calling thread's credentials here, not when it later runs.
		return new MethodDispatcher(method, paramValues, instance, context);
	}
	
	/**
	 * Create a dispatcher associated with the parameterless method passed on the object. 
	 * @param methodNm The method name
	 * @param instance The object the method is to be invoked with
	 * @param context The context, User or System, in which the method is to be run.
	 * @return The MethodDispatcher
	 * @throws SecurityException
	 * @throws NoSuchMethodException
	 */
	public static MethodDispatcher createDispatcher(String methodNm, Object instance, MethodContext context) 
	throws SecurityException, NoSuchMethodException
	{
		Method method = instance.getClass().getMethod(methodNm);
		// An empty array rather than null is passed, matching the no-argument signature.
		return new MethodDispatcher(method, new Object[]{}, instance, context);
	}	
}
