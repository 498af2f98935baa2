/*
 * Holds setNumberType's body for the around advice: run unboxes the Integer at state index 1 with
 * Conversions.intValue, calls setNumberType_aroundBody6, and returns null because the method is
 * void.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_NumericComponentDelegate$AjcClosure7 extends AroundClosure
{
    public WCM_NumericComponentDelegate$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        Object[] state = this.state;
        WCM_NumericComponentDelegate.setNumberType_aroundBody6((WCM_NumericComponentDelegate) state[0],Conversions.intValue(state[1]),(JoinPoint)state[2] );
        return null;
    }
}
