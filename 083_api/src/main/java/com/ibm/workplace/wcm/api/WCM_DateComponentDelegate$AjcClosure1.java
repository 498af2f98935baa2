/*
 * Packages the date getter for around advice: run ignores its argument and passes the receiver and
 * join point held in state to getDateBody.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DateComponentDelegate$AjcClosure1 extends AroundClosure {
    public WCM_DateComponentDelegate$AjcClosure1(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        return WCM_DateComponentDelegate.getDateBody((WCM_DateComponentDelegate) state[0],
                (JoinPoint) state[1]);
    }
}
