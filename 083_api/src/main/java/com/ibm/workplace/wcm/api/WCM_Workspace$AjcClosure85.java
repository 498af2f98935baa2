/*
 * Calls the exists body that takes a String instead of an id; state holds workspace, string and
 * join point, and the boolean answer is boxed before returning.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure85 extends AroundClosure {
    public WCM_Workspace$AjcClosure85(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return Conversions.booleanObject(WCM_Workspace.exists_aroundBody84((WCM_Workspace) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
