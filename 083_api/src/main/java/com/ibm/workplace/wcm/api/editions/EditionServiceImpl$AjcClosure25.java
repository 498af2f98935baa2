/*
 * Wraps the arguments of a delete call that takes an Identity in an AspectJ AroundClosure so that
 * around advice can proceed into EditionServiceImpl.delete_aroundBody24.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.api.Identity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class EditionServiceImpl$AjcClosure25 extends AroundClosure {

    public EditionServiceImpl$AjcClosure25(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        EditionServiceImpl.delete_aroundBody24((EditionServiceImpl) state[0], (Identity) state[1], (JoinPoint) state[2]);
        // The body method returns void, so null is the only result the advice receives.
        return null;
    }
}
