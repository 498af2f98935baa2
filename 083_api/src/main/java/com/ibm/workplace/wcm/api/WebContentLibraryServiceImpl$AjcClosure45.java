/*
 * Lets around advice proceed into saveFolder with the Folder captured in slot 2.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure45 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure45(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WebContentLibraryServiceImpl.saveFolder_aroundBody44((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (Folder) state[2], (JoinPoint) state[3]);
        // run returns null because the body's call is made only for its effect.
        return null;
    }
}
