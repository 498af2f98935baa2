/*
 * Lets WCMAPIWorkspaceAspect's around advice proceed into
 * WCM_DocumentManagerComponentDelegate.getDocumentLibraryImpl, using the state array that
 * getDocumentLibrary builds.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for WCM_DocumentManagerComponentDelegate.getDocumentLibrary
 */
public class GetDocumentLibraryClosure extends AroundClosure
{
    public GetDocumentLibraryClosure(Object[] state)
    {
        super(state);
    }
    
    public Object run(Object _this[])
    {
        Object[] state = super.state;
        // The run argument is ignored; state must hold the delegate at index 0 and the JoinPoint
        // at index 1.
        return WCM_DocumentManagerComponentDelegate.getDocumentLibraryImpl((WCM_DocumentManagerComponentDelegate)state[0], (JoinPoint)state[1]);
    }
}
