/*
 * Lets around advice proceed into deleteLibrary and, unlike the save closure, returns the body's
 * result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure9 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure9(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slots are service, workspace, library and join point.
        return WebContentLibraryServiceImpl.deleteLibrary_aroundBody8((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (DocumentLibrary) state[2], (JoinPoint) state[3]);
    }
}
