/*
 * Around-advice closure for the createProjectTemplate form taking a Project: run casts the
 * captured service, Workspace, Project and JoinPoint and returns
 * createProjectTemplate_aroundBody10's result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmProjectServiceImpl$AjcClosure11 extends AroundClosure
{
	public WcmProjectServiceImpl$AjcClosure11(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		return WcmProjectServiceImpl.createProjectTemplate_aroundBody10((WcmProjectServiceImpl) state[0], (Workspace) state[1], (Project) state[2], (JoinPoint) state[3]);
	}
}
