/*
 * An AspectJ around-closure that lets advice proceed into isContentComponentType_aroundBody16,
 * using the receiver and the join point held in state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentType$AjcClosure17 extends AroundClosure {
    public WCM_DocumentType$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The boolean result is boxed because run must return an Object.
        return Conversions.booleanObject(WCM_DocumentType.isContentComponentType_aroundBody16((WCM_DocumentType) state[0], (JoinPoint) state[1]));
    }
}
