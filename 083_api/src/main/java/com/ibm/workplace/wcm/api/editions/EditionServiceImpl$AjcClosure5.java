/*
 * Wraps a hasEditions call, which takes no arguments, in an AspectJ AroundClosure so that around
 * advice can proceed into EditionServiceImpl.hasEditions_aroundBody4.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public  class EditionServiceImpl$AjcClosure5 extends AroundClosure {

    public EditionServiceImpl$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // That method returns a primitive boolean, so Conversions.booleanObject boxes the result
        // into the Object that run must return.
        return Conversions.booleanObject(EditionServiceImpl.hasEditions_aroundBody4((EditionServiceImpl) state[0], (JoinPoint) state[1]));
    }
}
