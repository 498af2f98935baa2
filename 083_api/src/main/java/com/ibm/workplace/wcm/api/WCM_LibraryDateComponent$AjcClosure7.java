/*
 * Around-closure for setDateType: state slot 1 holds the boxed dateType, which
 * Conversions.intValue unboxes before setDateType_aroundBody6 runs; null is returned because the
 * setter has no result to pass back.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_LibraryDateComponent$AjcClosure7 extends AroundClosure {
    public WCM_LibraryDateComponent$AjcClosure7(Object[] args) {
        super(args);
    }
    public Object run(Object[] ajcArgs) throws Throwable {
        Object[] state = super.state;
        WCM_LibraryDateComponent.setDateType_aroundBody6((WCM_LibraryDateComponent)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
