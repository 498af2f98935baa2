/*
 * Around closure for isPublished; run boxes whether the workflow status is STATUS_PUBLISHED, which
 * the constructor also uses in place of STATUS_NONE.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentId$IsPublishedClosure
    extends AroundClosure
{

    public WCM_DocumentId$IsPublishedClosure(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = this.state;
        return Conversions.booleanObject(WCM_DocumentId.isPublishedBody((WCM_DocumentId)state[0], (JoinPoint)state[1]));
    }
}
