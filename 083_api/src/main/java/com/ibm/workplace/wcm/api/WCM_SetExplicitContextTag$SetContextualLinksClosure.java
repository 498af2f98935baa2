/*
 * Holds a deferred setContextualLinks call for the workspace aspect's around advice. The state
 * array carries the tag, the flag boxed as an Object, and the join point; run unboxes the flag,
 * calls setContextualLinksImpl and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_SetExplicitContextTag$SetContextualLinksClosure extends AroundClosure {
    public WCM_SetExplicitContextTag$SetContextualLinksClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        WCM_SetExplicitContextTag.setContextualLinksImpl((WCM_SetExplicitContextTag)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
