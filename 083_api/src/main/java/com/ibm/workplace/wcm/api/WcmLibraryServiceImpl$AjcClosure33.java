/*
 * Resumes getFolderByPath for AspectJ around advice, casting stored slots 0 to 3 to service,
 * workspace, String and join point and returning the body's result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure33 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure33(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        return WcmLibraryServiceImpl.getFolderByPath_aroundBody32((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(String) args[2] ,(JoinPoint) args[3] );
    }
}
