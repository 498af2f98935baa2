/*
 * Lets around advice proceed into createFolder with the Folder from slot 2 and returns whatever
 * the body returns.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure35 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure35(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The result is returned as Object, so no cast is applied to it here.
        return WebContentLibraryServiceImpl.createFolder_aroundBody34((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (Folder) state[2], (JoinPoint) state[3]);
    }
}
