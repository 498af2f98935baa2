/*
 * Captures a folder and its JoinPoint; run calls WCM_Folder.isParentLazyLoaded_aroundBody20 and
 * wraps the boolean result with Conversions.booleanObject so it fits run's Object return type.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Folder$AjcClosure21 extends AroundClosure{

    public WCM_Folder$AjcClosure21(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return Conversions.booleanObject(WCM_Folder.isParentLazyLoaded_aroundBody20((WCM_Folder)state[0], (JoinPoint)state[1]));
    }
}
