/*
 * Around-closure for getDateType: run calls getDateType_aroundBody4 with the stored component and
 * join point, then boxes the int result with Conversions.intObject because run returns Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_LibraryDateComponent$AjcClosure5 extends AroundClosure {
    public WCM_LibraryDateComponent$AjcClosure5(Object[] args) {
        super(args);
    }
    public Object run(Object[] ajcArgs) {
        Object[] state = super.state;
        return Conversions.intObject(WCM_LibraryDateComponent.getDateType_aroundBody4((WCM_LibraryDateComponent)state[0], (JoinPoint)state[1]));
    }
}
