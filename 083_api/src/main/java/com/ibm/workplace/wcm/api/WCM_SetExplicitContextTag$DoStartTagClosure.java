/*
 * Holds a deferred doStartTag call for the workspace aspect's around advice. The state array
 * carries the tag and its join point, and run calls doStartTagImpl and boxes the int result with
 * Conversions.intObject.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_SetExplicitContextTag$DoStartTagClosure extends AroundClosure {
    public WCM_SetExplicitContextTag$DoStartTagClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(WCM_SetExplicitContextTag.doStartTagImpl((WCM_SetExplicitContextTag)state[0], (JoinPoint)state[1]));
    }
}
