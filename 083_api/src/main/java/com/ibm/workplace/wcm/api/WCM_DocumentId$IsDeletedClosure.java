/*
 * Around closure for isDeleted; run boxes isDeletedBody's test of whether the workflow status
 * equals STATUS_DELETED.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentId$IsDeletedClosure
    extends AroundClosure
{

    public WCM_DocumentId$IsDeletedClosure(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = this.state;
        // The state holds the document id at index 0 and the join point at index 1.
        return Conversions.booleanObject(WCM_DocumentId.isDeletedBody((WCM_DocumentId)state[0], (JoinPoint)state[1]));
    }
}
