/*
 * Lets the workspace aspect's around advice run the body of WCM_ResultIterator.next; the converted
 * element is already an Object, so no boxing is needed.
 */
package com.ibm.workplace.wcm.api.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ResultIterator$AjcClosure5 extends AroundClosure {
    public WCM_ResultIterator$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] temp = this.state;
        return WCM_ResultIterator.next_aroundBody4((WCM_ResultIterator) temp[0], (JoinPoint) temp[1]);
    }
}
