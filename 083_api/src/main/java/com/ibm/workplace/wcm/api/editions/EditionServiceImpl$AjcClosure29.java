/*
 * Wraps the arguments of a compare call on two Identity values in an AspectJ AroundClosure so that
 * around advice can proceed into EditionServiceImpl.compare_aroundBody28.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.api.Identity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class EditionServiceImpl$AjcClosure29 extends AroundClosure {

    public EditionServiceImpl$AjcClosure29(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The two Identity values are passed in slot order, 1 then 2, followed by the join point.
        return EditionServiceImpl.compare_aroundBody28((EditionServiceImpl) state[0], (Identity) state[1], (Identity) state[2], (JoinPoint) state[3]);
    }
}
