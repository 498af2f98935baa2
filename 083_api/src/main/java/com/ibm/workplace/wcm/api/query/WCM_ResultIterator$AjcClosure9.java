/*
 * Lets the workspace aspect's around advice run the body of WCM_ResultIterator.getWorkspace,
 * passing it the iterator and join point held in state slots 0 and 1.
 */
package com.ibm.workplace.wcm.api.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ResultIterator$AjcClosure9 extends AroundClosure {
    public WCM_ResultIterator$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] temp = this.state;
        return WCM_ResultIterator.getWorkspace_aroundBody8((WCM_ResultIterator) temp[0], (JoinPoint) temp[1]);
    }
}
