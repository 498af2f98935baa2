/*
 * Resumes the void saveLibrary body for around advice, using service, workspace, DocumentLibrary
 * and join point from the stored array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure7 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure7(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        WcmLibraryServiceImpl.saveLibrary_aroundBody6((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(DocumentLibrary) args[2] ,(JoinPoint) args[3] );
        // No body result exists, so null goes back.
        return null;
    }
}
