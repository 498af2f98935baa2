/*
 * Lets around advice proceed into the copyLibraries body; slots 0 to 3 of the stored array must
 * hold the service, workspace, library array and join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure13 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure13(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        return WcmLibraryServiceImpl.copyLibraries_aroundBody12((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(DocumentLibrary[]) args[2] ,(JoinPoint) args[3] );
    }
}
