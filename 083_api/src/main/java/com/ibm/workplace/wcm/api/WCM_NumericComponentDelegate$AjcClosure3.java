/*
 * Holds setNumber's body for the around advice: run ignores its args, passes the delegate, Number
 * and JoinPoint from state to setNumber_aroundBody2, and returns null because the method is void.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_NumericComponentDelegate$AjcClosure3 extends AroundClosure
{
    public WCM_NumericComponentDelegate$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        Object[] state = this.state;
        WCM_NumericComponentDelegate.setNumber_aroundBody2((WCM_NumericComponentDelegate) state[0],(Number)state[1] ,(JoinPoint)state[2] );
        return null;
    }
}
