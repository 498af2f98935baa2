/*
 * Keeps a folder, a String name and a JoinPoint in state slots 0 to 2; run casts each, calls
 * WCM_Folder.setName_aroundBody26 and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Folder$AjcClosure27 extends AroundClosure{

    public WCM_Folder$AjcClosure27(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_Folder.setName_aroundBody26((WCM_Folder)state[0], (String)state[1], (JoinPoint)state[2]);
        return null;
    }
}
