/*
 * Wraps the arguments of a find call that takes an EditionQuery in an AspectJ AroundClosure so
 * that around advice can proceed into EditionServiceImpl.find_aroundBody16.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.api.editions.query.EditionQuery;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class EditionServiceImpl$AjcClosure17 extends AroundClosure {

    public EditionServiceImpl$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The slot order is the instance, the query, then the join point.
        return EditionServiceImpl.find_aroundBody16((EditionServiceImpl) state[0], (EditionQuery) state[1], (JoinPoint) state[2]);
    }
}
