/*
 * Lets around advice proceed into getPresetFolder, passing a DocumentLibrary and a
 * PresetFolderType from the captured state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure39 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure39(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slot order is service, workspace, library, folder type and join point, and the
        // body's result is returned as is.
        return WebContentLibraryServiceImpl.getPresetFolder_aroundBody38((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (DocumentLibrary) state[2], (PresetFolderType) state[3], (JoinPoint) state[4]);
    }
}
