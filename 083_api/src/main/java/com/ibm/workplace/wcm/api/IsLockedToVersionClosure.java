/*
 * Lets the workspace aspect's around advice proceed into isLockedToVersionImpl, which returns a
 * primitive boolean while the advice passes Object values.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure for WCM_DocumentManagerComponentDelegate.isLockedToVersion
 */
public class IsLockedToVersionClosure extends AroundClosure
{
    public IsLockedToVersionClosure(Object[] state)
    {
        super(state);
    }
    
    public Object run(Object _this[])
    {
        Object[] state = super.state;
        // Boxes the result with Conversions.booleanObject; isLockedToVersion unboxes whatever the
        // advice returns with Conversions.booleanValue.
        return Conversions.booleanObject(WCM_DocumentManagerComponentDelegate.isLockedToVersionImpl((WCM_DocumentManagerComponentDelegate)state[0], (JoinPoint)state[1]));
    }
}
