/*
 * Lets the workspace aspect's around advice proceed into DigitalAssetResourceServiceImpl.init: run
 * passes the service, Properties and join point from state slots 0 to 2 to initBody and returns
 * null, since init is void.
 */
package com.ibm.workplace.wcm.api.extensions.digitalasset;

import com.ibm.wps.util.Properties;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DigitalAssetResourceServiceImpl$AjcClosure1 extends AroundClosure { 

    public DigitalAssetResourceServiceImpl$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] _BaseAroundClosure_args) {
        Object[] state = super.state; // proceed ignores args parameter
        DigitalAssetResourceServiceImpl.initBody((DigitalAssetResourceServiceImpl)state[0], (Properties)state[1], (JoinPoint)state[2]);
        return null; 
    }
}
