/*
 * Lets the workspace aspect's around advice proceed into refreshDocumentImpl for the delegate at
 * index 0 and the JoinPoint at index 1.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for WCM_DocumentManagerComponentDelegate.refreshDocument
 */
public class RefreshDocumentClosure extends AroundClosure
{
    public RefreshDocumentClosure(Object[] state)
    {
        super(state);
    }
    
    /**
     * Declares Throwable so DocumentNotFoundException and DocumentIsLockedException from
     * refreshDocumentImpl leave run as they are, with no wrapping.
     */
    public Object run(Object _this[]) throws Throwable
    {
        Object[] state = super.state;
        WCM_DocumentManagerComponentDelegate.refreshDocumentImpl((WCM_DocumentManagerComponentDelegate)state[0], (JoinPoint)state[1]);
        return null; // void
    }
}
