/*
 * Around-advice closure for setType: run unpacks the delegate, the boxed int type and the
 * JoinPoint from its state array, calls setTypeBody with them and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_StyleSheetDelegate$AjcClosure1 extends AroundClosure {


    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WCM_StyleSheetDelegate.setTypeBody((WCM_StyleSheetDelegate) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }

    public WCM_StyleSheetDelegate$AjcClosure1(Object[] state) {
        super(state);
    }
}
