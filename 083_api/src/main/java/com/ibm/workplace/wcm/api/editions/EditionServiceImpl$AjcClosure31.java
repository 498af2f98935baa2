/*
 * Wraps the arguments of a getIdentity call in an AspectJ AroundClosure so that around advice can
 * proceed into EditionServiceImpl.getIdentity_aroundBody30.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class EditionServiceImpl$AjcClosure31 extends AroundClosure {

    public EditionServiceImpl$AjcClosure31(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The slot order is the instance, the String, then the join point.
        return EditionServiceImpl.getIdentity_aroundBody30((EditionServiceImpl) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
