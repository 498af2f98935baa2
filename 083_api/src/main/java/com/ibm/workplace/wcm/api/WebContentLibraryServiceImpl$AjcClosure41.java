/*
 * Lets around advice proceed into addItemToFolder, then returns null since no result is passed on.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure41 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure41(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Folder is slot 2 and Item slot 3; swapping them in the state array throws
        // ClassCastException here.
        WebContentLibraryServiceImpl.addItemToFolder_aroundBody40((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (Folder) state[2], (Item) state[3], (JoinPoint) state[4]);
        return null;
    }
}
