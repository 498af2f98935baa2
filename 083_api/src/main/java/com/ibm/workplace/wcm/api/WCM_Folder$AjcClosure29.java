/*
 * Keeps a folder, a String title and a JoinPoint in state slots 0 to 2; run casts them, calls
 * WCM_Folder.setTitle_aroundBody28 and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Folder$AjcClosure29 extends AroundClosure{

    public WCM_Folder$AjcClosure29(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_Folder.setTitle_aroundBody28((WCM_Folder)state[0], (String)state[1], (JoinPoint)state[2]);
        return null;
    }
}
