/*
 * Lets the workspace aspect's around advice proceed into DigitalAssetResourceServiceImpl.destroy:
 * run passes the service and join point from state slots 0 and 1 to destroyBody and returns null
 * for the void method.
 */
package com.ibm.workplace.wcm.api.extensions.digitalasset;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DigitalAssetResourceServiceImpl$AjcClosure3 extends AroundClosure { 

    public DigitalAssetResourceServiceImpl$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] _BaseAroundClosure_args) {
        Object[] state = super.state; // proceed ignores args parameter
        DigitalAssetResourceServiceImpl.destroyBody((DigitalAssetResourceServiceImpl)state[0], (JoinPoint)state[1]);
        return null; 
    }
}
