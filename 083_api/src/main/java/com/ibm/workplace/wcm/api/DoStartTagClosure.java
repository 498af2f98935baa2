/*
 * Wraps a call to the tag's doStartTagBody so WCMAPIWorkspaceAspect's around advice can run it,
 * boxing the int result for the advice.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DoStartTagClosure extends AroundClosure
{

    public DoStartTagClosure(Object state[])
    {
        super(state);
    }

    public Object run(Object args[])
    {
        // state holds the tag at index 0 and the join point at index 1; args is ignored.
        Object state[] = super.state;
        return Conversions.intObject(((WCM_ContentTag)state[0]).doStartTagBody((JoinPoint)state[1]));
    }
}
