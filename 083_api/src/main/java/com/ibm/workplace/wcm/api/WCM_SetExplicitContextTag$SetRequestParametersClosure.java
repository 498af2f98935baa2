/*
 * Holds a deferred setRequestParameters call for the workspace aspect's around advice. The state
 * array carries the tag, the parameter Map and the join point; run casts them, calls
 * setRequestParametersImpl and returns null.
 */
package com.ibm.workplace.wcm.api;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SetExplicitContextTag$SetRequestParametersClosure extends AroundClosure {
    public WCM_SetExplicitContextTag$SetRequestParametersClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        WCM_SetExplicitContextTag.setRequestParametersImpl((WCM_SetExplicitContextTag)state[0], (Map)state[1], (JoinPoint)state[2]);
        return null;
    }
}
