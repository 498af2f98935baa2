/*
 * Lets around advice proceed into the parent ID setter. It unpacks the content object, the new
 * DocumentId and the join point from the captured state, in that order.
 */
package com.ibm.workplace.wcm.api;

public class WCM_Content$AjcClosure5 extends org.aspectj.runtime.internal.AroundClosure {
    public WCM_Content$AjcClosure5(Object[] args) {
super(args);
}

    public Object run(Object[] ajc$args) {
Object[] state = this.state;
         
com.ibm.workplace.wcm.api.WCM_Content.
setParentId_aroundBody4((com.ibm.workplace.wcm.api.WCM_Content) state[0], 
com.ibm.workplace.wcm.api.DocumentId.class.cast(state[1]), 
                                                                                                                            org.aspectj.lang.JoinPoint.class.cast(state[2]));
// The setter returns nothing, so run yields null.
return null;
}

}
