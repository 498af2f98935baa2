/*
 * Lets around advice continue into the createPresentationTemplate body, feeding it the stored
 * workspace and join point and passing its result straight back.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure67 extends AroundClosure {
    public WCM_Workspace$AjcClosure67(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createPresentationTemplate_aroundBody66((WCM_Workspace) state[0], (JoinPoint) state[1]);
    }
}
