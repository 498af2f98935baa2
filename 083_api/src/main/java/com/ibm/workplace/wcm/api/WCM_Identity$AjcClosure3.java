/*
 * Packages a deferred getTypeClass call for the workspace aspect's around advice; the state array
 * holds the target identity, then its join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Identity$AjcClosure3 extends AroundClosure { 

    public WCM_Identity$AjcClosure3(Object[] state) { 
        super(state); 
    } 

    /**
     * The class object comes from getTypeClassBody, which the caller casts back from Object.
     */
    public Object run(Object[] _state) { 
        Object[] state = super.state; 
        WCM_Identity target = (WCM_Identity)state[0]; 
        JoinPoint thisJoinPoint = (JoinPoint)state[1]; 
        return WCM_Identity.getTypeClassBody(target, thisJoinPoint); 
    } 
}
