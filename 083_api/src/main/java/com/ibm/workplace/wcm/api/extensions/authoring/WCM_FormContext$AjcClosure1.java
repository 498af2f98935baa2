/*
 * Closure that the workspace aspect's around advice uses to proceed into WCM_FormContext.document;
 * run takes the context and join point from state slots 0 and 1.
 */
package com.ibm.workplace.wcm.api.extensions.authoring;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_FormContext$AjcClosure1 extends AroundClosure {

    public WCM_FormContext$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] _BaseAroundClosure_args) {
        Object[] state = super.state; // proceed ignores args parameter
        return WCM_FormContext.documentBody((WCM_FormContext)state[0], (JoinPoint)state[1]);
    }
}
