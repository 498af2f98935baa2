/*
 * Around-advice closure for findProjectsByState: run casts the captured service, Workspace,
 * ProjectStateSelectors.State and JoinPoint from the state array and returns
 * findProjectsByState_aroundBody24's result to the advice.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.query.ProjectStateSelectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmProjectServiceImpl$AjcClosure25 extends AroundClosure
{
	public WcmProjectServiceImpl$AjcClosure25(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		return WcmProjectServiceImpl.findProjectsByState_aroundBody24((WcmProjectServiceImpl) state[0], (Workspace) state[1], (ProjectStateSelectors.State) state[2], (JoinPoint) state[3]);
	}
}
