/*
 * Defers the service's init body so around advice can invoke it later through run.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.wps.util.Properties;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmContentServiceImpl$AjcClosure1 extends AroundClosure
{
	public WcmContentServiceImpl$AjcClosure1(Object[] args)
	{
	     super(args);
	}

	public Object run(Object[] args)
	{
		Object ajc_ret = null;

		// State is fixed at construction: index 0 is the service, 1 the properties and 2 the join
		// point; run ignores its own args.
		Object[] state = super.state;
		WcmContentServiceImpl service = (WcmContentServiceImpl) state[0];
		Properties properties = (Properties) state[1];
		WcmContentServiceImpl.initBody(service, properties, (JoinPoint) state[2]);

		return ajc_ret;
	}
}
