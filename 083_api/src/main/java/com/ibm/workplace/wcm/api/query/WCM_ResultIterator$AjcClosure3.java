/*
 * Lets the workspace aspect's around advice run the body of WCM_ResultIterator.hasNext, using the
 * iterator and join point stored at construction and boxing the boolean result.
 */
package com.ibm.workplace.wcm.api.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ResultIterator$AjcClosure3 extends AroundClosure {
    public WCM_ResultIterator$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] temp = this.state;
        return Conversions.booleanObject(WCM_ResultIterator.hasNext_aroundBody2((WCM_ResultIterator) temp[0], (JoinPoint) temp[1]));
    }
}
