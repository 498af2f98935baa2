/*
 * Wraps the arguments of a create call that also takes a Locale in an AspectJ AroundClosure so
 * that around advice can proceed into EditionServiceImpl.create_aroundBody2.
 */
package com.ibm.workplace.wcm.api.editions;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class EditionServiceImpl$AjcClosure3 extends AroundClosure {

    public EditionServiceImpl$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The slot order is the instance, the String, the Locale, then the join point.
        return EditionServiceImpl.create_aroundBody2((EditionServiceImpl) state[0], (String) state[1], (Locale) state[2], (JoinPoint) state[3]);
    }
}
