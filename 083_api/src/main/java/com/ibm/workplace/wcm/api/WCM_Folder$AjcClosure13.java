/*
 * Wraps a WCM_Folder (state slot 0) and JoinPoint (slot 1) so that run can call
 * WCM_Folder.getChildren_aroundBody12 later and hand back its result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Folder$AjcClosure13 extends AroundClosure{

    public WCM_Folder$AjcClosure13(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Folder.getChildren_aroundBody12((WCM_Folder)state[0], (JoinPoint)state[1]);
    }
}
