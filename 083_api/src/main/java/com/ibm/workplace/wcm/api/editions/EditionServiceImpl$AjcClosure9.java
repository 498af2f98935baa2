/*
 * Wraps the arguments of a get call that takes an Identity in an AspectJ AroundClosure so that
 * around advice can proceed into EditionServiceImpl.get_aroundBody8.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.api.Identity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class EditionServiceImpl$AjcClosure9 extends AroundClosure {

    public EditionServiceImpl$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The slot order is the instance, the Identity, then the join point, and the body's result
        // is returned unchanged.
        return EditionServiceImpl.get_aroundBody8((EditionServiceImpl) state[0], (Identity) state[1], (JoinPoint) state[2]);
    }
}
