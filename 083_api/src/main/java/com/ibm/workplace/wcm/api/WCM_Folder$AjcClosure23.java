/*
 * Holds a WCM_Folder and JoinPoint in the AroundClosure state; run uses those stored values, not
 * its argument, to return WCM_Folder.getParentId_aroundBody22.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Folder$AjcClosure23 extends AroundClosure{

    public WCM_Folder$AjcClosure23(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Folder.getParentId_aroundBody22((WCM_Folder)state[0], (JoinPoint)state[1]);
    }
}
