/*
 * Defers one call to WCM_Workspace.contentSearch_aroundBody176 as an AspectJ around closure,
 * replaying the thirteen values it was built with.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure177 extends AroundClosure {

    public WCM_Workspace$AjcClosure177(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indexes 5 to 7 are boxed booleans, 8 to 10 are Strings, 11 is another boolean and 12 is
        // the JoinPoint; shifting any slot breaks the casts or mixes up the flags.
        return WCM_Workspace.contentSearch_aroundBody176((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (com.ibm.workplace.wcm.api.DocumentId)state[1], (com.ibm.workplace.wcm.api.DocumentId [])state[2], (com.ibm.workplace.wcm.api.DocumentId [])state[3], (String [])state[4], Conversions.booleanValue(state[5]), Conversions.booleanValue(state[6]), Conversions.booleanValue(state[7]), (String)state[8], (String)state[9], (String)state[10], Conversions.booleanValue(state[11]), (JoinPoint)state[12]);
    }
}
