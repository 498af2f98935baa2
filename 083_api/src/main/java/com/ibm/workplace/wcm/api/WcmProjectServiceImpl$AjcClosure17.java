/*
 * Around-advice closure for deleteProject: run casts the captured service, Workspace, Project and
 * JoinPoint, runs deleteProject_aroundBody16, and returns null because deleteProject returns
 * nothing.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmProjectServiceImpl$AjcClosure17 extends AroundClosure
{
	public WcmProjectServiceImpl$AjcClosure17(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WcmProjectServiceImpl.deleteProject_aroundBody16((WcmProjectServiceImpl) state[0], (Workspace) state[1], (Project) state[2], (JoinPoint) state[3]);
		return null;
	}
}
