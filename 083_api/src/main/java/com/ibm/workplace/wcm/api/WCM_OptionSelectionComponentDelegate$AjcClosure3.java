/*
 * Wraps setSelections for the around advice: run passes state[0] as the delegate, state[1] as the
 * String array and state[2] as the JoinPoint to the static body. It returns null because the body
 * is void.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_OptionSelectionComponentDelegate$AjcClosure3 extends AroundClosure
{
    public WCM_OptionSelectionComponentDelegate$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        Object[] state = this.state;
        WCM_OptionSelectionComponentDelegate.setSelections_aroundBody2((WCM_OptionSelectionComponentDelegate) state[0],(String[])state[1] ,(JoinPoint)state[2] );
        return null;
    }
}
