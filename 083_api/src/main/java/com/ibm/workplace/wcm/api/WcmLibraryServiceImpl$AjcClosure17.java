/*
 * Proceeds into the exportLibraryToStream body for AspectJ around advice; run ignores its own
 * parameter and reads the constructor's array as service, workspace, library, OutputStream and
 * join point.
 */
package com.ibm.workplace.wcm.api;

import java.io.OutputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure17 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure17(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        return WcmLibraryServiceImpl.exportLibraryToStream_aroundBody16((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(DocumentLibrary) args[2] ,(OutputStream) args[3] ,(JoinPoint) args[4] );
    }
}
