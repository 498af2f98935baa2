/*
 * Lets around advice proceed into the getter for the container or source type. It takes the
 * content object from state[0] and the join point from state[1].
 */
package com.ibm.workplace.wcm.api;

/*
     * Container/source belongs to --------------------------------------------------------------
     */

public class WCM_Content$AjcClosure15 extends org.aspectj.runtime.internal.AroundClosure {
    public WCM_Content$AjcClosure15(Object[] args) {
super(args);
}

    public Object run(Object[] ajc$args) {
Object[] state = this.state;
        return 
com.ibm.workplace.wcm.api.WCM_Content.
getContainerSourceType_aroundBody14((com.ibm.workplace.wcm.api.WCM_Content) state[0], 
org.aspectj.lang.JoinPoint.class.cast(state[1]));
}

}
