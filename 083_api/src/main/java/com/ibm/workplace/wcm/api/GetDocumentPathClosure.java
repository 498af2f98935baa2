/*
 * Carries a delegate and its JoinPoint so the workspace aspect's around advice can proceed into
 * getDocumentPathImpl and get back the path string.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for WCM_DocumentManagerComponentDelegate.getDocumentPath
 */
public class GetDocumentPathClosure extends AroundClosure
{
    public GetDocumentPathClosure(Object[] state)
    {
        super(state);
    }
    
    public Object run(Object _this[])
    {
        Object[] state = super.state;
        // Index 0 holds the delegate and index 1 the JoinPoint, matching the array built in
        // getDocumentPath.
        return WCM_DocumentManagerComponentDelegate.getDocumentPathImpl((WCM_DocumentManagerComponentDelegate)state[0], (JoinPoint)state[1]);
    }
}
