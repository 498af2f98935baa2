/*
 * Lets the workspace aspect's around advice proceed into setLockToVersionImpl, carrying the lock
 * flag as a boxed Boolean in the state array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure for WCM_DocumentManagerComponentDelegate.setLockToVersion
 */
public class SetLockToVersionClosure extends AroundClosure
{
    public SetLockToVersionClosure(Object[] state)
    {
        super(state);
    }
    
    public Object run(Object _this[]) throws Throwable
    {
        Object[] state = super.state;
        // Conversions.booleanValue unboxes the flag at index 1, which setLockToVersion stored with
        // Conversions.booleanObject.
        WCM_DocumentManagerComponentDelegate.setLockToVersionImpl((WCM_DocumentManagerComponentDelegate)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null; // void
    }
}
