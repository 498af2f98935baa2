/*
 * Holds getNumberType's body for the around advice: run calls getNumberType_aroundBody4 with the
 * delegate and JoinPoint from state and boxes the int result with Conversions.intObject, since run
 * must return an Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_NumericComponentDelegate$AjcClosure5 extends AroundClosure
{
    public WCM_NumericComponentDelegate$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        Object[] state = this.state;
        return  Conversions.intObject(WCM_NumericComponentDelegate.getNumberType_aroundBody4((WCM_NumericComponentDelegate) state[0],(JoinPoint)state[1] ));
    }
}
