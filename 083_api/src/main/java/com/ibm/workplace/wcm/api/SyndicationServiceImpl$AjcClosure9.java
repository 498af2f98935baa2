/*
 * Lets AspectJ around advice resume a stored getSyndicatorByName_aroundBody8 call.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SyndicationServiceImpl$AjcClosure9
extends AroundClosure {
    public SyndicationServiceImpl$AjcClosure9(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // args is unused; state needs four slots: target, workspace, name and join point.
        return SyndicationServiceImpl.getSyndicatorByName_aroundBody8((SyndicationServiceImpl)state[0], (Workspace)state[1], (String)state[2], (JoinPoint)state[3]);
    }
}
