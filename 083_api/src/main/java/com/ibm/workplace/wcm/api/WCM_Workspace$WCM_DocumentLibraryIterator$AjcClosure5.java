/*
 * Runs the iterator's remove body with the stored iterator and join point; since that body returns
 * nothing, run returns null to fill its Object result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$WCM_DocumentLibraryIterator$AjcClosure5 extends AroundClosure {
    public WCM_Workspace$WCM_DocumentLibraryIterator$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_Workspace.WCM_DocumentLibraryIterator.remove_aroundBody4((WCM_Workspace.WCM_DocumentLibraryIterator) state[0], (JoinPoint) state[1]);
        return null;
    }
}
