/*
 * Wraps the arguments of a compare call on two Editions in an AspectJ AroundClosure so that around
 * advice can proceed into EditionServiceImpl.compare_aroundBody26.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class EditionServiceImpl$AjcClosure27 extends AroundClosure {

    public EditionServiceImpl$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The two Editions are passed in slot order, 1 then 2, so swapping them changes the call.
        return EditionServiceImpl.compare_aroundBody26((EditionServiceImpl) state[0], (Edition) state[1], (Edition) state[2], (JoinPoint) state[3]);
    }
}
