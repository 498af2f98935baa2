/*
 * Resumes the void deleteFolder body for around advice, using service, workspace, Item and join
 * point from the stored array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure37 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure37(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        WcmLibraryServiceImpl.deleteFolder_aroundBody36((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(Item) args[2] ,(JoinPoint) args[3] );
        // The body returns nothing, so proceed sees null.
        return null;
    }
}
