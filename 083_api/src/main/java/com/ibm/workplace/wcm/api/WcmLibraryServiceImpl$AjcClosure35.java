/*
 * Resumes createFolder for around advice; the constructor's array supplies service, workspace,
 * Folder and join point, and the body's return value goes back to the advice.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure35 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure35(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        return WcmLibraryServiceImpl.createFolder_aroundBody34((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(Folder) args[2] ,(JoinPoint) args[3] );
    }
}
