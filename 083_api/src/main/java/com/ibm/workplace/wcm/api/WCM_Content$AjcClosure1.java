/*
 * Carries a content object and its join point into around advice; when the advice proceeds, run
 * calls the parent lazy-load check and returns its answer.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.Conversions;

public class WCM_Content$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public WCM_Content$AjcClosure1(Object[] args) {
super(args);
}

    public Object run(Object[] ajc$args) {
Object[] state = this.state;
        // The boolean result is boxed through Conversions because run must return an Object.
        return Conversions.booleanObject(
            com.ibm.workplace.wcm.api.WCM_Content.
isParentLazyLoaded_aroundBody0((com.ibm.workplace.wcm.api.WCM_Content) state[0], 
                                                                                                    org.aspectj.lang.JoinPoint.class.cast(state[1])));
}

}
