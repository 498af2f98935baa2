/*
 * Around-advice closure for the createProjectTemplate form taking only a Workspace: run casts
 * service, Workspace and JoinPoint and returns createProjectTemplate_aroundBody8's result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmProjectServiceImpl$AjcClosure9 extends AroundClosure
{
	public WcmProjectServiceImpl$AjcClosure9(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		return WcmProjectServiceImpl.createProjectTemplate_aroundBody8((WcmProjectServiceImpl) state[0], (Workspace) state[1], (JoinPoint) state[2]);
	}
}
