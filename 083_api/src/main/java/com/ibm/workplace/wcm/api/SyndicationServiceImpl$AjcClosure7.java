/*
 * Lets AspectJ around advice resume a stored getSubscribers_aroundBody6 call.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SyndicationServiceImpl$AjcClosure7
extends AroundClosure {
    public SyndicationServiceImpl$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // args is unused; a wrong type in any state slot throws ClassCastException here.
        return SyndicationServiceImpl.getSubscribers_aroundBody6((SyndicationServiceImpl)state[0], (Workspace)state[1], (JoinPoint)state[2]);
    }
}
