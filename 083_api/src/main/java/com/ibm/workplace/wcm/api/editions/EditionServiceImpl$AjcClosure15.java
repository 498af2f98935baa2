/*
 * Wraps a createQuery call, which takes no arguments, in an AspectJ AroundClosure so that around
 * advice can proceed into EditionServiceImpl.createQuery_aroundBody14.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class EditionServiceImpl$AjcClosure15 extends AroundClosure {

    public EditionServiceImpl$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // Only two slots are read: the instance and the join point.
        return EditionServiceImpl.createQuery_aroundBody14((EditionServiceImpl) state[0], (JoinPoint) state[1]);
    }
}
