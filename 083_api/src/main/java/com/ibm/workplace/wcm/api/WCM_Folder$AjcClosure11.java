/*
 * Keeps the folder and its JoinPoint in the inherited state array; run passes them, in that slot
 * order, to WCM_Folder.getChildFolders_aroundBody10 and returns its result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Folder$AjcClosure11 extends AroundClosure{

    public WCM_Folder$AjcClosure11(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Folder.getChildFolders_aroundBody10((WCM_Folder)state[0], (JoinPoint)state[1]);
    }
}
