/*
 * Holds a deferred init call; since init is static the state array carries only the join point,
 * and run returns null after initBody finishes.
 */
package com.ibm.workplace.wcm.api.editions.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_EditionSortsFactory$AjcClosure1 extends AroundClosure
{
	public WCM_EditionSortsFactory$AjcClosure1(Object[] state)
	{
		super(state);
	}


	public Object run(Object[] _AjW_Args)
	{
		Object[] state = super.state;
		WCM_EditionSortsFactory.initBody((JoinPoint)state[0]);
		return null;
	}
}
