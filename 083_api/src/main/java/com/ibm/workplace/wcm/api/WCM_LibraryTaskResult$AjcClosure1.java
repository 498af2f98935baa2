/*
 * Around-advice closure for setResultType. run unpacks the task result, the new ResultType and the
 * join point from state and calls the plain setter body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryTaskResult$AjcClosure1 extends AroundClosure {

    public WCM_LibraryTaskResult$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] acArgs) {
        Object[] state = this.state;
        WCM_LibraryTaskResult.setResultType_aroundBody0((WCM_LibraryTaskResult) state[0],
                (ResultType) state[1], (JoinPoint) state[2]);
        // Returns null because the wrapped setter produces no value.
        return null;
    }

}
