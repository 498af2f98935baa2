/*
 * Around-advice closure for getResultType. run reads the task result and join point from state
 * indices 0 and 1 and returns the stored ResultType.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryTaskResult$AjcClosure3 extends AroundClosure {

    public WCM_LibraryTaskResult$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] acArgs) {
        Object[] state = this.state;
        return WCM_LibraryTaskResult.getResultType_aroundBody2(
                (WCM_LibraryTaskResult) state[0], (JoinPoint) state[1]);
    }

}
