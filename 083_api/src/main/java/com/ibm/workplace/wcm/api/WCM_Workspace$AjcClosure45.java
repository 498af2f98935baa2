/*
 * Captured state holds the workspace then the join point; run casts both back and returns whatever
 * the createNumericComponent body produces, unchanged.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure45 extends AroundClosure {
    public WCM_Workspace$AjcClosure45(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.createNumericComponent_aroundBody44((WCM_Workspace) state[0], (JoinPoint) state[1]);
    }
}
