/*
 * Holds a deferred next call: run ignores its argument array and calls nextBody with the iterator
 * and join point stored at state[0] and state[1].
 */
package com.ibm.workplace.wcm.api.editions.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_EditionIterator$AjcClosure3 extends AroundClosure
{
	public WCM_EditionIterator$AjcClosure3(Object[] state)
	{
		super(state);
	}


	public Object run(Object[] _AjW_Args)
	{
		Object[] state = super.state;
		return WCM_EditionIterator.nextBody((WCM_EditionIterator)state[0], (JoinPoint)state[1]);
	}
}
