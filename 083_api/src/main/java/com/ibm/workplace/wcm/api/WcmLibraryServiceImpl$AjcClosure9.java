/*
 * Resumes deleteLibrary for around advice, casting stored slots to service, workspace,
 * DocumentLibrary and join point and returning the body's result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure9 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure9(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        return WcmLibraryServiceImpl.deleteLibrary_aroundBody8((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(DocumentLibrary) args[2] ,(JoinPoint) args[3] );
    }
}
