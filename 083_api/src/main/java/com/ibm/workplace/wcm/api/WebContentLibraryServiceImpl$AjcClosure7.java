/*
 * Lets around advice proceed into saveLibrary for the DocumentLibrary in slot 2.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure7 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WebContentLibraryServiceImpl.saveLibrary_aroundBody6((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (DocumentLibrary) state[2], (JoinPoint) state[3]);
        // The call's result, if any, is not kept, so the advice always gets null back.
        return null;
    }
}
