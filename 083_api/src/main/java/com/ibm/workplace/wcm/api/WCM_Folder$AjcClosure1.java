/*
 * Holds a WCM_Folder in state slot 0 and its JoinPoint in slot 1; run ignores its own argument and
 * returns WCM_Folder.getDocumentTypes_aroundBody0 called on those two values.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Folder$AjcClosure1 extends AroundClosure{

    public WCM_Folder$AjcClosure1(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_Folder.getDocumentTypes_aroundBody0((WCM_Folder)state[0], (JoinPoint)state[1]);
    }
}
