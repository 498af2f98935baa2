/*
 * Uses four state slots: folder, Document, a boxed boolean that Conversions.booleanValue unwraps,
 * and the JoinPoint last; run passes them to WCM_Folder.addDocument_aroundBody66 and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Folder$AjcClosure67 extends AroundClosure{

    public WCM_Folder$AjcClosure67(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_Folder.addDocument_aroundBody66((WCM_Folder)state[0], (Document)state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
