/*
 * Resumes the void saveFolder body for around advice with service, workspace, Folder and join
 * point taken from the stored array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure45 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure45(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        WcmLibraryServiceImpl.saveFolder_aroundBody44((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(Folder) args[2] ,(JoinPoint) args[3] );
        // Proceed receives null since saveFolder returns nothing.
        return null;
    }
}
