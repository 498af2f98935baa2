/*
 * Lets around advice proceed into the parents getter for the content object held in state[0]. It
 * passes the join point from state[1] and returns the result as is.
 */
package com.ibm.workplace.wcm.api;

/*
     * Parents --------------------------------------------------------------------------
     */

public class WCM_Content$AjcClosure17 extends org.aspectj.runtime.internal.AroundClosure {
    public WCM_Content$AjcClosure17(Object[] args) {
super(args);
}

    public Object run(Object[] ajc$args) {
Object[] state = this.state;
        return 
com.ibm.workplace.wcm.api.WCM_Content.
getParents_aroundBody16((com.ibm.workplace.wcm.api.WCM_Content) state[0], 
org.aspectj.lang.JoinPoint.class.cast(state[1]));
}

}
