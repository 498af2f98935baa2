/*
 * Around-advice closure for getType: run takes the delegate and JoinPoint from its state array,
 * calls getTypeBody and boxes the int result, since run must return an Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_StyleSheetDelegate$AjcClosure3 extends AroundClosure {


    public Object run(Object[] args) {
        Object[] state = this.state;
        Object res = Conversions.intObject(WCM_StyleSheetDelegate.getTypeBody((WCM_StyleSheetDelegate) state[0], (JoinPoint) state[1]));
        return res;
    }

    public WCM_StyleSheetDelegate$AjcClosure3(Object[] state) {
        super(state);
    }
}
