/*
 * State slots hold the folder, the new parent Item and the JoinPoint, in that order; run calls
 * WCM_Folder.setParent_aroundBody18 and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Folder$AjcClosure19 extends AroundClosure{

    public WCM_Folder$AjcClosure19(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_Folder.setParent_aroundBody18((WCM_Folder)state[0], (Item)state[1], (JoinPoint)state[2]);
        return null;
    }
}
