/*
 * Captures a folder and its JoinPoint; run calls WCM_Folder.isPresetFolder_aroundBody8 and boxes
 * the boolean with Conversions.booleanObject, since run can only return an Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Folder$AjcClosure9 extends AroundClosure{

    public WCM_Folder$AjcClosure9(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return Conversions.booleanObject(WCM_Folder.isPresetFolder_aroundBody8((WCM_Folder)state[0], (JoinPoint)state[1]));
    }
}
