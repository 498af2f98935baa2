/*
 * Stores a folder and JoinPoint, then run calls WCM_Folder.isEmpty_aroundBody14 and boxes its
 * boolean with Conversions.booleanObject, because run must return an Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Folder$AjcClosure15 extends AroundClosure{

    public WCM_Folder$AjcClosure15(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return Conversions.booleanObject(WCM_Folder.isEmpty_aroundBody14((WCM_Folder)state[0], (JoinPoint)state[1]));
    }
}
