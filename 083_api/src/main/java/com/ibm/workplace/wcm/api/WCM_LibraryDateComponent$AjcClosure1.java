/*
 * Around-closure for getDate: run takes the component and join point from the stored state and
 * calls getDate_aroundBody0 directly, returning its Date.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryDateComponent$AjcClosure1 extends AroundClosure {
    public WCM_LibraryDateComponent$AjcClosure1(Object[] args) {
        super(args);
    }
    public Object run(Object[] ajcArgs) {
        Object[] state = super.state;
        return WCM_LibraryDateComponent.getDate_aroundBody0((WCM_LibraryDateComponent)state[0], (JoinPoint)state[1]);
    }
}
