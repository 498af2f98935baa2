/*
 * Holds a pending removeActions_aroundBody10 call; the constructor stores its arguments and run
 * replays them.
 */
package com.ibm.workplace.wcm.api;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for removeActions(ACTION_GROUP, List).
public class WCM_WorkflowStage$AjcClosure11 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The casts follow the fixed state order stage, action group, List, join point; slots in
        // any other order fail with ClassCastException.
        WCM_WorkflowStage.removeActions_aroundBody10((WCM_WorkflowStage) state[0],
                (WorkflowStage.ACTION_GROUP) state[1], (List) state[2], (JoinPoint) state[3]);
        // The body has no result, so run yields null.
        return null;
    }
}
