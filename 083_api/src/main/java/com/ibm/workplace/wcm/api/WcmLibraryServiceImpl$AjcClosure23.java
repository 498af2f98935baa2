/*
 * Resumes outputDocumentListToStream for around advice; the six stored slots are, in order,
 * service, workspace, String, DocumentListWriter, Locale and join point, and the body's result is
 * returned unchanged.
 */
package com.ibm.workplace.wcm.api;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure23 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure23(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        return WcmLibraryServiceImpl.outputDocumentListToStream_aroundBody22((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(String) args[2] ,(DocumentListWriter) args[3] ,(Locale) args[4] ,(JoinPoint) args[5] );
    }
}
