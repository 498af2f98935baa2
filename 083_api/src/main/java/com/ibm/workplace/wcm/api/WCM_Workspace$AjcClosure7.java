/*
 * Resumes the isLoggedIntoWorkspace body with the saved workspace and join point; because that
 * body yields a primitive boolean, Conversions.booleanObject boxes it for run's Object result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure7 extends AroundClosure {
    public WCM_Workspace$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return Conversions.booleanObject(WCM_Workspace.isLoggedIntoWorkspace_aroundBody6((WCM_Workspace) state[0], (JoinPoint) state[1]));
    }
}
