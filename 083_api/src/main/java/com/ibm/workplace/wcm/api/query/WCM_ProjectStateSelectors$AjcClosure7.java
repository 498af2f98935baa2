/*
 * Around-advice closure for stateNotEqual: run ignores the arguments passed to it and forwards the
 * captured instance, State and join point to stateNotEqualBody.
 */
package com.ibm.workplace.wcm.api.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ProjectStateSelectors$AjcClosure7 extends AroundClosure
{
	public WCM_ProjectStateSelectors$AjcClosure7(Object[] args)
	{
		super(args);
	}

	public Object run(Object[] args)
	{
		Object[] state = (Object[]) super.state;

		return WCM_ProjectStateSelectors.stateNotEqualBody(
				(WCM_ProjectStateSelectors) state[0],
				(ProjectStateSelectors.State) state[1],
				(JoinPoint) state[2]);
	}
}
