/*
 * Closure for seekToPage's around advice; state holds the iterator, the boxed page number and the
 * join point, in that order, and run unboxes the page before calling seekToPageImpl.
 */
package com.ibm.workplace.wcm.api.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SeekToPageClosure extends AroundClosure {
    public SeekToPageClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws Throwable {

        Object[] state = super.state;

        return WCM_PageIterator.seekToPageImpl((WCM_PageIterator)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);

    }
}
