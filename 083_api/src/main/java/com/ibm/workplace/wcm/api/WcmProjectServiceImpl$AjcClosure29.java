/*
 * Around-advice closure for removeItemFromProject: run casts the five captured slots (service,
 * Workspace, Project, Document, JoinPoint), runs removeItemFromProject_aroundBody28, and returns
 * null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmProjectServiceImpl$AjcClosure29 extends AroundClosure
{
	public WcmProjectServiceImpl$AjcClosure29(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WcmProjectServiceImpl.removeItemFromProject_aroundBody28((WcmProjectServiceImpl) state[0], (Workspace) state[1], (Project) state[2], (Document) state[3], (JoinPoint) state[4]);
		return null;
	}
}
