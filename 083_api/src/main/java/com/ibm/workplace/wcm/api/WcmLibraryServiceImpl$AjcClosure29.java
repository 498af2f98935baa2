/*
 * Lets around advice proceed into getFolderById, unpacking service, workspace, Identity and join
 * point from the constructor's array and returning the body's result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure29 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure29(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        return WcmLibraryServiceImpl.getFolderById_aroundBody28((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(Identity) args[2] ,(JoinPoint) args[3] );
    }
}
