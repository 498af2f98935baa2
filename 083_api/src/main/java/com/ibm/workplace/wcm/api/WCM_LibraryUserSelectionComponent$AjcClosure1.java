/*
 * Adapts a no-argument closure call into getSelectionsBody, reading the component instance from
 * state[0] and the join point from state[1], so the around advice can run the original read.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryUserSelectionComponent$AjcClosure1 extends AroundClosure {

    public WCM_LibraryUserSelectionComponent$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$this$state) {
        Object[] state = super.state;
        return WCM_LibraryUserSelectionComponent.getSelectionsBody(
                (WCM_LibraryUserSelectionComponent) state[0], (JoinPoint) state[1]);
    }
}
