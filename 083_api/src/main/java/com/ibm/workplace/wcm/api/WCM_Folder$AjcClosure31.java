/*
 * Keeps a folder, a String description and a JoinPoint in state slots 0 to 2; run forwards them to
 * WCM_Folder.setDescription_aroundBody30 and returns null afterwards.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Folder$AjcClosure31 extends AroundClosure{

    public WCM_Folder$AjcClosure31(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_Folder.setDescription_aroundBody30((WCM_Folder)state[0], (String)state[1], (JoinPoint)state[2]);
        return null;
    }
}
