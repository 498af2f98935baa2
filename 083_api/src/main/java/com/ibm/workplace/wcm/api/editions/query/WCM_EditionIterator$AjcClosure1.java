/*
 * Holds a deferred hasNext call for the workspace aspect: the state array carries the iterator
 * then the join point, and run boxes hasNextBody's boolean result.
 */
package com.ibm.workplace.wcm.api.editions.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_EditionIterator$AjcClosure1 extends AroundClosure
{
	public WCM_EditionIterator$AjcClosure1(Object[] state)
	{
		super(state);
	}


	public Object run(Object[] _AjW_Args)
	{
		Object[] state = super.state;
		return Conversions.booleanObject(WCM_EditionIterator.hasNextBody((WCM_EditionIterator)state[0], (JoinPoint)state[1]));
	}
}
