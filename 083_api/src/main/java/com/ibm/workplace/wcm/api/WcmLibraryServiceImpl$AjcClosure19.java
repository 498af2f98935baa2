/*
 * Proceeds into exportLibrariesToStream for around advice, casting stored slots to service,
 * workspace, library array, OutputStream and join point; a slot of another type throws
 * ClassCastException.
 */
package com.ibm.workplace.wcm.api;

import java.io.OutputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure19 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure19(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        return WcmLibraryServiceImpl.exportLibrariesToStream_aroundBody18((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(DocumentLibrary[]) args[2] ,(OutputStream) args[3] ,(JoinPoint) args[4] );
    }
}
