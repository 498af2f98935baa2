/*
 * An AspectJ around-closure that lets advice proceed into equals_aroundBody10, using the receiver,
 * the compared object and the join point held in state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentType$AjcClosure11 extends AroundClosure {
    public WCM_DocumentType$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The boolean result is boxed because run must return an Object.
        return Conversions.booleanObject(WCM_DocumentType.equals_aroundBody10((WCM_DocumentType) state[0], state[1], (JoinPoint) state[2]));
    }
}
