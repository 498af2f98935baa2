/*
 * Slot 0 holds the folder, slot 1 a DocumentId and slot 2 the JoinPoint; run calls
 * WCM_Folder.accept_aroundBody6 and boxes the boolean via Conversions.booleanObject before
 * returning it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Folder$AjcClosure7 extends AroundClosure{

    public WCM_Folder$AjcClosure7(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return Conversions.booleanObject(WCM_Folder.accept_aroundBody6((WCM_Folder)state[0], (DocumentId)state[1], (JoinPoint)state[2]));
    }
}
