/*
 * State slot 1 holds the flag as a boxed object, so run unwraps it with Conversions.booleanValue
 * before calling WCM_Folder.setContributorAccessInheritance_aroundBody60 with the folder and
 * JoinPoint; returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Folder$AjcClosure61 extends AroundClosure{

    public WCM_Folder$AjcClosure61(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_Folder.setContributorAccessInheritance_aroundBody60((WCM_Folder)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
