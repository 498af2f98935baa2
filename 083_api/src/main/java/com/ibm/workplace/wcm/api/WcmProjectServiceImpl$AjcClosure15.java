/*
 * Around-advice closure for the createProject form taking a DocumentId: run casts the captured
 * service, Workspace, DocumentId and JoinPoint and returns createProject_aroundBody14's result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmProjectServiceImpl$AjcClosure15 extends AroundClosure
{
	public WcmProjectServiceImpl$AjcClosure15(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		return WcmProjectServiceImpl.createProject_aroundBody14((WcmProjectServiceImpl) state[0], (Workspace) state[1], (DocumentId) state[2], (JoinPoint) state[3]);
	}
}
