/*
 * An AspectJ around-closure that lets advice proceed into getTypeForAPIClass_aroundBody0, reading
 * its Class argument and join point from the state array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentType$AjcClosure1 extends AroundClosure {
    public WCM_DocumentType$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_DocumentType.getTypeForAPIClass_aroundBody0((Class) state[0], (JoinPoint) state[1]);
    }
}
