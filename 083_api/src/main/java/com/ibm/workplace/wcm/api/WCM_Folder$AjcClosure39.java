/*
 * State carries the folder, a String array and the JoinPoint in slots 0 to 2; run hands them to
 * WCM_Folder.removeOwners_aroundBody38 and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Folder$AjcClosure39 extends AroundClosure{

    public WCM_Folder$AjcClosure39(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_Folder.removeOwners_aroundBody38((WCM_Folder)state[0], (String[])state[1], (JoinPoint)state[2]);
        return null;
    }
}
