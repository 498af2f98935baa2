/*
 * Around-advice closure for getDocumentLibraries. run reads the task result and join point from
 * state indices 0 and 1 and returns its library array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryTaskResult$AjcClosure5 extends AroundClosure {

    public WCM_LibraryTaskResult$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] acArgs) {
        Object[] state = this.state;
        return WCM_LibraryTaskResult.getDocumentLibraries_aroundBody4(
                (WCM_LibraryTaskResult) state[0], (JoinPoint) state[1]);
    }

}
