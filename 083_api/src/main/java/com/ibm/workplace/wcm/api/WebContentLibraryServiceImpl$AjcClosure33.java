/*
 * Lets around advice proceed into getFolderByPath, which takes only a string besides the service
 * and workspace.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure33 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure33(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Four slots are read: service, workspace, string and join point, while run's args stays
        // unused.
        return WebContentLibraryServiceImpl.getFolderByPath_aroundBody32((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (String) state[2], (JoinPoint) state[3]);
    }
}
