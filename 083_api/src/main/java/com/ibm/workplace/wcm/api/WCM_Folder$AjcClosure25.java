/*
 * State holds the folder, a DocumentId and the JoinPoint, in that order; run passes them to
 * WCM_Folder.setParentId_aroundBody24 and returns null, since nothing comes back.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Folder$AjcClosure25 extends AroundClosure{

    public WCM_Folder$AjcClosure25(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_Folder.setParentId_aroundBody24((WCM_Folder)state[0], (DocumentId)state[1], (JoinPoint)state[2]);
        return null;
    }
}
