/*
 * An AspectJ around-closure that lets advice proceed into getControllableClass_aroundBody4, taking
 * the receiver from state[0] and the join point from state[1].
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentType$AjcClosure5 extends AroundClosure {
    public WCM_DocumentType$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_DocumentType.getControllableClass_aroundBody4((WCM_DocumentType) state[0], (JoinPoint) state[1]);
    }
}
