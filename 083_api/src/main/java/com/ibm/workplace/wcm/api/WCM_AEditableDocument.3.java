package com.ibm.workplace.wcm.api;
import com.ibm.workplace.wcm.api.security.Access;
import com.ibm.workplace.wcm.extensions.EditableExt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Editable document whose security setters all share one dispatch shape. Each builds a join point
 * from its own static part, then either hands a closure to the workspace aspect's around advice or
 * calls its body method directly. Static parts 39 to 57 go one per public method in declaration
 * order, so each setter must use its own.
 */
abstract class WCM_AEditableDocument extends WCM_ADocument implements EditableExt {
    /**
     * One static part per setter. The join point built from it is what the advice receives, so
     * giving a setter another method's part would describe the wrong method to the advice.
     */
    private static JoinPoint.StaticPart ajc$tjp_39;
    private static JoinPoint.StaticPart ajc$tjp_40;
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

    // Each setter runs its body through the workspace aspect's around advice,
    // unless the call is already inside that aspect's control flow.
    public void setPrivilegedUserAccessInheritance(boolean inheritPrivilegedUsers) {
        // The join point is built before the control-flow check because both paths take it. The
        // advice receives it directly, and the direct call passes it as the body's last argument.
        JoinPoint point = Factory.makeJP(ajc$tjp_39, (Object) this, (Object) this,
                (Object) Conversions.booleanObject(inheritPrivilegedUsers));
        // Advice applies only when both counters report no active control flow. If either one is
        // valid, the call is already nested and the body runs directly, so the advice is not
        // entered a second time.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The closure's arguments are positional: the target first, then each method argument,
            // then the join point last. With one parameter that makes three slots, and the closure
            // reads them in exactly this order.
            Object[] args = new Object[3];
            args[0] = this;
            // The boolean is boxed because the closure's argument array holds objects only. The
            // join point carries the same boxed value.
            args[1] = Conversions.booleanObject(inheritPrivilegedUsers);
            args[2] = point;
            // Closure numbers run one above the matching body method, here 79 beside body 78.
            // Every setter below keeps the same pairing, and a new setter has to keep it too.
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure79(args),
                    point);
            // Return here so the body is not also run directly after the advice. Once the advice
            // is entered, only it decides whether the closure proceeds.
            return;
        }
        // This path is taken only when already inside the aspect's control flow. The body still
        // gets the join point built above.
        setPrivilegedUserAccessInheritance_aroundBody78(this, inheritPrivilegedUsers, point);
    }

    public void setContributorAccessInheritance(boolean inheritContributors) {
        JoinPoint point = Factory.makeJP(ajc$tjp_40, (Object) this, (Object) this,
                (Object) Conversions.booleanObject(inheritContributors));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = Conversions.booleanObject(inheritContributors);
            args[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure81(args),
                    point);
            return;
        }
        setContributorAccessInheritance_aroundBody80(this, inheritContributors, point);
    }

    public void setEditorAccessInheritance(boolean inheritEditors) {
        JoinPoint point = Factory.makeJP(ajc$tjp_41, (Object) this, (Object) this,
                (Object) Conversions.booleanObject(inheritEditors));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = Conversions.booleanObject(inheritEditors);
            args[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure83(args),
                    point);
            return;
        }
        setEditorAccessInheritance_aroundBody82(this, inheritEditors, point);
    }

    public void setManagerAccessInheritance(boolean inheritManagers) {
        JoinPoint point = Factory.makeJP(ajc$tjp_42, (Object) this, (Object) this,
                (Object) Conversions.booleanObject(inheritManagers));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = Conversions.booleanObject(inheritManagers);
            args[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure85(args),
                    point);
            return;
        }
        setManagerAccessInheritance_aroundBody84(this, inheritManagers, point);
    }

    public void setMarkupEditorAccessInheritance(boolean inheritMarkupEditors) {
        JoinPoint point = Factory.makeJP(ajc$tjp_43, (Object) this, (Object) this,
                (Object) Conversions.booleanObject(inheritMarkupEditors));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = Conversions.booleanObject(inheritMarkupEditors);
            args[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure87(args),
                    point);
            return;
        }
        setMarkupEditorAccessInheritance_aroundBody86(this, inheritMarkupEditors, point);
    }

    public void setSecurityAdminAccessInheritance(boolean inheritSecurityAdmin) {
        JoinPoint point = Factory.makeJP(ajc$tjp_44, (Object) this, (Object) this,
                (Object) Conversions.booleanObject(inheritSecurityAdmin));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = Conversions.booleanObject(inheritSecurityAdmin);
            args[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure89(args),
                    point);
            return;
        }
        setSecurityAdminAccessInheritance_aroundBody88(this, inheritSecurityAdmin, point);
    }

    public void setAdministratorAccessInheritance(boolean inheritAdmins) {
        JoinPoint point = Factory.makeJP(ajc$tjp_45, (Object) this, (Object) this,
                (Object) Conversions.booleanObject(inheritAdmins));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = Conversions.booleanObject(inheritAdmins);
            args[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure91(args),
                    point);
            return;
        }
        setAdministratorAccessInheritance_aroundBody90(this, inheritAdmins, point);
    }

    /**
     * Propagation setters follow the same pattern as the inheritance setters above. Their static
     * parts run 46 to 53 and their closures 93 to 107.
     */
    public void setUserAccessPropagation(boolean propagateUsers) {
        JoinPoint point = Factory.makeJP(ajc$tjp_46, (Object) this, (Object) this,
                (Object) Conversions.booleanObject(propagateUsers));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = Conversions.booleanObject(propagateUsers);
            args[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure93(args),
                    point);
            return;
        }
        setUserAccessPropagation_aroundBody92(this, propagateUsers, point);
    }

    public void setPrivilegedUserAccessPropagation(boolean propagatePrivilegedUsers) {
        JoinPoint point = Factory.makeJP(ajc$tjp_47, (Object) this, (Object) this,
                (Object) Conversions.booleanObject(propagatePrivilegedUsers));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = Conversions.booleanObject(propagatePrivilegedUsers);
            args[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure95(args),
                    point);
            return;
        }
        setPrivilegedUserAccessPropagation_aroundBody94(this, propagatePrivilegedUsers, point);
    }

    public void setContributorAccessPropagation(boolean propagateContributors) {
        JoinPoint point = Factory.makeJP(ajc$tjp_48, (Object) this, (Object) this,
                (Object) Conversions.booleanObject(propagateContributors));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = Conversions.booleanObject(propagateContributors);
            args[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure97(args),
                    point);
            return;
        }
        setContributorAccessPropagation_aroundBody96(this, propagateContributors, point);
    }

    public void setEditorAccessPropagation(boolean propagateEditors) {
        JoinPoint point = Factory.makeJP(ajc$tjp_49, (Object) this, (Object) this,
                (Object) Conversions.booleanObject(propagateEditors));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = Conversions.booleanObject(propagateEditors);
            args[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure99(args),
                    point);
            return;
        }
        setEditorAccessPropagation_aroundBody98(this, propagateEditors, point);
    }

    public void setManagerAccessPropagation(boolean propagateManagers) {
        JoinPoint point = Factory.makeJP(ajc$tjp_50, (Object) this, (Object) this,
                (Object) Conversions.booleanObject(propagateManagers));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = Conversions.booleanObject(propagateManagers);
            args[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure101(args),
                    point);
            return;
        }
        setManagerAccessPropagation_aroundBody100(this, propagateManagers, point);
    }

    public void setMarkupEditorAccessPropagation(boolean propagateMarkupEditors) {
        JoinPoint point = Factory.makeJP(ajc$tjp_51, (Object) this, (Object) this,
                (Object) Conversions.booleanObject(propagateMarkupEditors));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = Conversions.booleanObject(propagateMarkupEditors);
            args[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure103(args),
                    point);
            return;
        }
        setMarkupEditorAccessPropagation_aroundBody102(this, propagateMarkupEditors, point);
    }

    public void setSecurityAdminAccessPropagation(boolean propagateSecurityAdmin) {
        JoinPoint point = Factory.makeJP(ajc$tjp_52, (Object) this, (Object) this,
                (Object) Conversions.booleanObject(propagateSecurityAdmin));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = Conversions.booleanObject(propagateSecurityAdmin);
            args[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure105(args),
                    point);
            return;
        }
        setSecurityAdminAccessPropagation_aroundBody104(this, propagateSecurityAdmin, point);
    }

    public void setAdministratorAccessPropagation(boolean propagateAdmin) {
        JoinPoint point = Factory.makeJP(ajc$tjp_53, (Object) this, (Object) this,
                (Object) Conversions.booleanObject(propagateAdmin));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = Conversions.booleanObject(propagateAdmin);
            args[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure107(args),
                    point);
            return;
        }
        setAdministratorAccessPropagation_aroundBody106(this, propagateAdmin, point);
    }

    /* Granular Security */
    public void setInheritance(Access p_access, boolean p_inheritAccess) {
        // The granular form takes an access value as well as the flag, so the join point carries
        // two arguments. The access value goes through as given, including null.
        JoinPoint point = Factory.makeJP(ajc$tjp_54, this, this, p_access, Conversions.booleanObject(p_inheritAccess));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Four slots for two arguments: the target, the access value, the boxed flag, then the
            // join point. This matches the order the join point was built with.
            Object[] args = new Object[4];
            args[0] = this;
            args[1] = p_access;
            args[2] = Conversions.booleanObject(p_inheritAccess);
            args[3] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure109(args),
                    point);
            return;
        }
        setInheritance_aroundBody108(this, p_access, p_inheritAccess, point);
    }

    /* Granular Security */
    public void setPropagation(Access p_access, boolean p_propagateAccess) {
        // The flag here controls propagation rather than inheritance, but the dispatch is the same
        // as setInheritance. Only the static part, closure and body differ.
        JoinPoint point = Factory.makeJP(ajc$tjp_55, this, this, p_access, Conversions.booleanObject(p_propagateAccess));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[4];
            args[0] = this;
            args[1] = p_access;
            args[2] = Conversions.booleanObject(p_propagateAccess);
            args[3] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure111(args),
                    point);
            return;
        }
        setPropagation_aroundBody110(this, p_access, p_propagateAccess, point);
    }

    /* Granular Security */
    public void addMembersForAccess(Access p_access, String[] p_members) {
        // The members array goes into the join point and the closure array by reference, with no
        // copy. A null or empty array reaches the body unchanged on both paths.
        JoinPoint point = Factory.makeJP(ajc$tjp_56, this, this, p_access, p_members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The access value goes before the members, matching the parameter order. Swapping
            // these slots would hand the closure a String array where it expects an access value.
            Object[] args = new Object[4];
            args[0] = this;
            args[1] = p_access;
            args[2] = p_members;
            args[3] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure113(args),
                    point);
            return;
        }
        addMembersForAccess_aroundBody112(this, p_access, p_members, point);
    }

    /* Granular Security */
    public void removeMembersForAccess(Access p_access, String[] p_members) {
        // This mirrors addMembersForAccess, using static part 57, closure 115 and body 114. The
        // members array again passes through as given.
        JoinPoint point = Factory.makeJP(ajc$tjp_57, this, this, p_access, p_members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[4];
            args[0] = this;
            args[1] = p_access;
            args[2] = p_members;
            args[3] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure115(args),
                    point);
            return;
        }
        removeMembersForAccess_aroundBody114(this, p_access, p_members, point);
    }
}
