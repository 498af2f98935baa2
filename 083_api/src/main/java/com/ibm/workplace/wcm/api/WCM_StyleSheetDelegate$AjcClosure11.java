/*
 * Around-advice closure for getStyleSheetTitle: run reads the delegate and JoinPoint from its
 * state array and returns the title that getStyleSheetTitleBody yields.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_StyleSheetDelegate$AjcClosure11 extends AroundClosure {


    public Object run(Object[] args) {
        Object[] state = this.state;
        Object res = WCM_StyleSheetDelegate.getStyleSheetTitleBody((WCM_StyleSheetDelegate) state[0], (JoinPoint) state[1]);
        return res;
    }

    public WCM_StyleSheetDelegate$AjcClosure11(Object[] state) {
        super(state);
    }
}
