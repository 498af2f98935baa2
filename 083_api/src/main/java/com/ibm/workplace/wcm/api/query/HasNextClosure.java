/*
 * Closure for hasNext's around advice: run takes the iterator and join point from state, calls
 * hasNextImpl and boxes the boolean because run returns Object.
 */
package com.ibm.workplace.wcm.api.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HasNextClosure extends AroundClosure {
    public HasNextClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {

        Object[] state = super.state;

        return Conversions.booleanObject(WCM_PageIterator.hasNextImpl((WCM_PageIterator)state[0], (JoinPoint)state[1]));

    }
}
