/*
 * State carries the folder, a String array of authors and the JoinPoint; run passes them in that
 * order to WCM_Folder.addAuthors_aroundBody32, then returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Folder$AjcClosure33 extends AroundClosure{

    public WCM_Folder$AjcClosure33(Object[] args){
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        WCM_Folder.addAuthors_aroundBody32((WCM_Folder)state[0], (String[])state[1], (JoinPoint)state[2]);
        return null;
    }
}
