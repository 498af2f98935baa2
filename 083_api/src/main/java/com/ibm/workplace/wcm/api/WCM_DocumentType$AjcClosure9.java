/*
 * An AspectJ around-closure that lets advice proceed into hashCode_aroundBody8, taking the
 * receiver from state[0] and the join point from state[1].
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentType$AjcClosure9 extends AroundClosure {
    public WCM_DocumentType$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The int hash is boxed because run must return an Object.
        return Conversions.intObject(WCM_DocumentType.hashCode_aroundBody8((WCM_DocumentType) state[0], (JoinPoint) state[1]));
    }
}
