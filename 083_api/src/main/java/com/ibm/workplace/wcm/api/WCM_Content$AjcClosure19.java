/*
 * Lets around advice proceed into the direct-parent getter, using the captured content object and
 * join point, and returns its result.
 */
package com.ibm.workplace.wcm.api;

public class WCM_Content$AjcClosure19 extends org.aspectj.runtime.internal.AroundClosure {
    public WCM_Content$AjcClosure19(Object[] args) {
super(args);
}

    public Object run(Object[] ajc$args) {
Object[] state = this.state;
        return 
com.ibm.workplace.wcm.api.WCM_Content.
getDirectParent_aroundBody18((com.ibm.workplace.wcm.api.WCM_Content) state[0], 
org.aspectj.lang.JoinPoint.class.cast(state[1]));
}

}
