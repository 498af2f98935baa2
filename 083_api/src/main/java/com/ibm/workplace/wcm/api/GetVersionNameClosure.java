/*
 * Lets the workspace aspect's around advice proceed into getVersionNameImpl for the delegate and
 * JoinPoint that getVersionName packs into the state array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for WCM_DocumentManagerComponentDelegate.getVersionName
 */
public class GetVersionNameClosure extends AroundClosure
{
    public GetVersionNameClosure(Object[] state)
    {
        super(state);
    }
    
    public Object run(Object _this[])
    {
        Object[] state = super.state;
        // The String result travels back as Object, and getVersionName casts it back.
        return WCM_DocumentManagerComponentDelegate.getVersionNameImpl((WCM_DocumentManagerComponentDelegate)state[0], (JoinPoint)state[1]);
    }
}
