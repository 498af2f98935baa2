/*
 * Lets around advice proceed into getFolderById with the captured service, workspace, Identity and
 * join point, and hands back the body's result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure29 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure29(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The body is static and gets the service instance explicitly from slot 0.
        return WebContentLibraryServiceImpl.getFolderById_aroundBody28((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (Identity) state[2], (JoinPoint) state[3]);
    }
}
