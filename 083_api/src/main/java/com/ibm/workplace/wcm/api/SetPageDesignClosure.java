/*
 * Wraps setPageDesignBody so WCMAPIWorkspaceAspect's around advice can run it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetPageDesignClosure extends AroundClosure
{

    public SetPageDesignClosure(Object state[])
    {
        super(state);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        ((WCM_ContentTag)state[0]).setPageDesignBody((String)state[1], (JoinPoint)state[2]);
        // The setter is void, so the advice gets null back.
        return null;
    }
}
