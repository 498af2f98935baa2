/*
 * Around-advice closure for setMediaType: run unboxes the int at state[1], passes it with the
 * delegate at state[0] and the JoinPoint at state[2] to setMediaTypeBody, then returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_StyleSheetDelegate$AjcClosure5 extends AroundClosure {


    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WCM_StyleSheetDelegate.setMediaTypeBody((WCM_StyleSheetDelegate) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }

    public WCM_StyleSheetDelegate$AjcClosure5(Object[] state) {
        super(state);
    }
}
