package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.extensions.EditableExt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Base for editable documents. It holds a changed flag, and every public setter below goes through
 * the around advice of WCMAPIWorkspaceAspect unless the call is already inside that aspect's
 * control flow.
 */
abstract class WCM_AEditableDocument extends WCM_ADocument implements EditableExt {
    private static final String LOG_CLASS;
    /**
     * Starts false for each new instance. Only setChanged sets it and only resetChanged clears it.
     */
    private boolean m_changed = false;
    /**
     * Join point static parts, one per advised call site. Each method passes its own entry so the
     * aspect can tell which call it is advising, for example ajc$tjp_1 for setName and ajc$tjp_2
     * for setTitle. ajc$preClinit fills them in.
     */
    private static StaticPart ajc$tjp_0;
    private static StaticPart ajc$tjp_1;
    private static StaticPart ajc$tjp_2;
    private static StaticPart ajc$tjp_3;
    private static StaticPart ajc$tjp_4;
    private static StaticPart ajc$tjp_5;
    private static StaticPart ajc$tjp_6;
    private static StaticPart ajc$tjp_7;
    private static StaticPart ajc$tjp_8;
    private static StaticPart ajc$tjp_9;
    private static StaticPart ajc$tjp_10;
    private static StaticPart ajc$tjp_11;
    private static StaticPart ajc$tjp_12;
    private static StaticPart ajc$tjp_13;
    private static StaticPart ajc$tjp_14;
    private static StaticPart ajc$tjp_15;
    private static StaticPart ajc$tjp_16;
    private static StaticPart ajc$tjp_17;
    private static StaticPart ajc$tjp_18;
    private static StaticPart ajc$tjp_19;
    private static StaticPart ajc$tjp_20;
    private static StaticPart ajc$tjp_21;
    private static StaticPart ajc$tjp_22;
    private static StaticPart ajc$tjp_23;
    private static StaticPart ajc$tjp_24;
    private static StaticPart ajc$tjp_25;
    private static StaticPart ajc$tjp_26;
    private static StaticPart ajc$tjp_27;
    private static StaticPart ajc$tjp_28;
    private static StaticPart ajc$tjp_29;
    private static StaticPart ajc$tjp_30;
    private static StaticPart ajc$tjp_31;
    private static StaticPart ajc$tjp_32;
    private static StaticPart ajc$tjp_33;
    private static StaticPart ajc$tjp_34;
    private static StaticPart ajc$tjp_35;
    private static StaticPart ajc$tjp_36;
    private static StaticPart ajc$tjp_37;
    private static StaticPart ajc$tjp_38;
    private static StaticPart ajc$tjp_39;
    private static StaticPart ajc$tjp_40;
    private static StaticPart ajc$tjp_41;
    private static StaticPart ajc$tjp_42;
    private static StaticPart ajc$tjp_43;
    private static StaticPart ajc$tjp_44;
    private static StaticPart ajc$tjp_45;
    private static StaticPart ajc$tjp_46;
    private static StaticPart ajc$tjp_47;
    private static StaticPart ajc$tjp_48;
    private static StaticPart ajc$tjp_49;
    private static StaticPart ajc$tjp_50;
    private static StaticPart ajc$tjp_51;
    private static StaticPart ajc$tjp_52;
    private static StaticPart ajc$tjp_53;
    private static StaticPart ajc$tjp_54;
    private static StaticPart ajc$tjp_55;
    private static StaticPart ajc$tjp_56;
    private static StaticPart ajc$tjp_57;

    static {
        // This must run before anything else in the static block so that no method builds a join
        // point from a null static part.
        ajc$preClinit();
        LOG_CLASS = WCM_AEditableDocument.class.getName();
    }

    /**
     * Raises cflowCounter$0 while the flag is written. Any advised method reached from here then
     * takes the direct path and skips the aspect.
     */
    protected void setChanged() {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            this.m_changed = true;
        } finally {
            // Runs in finally so the counter drops even if the body throws. A counter left raised
            // would make later advised calls on the same thread bypass the aspect.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Reports the changed flag. Outside the aspect's control flow the answer comes back from the
     * around advice, so the advice can change it.
     */
    public boolean isChanged() {
        // The join point is built on both paths, even when the direct branch ignores it.
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            // The around advice returns an Object, and Conversions turns it back into the
            // primitive boolean this method declares.
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure1(new Object[]{this, thisJoinPoint}), thisJoinPoint));
        }
        // Direct path, taken when either counter is valid, so advice running this call does not
        // run again on a nested call.
        return isChanged_aroundBody0(this, thisJoinPoint);
    }

    /**
     * Same counter bracketing as setChanged, so clearing the flag never re-enters the aspect.
     */
    protected void resetChanged() {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            this.m_changed = false;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Every setter from here on follows one pattern. If neither cflow counter is valid, the aspect
     * gets a closure and decides whether and when the body runs. Otherwise the matching aroundBody
     * method runs at once.
     */
    public void setName(String name) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_1, this, this, name);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            // The closure array is ordered as this, the argument, then the join point. Closure
            // numbers pair with body numbers one lower, so AjcClosure3 wraps setName_aroundBody2.
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure3(new Object[]{this, name, thisJoinPoint}), thisJoinPoint);
        } else {
            // Bypasses the aspect entirely, so nothing the advice adds happens on this path.
            setName_aroundBody2(this, name, thisJoinPoint);
        }
    }

    public void setTitle(String title) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_2, this, this, title);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure5(new Object[]{this, title, thisJoinPoint}), thisJoinPoint);
        } else {
            setTitle_aroundBody4(this, title, thisJoinPoint);
        }
    }

    /**
     * Goes through the same aspect dispatch as the setters, with ajc$tjp_3 marking the call as
     * overrideId.
     */
    public void overrideId(String uuid) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_3, this, this, uuid);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure7(new Object[]{this, uuid, thisJoinPoint}), thisJoinPoint);
        } else {
            overrideId_aroundBody6(this, uuid, thisJoinPoint);
        }
    }

    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void setTitleTextProviderName(String name) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_4, this, this, name);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure9(new Object[]{this, name, thisJoinPoint}), thisJoinPoint);
        } else {
            setTitleTextProviderName_aroundBody8(this, name, thisJoinPoint);
        }
    }

    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void setTitleTextProviderKey(String key) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_5, this, this, key);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure11(new Object[]{this, key, thisJoinPoint}), thisJoinPoint);
        } else {
            setTitleTextProviderKey_aroundBody10(this, key, thisJoinPoint);
        }
    }

    public void setDescription(String description) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_6, this, this, description);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure13(new Object[]{this, description, thisJoinPoint}), thisJoinPoint);
        } else {
            setDescription_aroundBody12(this, description, thisJoinPoint);
        }
    }

    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void setDescriptionTextProviderName(String name) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_7, this, this, name);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure15(new Object[]{this, name, thisJoinPoint}), thisJoinPoint);
        } else {
            setDescriptionTextProviderName_aroundBody14(this, name, thisJoinPoint);
        }
    }

    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void setDescriptionTextProviderKey(String key) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_8, this, this, key);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure17(new Object[]{this, key, thisJoinPoint}), thisJoinPoint);
        } else {
            setDescriptionTextProviderKey_aroundBody16(this, key, thisJoinPoint);
        }
    }

    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void addAuthors(String[] authors) {
        // The casts to Object pick the single-argument makeJP overload. The String[] is then
        // recorded as one argument instead of being taken as the whole argument list. The same
        // holds for every array-taking method below.
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_9, (Object) this, (Object) this, (Object) authors);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            // If authors is null or empty it is still passed through the closure unchanged. Any
            // check on it is left to the body.
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure19(new Object[]{this, authors, thisJoinPoint}), thisJoinPoint);
        } else {
            addAuthors_aroundBody18(this, authors, thisJoinPoint);
        }
    }

    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void removeAuthors(String[] authors) {
        // Same dispatch as addAuthors, with its own static part ajc$tjp_10 and the closure and
        // body pair 21 and 20.
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_10, (Object) this, (Object) this, (Object) authors);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure21(new Object[]{this, authors, thisJoinPoint}), thisJoinPoint);
        } else {
            removeAuthors_aroundBody20(this, authors, thisJoinPoint);
        }
    }

    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void addOwners(String[] owners) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_11, (Object) this, (Object) this, (Object) owners);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure23(new Object[]{this, owners, thisJoinPoint}), thisJoinPoint);
        } else {
            addOwners_aroundBody22(this, owners, thisJoinPoint);
        }
    }

    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void removeOwners(String[] owners) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_12, (Object) this, (Object) this, (Object) owners);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure25(new Object[]{this, owners, thisJoinPoint}), thisJoinPoint);
        } else {
            removeOwners_aroundBody24(this, owners, thisJoinPoint);
        }
    }

    /**
     * Deprecated, but still advised exactly like the current access methods. A caller of this
     * method keeps the same aspect behaviour.
     */
    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    @Deprecated
    public void addLiveAccessMembers(String[] members) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_13, (Object) this, (Object) this, (Object) members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure27(new Object[]{this, members, thisJoinPoint}), thisJoinPoint);
        } else {
            addLiveAccessMembers_aroundBody26(this, members, thisJoinPoint);
        }
    }

    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    @Deprecated
    public void addReadAccessMembers(String[] members) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_14, (Object) this, (Object) this, (Object) members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure29(new Object[]{this, members, thisJoinPoint}), thisJoinPoint);
        } else {
            addReadAccessMembers_aroundBody28(this, members, thisJoinPoint);
        }
    }

    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    @Deprecated
    public void addEditAccessMembers(String[] members) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_15, (Object) this, (Object) this, (Object) members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure31(new Object[]{this, members, thisJoinPoint}), thisJoinPoint);
        } else {
            addEditAccessMembers_aroundBody30(this, members, thisJoinPoint);
        }
    }

    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    @Deprecated
    public void addDeleteAccessMembers(String[] members) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_16, (Object) this, (Object) this, (Object) members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure33(new Object[]{this, members, thisJoinPoint}), thisJoinPoint);
        } else {
            addDeleteAccessMembers_aroundBody32(this, members, thisJoinPoint);
        }
    }

    /**
     * The access-member methods from here on differ only in their static part index and their
     * closure and body numbers. A new one needs the next unused ajc$tjp field and a matching
     * closure and body pair.
     */
    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void addUserAccessMembers(String[] members) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_17, (Object) this, (Object) this, (Object) members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure35(new Object[]{this, members, thisJoinPoint}), thisJoinPoint);
        } else {
            addUserAccessMembers_aroundBody34(this, members, thisJoinPoint);
        }
    }

    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void addPrivilegedUserAccessMembers(String[] members) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_18, (Object) this, (Object) this, (Object) members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure37(new Object[]{this, members, thisJoinPoint}), thisJoinPoint);
        } else {
            addPrivilegedUserAccessMembers_aroundBody36(this, members, thisJoinPoint);
        }
    }

    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void addContributorAccessMembers(String[] members) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_19, (Object) this, (Object) this, (Object) members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure39(new Object[]{this, members, thisJoinPoint}), thisJoinPoint);
        } else {
            addContributorAccessMembers_aroundBody38(this, members, thisJoinPoint);
        }
    }
}
