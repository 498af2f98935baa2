/*
 * Lets around advice proceed into the authoring template ID setter. It passes the content object,
 * the new DocumentId and the join point, in that order, from the captured state.
 */
package com.ibm.workplace.wcm.api;

public class WCM_Content$AjcClosure13 extends org.aspectj.runtime.internal.AroundClosure {
    public WCM_Content$AjcClosure13(Object[] args) {
super(args);
}

    public Object run(Object[] ajc$args) {
Object[] state = this.state;
         
com.ibm.workplace.wcm.api.WCM_Content.
setAuthoringTemplateID_aroundBody12((com.ibm.workplace.wcm.api.WCM_Content) state[0], 
com.ibm.workplace.wcm.api.DocumentId.class.cast(state[1]), 
                                                                                                                                org.aspectj.lang.JoinPoint.class.cast(state[2]));
// The setter has no result, so run gives the advice null.
return null;
}

}
