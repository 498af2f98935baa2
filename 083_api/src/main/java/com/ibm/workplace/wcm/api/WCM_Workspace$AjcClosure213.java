/*
 * Defers one call to WCM_Workspace.createRenderingContext_aroundBody212 as an AspectJ around
 * closure, replaying the five values it was built with.
 */
package com.ibm.workplace.wcm.api;

import java.util.Map;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure213 extends AroundClosure {

    public WCM_Workspace$AjcClosure213(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The layout matches the servlet variant, but indexes 1 and 2 must hold a portlet request
        // and a portlet response.
        return WCM_Workspace.createRenderingContext_aroundBody212((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (PortletRequest)state[1], (PortletResponse)state[2], (Map)state[3], (JoinPoint)state[4]);
    }
}
