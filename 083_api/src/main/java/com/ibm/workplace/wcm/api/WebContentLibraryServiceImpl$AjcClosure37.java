/*
 * Lets around advice proceed into deleteFolder; the body's call yields no value, so run returns
 * null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure37 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure37(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 2 is cast to Item rather than Folder.
        WebContentLibraryServiceImpl.deleteFolder_aroundBody36((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (Item) state[2], (JoinPoint) state[3]);
        // The call is made as a statement, so there is no result to pass on.
        return null;
    }
}
