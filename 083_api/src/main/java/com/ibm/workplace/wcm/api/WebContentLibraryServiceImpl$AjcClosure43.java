/*
 * Lets around advice proceed into moveItemToFolder, with the same slot layout as the add closure:
 * Folder at 2 and Item at 3.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure43 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure43(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WebContentLibraryServiceImpl.moveItemToFolder_aroundBody42((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (Folder) state[2], (Item) state[3], (JoinPoint) state[4]);
        // No value comes back from the call, so run returns null.
        return null;
    }
}
