/*
 * Around closure for toString; run returns toStringBody's slash-separated text of type, name, ID
 * and workflow status.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentId$ToStringClosure
    extends AroundClosure
{

    public WCM_DocumentId$ToStringClosure(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = this.state;
        return WCM_DocumentId.toStringBody((WCM_DocumentId)state[0], (JoinPoint)state[1]);
    }
}
