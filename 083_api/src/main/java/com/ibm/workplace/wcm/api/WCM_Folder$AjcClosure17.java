/*
 * Captures a WCM_Folder in state slot 0 and a JoinPoint in slot 1; run ignores its parameter and
 * returns WCM_Folder.getParent_aroundBody16 for those captured values.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Folder$AjcClosure17 extends AroundClosure{

    public WCM_Folder$AjcClosure17(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Folder.getParent_aroundBody16((WCM_Folder)state[0], (JoinPoint)state[1]);
    }
}
