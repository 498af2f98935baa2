/*
 * Lets the around advice proceed into the init body: run ignores its arguments, takes the service,
 * properties and join point from captured state slots 0 to 2, and returns null because init
 * returns nothing.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.wps.util.Properties;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentServiceImpl$AjcClosure1 extends AroundClosure {
    public WebContentServiceImpl$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WebContentServiceImpl.init_aroundBody0((WebContentServiceImpl) state[0], (Properties) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
