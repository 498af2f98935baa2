/*
 * Lets around advice proceed into the iterator's next body, casting state slot 0 to the nested
 * iterator and slot 1 to the join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$WCM_DocumentLibraryIterator$AjcClosure3 extends AroundClosure {
    public WCM_Workspace$WCM_DocumentLibraryIterator$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Workspace.WCM_DocumentLibraryIterator.next_aroundBody2((WCM_Workspace.WCM_DocumentLibraryIterator) state[0], (JoinPoint) state[1]);
    }
}
