/*
 * Lets the around advice proceed into the destroy body: run ignores its arguments, takes the
 * service and join point from state slots 0 and 1, and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentServiceImpl$AjcClosure3 extends AroundClosure {
    public WebContentServiceImpl$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WebContentServiceImpl.destroy_aroundBody2((WebContentServiceImpl) state[0], (JoinPoint) state[1]);
        return null;
    }
}
