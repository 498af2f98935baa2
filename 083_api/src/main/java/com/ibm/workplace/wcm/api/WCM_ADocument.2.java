package com.ibm.workplace.wcm.api;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.security.Access;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Abstract base for documents. Every public method here goes through the same dispatch: build a
 * join point, then call either the workspace aspect's around advice or the plain body. A new
 * method should follow the same pattern so it gets the same workspace handling.
 */
abstract class WCM_ADocument implements Document, WCM_WorkspaceRetriever {
    /**
     * Each static part belongs to exactly one method, in declaration order: 41 is hasReadAccess,
     * 52 is isInherited, 61 is isPropagated, 66 is equals. Sharing one between methods would make
     * their join points indistinguishable.
     */
    private static JoinPoint.StaticPart ajc$tjp_41;
    private static JoinPoint.StaticPart ajc$tjp_42;
    private static JoinPoint.StaticPart ajc$tjp_43;
    private static JoinPoint.StaticPart ajc$tjp_44;
    private static JoinPoint.StaticPart ajc$tjp_45;
    private static JoinPoint.StaticPart ajc$tjp_46;
    private static JoinPoint.StaticPart ajc$tjp_47;
    private static JoinPoint.StaticPart ajc$tjp_48;
    private static JoinPoint.StaticPart ajc$tjp_49;
    private static JoinPoint.StaticPart ajc$tjp_50;
    private static JoinPoint.StaticPart ajc$tjp_51;
    private static JoinPoint.StaticPart ajc$tjp_52;
    private static JoinPoint.StaticPart ajc$tjp_53;
    private static JoinPoint.StaticPart ajc$tjp_54;
    private static JoinPoint.StaticPart ajc$tjp_55;
    private static JoinPoint.StaticPart ajc$tjp_56;
    private static JoinPoint.StaticPart ajc$tjp_57;
    private static JoinPoint.StaticPart ajc$tjp_58;
    private static JoinPoint.StaticPart ajc$tjp_59;
    private static JoinPoint.StaticPart ajc$tjp_60;
    private static JoinPoint.StaticPart ajc$tjp_61;
    private static JoinPoint.StaticPart ajc$tjp_62;
    private static JoinPoint.StaticPart ajc$tjp_63;
    private static JoinPoint.StaticPart ajc$tjp_64;
    private static JoinPoint.StaticPart ajc$tjp_65;
    private static JoinPoint.StaticPart ajc$tjp_66;

    // Each method below runs its body through the workspace aspect's around advice,
    // unless one of the aspect's cflow counters is already active; then it runs the body directly.
    @Deprecated
    public boolean hasReadAccess() throws OperationFailedException {
        // The join point is built before the counter check, so the advised path and the direct
        // path both receive the same point object.
        JoinPoint point = Factory.makeJP(ajc$tjp_41, this, this);
        // The advice runs only when both counters are inactive. If either one is valid, the call
        // takes the direct path, and the advice is not entered again for this call.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Array layout is the receiver first, then any arguments, then the join point last.
            // This is the same order as the parameters of the direct body call below. Changing a
            // signature means changing both places together.
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            // Each closure number is one more than its body's number, so AjcClosure83 pairs with
            // hasReadAccess_aroundBody82. The advice returns an Object, which is converted back to
            // the primitive boolean.
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure83(os),
                    point));
        }
        // Direct path, taken when a counter is already active. It passes the same receiver and
        // point as the closure would.
        return hasReadAccess_aroundBody82(this, point);
    }

    /**
     * Deprecated like hasReadAccess. All three deprecated access checks declare
     * OperationFailedException, and the advice call is inside that same declaration, so anything
     * thrown along it can reach the caller.
     */
    @Deprecated
    public boolean hasEditAccess() throws OperationFailedException {
        JoinPoint point = Factory.makeJP(ajc$tjp_42, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure85(os),
                    point));
        }
        return hasEditAccess_aroundBody84(this, point);
    }

    @Deprecated
    public boolean hasDeleteAccess() throws OperationFailedException {
        JoinPoint point = Factory.makeJP(ajc$tjp_43, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure87(os),
                    point));
        }
        return hasDeleteAccess_aroundBody86(this, point);
    }

    /**
     * The per-role inherited checks, from here through isAdministratorAccessInherited, differ only
     * in their static part and closure/body pair. isInherited is the form that takes an Access
     * parameter.
     */
    public boolean isUserAccessInherited() {
        JoinPoint point = Factory.makeJP(ajc$tjp_44, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure89(os),
                    point));
        }
        return isUserAccessInherited_aroundBody88(this, point);
    }

    public boolean isPrivilegedUserAccessInherited() {
        JoinPoint point = Factory.makeJP(ajc$tjp_45, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure91(os),
                    point));
        }
        return isPrivilegedUserAccessInherited_aroundBody90(this, point);
    }

    public boolean isContributorAccessInherited() {
        JoinPoint point = Factory.makeJP(ajc$tjp_46, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure93(os),
                    point));
        }
        return isContributorAccessInherited_aroundBody92(this, point);
    }

    public boolean isEditorAccessInherited() {
        JoinPoint point = Factory.makeJP(ajc$tjp_47, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure95(os),
                    point));
        }
        return isEditorAccessInherited_aroundBody94(this, point);
    }

    public boolean isManagerAccessInherited() {
        JoinPoint point = Factory.makeJP(ajc$tjp_48, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure97(os),
                    point));
        }
        return isManagerAccessInherited_aroundBody96(this, point);
    }

    public boolean isMarkupEditorAccessInherited() {
        JoinPoint point = Factory.makeJP(ajc$tjp_49, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure99(os),
                    point));
        }
        return isMarkupEditorAccessInherited_aroundBody98(this, point);
    }

    public boolean isSecurityAdminAccessInherited() {
        JoinPoint point = Factory.makeJP(ajc$tjp_50, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure101(os),
                    point));
        }
        return isSecurityAdminAccessInherited_aroundBody100(this, point);
    }

    public boolean isAdministratorAccessInherited() {
        JoinPoint point = Factory.makeJP(ajc$tjp_51, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure103(os),
                    point));
        }
        return isAdministratorAccessInherited_aroundBody102(this, point);
    }

    /**
     * Takes the role as an Access value. Unlike the per-role checks, the value is recorded in the
     * join point and also passed to the body.
     */
    public boolean isInherited(Access access) {
        // The argument is copied to a local once, so the join point, the closure array and the
        // direct call all see the same reference.
        Access access1 = access;
        JoinPoint point = Factory.makeJP(ajc$tjp_52, this, this, access1);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Three slots here because of the extra argument: the receiver, then access1, then the
            // point.
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = access1;
            os[2] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure105(os),
                    point));
        }
        return isInherited_aroundBody104(this, access1, point);
    }

    /**
     * The per-role propagated checks mirror the inherited ones, using static parts 53 to 60 and
     * closures 107 to 121. isPropagated is the parameterised form.
     */
    public boolean isUserAccessPropagated() {
        JoinPoint point = Factory.makeJP(ajc$tjp_53, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure107(os),
                    point));
        }
        return isUserAccessPropagated_aroundBody106(this, point);
    }

    public boolean isPrivilegedUserAccessPropagated() {
        JoinPoint point = Factory.makeJP(ajc$tjp_54, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure109(os),
                    point));
        }
        return isPrivilegedUserAccessPropagated_aroundBody108(this, point);
    }

    public boolean isContributorAccessPropagated() {
        JoinPoint point = Factory.makeJP(ajc$tjp_55, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure111(os),
                    point));
        }
        return isContributorAccessPropagated_aroundBody110(this, point);
    }

    public boolean isEditorAccessPropagated() {
        JoinPoint point = Factory.makeJP(ajc$tjp_56, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure113(os),
                    point));
        }
        return isEditorAccessPropagated_aroundBody112(this, point);
    }

    public boolean isManagerAccessPropagated() {
        JoinPoint point = Factory.makeJP(ajc$tjp_57, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure115(os),
                    point));
        }
        return isManagerAccessPropagated_aroundBody114(this, point);
    }

    public boolean isMarkupEditorAccessPropagated() {
        JoinPoint point = Factory.makeJP(ajc$tjp_58, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure117(os),
                    point));
        }
        return isMarkupEditorAccessPropagated_aroundBody116(this, point);
    }

    public boolean isSecurityAdminAccessPropagated() {
        JoinPoint point = Factory.makeJP(ajc$tjp_59, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure119(os),
                    point));
        }
        return isSecurityAdminAccessPropagated_aroundBody118(this, point);
    }

    public boolean isAdministratorAccessPropagated() {
        JoinPoint point = Factory.makeJP(ajc$tjp_60, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure121(os),
                    point));
        }
        return isAdministratorAccessPropagated_aroundBody120(this, point);
    }

    /**
     * Same shape as isInherited, using static part 61 and closure 123, with access1 in slot 1.
     */
    public boolean isPropagated(Access access) {
        Access access1 = access;
        JoinPoint point = Factory.makeJP(ajc$tjp_61, this, this, access1);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = access1;
            os[2] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure123(os),
                    point));
        }
        return isPropagated_aroundBody122(this, access1, point);
    }

    /**
     * isWorkflowed, hasProject and getProject take no arguments and go through the same advice.
     * They use static parts 62, 63 and 64.
     */
    public boolean isWorkflowed() {
        JoinPoint point = Factory.makeJP(ajc$tjp_62, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure125(os),
                    point));
        }
        return isWorkflowed_aroundBody124(this, point);
    }

    public boolean hasProject() {
        JoinPoint point = Factory.makeJP(ajc$tjp_63, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure127(os),
                    point));
        }
        return hasProject_aroundBody126(this, point);
    }

    @Override
    public Project getProject() {
        JoinPoint point = Factory.makeJP(ajc$tjp_64, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            // The advice result is cast to Project. If the advice returns something other than a
            // Project, this throws ClassCastException. A null result passes through the cast
            // unchanged.
            return (Project) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure129(os),
                    point);
        }
        return getProject_aroundBody128(this, point);
    }

    /**
     * Hashing goes through the advice like everything else. equals below takes the same route, so
     * the two stay consistent only if both keep it. Changing the dispatch of one without the other
     * can break hash-based collections.
     */
    @Override
    public int hashCode() {
        JoinPoint point = Factory.makeJP(ajc$tjp_65, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            // The advice's Object result is converted to the int the hashCode contract requires.
            return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure131(os),
                    point));
        }
        return hashCode_aroundBody130(this, point);
    }

    /**
     * The other object is recorded in the join point and handed to the body. Whether two documents
     * are equal depends on the path taken, just as hashCode does.
     */
    @Override
    public boolean equals(Object obj) {
        // Copied once so the join point, the closure array and the direct call all compare against
        // the same reference.
        Object o = obj;
        JoinPoint point = Factory.makeJP(ajc$tjp_66, this, this, o);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Three slots: the receiver, the compared object, then the point. This order must
            // match the parameter order of equals_aroundBody132.
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = o;
            os[2] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure133(os),
                    point));
        }
        return equals_aroundBody132(this, o, point);
    }
}
