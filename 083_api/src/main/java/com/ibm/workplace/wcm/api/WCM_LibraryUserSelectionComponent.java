/*
 * Reads and writes a library component's user selections through the
 * WCM_UserSelectionComponentDelegate installed by the constructor. Each public accessor builds a
 * join point, then either runs its static body directly when a workspace cflow counter is already
 * active, or hands a closure over that body to the workspace aspect's around advice. The bodies
 * raise counter 0 while fetching and calling the delegate, so accessor calls made within that span
 * skip the advice.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import java.security.Principal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WCM_LibraryUserSelectionComponent extends WCM_EditableLibraryComponent
        implements LibraryUserSelectionComponent {

    /**
     * Static parts describing execution of getSelections and setSelections; initJoinPoints assigns
     * them from the static initializer, so they are set before any instance passes them to makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    WCM_LibraryUserSelectionComponent() {
        super();
        // getUserSelectionComponentDelegate casts to this type, so installing a different delegate
        // here would make that cast throw ClassCastException.
        this.setComponentDelegate(new WCM_UserSelectionComponentDelegate());
    }

    WCM_UserSelectionComponentDelegate getUserSelectionComponentDelegate() {
        // Counter 0 is raised around the lookup and lowered in finally, so an exception cannot
        // leave it raised and make later calls skip the advice.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_ComponentDelegate componentDelegate;
        try {
            componentDelegate = getComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        return (WCM_UserSelectionComponentDelegate) componentDelegate;
    }

    public Principal[] getSelections() {
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this);
        // isValid is true while a counter is above zero, meaning this call is nested in a tracked
        // flow and goes straight to the body.
        if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            return getSelectionsBody(this, jp);
        } else {
            // The closure carries this and the join point as state[0] and state[1], matching the
            // indices and casts in AjcClosure1.run.
            return (Principal[]) WCMAPIWorkspaceAspect.aspectOf()
                    .ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                            new WCM_LibraryUserSelectionComponent$AjcClosure1(new Object[] { this, jp }), jp);
        }
    }

    public void setSelections(Principal[] selections) throws OperationFailedException {
        JoinPoint jp = Factory.makeJP(ajc$tjp_1, (Object) this, (Object) this, (Object) selections);
        if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            setSelectionsBody(this, selections, jp);
        } else {
            // The array order this, selections, jp must match the indices AjcClosure3.run reads.
            WCMAPIWorkspaceAspect.aspectOf()
                    .ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                            new WCM_LibraryUserSelectionComponent$AjcClosure3(new Object[] { this, selections, jp }), jp);
        }
    }

    /**
     * Static so the closure can call it, receiving the instance as its first argument.
     */
    static final Principal[] getSelectionsBody(WCM_LibraryUserSelectionComponent thisJoinPoint, JoinPoint jp) {

        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_UserSelectionComponentDelegate helper;
        try {
            helper = thisJoinPoint.getUserSelectionComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        // A second raised span covers the delegate call itself, so selection accessors reached
        // from inside it bypass the around advice.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return helper.getSelections();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

    }

    static final void setSelectionsBody(WCM_LibraryUserSelectionComponent thisJoinPoint,
            Principal[] selections, JoinPoint jp) throws OperationFailedException {

        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_UserSelectionComponentDelegate helper;
        try {
            helper = thisJoinPoint.getUserSelectionComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        // An OperationFailedException from the delegate still lowers the counter in finally before
        // it propagates to the caller.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            helper.setSelections(selections);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

    }

    private static void initJoinPoints() {
        Factory factory = new Factory(
                "WCM_LibraryUserSelectionComponent.java",
                com.ibm.workplace.wcm.api.WCM_LibraryUserSelectionComponent.class
                );
        // The modifier string "1" is the java.lang.reflect.Modifier value for public; parameter
        // and return types use JVM names, so "[Ljava.security.Principal;" denotes Principal[].
        ajc$tjp_0 =
            factory
                    .makeSJP(
                        "method-execution",
                        factory
                                .makeMethodSig(
                                    "1",
                                    "getSelections",
                                    "com.ibm.workplace.wcm.api.WCM_LibraryUserSelectionComponent",
                                    "",
                                    "",
                                    "",
                                    "[Ljava.security.Principal;"
                                ),
                        66
            );
        ajc$tjp_1 =
            factory
                    .makeSJP(
                        "method-execution",
                        factory
                                .makeMethodSig(
                                    "1",
                                    "setSelections",
                                    "com.ibm.workplace.wcm.api.WCM_LibraryUserSelectionComponent",
                                    "[Ljava.security.Principal;",
                                    "selections",
                                    "com.ibm.workplace.wcm.api.exceptions.OperationFailedException",
                                    "void"
                                ),
                        81
            );
    }

    static {
        initJoinPoints();
    }
}
