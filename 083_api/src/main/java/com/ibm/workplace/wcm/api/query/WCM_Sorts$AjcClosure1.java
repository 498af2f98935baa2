/*
 * Closure for byAuthor's around advice. run reads the state array built by WCM_Sorts.byAuthor
 * (instance, direction, join point, in that order) and calls byAuthor_aroundBody0 with it. The
 * args passed to run are not read.
 */
package com.ibm.workplace.wcm.api.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Sorts$AjcClosure1 extends AroundClosure {

    public WCM_Sorts$AjcClosure1(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] closureState = (Object[]) state;
        return WCM_Sorts.byAuthor_aroundBody0((WCM_Sorts) closureState[0], (SortDirection) closureState[1],
                                              (JoinPoint) closureState[2]);
    }
}
