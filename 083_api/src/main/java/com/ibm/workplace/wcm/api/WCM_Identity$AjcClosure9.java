/*
 * Packages a deferred hashCode call for the workspace aspect's around advice; the state array
 * holds the target identity, then its join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Identity$AjcClosure9 extends AroundClosure { 

    public WCM_Identity$AjcClosure9(Object[] state) { 
        super(state); 
    } 

    /**
     * Boxes the int hash through Conversions so it fits run's Object return; hashCode unboxes it.
     */
    public Object run(Object[] _state) { 
        Object[] state = super.state; 
        WCM_Identity target = (WCM_Identity)state[0]; 
        JoinPoint thisJoinPoint = (JoinPoint)state[1]; 
        return Conversions.intObject(WCM_Identity.hashCodeBody(target, thisJoinPoint)); 
    } 
}
