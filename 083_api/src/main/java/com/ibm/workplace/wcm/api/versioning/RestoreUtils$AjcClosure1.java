/*
 * Lets the around advice run canRestore's body later: the constructor keeps the receiver, three
 * arguments and join point in one array, and run unpacks them in that order, calls the body, and
 * returns null for the void method.
 */
package com.ibm.workplace.wcm.api.versioning;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RestoreUtils$AjcClosure1 extends AroundClosure
    {
public RestoreUtils$AjcClosure1(Object[] args)
{
    super(args);
}

public Object run(Object[] args) throws Throwable
{
    // Uses the values captured at construction, not the array passed to run.
    Object[] ajc_args = super.state;
    RestoreUtils ajc_this = (RestoreUtils) ajc_args[0];
    AccessContext accessContext = (AccessContext) ajc_args[1];
    RestoreContext restoreContext = (RestoreContext) ajc_args[2];
    Controllable existingItem = (Controllable) ajc_args[3];
    JoinPoint thisJoinPoint = (JoinPoint) ajc_args[4];
    RestoreUtils.canRestore_aroundBody0(ajc_this, accessContext, restoreContext, existingItem, thisJoinPoint);
    return null;
}
}
