/*
 * Around-advice closure for WcmProjectServiceImpl.init: run casts the captured state array to
 * service, Properties and JoinPoint, runs init_aroundBody0, and returns null because init returns
 * nothing.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.wps.util.Properties;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmProjectServiceImpl$AjcClosure1 extends AroundClosure
{
	public WcmProjectServiceImpl$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WcmProjectServiceImpl.init_aroundBody0((WcmProjectServiceImpl) state[0], (Properties) state[1], (JoinPoint) state[2]);
		return null;
	}
}
