/*
 * Wraps the body of WCM_ResultIterator.getSize so the workspace aspect's around advice can run it,
 * boxing the int result because run must return Object.
 */
package com.ibm.workplace.wcm.api.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ResultIterator$AjcClosure1 extends AroundClosure {
    public WCM_ResultIterator$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] temp = this.state;
        return Conversions.intObject(WCM_ResultIterator.getSize_aroundBody0((WCM_ResultIterator) temp[0], (JoinPoint) temp[1]));
    }
}
