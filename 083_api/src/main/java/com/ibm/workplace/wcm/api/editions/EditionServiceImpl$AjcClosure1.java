/*
 * Wraps the arguments of a create call in an AspectJ AroundClosure so that around advice can later
 * proceed into EditionServiceImpl.create_aroundBody0.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class EditionServiceImpl$AjcClosure1 extends AroundClosure {

    public EditionServiceImpl$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The state slots must keep this order: the service instance, then the String, then the
        // join point.
        return EditionServiceImpl.create_aroundBody0((EditionServiceImpl) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
