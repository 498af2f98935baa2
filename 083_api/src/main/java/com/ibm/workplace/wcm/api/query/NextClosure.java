/*
 * Closure for next's around advice; run calls nextImpl with the stored iterator and join point,
 * letting QueryStructureException propagate.
 */
package com.ibm.workplace.wcm.api.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NextClosure extends AroundClosure {
    public NextClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws Throwable {

        Object[] state = super.state;

        return WCM_PageIterator.nextImpl((WCM_PageIterator)state[0], (JoinPoint)state[1]);

    }
}
