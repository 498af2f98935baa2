/*
 * Lets the workspace aspect's around advice proceed into setDocumentInformationImpl with the
 * library and document path that setDocumentInformation captures.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for WCM_DocumentManagerComponentDelegate.setDocumentInformation
 */
public class SetDocumentInformationClosure extends AroundClosure
{
    public SetDocumentInformationClosure(Object[] state)
    {
        super(state);
    }
    
    public Object run(Object _this[]) throws Throwable
    {
        Object[] state = super.state;
        // Unpacks delegate, library, documentPath and JoinPoint in the order
        // setDocumentInformation stores them; a reordered array would pass the wrong values or
        // fail a cast.
        WCM_DocumentManagerComponentDelegate.setDocumentInformationImpl((WCM_DocumentManagerComponentDelegate)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]);
        return null; // void
    }
}
