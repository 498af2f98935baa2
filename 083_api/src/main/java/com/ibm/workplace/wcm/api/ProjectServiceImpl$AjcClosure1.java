/*
 * Wraps a pending ProjectServiceImpl.init call for AspectJ around advice: the state array holds
 * the service, its Properties and the join point, and run passes them to initBody.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.wps.util.Properties;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProjectServiceImpl$AjcClosure1 extends AroundClosure
{

	public ProjectServiceImpl$AjcClosure1(Object[] closureState)
	{
		super(closureState);
	}
	
	public Object run(Object[] args)
	{
		Object[] state = (Object[]) super.state;
		ProjectServiceImpl.initBody((ProjectServiceImpl)state[0], (Properties) state[1], (JoinPoint) state[2]);
		return null;
	}
}
