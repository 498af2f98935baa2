/*
 * Resumes outputDocumentListModifiedSinceToStream for AspectJ around advice; seven stored slots
 * supply service, workspace, String, Date, DocumentListWriter, Locale and join point, matched only
 * by position, so their order must not change.
 */
package com.ibm.workplace.wcm.api;

import java.util.Date;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure25 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure25(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        return WcmLibraryServiceImpl.outputDocumentListModifiedSinceToStream_aroundBody24((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(String) args[2] ,(Date) args[3] ,(DocumentListWriter) args[4] ,(Locale) args[5] ,(JoinPoint) args[6] );
    }
}
