/*
 * Wraps the arguments of an existsInEdition call in an AspectJ AroundClosure so that around advice
 * can proceed into EditionServiceImpl.existsInEdition_aroundBody6.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.api.Identity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public  class EditionServiceImpl$AjcClosure7 extends AroundClosure {

    public EditionServiceImpl$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The Identity is taken from slot 1, and the primitive boolean result is boxed by
        // Conversions.booleanObject because run returns an Object.
        return Conversions.booleanObject(EditionServiceImpl.existsInEdition_aroundBody6((EditionServiceImpl) state[0], (Identity) state[1], (JoinPoint) state[2]));
    }
}
