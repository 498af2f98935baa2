/*
 * Lets around advice proceed into the destroy body, passing only the service from slot 0 and the
 * join point from slot 1.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure3 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure3(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        WcmLibraryServiceImpl.destroy_aroundBody2((WcmLibraryServiceImpl) args[0] ,(JoinPoint) args[1] );
        // Destroy yields no value, so proceed gets null.
        return null;
    }
}
