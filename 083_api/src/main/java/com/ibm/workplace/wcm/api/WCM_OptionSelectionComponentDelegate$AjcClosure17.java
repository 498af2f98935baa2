/*
 * Wraps getOptionType for the around advice: run ignores its args and returns
 * getOptionType_aroundBody16 called with state[0] as the delegate and state[1] as the JoinPoint. A
 * different state layout fails the casts.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_OptionSelectionComponentDelegate$AjcClosure17 extends AroundClosure
{
    public WCM_OptionSelectionComponentDelegate$AjcClosure17(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        Object[] state = this.state;
        return WCM_OptionSelectionComponentDelegate.getOptionType_aroundBody16((WCM_OptionSelectionComponentDelegate) state[0],(JoinPoint)state[1] );
    }
}
