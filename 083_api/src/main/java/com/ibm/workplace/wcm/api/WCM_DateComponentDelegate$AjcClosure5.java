/*
 * Packages the date type getter for around advice, reading receiver and join point from state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DateComponentDelegate$AjcClosure5 extends AroundClosure {
    public WCM_DateComponentDelegate$AjcClosure5(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        // The int result is boxed because run returns Object; getDateType unboxes it.
        return Conversions.intObject(WCM_DateComponentDelegate
                .getDateTypeBody((WCM_DateComponentDelegate) state[0],
                        (JoinPoint) state[1]));
    }
}
