/*
 * Around-advice closure for stateNotIn: run ignores the arguments passed to it and calls
 * stateNotInBody with the captured instance, collection and join point stored at construction.
 */
package com.ibm.workplace.wcm.api.query;

import java.util.Collection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ProjectStateSelectors$AjcClosure9 extends AroundClosure
{
	public WCM_ProjectStateSelectors$AjcClosure9(Object[] args)
	{
		super(args);
	}

	public Object run(Object[] args)
	{
		Object[] state = (Object[]) super.state;

		return WCM_ProjectStateSelectors.stateNotInBody(
				(WCM_ProjectStateSelectors) state[0],
				(Collection) state[1],
				(JoinPoint) state[2]);
	}
}
