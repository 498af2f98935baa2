/*
 * Runs the single-argument save body: state holds the workspace, then the Document to save, then
 * the join point, each cast back before the call.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure79 extends AroundClosure {
    public WCM_Workspace$AjcClosure79(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.save_aroundBody78((WCM_Workspace) state[0], (Document) state[1], (JoinPoint) state[2]);
    }
}
