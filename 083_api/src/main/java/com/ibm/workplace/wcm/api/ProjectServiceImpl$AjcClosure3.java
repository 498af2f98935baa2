/*
 * Wraps a pending ProjectServiceImpl.destroy call for AspectJ around advice; run takes the service
 * and join point from the state array and calls destroyBody.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProjectServiceImpl$AjcClosure3 extends AroundClosure
{

	public ProjectServiceImpl$AjcClosure3(Object[] closureState)
	{
		super(closureState);
	}
	
	public Object run(Object[] args)
	{
		Object[] state = (Object[]) super.state;
		ProjectServiceImpl.destroyBody((ProjectServiceImpl)state[0], (JoinPoint) state[1]);
		return null;
	}
}
