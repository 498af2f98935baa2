/*
 * Wraps the arguments of a count call in an AspectJ AroundClosure so that around advice can
 * proceed into EditionServiceImpl.count_aroundBody20.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.api.editions.query.EditionQuery;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public  class EditionServiceImpl$AjcClosure21 extends AroundClosure {

    public EditionServiceImpl$AjcClosure21(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // That method returns a primitive long, but run must return an Object, so
        // Conversions.longObject boxes the result.
        return Conversions.longObject(EditionServiceImpl.count_aroundBody20((EditionServiceImpl) state[0], (EditionQuery) state[1], (JoinPoint) state[2]));
    }
}
