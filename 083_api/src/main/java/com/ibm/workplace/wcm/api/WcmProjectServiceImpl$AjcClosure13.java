/*
 * Around-advice closure for the createProject form taking only a Workspace: run casts the captured
 * service, Workspace and JoinPoint and returns createProject_aroundBody12's result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmProjectServiceImpl$AjcClosure13 extends AroundClosure
{
	public WcmProjectServiceImpl$AjcClosure13(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		return WcmProjectServiceImpl.createProject_aroundBody12((WcmProjectServiceImpl) state[0], (Workspace) state[1], (JoinPoint) state[2]);
	}
}
