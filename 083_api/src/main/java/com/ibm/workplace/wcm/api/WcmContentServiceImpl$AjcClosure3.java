/*
 * Defers the service's destroy body so around advice can invoke it later through run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmContentServiceImpl$AjcClosure3 extends AroundClosure
{
	public WcmContentServiceImpl$AjcClosure3(Object[] args)
	{
	     super(args);
	}

	public Object run(Object[] args)
	{
		Object ajc_ret = null;

		// Index 0 holds the service and 1 the join point; the result stays null because destroy
		// returns nothing.
		Object[] state = super.state;
		WcmContentServiceImpl service = (WcmContentServiceImpl) state[0];
		WcmContentServiceImpl.destroyBody(service, (JoinPoint) state[1]);

		return ajc_ret;
	}
}
