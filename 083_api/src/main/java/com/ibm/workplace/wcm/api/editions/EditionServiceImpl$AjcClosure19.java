/*
 * Wraps the arguments of a find call that takes a query and two ints in an AspectJ AroundClosure
 * so that around advice can proceed into EditionServiceImpl.find_aroundBody18.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.api.editions.query.EditionQuery;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public  class EditionServiceImpl$AjcClosure19 extends AroundClosure {

    public EditionServiceImpl$AjcClosure19(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The state array holds only objects, so Conversions.intValue turns slots 2 and 3 back
        // into primitive ints before the call.
        return EditionServiceImpl.find_aroundBody18((EditionServiceImpl) state[0], (EditionQuery) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (JoinPoint) state[4]);
    }
}
