/*
 * Slot 0 holds the folder, slot 1 an Item and slot 2 the JoinPoint; run calls
 * WCM_Folder.accept_aroundBody4 and boxes its boolean through Conversions.booleanObject for the
 * Object return.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Folder$AjcClosure5 extends AroundClosure{

    public WCM_Folder$AjcClosure5(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return Conversions.booleanObject(WCM_Folder.accept_aroundBody4((WCM_Folder)state[0], (Item)state[1], (JoinPoint)state[2]));
    }
}
