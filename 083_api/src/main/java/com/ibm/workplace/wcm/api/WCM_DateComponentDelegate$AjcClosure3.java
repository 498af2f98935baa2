/*
 * Packages the date setter for around advice: run reads receiver, date and join point from state
 * slots 0 to 2 and returns null because setDateBody returns nothing.
 */
package com.ibm.workplace.wcm.api;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DateComponentDelegate$AjcClosure3 extends AroundClosure {
    public WCM_DateComponentDelegate$AjcClosure3(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        WCM_DateComponentDelegate.setDateBody((WCM_DateComponentDelegate) state[0],
                (Date) state[1], (JoinPoint) state[2]);
        return null;
    }
}
