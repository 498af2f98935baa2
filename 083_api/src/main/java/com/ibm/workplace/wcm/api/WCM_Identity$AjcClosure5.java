/*
 * Packages a deferred compareTo call for the workspace aspect's around advice; the state order is
 * target, compared object, join point, matching the array compareTo builds.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Identity$AjcClosure5 extends AroundClosure { 

    public WCM_Identity$AjcClosure5(Object[] state) { 
        super(state); 
    } 

    /**
     * The int result is boxed with Conversions because run must return an Object; compareTo
     * unboxes it again.
     */
    public Object run(Object[] _state) { 
        Object[] state = super.state; 
        WCM_Identity target = (WCM_Identity)state[0]; 
        Object obj = state[1]; 
        JoinPoint thisJoinPoint = (JoinPoint)state[2]; 
        return Conversions.intObject(WCM_Identity.compareToBody(target, obj, thisJoinPoint)); 
    } 
}
