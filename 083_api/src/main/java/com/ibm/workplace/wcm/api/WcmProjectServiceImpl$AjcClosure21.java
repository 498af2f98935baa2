/*
 * Around-advice closure for findProjectsByName: run casts the captured service, Workspace, name
 * String and JoinPoint and returns findProjectsByName_aroundBody20's result to the advice.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmProjectServiceImpl$AjcClosure21 extends AroundClosure
{
	public WcmProjectServiceImpl$AjcClosure21(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		return WcmProjectServiceImpl.findProjectsByName_aroundBody20((WcmProjectServiceImpl) state[0], (Workspace) state[1], (String) state[2], (JoinPoint) state[3]);
	}
}
