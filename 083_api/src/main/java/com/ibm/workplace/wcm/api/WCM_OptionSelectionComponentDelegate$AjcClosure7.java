/*
 * Wraps isSingleSelect for the around advice: run calls the static body with state[0] as the
 * delegate, state[1] as the ContentComponentContainer and state[2] as the JoinPoint. It boxes the
 * boolean result with Conversions.booleanObject, since run must return an Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_OptionSelectionComponentDelegate$AjcClosure7 extends AroundClosure
{
    public WCM_OptionSelectionComponentDelegate$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        Object[] state = this.state;
        return  Conversions.booleanObject(WCM_OptionSelectionComponentDelegate.isSingleSelect_aroundBody6((WCM_OptionSelectionComponentDelegate) state[0],(ContentComponentContainer)state[1] ,(JoinPoint)state[2] ));
    }
}
