/*
 * Wraps a pending createRichTextComponent call so around advice can run it later; the arguments
 * given to run are ignored in favour of the saved state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure47 extends AroundClosure {
    public WCM_Workspace$AjcClosure47(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createRichTextComponent_aroundBody46((WCM_Workspace) state[0], (JoinPoint) state[1]);
    }
}
