/*
 * Resumes getFolderByRelativePath for around advice; stored slots hold service, workspace, String,
 * PresetFolderType and join point, and the body's result is handed back to the advice.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure31 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure31(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        return WcmLibraryServiceImpl.getFolderByRelativePath_aroundBody30((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(String) args[2] ,(PresetFolderType) args[3] ,(JoinPoint) args[4] );
    }
}
