/*
 * Around-advice closure for saveProject: run casts the captured service, Workspace, Project and
 * JoinPoint, runs saveProject_aroundBody30, and returns null because saveProject returns nothing.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmProjectServiceImpl$AjcClosure31 extends AroundClosure
{
	public WcmProjectServiceImpl$AjcClosure31(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WcmProjectServiceImpl.saveProject_aroundBody30((WcmProjectServiceImpl) state[0], (Workspace) state[1], (Project) state[2], (JoinPoint) state[3]);
		return null;
	}
}
