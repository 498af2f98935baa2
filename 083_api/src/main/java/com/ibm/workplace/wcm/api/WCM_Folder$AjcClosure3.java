/*
 * Slot 0 holds the folder, slot 1 a FolderDocumentType array and slot 2 the JoinPoint; run
 * forwards them to WCM_Folder.setDocumentTypes_aroundBody2 and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Folder$AjcClosure3 extends AroundClosure{

    public WCM_Folder$AjcClosure3(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_Folder.setDocumentTypes_aroundBody2((WCM_Folder)state[0], (FolderDocumentType[])state[1], (JoinPoint)state[2]);
        return null;
    }
}
