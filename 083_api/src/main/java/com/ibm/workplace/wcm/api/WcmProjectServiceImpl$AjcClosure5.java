/*
 * Around-advice closure for addItemToProject: run casts the five captured slots (service,
 * Workspace, Project, WorkflowedDocument, JoinPoint) and returns addItemToProject_aroundBody4's
 * result to the advice.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmProjectServiceImpl$AjcClosure5 extends AroundClosure
{
	public WcmProjectServiceImpl$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		return WcmProjectServiceImpl.addItemToProject_aroundBody4((WcmProjectServiceImpl) state[0], (Workspace) state[1], (Project) state[2], (WorkflowedDocument) state[3], (JoinPoint) state[4]);
	}
}
