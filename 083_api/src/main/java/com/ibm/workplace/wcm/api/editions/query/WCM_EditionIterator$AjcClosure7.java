/*
 * Holds a deferred getSize call: run calls getSizeBody with the iterator and join point from the
 * state array and boxes the int through Conversions.intObject.
 */
package com.ibm.workplace.wcm.api.editions.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_EditionIterator$AjcClosure7 extends AroundClosure
{
	public WCM_EditionIterator$AjcClosure7(Object[] state)
	{
		super(state);
	}


	public Object run(Object[] _AjW_Args)
	{
		Object[] state = super.state;
		return Conversions.intObject(WCM_EditionIterator.getSizeBody((WCM_EditionIterator)state[0], (JoinPoint)state[1]));
	}
}
