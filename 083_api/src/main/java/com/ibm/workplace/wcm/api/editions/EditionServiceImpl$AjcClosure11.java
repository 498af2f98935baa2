/*
 * Wraps the arguments of a rename call in an AspectJ AroundClosure so that around advice can
 * proceed into EditionServiceImpl.rename_aroundBody10.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class EditionServiceImpl$AjcClosure11 extends AroundClosure {

    public EditionServiceImpl$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The slots are read in order as the instance, the Edition, the String and the join point,
        // and a cast fails if they are packed differently.
        return EditionServiceImpl.rename_aroundBody10((EditionServiceImpl) state[0], (Edition) state[1], (String) state[2], (JoinPoint) state[3]);
    }
}
