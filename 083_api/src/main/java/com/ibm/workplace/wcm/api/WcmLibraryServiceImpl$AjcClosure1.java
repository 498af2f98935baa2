/*
 * Lets AspectJ around advice proceed into the wrapped init body, unpacking the stored array as the
 * service, Properties and join point.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.wps.util.Properties;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmLibraryServiceImpl$AjcClosure1 extends AroundClosure { 
    public WcmLibraryServiceImpl$AjcClosure1(Object[] args) { 
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        WcmLibraryServiceImpl.init_aroundBody0((WcmLibraryServiceImpl) args[0] ,(Properties) args[1] ,(JoinPoint) args[2] );
        // The init body returns nothing, so proceed yields null.
        return null;
    }
}
