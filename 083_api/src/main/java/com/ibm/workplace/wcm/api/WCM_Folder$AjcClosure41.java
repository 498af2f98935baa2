/*
 * Holds a folder, a String array of member names and a JoinPoint; run casts each state slot and
 * calls WCM_Folder.addUserAccessMembers_aroundBody40, returning null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Folder$AjcClosure41 extends AroundClosure{

    public WCM_Folder$AjcClosure41(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_Folder.addUserAccessMembers_aroundBody40((WCM_Folder)state[0], (String[])state[1], (JoinPoint)state[2]);
        return null;
    }
}
