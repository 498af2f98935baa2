/*
 * Lets around advice proceed into the copyLibraries body for an array of libraries, taking every
 * value from the captured state rather than from run's args.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure13 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure13(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Four slots are expected: service, workspace, library array and join point.
        return WebContentLibraryServiceImpl.copyLibraries_aroundBody12((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (DocumentLibrary[]) state[2], (JoinPoint) state[3]);
    }
}
