/*
 * Lets around advice proceed into getRepository on WebContentServiceImpl, which takes no arguments
 * beyond the service.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentServiceImpl$AjcClosure5 extends AroundClosure {
    public WebContentServiceImpl$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Only two slots are read: the service at 0 and the join point at 1.
        return WebContentServiceImpl.getRepository_aroundBody4((WebContentServiceImpl) state[0], (JoinPoint) state[1]);
    }
}
