/*
 * Wraps the body of WCM_DocumentIterator.hasNext as an AspectJ around closure, so the workspace
 * aspect's advice can run it through run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentIterator$AjcClosure1 extends AroundClosure {

    public WCM_DocumentIterator$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] _AspectJ_ajac_args) {
        Object[] _AspectJ_ajc_state = this.state;
        // The state holds the iterator in slot 0 and the join point in slot 1; the boolean is
        // boxed because run returns an Object.
        return Conversions.booleanObject(WCM_DocumentIterator.hasNext_aroundBody0((WCM_DocumentIterator)_AspectJ_ajc_state[0], (JoinPoint)_AspectJ_ajc_state[1]));
    }
}
