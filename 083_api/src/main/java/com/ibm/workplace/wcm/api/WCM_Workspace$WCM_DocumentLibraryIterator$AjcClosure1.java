/*
 * Resumes the hasNext body of the nested document library iterator: state slot 0 holds the
 * iterator itself rather than a workspace, slot 1 the join point, and the boolean result is boxed
 * for return.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$WCM_DocumentLibraryIterator$AjcClosure1 extends AroundClosure {
    public WCM_Workspace$WCM_DocumentLibraryIterator$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return Conversions.booleanObject(WCM_Workspace.WCM_DocumentLibraryIterator.hasNext_aroundBody0((WCM_Workspace.WCM_DocumentLibraryIterator) state[0], (JoinPoint) state[1]));
    }
}
