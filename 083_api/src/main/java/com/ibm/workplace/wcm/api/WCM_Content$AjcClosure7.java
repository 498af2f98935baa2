/*
 * Lets around advice proceed into the position getter. The content object comes from state[0] and
 * its join point from state[1], and the position is returned as is.
 */
package com.ibm.workplace.wcm.api;

/*
     * Position ----------------------------------------------------------------------
     */

public class WCM_Content$AjcClosure7 extends org.aspectj.runtime.internal.AroundClosure {
    public WCM_Content$AjcClosure7(Object[] args) {
super(args);
}

    public Object run(Object[] ajc$args) {
Object[] state = this.state;
        return 
com.ibm.workplace.wcm.api.WCM_Content.
getPosition_aroundBody6((com.ibm.workplace.wcm.api.WCM_Content) state[0], 
org.aspectj.lang.JoinPoint.class.cast(state[1]));
}

}
