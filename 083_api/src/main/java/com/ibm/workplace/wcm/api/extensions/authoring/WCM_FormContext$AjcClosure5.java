/*
 * Lets the workspace aspect's around advice proceed into WCM_FormContext.isNew: run passes the
 * context and join point from state slots 0 and 1, then boxes the boolean because run returns
 * Object.
 */
package com.ibm.workplace.wcm.api.extensions.authoring;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_FormContext$AjcClosure5 extends AroundClosure {

    public WCM_FormContext$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] _BaseAroundClosure_args) {
        Object[] state = super.state; // proceed ignores args parameter
        return Conversions.booleanObject(WCM_FormContext.isNewBody((WCM_FormContext)state[0], (JoinPoint)state[1]));
    }
}
