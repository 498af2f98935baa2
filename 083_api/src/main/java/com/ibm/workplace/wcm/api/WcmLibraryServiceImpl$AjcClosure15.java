/*
 * Handles the copyLibraries overload that takes a locale: run casts stored slots 0 to 4 to
 * service, workspace, library array, Locale and join point, and returns the body's result.
 */
package com.ibm.workplace.wcm.api;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure15 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure15(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        return WcmLibraryServiceImpl.copyLibraries_aroundBody14((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(DocumentLibrary[]) args[2] ,(Locale) args[3] ,(JoinPoint) args[4] );
    }
}
