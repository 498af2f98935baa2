/*
 * Adapts a closure call into setSelectionsBody, reading the component, the new Principal array and
 * the join point from state[0], state[1] and state[2], and returns null because the setter has no
 * result.
 */
package com.ibm.workplace.wcm.api;

import java.security.Principal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryUserSelectionComponent$AjcClosure3 extends AroundClosure {

    public WCM_LibraryUserSelectionComponent$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$this$state) throws Throwable {
        Object[] state = super.state;
        WCM_LibraryUserSelectionComponent.setSelectionsBody(
                (WCM_LibraryUserSelectionComponent) state[0], (Principal[]) state[1], (JoinPoint) state[2]);
        return null;
    }
}
