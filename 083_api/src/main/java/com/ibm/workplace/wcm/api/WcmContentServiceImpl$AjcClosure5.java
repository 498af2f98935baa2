/*
 * Defers the service's repository lookup so around advice can invoke it later and get the
 * repository back through run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmContentServiceImpl$AjcClosure5 extends AroundClosure
{
	public WcmContentServiceImpl$AjcClosure5(Object[] args)
	{
	     super(args);
	}

	public Object run(Object[] args)
	{
		Object ajc_ret = null;

		Object[] state = super.state;
		WcmContentServiceImpl service = (WcmContentServiceImpl) state[0];
		// Unlike the other two closures, run hands back the body's result, which the advice passes
		// on as the repository.
		ajc_ret = WcmContentServiceImpl.getRepositoryBody(service, (JoinPoint) state[1]);

		return ajc_ret;
	}
}
