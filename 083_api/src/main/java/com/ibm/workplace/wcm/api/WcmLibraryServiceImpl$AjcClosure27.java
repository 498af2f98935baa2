/*
 * Resumes outputDocumentListModifiedBetweenToStream for around advice; eight stored slots give
 * service, workspace, String, two Date values in that order, DocumentListWriter, Locale and join
 * point, and the body's result is returned.
 */
package com.ibm.workplace.wcm.api;

import java.util.Date;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure27 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure27(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        return WcmLibraryServiceImpl.outputDocumentListModifiedBetweenToStream_aroundBody26((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(String) args[2] ,(Date) args[3] ,(Date) args[4] ,(DocumentListWriter) args[5] ,(Locale) args[6] ,(JoinPoint) args[7] );
    }
}
