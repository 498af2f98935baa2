/*
 * Lets the workspace aspect's around advice run getNumber's body later: run ignores its args and
 * calls getNumber_aroundBody0 with the delegate and JoinPoint held in state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_NumericComponentDelegate$AjcClosure1 extends AroundClosure
{
    public WCM_NumericComponentDelegate$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        Object[] state = this.state;
        return WCM_NumericComponentDelegate.getNumber_aroundBody0((WCM_NumericComponentDelegate) state[0],(JoinPoint)state[1] );
    }
}
