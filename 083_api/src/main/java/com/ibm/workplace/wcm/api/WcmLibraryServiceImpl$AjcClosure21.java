/*
 * Lets around advice resume importLibraryFromStream; the array captured at construction gives the
 * service, workspace, InputStream, locale and join point, and the body's return value passes
 * straight back.
 */
package com.ibm.workplace.wcm.api;

import java.io.InputStream;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure21 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure21(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        return WcmLibraryServiceImpl.importLibraryFromStream_aroundBody20((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(InputStream) args[2] ,(Locale) args[3] ,(JoinPoint) args[4] );
    }
}
