/*
 * Lets AspectJ around advice run the copyLibrary body; the array given to the constructor
 * supplies, in order, the service, workspace, library, locale and join point.
 */
package com.ibm.workplace.wcm.api;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure11 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure11(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        return WcmLibraryServiceImpl.copyLibrary_aroundBody10((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(DocumentLibrary) args[2] ,(Locale) args[3] ,(JoinPoint) args[4] );
    }
}
