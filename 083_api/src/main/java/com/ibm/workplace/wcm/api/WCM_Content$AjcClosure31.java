/*
 * Lets around advice proceed into setting the render search index mode. state[0] is the content
 * object, state[1] the Mode to apply and state[2] the join point; Class.cast throws
 * ClassCastException if an element has another type.
 */
package com.ibm.workplace.wcm.api;

/*
     * Render Search Index Mode ----------------------------------------------------------------------
     */

public class WCM_Content$AjcClosure31 extends org.aspectj.runtime.internal.AroundClosure {
    public WCM_Content$AjcClosure31(Object[] args) {
super(args);
}

    public Object run(Object[] ajc$args) {
Object[] state = this.state;
         
com.ibm.workplace.wcm.api.WCM_Content.
setRenderSearchIndexMode_aroundBody30((com.ibm.workplace.wcm.api.WCM_Content) state[0], 
com.ibm.workplace.wcm.api.RenderSearchIndexable.Mode.class.cast(state[1]), 
                                                                                                                                            org.aspectj.lang.JoinPoint.class.cast(state[2]));
// The setter has no result, so null is handed back to the advice.
return null;
}

}
