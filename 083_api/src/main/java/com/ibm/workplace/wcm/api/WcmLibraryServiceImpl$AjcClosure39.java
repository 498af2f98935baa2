/*
 * Resumes getPresetFolder for around advice; stored slots 0 to 4 are cast to service, workspace,
 * DocumentLibrary, PresetFolderType and join point, and the body's result is returned.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure39 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure39(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        return WcmLibraryServiceImpl.getPresetFolder_aroundBody38((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(DocumentLibrary) args[2] ,(PresetFolderType) args[3] ,(JoinPoint) args[4] );
    }
}
