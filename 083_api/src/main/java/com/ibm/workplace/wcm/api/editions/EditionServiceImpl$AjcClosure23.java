/*
 * Wraps the arguments of a delete call that takes an Edition in an AspectJ AroundClosure so that
 * around advice can proceed into EditionServiceImpl.delete_aroundBody22.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class EditionServiceImpl$AjcClosure23 extends AroundClosure {

    public EditionServiceImpl$AjcClosure23(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        EditionServiceImpl.delete_aroundBody22((EditionServiceImpl) state[0], (Edition) state[1], (JoinPoint) state[2]);
        // The body method returns void, so run returns null to satisfy its Object return type.
        return null;
    }
}
