/*
 * Wraps a delegate and its join point so that the workspace aspect's around advice can run the
 * real getWorkspace body when it proceeds.
 */
package com.ibm.workplace.wcm.api;

public class WCM_ComponentDelegate$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public WCM_ComponentDelegate$AjcClosure1(Object[] args) {
super(args);
}

    public Object run(Object[] ajc$args) {
Object[] state = this.state;
        return 
com.ibm.workplace.wcm.api.WCM_ComponentDelegate.
getWorkspace_aroundBody0((com.ibm.workplace.wcm.api.WCM_ComponentDelegate) state[0], 
org.aspectj.lang.JoinPoint.class.cast(state[1]));
}

}
