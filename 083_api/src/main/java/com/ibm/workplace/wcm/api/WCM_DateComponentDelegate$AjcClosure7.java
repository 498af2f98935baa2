/*
 * Packages the date type setter for around advice, reading receiver, boxed type and join point
 * from state and returning null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DateComponentDelegate$AjcClosure7 extends AroundClosure {
    public WCM_DateComponentDelegate$AjcClosure7(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        // Unboxes the int that setDateType boxed into state[1].
        WCM_DateComponentDelegate.setDateTypeBody((WCM_DateComponentDelegate) state[0],
                Conversions.intValue(state[1]),
                (JoinPoint) state[2]);
        return null;
    }
}
