/*
 * Lets around advice proceed into getFolderByRelativePath, passing a path string and a
 * PresetFolderType from the captured state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure31 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure31(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 2 holds the String and slot 3 the PresetFolderType; the join point follows at slot
        // 4.
        return WebContentLibraryServiceImpl.getFolderByRelativePath_aroundBody30((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (String) state[2], (PresetFolderType) state[3], (JoinPoint) state[4]);
    }
}
