/*
 * Wraps the arguments of a locale-aware rename call in an AspectJ AroundClosure so that around
 * advice can proceed into EditionServiceImpl.rename_aroundBody12.
 */
package com.ibm.workplace.wcm.api.editions;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class EditionServiceImpl$AjcClosure13 extends AroundClosure {

    public EditionServiceImpl$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The Locale is in slot 3, ahead of the join point in slot 4.
        return EditionServiceImpl.rename_aroundBody12((EditionServiceImpl) state[0], (Edition) state[1], (String) state[2], (Locale) state[3], (JoinPoint) state[4]);
    }
}
