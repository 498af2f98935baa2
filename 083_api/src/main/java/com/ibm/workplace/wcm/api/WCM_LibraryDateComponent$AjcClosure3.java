/*
 * Around-closure for setDate: run casts state slots 0 to 2 to the component, the new Date and the
 * join point, then calls setDate_aroundBody2 and returns null.
 */
package com.ibm.workplace.wcm.api;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryDateComponent$AjcClosure3 extends AroundClosure {
    public WCM_LibraryDateComponent$AjcClosure3(Object[] args) {
        super(args);
    }
    public Object run(Object[] ajcArgs) throws Throwable {
        Object[] state = super.state;
        WCM_LibraryDateComponent.setDate_aroundBody2((WCM_LibraryDateComponent)state[0], (Date)state[1], (JoinPoint)state[2]);
        return null;
    }
}
