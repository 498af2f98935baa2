/*
 * Around-advice closure for setStyleSheetTitle: run casts state[1] to the title String, passes it
 * with the delegate and JoinPoint to setStyleSheetTitleBody, and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_StyleSheetDelegate$AjcClosure9 extends AroundClosure {


    public Object run(Object[] args) {
        Object[] state = this.state;
        WCM_StyleSheetDelegate.setStyleSheetTitleBody((WCM_StyleSheetDelegate) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }

    public WCM_StyleSheetDelegate$AjcClosure9(Object[] state) {
        super(state);
    }
}
