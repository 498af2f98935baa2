/*
 * Resumes the void moveItemToFolder body for around advice; stored slots give service, workspace,
 * target Folder, then Item, then join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure43 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure43(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        WcmLibraryServiceImpl.moveItemToFolder_aroundBody42((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(Folder) args[2] ,(Item) args[3] ,(JoinPoint) args[4] );
        // With no body result, proceed yields null.
        return null;
    }
}
