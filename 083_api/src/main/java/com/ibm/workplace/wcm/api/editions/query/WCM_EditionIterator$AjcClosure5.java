/*
 * Holds a deferred remove call; run passes the stored iterator and join point to removeBody, which
 * always throws, so its null return is never reached.
 */
package com.ibm.workplace.wcm.api.editions.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_EditionIterator$AjcClosure5 extends AroundClosure
{
	public WCM_EditionIterator$AjcClosure5(Object[] state)
	{
		super(state);
	}


	public Object run(Object[] _AjW_Args)
	{
		Object[] state = super.state;
		WCM_EditionIterator.removeBody((WCM_EditionIterator)state[0], (JoinPoint)state[1]);
		return null;
	}
}
