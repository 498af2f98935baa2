/*
 * Resumes createLibrary for AspectJ around advice; slots 0 to 3 of the constructor's array are
 * service, workspace, Locale and join point, and the body's result is returned.
 */
package com.ibm.workplace.wcm.api;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure5 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure5(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        return WcmLibraryServiceImpl.createLibrary_aroundBody4((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(Locale) args[2] ,(JoinPoint) args[3] );
    }
}
