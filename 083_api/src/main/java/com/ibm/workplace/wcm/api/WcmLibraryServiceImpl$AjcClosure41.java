/*
 * Resumes the void addItemToFolder body for around advice, passing service, workspace, Folder,
 * Item and join point in stored order.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure41 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure41(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        WcmLibraryServiceImpl.addItemToFolder_aroundBody40((WcmLibraryServiceImpl) args[0] ,(Workspace) args[1] ,(Folder) args[2] ,(Item) args[3] ,(JoinPoint) args[4] );
        // Null is returned because the body has no result.
        return null;
    }
}
