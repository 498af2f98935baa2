/*
 * Lets AspectJ around advice resume a stored getSyndicators_aroundBody10 call.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SyndicationServiceImpl$AjcClosure11
extends AroundClosure {
    public SyndicationServiceImpl$AjcClosure11(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Ignores args; state must hold target, workspace and join point in this order.
        return SyndicationServiceImpl.getSyndicators_aroundBody10((SyndicationServiceImpl)state[0], (Workspace)state[1], (JoinPoint)state[2]);
    }
}
