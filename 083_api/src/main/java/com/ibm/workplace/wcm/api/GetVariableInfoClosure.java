/*
 * Wraps the TEI's getVariableInfoBody so WCMAPIWorkspaceAspect's around advice can run it and
 * return its VariableInfo array.
 */
package com.ibm.workplace.wcm.api;

import javax.servlet.jsp.tagext.TagData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetVariableInfoClosure extends AroundClosure
{

    public GetVariableInfoClosure(Object state[])
    {
        super(state);
    }

    public Object run(Object args[])
    {
        // state holds the TEI, the TagData and the join point, in the order getVariableInfo packs
        // them.
        Object state[] = super.state;
        return ((WCM_ContentTag.TEI)state[0]).getVariableInfoBody((TagData)state[1], (JoinPoint)state[2]);
    }
}
