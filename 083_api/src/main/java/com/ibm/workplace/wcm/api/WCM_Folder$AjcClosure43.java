/*
 * Holds a folder, a String array and a JoinPoint in state slots 0 to 2; run calls
 * WCM_Folder.addContributorAccessMembers_aroundBody42 with them and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Folder$AjcClosure43 extends AroundClosure{

    public WCM_Folder$AjcClosure43(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_Folder.addContributorAccessMembers_aroundBody42((WCM_Folder)state[0], (String[])state[1], (JoinPoint)state[2]);
        return null;
    }
}
