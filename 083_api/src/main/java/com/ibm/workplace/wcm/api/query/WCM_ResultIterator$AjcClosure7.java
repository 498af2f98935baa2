/*
 * Lets the workspace aspect's around advice run the body of WCM_ResultIterator.remove; that body
 * always throws UnsupportedOperationException, so the null return is never reached.
 */
package com.ibm.workplace.wcm.api.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ResultIterator$AjcClosure7 extends AroundClosure {
    public WCM_ResultIterator$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] temp = this.state;
        WCM_ResultIterator.remove_aroundBody6((WCM_ResultIterator) temp[0], (JoinPoint) temp[1]);
        return null;
    }
}
