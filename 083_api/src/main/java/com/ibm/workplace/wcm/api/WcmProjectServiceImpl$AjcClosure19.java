/*
 * Around-advice closure for getProjectById: run casts the captured service, Workspace, DocumentId
 * and JoinPoint and returns whatever getProjectById_aroundBody18 yields to the advice.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmProjectServiceImpl$AjcClosure19 extends AroundClosure
{
	public WcmProjectServiceImpl$AjcClosure19(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		return WcmProjectServiceImpl.getProjectById_aroundBody18((WcmProjectServiceImpl) state[0], (Workspace) state[1], (DocumentId) state[2], (JoinPoint) state[3]);
	}
}
