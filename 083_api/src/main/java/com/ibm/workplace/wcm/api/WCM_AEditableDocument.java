/*
 * Implements the editable side of a document. Its public mutators change the name, title,
 * description, text providers, authors, owners, access members, inheritance, propagation and
 * history of the document through its controllable wrapper and workspace, and most of them then
 * mark the document changed. Each public method builds an AspectJ join point from a static
 * descriptor. When neither of the workspace aspect's two cflow counters is valid, the method hands
 * a closure of its arguments to that aspect's around advice; otherwise it runs its static body
 * directly. The bodies raise counter $0 around the calls they make, so the public methods they
 * call can see a valid counter and take the direct path. The descriptors are built once in the
 * static initializer before any method reads them, and the changed flag is the only per-instance
 * state declared here.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.extensions.EditableExt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import com.selmevio.pluto.security.AccessContext;
import com.ibm.workplace.wcm.api.security.Access;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.security.SecurityInheritanceOptions;
import com.ibm.workplace.wcm.services.repository.security.AccessRole;
import com.ibm.workplace.wcm.services.repository.security.InheritanceModifier;
import com.ibm.workplace.wcm.util.log.Trace;

/**
 * The class is abstract and package-private, so only this package can subclass it. It extends
 * WCM_ADocument, and the methods annotated with an EditableExt note implement that interface.
 * Every change is written through the objects returned by getControllableWrapper and getWorkspace,
 * and those are fetched afresh on each call rather than cached here.
 */
abstract class WCM_AEditableDocument extends WCM_ADocument implements EditableExt {
    /**
     * Holds the fully qualified name of this class. It is assigned in the static initializer only
     * after the join point descriptors exist, and the inheritance and propagation bodies pass it
     * to Trace as the class label on entry and exit.
     */
    private static final String LOG_CLASS;
    /**
     * Per-instance dirty flag, false for a new object. Bodies set it through setChanged after
     * their wrapper call returns, isChanged reports it, and resetChanged clears it. Only those two
     * protected methods write it.
     */
    private boolean m_changed = false;
    /**
     * These are static join point descriptors, one for each advised public method, 58 in all with
     * indexes 0 to 57. Index 0 is isChanged. Indexes 1 to 8 are the name, title, id, description
     * and text-provider setters, 9 to 12 are authors and owners, and 13 to 36 are the add and
     * remove access-member methods. Index 37 is history, 38 to 53 are inheritance and propagation,
     * and 54 to 57 are the Access-based methods.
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
    /**
     * Descriptors 54 to 57 belong to the two-parameter methods. Their signatures list an Access
     * type together with either a boolean or a String array, and the join points built from them
     * carry two arguments instead of one.
     */
    private static StaticPart ajc$tjp_54;
    private static StaticPart ajc$tjp_55;
    private static StaticPart ajc$tjp_56;
    private static StaticPart ajc$tjp_57;

    static {
        // This call must run first in the initializer. Every public method reads an ajc$tjp_ field
        // on entry to build its join point, and these static fields stay null until this call
        // fills them.
        ajc$preClinit();
        // Class.getName yields the package-qualified name, which is the label that Trace.entering
        // and Trace.exiting receive in the inheritance and propagation bodies.
        LOG_CLASS = WCM_AEditableDocument.class.getName();
    }

    /**
     * Marks the document as modified. This method has no join point of its own, so calling it
     * never enters the aspect. Bodies call it as their last step, so if a wrapper call throws
     * first, the flag keeps the value it had before.
     */
    protected void setChanged() {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            this.m_changed = true;
        } finally {
            // The counter is lowered in finally so that it returns to its value on entry even if
            // the bracketed code throws. A counter left raised would make the isValid tests in the
            // public methods keep reporting a valid flow.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Reports whether a mutation has been recorded since the flag was last cleared. When the
     * aspect path is taken, the advice's return value, unboxed, is what the caller receives.
     */
    public boolean isChanged() {
        // The join point is built before the branch because both paths receive it. This object
        // serves as both the executing object and the target, and there are no arguments to
        // record.
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            // The around advice returns an Object, which Conversions.booleanValue unboxes to the
            // primitive result. The closure array holds only this object and the join point, since
            // isChanged takes no parameters.
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure1(new Object[]{this, thisJoinPoint}), thisJoinPoint));
        }
        // This direct path is taken when either counter is already valid, for example during a
        // call made from a body that has raised counter $0. It reads m_changed without any advice.
        return isChanged_aroundBody0(this, thisJoinPoint);
    }

    /**
     * Clears the dirty flag using the same counter $0 bracket as setChanged, and like it has no
     * join point. Because it is protected, only this package and subclasses can call it.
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
     * Renames the document. The body fetches the wrapper and the workspace, passes both the name
     * and the workspace to the wrapper's setName, and then marks the document changed.
     */
    public void setName(String name) {
        // The new name is recorded as the join point's single argument, so advice running at this
        // join point can inspect it through the standard JoinPoint argument accessors.
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_1, this, this, name);
        // A valid counter $0 or $1 means the call is already inside a flow the aspect is tracking,
        // so the advice is skipped. The call goes through the aspect only when both counters are
        // invalid.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            // The closure's array holds this object, the name and the join point in that order.
            // These are the same three values that the direct call below receives as parameters.
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure3(new Object[]{this, name, thisJoinPoint}), thisJoinPoint);
        } else {
            // This direct path runs setName_aroundBody2 with no advice, passing the same join
            // point that was built above.
            setName_aroundBody2(this, name, thisJoinPoint);
        }
    }

    /**
     * Sets the title through the wrapper's setTitle together with the document's workspace, then
     * marks the document changed. The dispatch is the same as setName's but uses descriptor 2.
     */
    public void setTitle(String title) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_2, this, this, title);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure5(new Object[]{this, title, thisJoinPoint}), thisJoinPoint);
        } else {
            setTitle_aroundBody4(this, title, thisJoinPoint);
        }
    }

    /**
     * Replaces the id of a document that has not been saved yet. The body checks, in order, that
     * the uuid is non-null, that it is a valid custom UUID, that it is absent from the system
     * workspace, and that the item is new. It throws on the first check that fails, so no id is
     * set unless every check passes.
     */
    public void overrideId(String uuid) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_3, this, this, uuid);
        // The dispatch follows the same rule as the other setters. The uuid is carried in the
        // closure so that the advised path validates exactly the value the caller passed.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure7(new Object[]{this, uuid, thisJoinPoint}), thisJoinPoint);
        } else {
            overrideId_aroundBody6(this, uuid, thisJoinPoint);
        }
    }

    /**
     * Stores the name of the text provider for the title on the identity control. The body throws
     * UnsupportedOperationException when the wrapper returns no identity control, and in that case
     * leaves the dirty flag untouched.
     */
    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void setTitleTextProviderName(String name) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_4, this, this, name);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure9(new Object[]{this, name, thisJoinPoint}), thisJoinPoint);
        } else {
            setTitleTextProviderName_aroundBody8(this, name, thisJoinPoint);
        }
    }

    /**
     * Stores the key of the text provider for the title. It follows the same rules as the name
     * setter: the value needs an identity control on the wrapper, and the document is marked
     * changed only once the value is stored.
     */
    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void setTitleTextProviderKey(String key) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_5, this, this, key);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure11(new Object[]{this, key, thisJoinPoint}), thisJoinPoint);
        } else {
            setTitleTextProviderKey_aroundBody10(this, key, thisJoinPoint);
        }
    }

    /**
     * Sets the description by passing it, together with the document's workspace, to the wrapper's
     * setDescription, then marks the document changed. Descriptor 6 backs its join point.
     */
    public void setDescription(String description) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_6, this, this, description);
        // The same counter test used by every public method here decides between the aspect and
        // setDescription_aroundBody12.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure13(new Object[]{this, description, thisJoinPoint}), thisJoinPoint);
        } else {
            setDescription_aroundBody12(this, description, thisJoinPoint);
        }
    }

    /**
     * Stores the name of the text provider for the description on the identity control. When the
     * wrapper returns no identity control, the call fails with UnsupportedOperationException.
     */
    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void setDescriptionTextProviderName(String name) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_7, this, this, name);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure15(new Object[]{this, name, thisJoinPoint}), thisJoinPoint);
        } else {
            setDescriptionTextProviderName_aroundBody14(this, name, thisJoinPoint);
        }
    }

    /**
     * Stores the key of the text provider for the description. It throws
     * UnsupportedOperationException when no identity control is available, and sets the dirty flag
     * only after the key is stored.
     */
    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void setDescriptionTextProviderKey(String key) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_8, this, this, key);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure17(new Object[]{this, key, thisJoinPoint}), thisJoinPoint);
        } else {
            setDescriptionTextProviderKey_aroundBody16(this, key, thisJoinPoint);
        }
    }

    /**
     * Adds author names through the wrapper under the workspace's API access context, then marks
     * the document changed.
     */
    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void addAuthors(String[] authors) {
        // The Object cast selects the single-argument makeJP overload, so the join point records
        // the whole array as one argument. Without the cast, the String[] would match the Object[]
        // overload and each name would become a separate join point argument.
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_9, (Object) this, (Object) this, (Object) authors);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure19(new Object[]{this, authors, thisJoinPoint}), thisJoinPoint);
        } else {
            addAuthors_aroundBody18(this, authors, thisJoinPoint);
        }
    }

    /**
     * Removes author names, using the same API access context and target workspace that addAuthors
     * uses, then marks the document changed.
     */
    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void removeAuthors(String[] authors) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_10, (Object) this, (Object) this, (Object) authors);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure21(new Object[]{this, authors, thisJoinPoint}), thisJoinPoint);
        } else {
            removeAuthors_aroundBody20(this, authors, thisJoinPoint);
        }
    }

    /**
     * Adds owners through the wrapper, whose add call takes an extra boolean that the body passes
     * as false, and then marks the document changed.
     */
    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void addOwners(String[] owners) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_11, (Object) this, (Object) this, (Object) owners);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure23(new Object[]{this, owners, thisJoinPoint}), thisJoinPoint);
        } else {
            addOwners_aroundBody22(this, owners, thisJoinPoint);
        }
    }

    /**
     * Removes owners under the API access context. As with the other array-taking methods, the
     * cast keeps the array as a single join point argument.
     */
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
     * Deprecated. Its body calls the public addUserAccessMembers, which builds its own join point
     * and makes its own counter test, so the aspect can be consulted again for that inner call.
     */
    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    @Deprecated
    public void addLiveAccessMembers(String[] members) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_13, (Object) this, (Object) this, (Object) members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure27(new Object[]{this, members, thisJoinPoint}), thisJoinPoint);
        } else {
            // On the direct path the legacy body still forwards to the public method, so the
            // user-access call still makes its own dispatch decision.
            addLiveAccessMembers_aroundBody26(this, members, thisJoinPoint);
        }
    }

    /**
     * Deprecated. The body forwards the members to the public addContributorAccessMembers.
     */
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

    /**
     * Deprecated. The body forwards the members to the public addEditorAccessMembers.
     */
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

    /**
     * Deprecated. The body forwards the members to the public addManagerAccessMembers.
     */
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
     * Adds user access members. Unlike most member methods here, the body uses the workspace's
     * user access context rather than its API access context.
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

    /**
     * Adds privileged user access members under the workspace's API access context, then marks the
     * document changed.
     */
    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void addPrivilegedUserAccessMembers(String[] members) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_18, (Object) this, (Object) this, (Object) members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure37(new Object[]{this, members, thisJoinPoint}), thisJoinPoint);
        } else {
            addPrivilegedUserAccessMembers_aroundBody36(this, members, thisJoinPoint);
        }
    }

    /**
     * Adds contributor access members under the workspace's contributor access context, a
     * different context from the API one used for privileged users.
     */
    @Override // com.ibm.workplace.wcm.extensions.EditableExt
    public void addContributorAccessMembers(String[] members) {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_19, (Object) this, (Object) this, (Object) members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure39(new Object[]{this, members, thisJoinPoint}), thisJoinPoint);
        } else {
            addContributorAccessMembers_aroundBody38(this, members, thisJoinPoint);
        }
    }



  /**
   * Removes resource members from the approver access group of the 
   * current object so that these resource members can no longer access the current
   * object using the approver access level.
   * @param resourceMembers an array of resource member names to remove 
   * from the approver access group. 
   */
  private void removeApproverAccessMembers(String[] resourceMembers)
  {
    // Each call runs inside the workspace aspect's control flow, so the aspect does not advise it.
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    WCM_ControllableWrapper wrapper;
    try
    {
      // The wrapper is fetched first because it receives the removal call at the end. Each fetch
      // has its own counter bracket, so the counter is lowered again before the next step.
      wrapper = getControllableWrapper();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    WCM_Workspace workspace;
    try
    {
      // The workspace fetched here is used only to obtain the access context. The target workspace
      // is fetched separately below.
      workspace = getWorkspace();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    AccessContext accessFrom;
    try
    {
      // Removal reads the API access context, as addApproverAccessMembers does.
      accessFrom = workspace.getAPIAccessContext();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    WCM_Workspace workspaceTo;
    try
    {
      // getWorkspace is called a second time to supply the target workspace argument, in the same
      // way the static bodies pass doc.getWorkspace() twice.
      workspaceTo = getWorkspace();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      // This method has no join point, so the removal reaches the wrapper without any dispatch of
      // its own. It is invoked from the APPROVER case of removeMembersForAccess_aroundBody114.
      wrapper.removeApproverAccessMembers(resourceMembers, accessFrom, workspaceTo);
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      // The document is marked changed only after the wrapper call returns. An exception from the
      // removal skips this step and leaves the flag as it was.
      setChanged();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }

  // Runs the body through the workspace aspect unless already inside its control flow.
  public void addEditorAccessMembers(String[] resourceMembers) {
    // The editor body uses the workspace's editor access context for the addition, one of the four
    // role-specific contexts used in this class.
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_20, (Object) this, (Object) this, (Object) resourceMembers);
    // This is the same dispatch as setName with the branches swapped. A valid counter $0 or $1
    // selects the direct body, and otherwise the aspect receives the closure.
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) addEditorAccessMembers_aroundBody40(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure41(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);  }

  /**
   * Adds resource members to the approver access group of the current object.
   * @param resourceMembers an array of resource member names to add
   * to the approver access group.
   */
  private void addApproverAccessMembers(String[] resourceMembers)
  {
    // Each call runs inside the workspace aspect's control flow, so the aspect does not advise it.
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    WCM_ControllableWrapper wrapper;
    try
    {
      // The wrapper is fetched first because it performs the addition; each step is bracketed on
      // its own, just as in the removal counterpart.
      wrapper = getControllableWrapper();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    WCM_Workspace workspace;
    try
    {
      workspace = getWorkspace();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    AccessContext accessFrom;
    try
    {
      // Approver members are added under the API access context, the same context that the
      // approver removal reads.
      accessFrom = workspace.getAPIAccessContext();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    WCM_Workspace workspaceTo;
    try
    {
      // A second getWorkspace call supplies the target workspace, which the wrapper takes as its
      // third argument after the members and the access context.
      workspaceTo = getWorkspace();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      // The wrapper makes the actual change. Like removeApproverAccessMembers, this private method
      // has no join point and is reached from the APPROVER case of
      // addMembersForAccess_aroundBody112.
      wrapper.addApproverAccessMembers(resourceMembers, accessFrom, workspaceTo);
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      // Setting the flag last means a failed addition leaves the document marked as unchanged.
      setChanged();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }

  /**
   * Adds manager access members under the workspace's manager access context, then marks the
   * document changed.
   */
  public void addManagerAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_21, (Object) this, (Object) this, (Object) resourceMembers);
    // The same counter test decides the path. The deprecated addDeleteAccessMembers also ends up
    // here, because its body forwards its members to this method.
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) addManagerAccessMembers_aroundBody42(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure43(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  /**
   * Adds markup editor access members under the API access context, then marks the document
   * changed.
   */
  public void addMarkupEditorAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_22, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) addMarkupEditorAccessMembers_aroundBody44(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure45(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  /**
   * Adds security administrator access members under the API access context, then marks the
   * document changed.
   */
  public void addSecurityAdminAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_23, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) addSecurityAdminAccessMembers_aroundBody46(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure47(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  /**
   * Adds administrator access members under the API access context, then marks the document
   * changed.
   */
  public void addAdministratorAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_24, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) addAdministratorAccessMembers_aroundBody48(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure49(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  /**
   * Deprecated. The body forwards the members to the public removeUserAccessMembers, which makes
   * its own dispatch decision.
   */
  @Deprecated
  public void removeLiveAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_25, (Object) this, (Object) this, (Object) resourceMembers);
    // Either path reaches removeLiveAccessMembers_aroundBody50, directly or through the advice,
    // and that body only forwards the call.
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeLiveAccessMembers_aroundBody50(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure51(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  /**
   * Deprecated. The body forwards the members to the public removeContributorAccessMembers.
   */
  @Deprecated
  public void removeReadAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_26, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeReadAccessMembers_aroundBody52(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure53(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  /**
   * Deprecated. The body forwards the members to the public removeEditorAccessMembers.
   */
  @Deprecated
  public void removeEditAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_27, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeEditAccessMembers_aroundBody54(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure55(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  /**
   * Deprecated. The body forwards the members to the public removeManagerAccessMembers.
   */
  @Deprecated
  public void removeDeleteAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_28, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeDeleteAccessMembers_aroundBody56(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure57(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  /**
   * Removes user access members under the workspace's user access context, matching the context
   * that addUserAccessMembers uses.
   */
  public void removeUserAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_29, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeUserAccessMembers_aroundBody58(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure59(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  /**
   * Removes privileged user access members under the API access context, then marks the document
   * changed.
   */
  public void removePrivilegedUserAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_30, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removePrivilegedUserAccessMembers_aroundBody60(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure61(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  /**
   * Removes contributor access members under the contributor access context, then marks the
   * document changed.
   */
  public void removeContributorAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_31, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeContributorAccessMembers_aroundBody62(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure63(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  /**
   * Removes editor access members under the editor access context, then marks the document
   * changed.
   */
  public void removeEditorAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_32, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeEditorAccessMembers_aroundBody64(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure65(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  /**
   * Removes manager access members under the manager access context, then marks the document
   * changed.
   */
  public void removeManagerAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_33, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeManagerAccessMembers_aroundBody66(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure67(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  /**
   * Removes markup editor access members under the API access context, then marks the document
   * changed.
   */
  public void removeMarkupEditorAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_34, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeMarkupEditorAccessMembers_aroundBody68(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure69(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  /**
   * Removes security administrator access members. Its body brackets every step with counter $0
   * and uses the API access context.
   */
  public void removeSecurityAdminAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_35, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeSecurityAdminAccessMembers_aroundBody70(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure71(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  /**
   * Removes administrator access members. Its body brackets every step with counter $0 and uses
   * the API access context.
   */
  public void removeAdministratorAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_36, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeAdministratorAccessMembers_aroundBody72(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure73(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  /**
   * Appends a message to the item's history through the wrapper, then marks the document changed.
   */
  public void addHistoryLogEntry(String message) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_37, this, this, message);
    // The message is the join point's single argument. It needs no cast because a String cannot
    // match the Object[] overload of makeJP.
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) addHistoryLogEntry_aroundBody74(this, message, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure75(new Object[] { this, message, thisJoinPoint }), thisJoinPoint);
  }

  /**
   * Turns inheritance of user access on or off. The body calls setInheritance with Access.USER and
   * then marks the document changed.
   */
  public void setUserAccessInheritance(boolean inheritUsers) {
    // The primitive flag is boxed by Conversions.booleanObject because join point arguments are
    // Objects.
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_38, (Object) this, (Object) this, Conversions.booleanObject(inheritUsers));
    // The closure array also holds the boxed flag, whereas the direct path passes the primitive
    // value unchanged.
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) setUserAccessInheritance_aroundBody76(this, inheritUsers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure77(new Object[] { this, Conversions.booleanObject(inheritUsers), thisJoinPoint }), thisJoinPoint);
  }


    // Each setter runs its body through the workspace aspect's around advice,
    // unless the call is already inside that aspect's control flow.
    public void setPrivilegedUserAccessInheritance(boolean inheritPrivilegedUsers) {
        // Turns inheritance of privileged user access on or off by calling setInheritance with
        // Access.PRIVILEGED_USER. Boxing is needed here for the same reason as in
        // setUserAccessInheritance.
        JoinPoint point = Factory.makeJP(ajc$tjp_39, (Object) this, (Object) this,
                Conversions.booleanObject(inheritPrivilegedUsers));
        // Both counters must be invalid for the aspect to be used. This is the same test as in the
        // other public methods, written without the inverted branch.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            // aspectOf returns the aspect instance whose around advice receives the closure.
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The array slots are 0 for this object, 1 for the boxed flag and 2 for the join
            // point, the same order as the closures built by the other methods.
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = Conversions.booleanObject(inheritPrivilegedUsers);
            args[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure79(args),
                    point);
            // The method returns at once so that the direct body below does not run a second time
            // after the advice has run.
            return;
        }
        // This direct call passes the primitive flag, not the boxed copy held in the closure
        // array.
        setPrivilegedUserAccessInheritance_aroundBody78(this, inheritPrivilegedUsers, point);
    }

    /**
     * Turns inheritance of contributor access on or off. The body calls setInheritance with
     * Access.CONTRIBUTOR and then marks the document changed.
     */
    public void setContributorAccessInheritance(boolean inheritContributors) {
        JoinPoint point = Factory.makeJP(ajc$tjp_40, (Object) this, (Object) this,
                Conversions.booleanObject(inheritContributors));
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

    /**
     * Turns inheritance of editor access on or off. The body calls setInheritance with
     * Access.EDITOR and then marks the document changed.
     */
    public void setEditorAccessInheritance(boolean inheritEditors) {
        JoinPoint point = Factory.makeJP(ajc$tjp_41, (Object) this, (Object) this,
                Conversions.booleanObject(inheritEditors));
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

    /**
     * Turns inheritance of manager access on or off. The body calls setInheritance with
     * Access.MANAGER and then marks the document changed.
     */
    public void setManagerAccessInheritance(boolean inheritManagers) {
        JoinPoint point = Factory.makeJP(ajc$tjp_42, (Object) this, (Object) this,
                Conversions.booleanObject(inheritManagers));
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

    /**
     * Turns inheritance of markup editor access on or off by calling setInheritance with
     * Access.MARKUP_EDITOR; its body makes no setChanged call of its own.
     */
    public void setMarkupEditorAccessInheritance(boolean inheritMarkupEditors) {
        JoinPoint point = Factory.makeJP(ajc$tjp_43, (Object) this, (Object) this,
                Conversions.booleanObject(inheritMarkupEditors));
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

    /**
     * Turns inheritance of security administrator access on or off by calling setInheritance with
     * Access.SECURITY_ADMINISTRATOR.
     */
    public void setSecurityAdminAccessInheritance(boolean inheritSecurityAdmin) {
        JoinPoint point = Factory.makeJP(ajc$tjp_44, (Object) this, (Object) this,
                Conversions.booleanObject(inheritSecurityAdmin));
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

    /**
     * Turns inheritance of administrator access on or off. The body calls setInheritance with
     * Access.ADMINISTRATOR and then marks the document changed.
     */
    public void setAdministratorAccessInheritance(boolean inheritAdmins) {
        JoinPoint point = Factory.makeJP(ajc$tjp_45, (Object) this, (Object) this,
                Conversions.booleanObject(inheritAdmins));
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
     * Turns propagation of user access on or off. The body calls the public setPropagation with
     * Access.USER.
     */
    public void setUserAccessPropagation(boolean propagateUsers) {
        JoinPoint point = Factory.makeJP(ajc$tjp_46, (Object) this, (Object) this,
                Conversions.booleanObject(propagateUsers));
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

    /**
     * Turns propagation of privileged user access on or off by calling setPropagation with
     * Access.PRIVILEGED_USER.
     */
    public void setPrivilegedUserAccessPropagation(boolean propagatePrivilegedUsers) {
        JoinPoint point = Factory.makeJP(ajc$tjp_47, (Object) this, (Object) this,
                Conversions.booleanObject(propagatePrivilegedUsers));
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

    /**
     * Turns propagation of contributor access on or off by calling setPropagation with
     * Access.CONTRIBUTOR.
     */
    public void setContributorAccessPropagation(boolean propagateContributors) {
        JoinPoint point = Factory.makeJP(ajc$tjp_48, (Object) this, (Object) this,
                Conversions.booleanObject(propagateContributors));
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

    /**
     * Turns propagation of editor access on or off by calling setPropagation with Access.EDITOR.
     */
    public void setEditorAccessPropagation(boolean propagateEditors) {
        JoinPoint point = Factory.makeJP(ajc$tjp_49, (Object) this, (Object) this,
                Conversions.booleanObject(propagateEditors));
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

    /**
     * Turns propagation of manager access on or off by calling setPropagation with Access.MANAGER.
     */
    public void setManagerAccessPropagation(boolean propagateManagers) {
        JoinPoint point = Factory.makeJP(ajc$tjp_50, (Object) this, (Object) this,
                Conversions.booleanObject(propagateManagers));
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

    /**
     * Turns propagation of markup editor access on or off by calling setPropagation with
     * Access.MARKUP_EDITOR.
     */
    public void setMarkupEditorAccessPropagation(boolean propagateMarkupEditors) {
        JoinPoint point = Factory.makeJP(ajc$tjp_51, (Object) this, (Object) this,
                Conversions.booleanObject(propagateMarkupEditors));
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

    /**
     * Turns propagation of security administrator access on or off by calling setPropagation with
     * Access.SECURITY_ADMINISTRATOR.
     */
    public void setSecurityAdminAccessPropagation(boolean propagateSecurityAdmin) {
        JoinPoint point = Factory.makeJP(ajc$tjp_52, (Object) this, (Object) this,
                Conversions.booleanObject(propagateSecurityAdmin));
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

    /**
     * Turns propagation of administrator access on or off by calling setPropagation with
     * Access.ADMINISTRATOR.
     */
    public void setAdministratorAccessPropagation(boolean propagateAdmin) {
        JoinPoint point = Factory.makeJP(ajc$tjp_53, (Object) this, (Object) this,
                Conversions.booleanObject(propagateAdmin));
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
        // The two-argument overload of makeJP records the Access value and the boxed flag as the
        // join point's two arguments, using descriptor 54.
        JoinPoint point = Factory.makeJP(ajc$tjp_54, this, this, p_access, Conversions.booleanObject(p_inheritAccess));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Four slots are needed because this method has two parameters: this object, the
            // Access value, the boxed flag and the join point.
            Object[] args = new Object[4];
            args[0] = this;
            args[1] = p_access;
            args[2] = Conversions.booleanObject(p_inheritAccess);
            args[3] = point;
            // The advice receives the closure and the same join point built above, so both paths
            // see identical arguments.
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure109(args),
                    point);
            return;
        }
        // The direct path gives the body the Access value and the primitive flag. The body then
        // resolves the role and sets its inheritance on the security control's options.
        setInheritance_aroundBody108(this, p_access, p_inheritAccess, point);
    }

    /* Granular Security */
    public void setPropagation(Access p_access, boolean p_propagateAccess) {
        // Descriptor 55 backs this join point. The body resolves the role for p_access and sets
        // its propagation flag on the security control's propagation options.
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
        // With two arguments the members array needs no cast, because the two-argument makeJP
        // overload takes each argument as a single Object.
        JoinPoint point = Factory.makeJP(ajc$tjp_56, this, this, p_access, p_members);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[4];
            args[0] = this;
            args[1] = p_access;
            // The members array is stored as one slot, so the closure passes the same array
            // reference on that the caller supplied.
            args[2] = p_members;
            args[3] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure113(args),
                    point);
            return;
        }
        // The direct body selects the role-specific add method by switching on p_access.
        addMembersForAccess_aroundBody112(this, p_access, p_members, point);
    }

    /* Granular Security */
    public void removeMembersForAccess(Access p_access, String[] p_members) {
        // This is the removal counterpart of addMembersForAccess. It uses descriptor 57, and its
        // body switches over the same Access constants.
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
        // The direct body selects the role-specific remove method by switching on p_access.
        removeMembersForAccess_aroundBody114(this, p_access, p_members, point);
    }


    /**
     * This is the body that isChanged runs. It is static, so the document arrives as a parameter,
     * and it only reads the flag.
     */
    static final boolean isChanged_aroundBody0(WCM_AEditableDocument document, JoinPoint joinPoint)
   {
       // Reading the field directly lets the body return whatever setChanged or resetChanged last
       // stored.
       return document.m_changed;
   }

    /**
     * Renames the document. The wrapper performs the rename against the document's current
     * workspace.
     */
    static final void setName_aroundBody2(WCM_AEditableDocument document, String name, JoinPoint joinPoint)
	{
		WCM_ControllableWrapper controllableWrapper = document.getControllableWrapper();
		WCM_Workspace workspace = document.getWorkspace();
		// The workspace is passed so that the wrapper applies the name there. Both objects are
		// fetched fresh on each call.
		controllableWrapper.setName(name, workspace);
		// This is reached only if the wrapper call returned normally.
		document.setChanged();
	}

    /**
     * Sets the title using the same sequence as setName_aroundBody2: fetch the wrapper, fetch the
     * workspace, call the wrapper, then mark the document changed.
     */
    static final void setTitle_aroundBody4(WCM_AEditableDocument document, String title, JoinPoint joinPoint)
	{
		WCM_ControllableWrapper controllableWrapper = document.getControllableWrapper();
		WCM_Workspace workspace = document.getWorkspace();
		// The document is marked changed below only once this call has returned.
		controllableWrapper.setTitle(title, workspace);
		document.setChanged();
	}

    /**
     * Validates the requested id and then installs it. Each failure throws a different exception
     * type, with a message taken from the API resource bundle.
     */
    static final void overrideId_aroundBody6(WCM_AEditableDocument document, String uuid, JoinPoint joinPoint)
	{
		// The WCM_Utils instance comes from APIManager. The null check runs before the format
		// check, so a null uuid never reaches isValidCustomUUID.
		WCM_Utils wcmUtils = APIManager.getWCM_Utils();
		wcmUtils.checkAPIArgumentNotNull("uuid", uuid);

		// A uuid rejected by isValidCustomUUID is treated as an argument error. The message
		// formats the rejected value into the ERROR_ID_INVALID_1 text.
		if(!RepositoryServiceUtils.isValidCustomUUID(uuid))
		{
			Object invalidArgs[] = {
				uuid
			};
			String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_ID_INVALID_1", invalidArgs);
			// The format is checked before any repository lookup, so a malformed id fails without
			// touching the repository.
			throw new IllegalArgumentException(message);
		}
		// The repository service is looked up from WCMServiceManager by its interface class and is
		// used only for the existence check.
		RepositoryService repositoryService = WCMServiceManager.getService(com.ibm.workplace.wcm.services.repository.RepositoryService.class);
		WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
		// Existence is tested in the system workspace from the workspace manager, not in the
		// document's own workspace.
		javax.jcr.Workspace systemWorkspace = workspaceManager.getSystemWorkspace();
		boolean exists;
		// When the repository already contains the uuid, the exists flag is set and the override
		// is refused below.
		if(repositoryService.contains(systemWorkspace, uuid))
			exists = true;
		else
			exists = false;
        // A duplicate id is treated as a state error (IllegalStateException), unlike a malformed
        // one, which is an argument error.
        if(exists)
		{
			Object existsArgs[] = {
				uuid
			};
			String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_ID_ALREADY_EXISTS_1", existsArgs);
			throw new IllegalStateException(message);
		}
		// The id can only be overridden on an item that has not been saved yet
		WCM_ControllableWrapper controllableWrapper = document.getControllableWrapper();
		// The underlying controllable decides whether the item counts as new, which is what the
		// check below requires.
		Controllable controllable = controllableWrapper.getControllable();
		if(controllable.isNew())
		{
			// The wrapper is fetched again to reach its identity control. Without one,
			// UnsupportedOperationException reports the document's current id.
			WCM_ControllableWrapper identityWrapper = document.getControllableWrapper();
			IdentityControl identityControl = identityWrapper.getIdentityControl();
			// A successful override sets the id on the identity control and makes no setChanged
			// call.
			if(identityControl != null)
				identityControl.setID(uuid);
			else
			{
				Object notFoundArgs[] = {
					document.getId()
				};
				String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ID_CONTROL_NOT_FOUND_1", notFoundArgs);
				throw new UnsupportedOperationException(message);
			}
		} else
		{
			// For an item that is not new, the message names its current id. By this point the
			// uuid has already passed the null, format and existence checks.
			Object notNewArgs[] = {
				document.getId()
			};
			String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ITEM_SHOULD_BE_NEW_1", notNewArgs);
			throw new IllegalStateException(message);
		}
	}

    /**
     * Stores the name of the text provider for the title on the wrapper's identity control.
     */
    static final void setTitleTextProviderName_aroundBody8(WCM_AEditableDocument document, String name, JoinPoint joinPoint)
	{
		WCM_ControllableWrapper controllableWrapper = document.getControllableWrapper();
		// The identity control can be null. Both the value and the dirty flag are written only
		// when it exists.
		IdentityControl identityControl = controllableWrapper.getIdentityControl();
		if(identityControl != null)
		{
			identityControl.setTitleTextProviderName(name);
			document.setChanged();
		} else
		{
			// The message is a fixed English string, unlike the resource-bundle messages that
			// overrideId uses.
			String message = "Title text provider name can not be set on this Document";
			throw new UnsupportedOperationException(message);
		}
	}

    /**
     * Stores the key of the text provider for the title, with the same null handling for the
     * identity control as the name setter.
     */
    static final void setTitleTextProviderKey_aroundBody10(WCM_AEditableDocument document, String key, JoinPoint joinPoint)
	{
		WCM_ControllableWrapper controllableWrapper = document.getControllableWrapper();
		IdentityControl identityControl = controllableWrapper.getIdentityControl();
		if(identityControl != null)
		{
			identityControl.setTitleTextProviderKey(key);
			document.setChanged();
		} else
		{
			String message = "Title text provider key can not be set on this Document";
			throw new UnsupportedOperationException(message);
		}
	}

    /**
     * Sets the description through the wrapper against the document's workspace, then marks the
     * document changed.
     */
    static final void setDescription_aroundBody12(WCM_AEditableDocument document, String description, JoinPoint joinPoint)
	{
		WCM_ControllableWrapper controllableWrapper = document.getControllableWrapper();
		WCM_Workspace workspace = document.getWorkspace();
		// The description is handed over unchanged. Any checks on its content are left to the
		// wrapper.
		controllableWrapper.setDescription(description, workspace);
		document.setChanged();
	}

    /**
     * Stores the name of the text provider for the description on the identity control, or throws
     * if there is none.
     */
    static final void setDescriptionTextProviderName_aroundBody14(WCM_AEditableDocument document, String name, JoinPoint joinPoint)
	{
		WCM_ControllableWrapper controllableWrapper = document.getControllableWrapper();
		IdentityControl identityControl = controllableWrapper.getIdentityControl();
		if(identityControl != null)
		{
			identityControl.setDescriptionTextProviderName(name);
			document.setChanged();
		} else
		{
			String message = "Description text provider name can not be set on this Document";
			throw new UnsupportedOperationException(message);
		}
	}

    /**
     * Stores the key of the text provider for the description on the identity control, or throws
     * if there is none.
     */
    static final void setDescriptionTextProviderKey_aroundBody16(WCM_AEditableDocument document, String key, JoinPoint joinPoint)
	{
		WCM_ControllableWrapper controllableWrapper = document.getControllableWrapper();
		IdentityControl identityControl = controllableWrapper.getIdentityControl();
		if(identityControl != null)
		{
			identityControl.setDescriptionTextProviderKey(key);
			document.setChanged();
		} else
		{
			String message = "Description text provider key can not be set on this Document";
			throw new UnsupportedOperationException(message);
		}
	}

    /**
     * Authors and owners are changed under the workspace's API access context, the context
     * getOwners reads them with.
     */
    static final void addAuthors_aroundBody18(WCM_AEditableDocument doc, String[] authors, JoinPoint jpoint)
    {
        // The wrapper and workspace are fetched on every call rather than cached, so each change
        // uses the document's current objects.
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        // The first workspace result supplies the access context, and a second getWorkspace call
        // supplies the target workspace.
        ctl_wrapper.addAuthors( authors, wkspc.getAPIAccessContext(), doc.getWorkspace() );
        // The flag is set only after the wrapper accepted the authors.
        doc.setChanged();
    }

    static final void removeAuthors_aroundBody20(WCM_AEditableDocument doc, String[] authors, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        // Removal passes the same three arguments as addAuthors: the names, the API access context
        // and the target workspace.
        ctl_wrapper.removeAuthors( authors, wkspc.getAPIAccessContext(), doc.getWorkspace() );
        doc.setChanged();
    }

    static final void addOwners_aroundBody22(WCM_AEditableDocument doc, String[] owners, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        // The owner addition takes a fourth, boolean argument, which is passed as false here. The
        // removal call below has no such parameter.
        ctl_wrapper.addOwners( owners, wkspc.getAPIAccessContext(), doc.getWorkspace(), false );
        doc.setChanged();
    }

    static final void removeOwners_aroundBody24(WCM_AEditableDocument doc, String[] owners, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        // Owners are removed under the API access context, then the document is marked changed.
        ctl_wrapper.removeOwners( owners, wkspc.getAPIAccessContext(), doc.getWorkspace() );
        doc.setChanged();
    }

    /**
     * Adding live access adds user access, as removing it removes user access.
     */
    static final void addLiveAccessMembers_aroundBody26(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        // The body calls the public method, not its static body, so that call builds its own join
        // point and makes its own counter test.
        doc.addUserAccessMembers( users );
    }

    /**
     * Adding read access adds contributor access.
     */
    static final void addReadAccessMembers_aroundBody28(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        // The legacy read role maps to contributor access, whose body uses the contributor access
        // context.
        doc.addContributorAccessMembers( users );
    }

    /**
     * Adding edit access adds editor access.
     */
    static final void addEditAccessMembers_aroundBody30(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        // The legacy edit role maps to editor access, whose body uses the editor access context.
        doc.addEditorAccessMembers( users );
    }

    /**
     * Adding delete access adds manager access.
     */
    static final void addDeleteAccessMembers_aroundBody32(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        // The legacy delete role maps to manager access, whose body uses the manager access
        // context.
        doc.addManagerAccessMembers( users );
    }

    /**
     * Adds user access members. The join point is passed in but not needed for the change.
     */
    static final void addUserAccessMembers_aroundBody34(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        // User members are added under the workspace's user access context, one of the
        // role-specific contexts, rather than the API access context.
        ctl_wrapper.addUserAccessMembers( users, wkspc.getUserAccessContext(), doc.getWorkspace() );
        doc.setChanged();
    }

    /**
     * Adds privileged user access members through the wrapper.
     */
    static final void addPrivilegedUserAccessMembers_aroundBody36(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        // Privileged users use the API access context, not a dedicated context like users,
        // contributors, editors and managers.
        ctl_wrapper.addPrivilegedUserAccessMembers( users, wkspc.getAPIAccessContext(), doc.getWorkspace() );
        doc.setChanged();
    }

    /**
     * Adds contributor access members through the wrapper.
     */
    static final void addContributorAccessMembers_aroundBody38(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        // Contributors use the workspace's contributor access context, and the matching removal
        // uses it as well.
        ctl_wrapper.addContributorAccessMembers( users, wkspc.getContributorAccessContext(), doc.getWorkspace() );
        doc.setChanged();
    }
    /******************************************************************************
     * A generic superclass to allow a single aspect to mediate behavior for editable
     * documents, enforcing the Workspace contract.
     *****************************************************************************/

    static final void addEditorAccessMembers_aroundBody40(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        // Adds editor access members. The wrapper and workspace are fetched fresh, as in the other
        // member bodies.
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        // Editors use the workspace's editor access context for both adding and removing.
        ctl_wrapper.addEditorAccessMembers( users, wkspc.getEditorAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

    /**
     * Adds manager access members through the wrapper.
     */
    static final void addManagerAccessMembers_aroundBody42(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        // Managers use the workspace's manager access context for both adding and removing.
        ctl_wrapper.addManagerAccessMembers( users, wkspc.getManagerAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

    /**
     * Adds markup editor access members through the wrapper.
     */
    static final void addMarkupEditorAccessMembers_aroundBody44(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        // Markup editors use the API access context.
        ctl_wrapper.addMarkupEditorAccessMembers( users, wkspc.getAPIAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

    /**
     * Adds security administrator access members under the API access context, then marks the
     * document changed.
     */
    static final void addSecurityAdminAccessMembers_aroundBody46(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        ctl_wrapper.addSecurityAdminAccessMembers( users, wkspc.getAPIAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

    /**
     * Adds administrator access members under the API access context, then marks the document
     * changed.
     */
    static final void addAdministratorAccessMembers_aroundBody48(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        ctl_wrapper.addAdministratorAccessMembers( users, wkspc.getAPIAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

    /**
     * The legacy removal of live access has no logic of its own; it only forwards the call.
     */
    static final void removeLiveAccessMembers_aroundBody50(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        // This goes through the public removeUserAccessMembers, which makes its own dispatch
        // decision and sets the dirty flag in its body.
        doc.removeUserAccessMembers( users );

        return;
    }

    /**
     * The legacy removal of read access maps to contributor access.
     */
    static final void removeReadAccessMembers_aroundBody52(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        // Forwards to the public removal, which uses the contributor access context.
        doc.removeContributorAccessMembers( users );

        return;
    }

    /**
     * The legacy removal of edit access maps to editor access.
     */
    static final void removeEditAccessMembers_aroundBody54(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        // Forwards to the public removal, which uses the editor access context.
        doc.removeEditorAccessMembers( users );

        return;
    }

    /**
     * The legacy removal of delete access maps to manager access.
     */
    static final void removeDeleteAccessMembers_aroundBody56(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        // Forwards to the public removal, which uses the manager access context.
        doc.removeManagerAccessMembers( users );

        return;
    }

    /**
     * Removes user access members through the wrapper.
     */
    static final void removeUserAccessMembers_aroundBody58(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        // Removal uses the user access context, matching the addition, so a member added under one
        // context is removed under the same one.
        ctl_wrapper.removeUserAccessMembers( users, wkspc.getUserAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

    /**
     * Removes privileged user access members through the wrapper.
     */
    static final void removePrivilegedUserAccessMembers_aroundBody60(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        // Privileged user removal uses the API access context, matching its addition.
        ctl_wrapper.removePrivilegedUserAccessMembers( users, wkspc.getAPIAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

    /**
     * Removes contributor access members through the wrapper.
     */
    static final void removeContributorAccessMembers_aroundBody62(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        // Contributor removal uses the contributor access context.
        ctl_wrapper.removeContributorAccessMembers( users, wkspc.getContributorAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

    /**
     * Removes editor access members through the wrapper.
     */
    static final void removeEditorAccessMembers_aroundBody64(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        // Editor removal uses the editor access context.
        ctl_wrapper.removeEditorAccessMembers( users, wkspc.getEditorAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

    /**
     * Removes manager access members through the wrapper.
     */
    static final void removeManagerAccessMembers_aroundBody66(WCM_AEditableDocument doc, String[] users, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        // Manager removal uses the manager access context.
        ctl_wrapper.removeManagerAccessMembers( users, wkspc.getManagerAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }

    /**
     * Removes markup editor access members through the wrapper.
     */
    static final void removeMarkupEditorAccessMembers_aroundBody68(WCM_AEditableDocument doc, String[] members, JoinPoint jpoint)
    {
        WCM_ControllableWrapper ctl_wrapper = doc.getControllableWrapper();
        WCM_Workspace wkspc = doc.getWorkspace();
        // Markup editor removal uses the API access context, as its addition does.
        ctl_wrapper.removeMarkupEditorAccessMembers( members, wkspc.getAPIAccessContext(), doc.getWorkspace() );
        doc.setChanged();

        return;
    }


   // Woven bodies of the editable-document operations. Every call made from them is bracketed
   // by the workspace aspect's cflow counter so that the aspect can tell it runs inside them.

   // Security Administrator Methods

   static final void removeSecurityAdminAccessMembers_aroundBody70(WCM_AEditableDocument document, String[] members,
         JoinPoint point)
   {
      // Every statement of this body sits in its own counter $0 bracket. The counter is raised
      // before each call and lowered in finally, so it returns to zero net change between steps.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_ControllableWrapper controllableWrapper;
      try
      {
         controllableWrapper = document.getControllableWrapper();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_Workspace workspace;
      try
      {
         workspace = document.getWorkspace();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      AccessContext apiAccessContext;
      try
      {
         // Security administrator removal uses the API access context, as its addition does.
         apiAccessContext = workspace.getAPIAccessContext();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_Workspace targetWorkspace;
      try
      {
         // getWorkspace is called a second time for the target workspace argument.
         targetWorkspace = document.getWorkspace();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The wrapper performs the removal. If it throws, the finally lowers the counter and the
         // exception propagates before the flag is set.
         controllableWrapper.removeSecurityAdminAccessMembers(members, apiAccessContext, targetWorkspace);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The dirty flag is set last, only after a successful removal.
         document.setChanged();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Removes administrator access members using the same bracketed sequence as the security
    * administrator removal.
    */
   static final void removeAdministratorAccessMembers_aroundBody72(WCM_AEditableDocument document, String[] members,
         JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_ControllableWrapper controllableWrapper;
      try
      {
         controllableWrapper = document.getControllableWrapper();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_Workspace workspace;
      try
      {
         workspace = document.getWorkspace();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      AccessContext apiAccessContext;
      try
      {
         // Administrator removal uses the API access context.
         apiAccessContext = workspace.getAPIAccessContext();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_Workspace targetWorkspace;
      try
      {
         targetWorkspace = document.getWorkspace();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // Only a normal return from this call lets the method go on to mark the document changed.
         controllableWrapper.removeAdministratorAccessMembers(members, apiAccessContext, targetWorkspace);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The document is flagged as changed after the removal has been applied.
         document.setChanged();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Appends a history entry, with each step bracketed by counter $0.
    */
   static final void addHistoryLogEntry_aroundBody74(WCM_AEditableDocument document, String message, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_ControllableWrapper controllableWrapper;
      try
      {
         // The wrapper receives the history entry.
         controllableWrapper = document.getControllableWrapper();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_Workspace workspace;
      try
      {
         // The document's workspace is passed to the wrapper along with the message.
         workspace = document.getWorkspace();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // Note the argument order: this wrapper method takes the workspace first and the message
         // second, the reverse of the members-then-workspace order used elsewhere.
         controllableWrapper.addHistoryLogEntry(workspace, message);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // Adding a history entry counts as a change, so the document is marked changed.
         document.setChanged();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   // Inheritance Methods

   static final void setUserAccessInheritance_aroundBody76(WCM_AEditableDocument document, boolean inheritUsers,
         JoinPoint point)
   {
      // The local Access value selects the role for setInheritance. Even this plain assignment is
      // bracketed.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         // Access.USER makes setInheritance act on the user role.
         access = Access.USER;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // This calls the public setInheritance, not its body. That call makes its own counter
         // test while counter $0 is raised here.
         document.setInheritance(access, inheritUsers);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // This body marks the document changed after the inheritance call, which
         // setInheritance_aroundBody108 does not do itself.
         document.setChanged();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Delegates to setInheritance for privileged users; the body ends after that call.
    */
   static final void setPrivilegedUserAccessInheritance_aroundBody78(WCM_AEditableDocument document,
         boolean inheritPrivilegedUsers, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         // Access.PRIVILEGED_USER selects the privileged user role.
         access = Access.PRIVILEGED_USER;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The flag is passed on unchanged. The role lookup and the write to the inheritance
         // options happen inside setInheritance.
         document.setInheritance(access, inheritPrivilegedUsers);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Delegates to setInheritance for contributors, then marks the document changed.
    */
   static final void setContributorAccessInheritance_aroundBody80(WCM_AEditableDocument document,
         boolean inheritContributors, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         // Access.CONTRIBUTOR selects the contributor role.
         access = Access.CONTRIBUTOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The public setInheritance handles the lookup of the role and its options.
         document.setInheritance(access, inheritContributors);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The document is marked changed after the inheritance update.
         document.setChanged();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Delegates to setInheritance for editors, then marks the document changed.
    */
   static final void setEditorAccessInheritance_aroundBody82(WCM_AEditableDocument document, boolean inheritEditors,
         JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         // Access.EDITOR selects the editor role.
         access = Access.EDITOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The change is applied through the public setInheritance method.
         document.setInheritance(access, inheritEditors);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setChanged();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Delegates to setInheritance for managers, then marks the document changed.
    */
   static final void setManagerAccessInheritance_aroundBody84(WCM_AEditableDocument document, boolean inheritManagers,
         JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         // Access.MANAGER selects the manager role.
         access = Access.MANAGER;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setInheritance(access, inheritManagers);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setChanged();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Delegates to setInheritance for markup editors; the body ends after that call.
    */
   static final void setMarkupEditorAccessInheritance_aroundBody86(WCM_AEditableDocument document,
         boolean inheritMarkupEditors, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         // Access.MARKUP_EDITOR selects the markup editor role.
         access = Access.MARKUP_EDITOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The flag is passed on unchanged to the public setInheritance.
         document.setInheritance(access, inheritMarkupEditors);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Delegates to setInheritance for security administrators; the body ends after that call.
    */
   static final void setSecurityAdminAccessInheritance_aroundBody88(WCM_AEditableDocument document,
         boolean inheritSecurityAdmin, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         // Access.SECURITY_ADMINISTRATOR selects the security administrator role.
         access = Access.SECURITY_ADMINISTRATOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The role and its inheritance modifier are resolved inside setInheritance.
         document.setInheritance(access, inheritSecurityAdmin);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Delegates to setInheritance for administrators, then marks the document changed.
    */
   static final void setAdministratorAccessInheritance_aroundBody90(WCM_AEditableDocument document,
         boolean inheritAdmins, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         // Access.ADMINISTRATOR selects the administrator role.
         access = Access.ADMINISTRATOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setInheritance(access, inheritAdmins);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The document is marked changed after the administrator inheritance update.
         document.setChanged();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   // Propagation Methods

   static final void setUserAccessPropagation_aroundBody92(WCM_AEditableDocument document, boolean propagateUsers,
         JoinPoint point)
   {
      // The propagation bodies mirror the inheritance ones. They pick an Access value and call the
      // public setPropagation, and none of them calls setChanged.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         // Access.USER selects the user role for propagation.
         access = Access.USER;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // setPropagation resolves the role and writes the flag into the security control's
         // propagation options.
         document.setPropagation(access, propagateUsers);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Delegates to setPropagation for privileged users.
    */
   static final void setPrivilegedUserAccessPropagation_aroundBody94(WCM_AEditableDocument document,
         boolean propagatePrivilegedUsers, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         // Access.PRIVILEGED_USER selects the privileged user role.
         access = Access.PRIVILEGED_USER;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The public method is called, so it makes its own counter test while counter $0 is
         // raised.
         document.setPropagation(access, propagatePrivilegedUsers);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Delegates to setPropagation for contributors.
    */
   static final void setContributorAccessPropagation_aroundBody96(WCM_AEditableDocument document,
         boolean propagateContributors, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         // Access.CONTRIBUTOR selects the contributor role.
         access = Access.CONTRIBUTOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setPropagation(access, propagateContributors);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Delegates to setPropagation for editors.
    */
   static final void setEditorAccessPropagation_aroundBody98(WCM_AEditableDocument document, boolean propagateEditors,
         JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         // Access.EDITOR selects the editor role.
         access = Access.EDITOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setPropagation(access, propagateEditors);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Delegates to setPropagation for managers.
    */
   static final void setManagerAccessPropagation_aroundBody100(WCM_AEditableDocument document,
         boolean propagateManagers, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         // Access.MANAGER selects the manager role.
         access = Access.MANAGER;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setPropagation(access, propagateManagers);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Delegates to setPropagation for markup editors.
    */
   static final void setMarkupEditorAccessPropagation_aroundBody102(WCM_AEditableDocument document,
         boolean propagateMarkupEditors, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         // Access.MARKUP_EDITOR selects the markup editor role.
         access = Access.MARKUP_EDITOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setPropagation(access, propagateMarkupEditors);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Delegates to setPropagation for security administrators.
    */
   static final void setSecurityAdminAccessPropagation_aroundBody104(WCM_AEditableDocument document,
         boolean propagateSecurityAdmin, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         // Access.SECURITY_ADMINISTRATOR selects the security administrator role.
         access = Access.SECURITY_ADMINISTRATOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         document.setPropagation(access, propagateSecurityAdmin);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Delegates to setPropagation for administrators.
    */
   static final void setAdministratorAccessPropagation_aroundBody106(WCM_AEditableDocument document,
         boolean propagateAdmin, JoinPoint point)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Access access;
      try
      {
         // Access.ADMINISTRATOR selects the administrator role.
         access = Access.ADMINISTRATOR;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // This is the last role-specific propagation setter. All eight pass their flag straight
         // to setPropagation.
         document.setPropagation(access, propagateAdmin);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Sets inheritance for one role. It traces entry with the arguments, walks from the wrapper to
    * the security control and its inheritance options, maps p_access to an AccessRole, and sets
    * the flag on the modifier that role returns for those options.
    */
   static final void setInheritance_aroundBody108(WCM_AEditableDocument document, Access p_access,
         boolean p_inheritAccess, JoinPoint point)
   {
      // One constant names the method for both the entry trace and the exit trace, so the two
      // trace records match.
      final String METHOD_NAME = "setInheritance(p_access, p_inheritAccess)";
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      String logClass;
      try
      {
         // LOG_CLASS is copied into a local inside its own bracket, the same pattern used for
         // every step of this body.
         logClass = LOG_CLASS;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      // The trace parameters array holds the Access value at index 0 and the boxed flag at index
      // 1.
      Object[] params = new Object[2];
      params[0] = p_access;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      Boolean inheritAccess;
      try
      {
         // Autoboxing turns the primitive flag into a Boolean for the trace parameters array.
         inheritAccess = p_inheritAccess;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      params[1] = inheritAccess;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // Entry is traced before any lookup, so a failure later in the body still leaves an entry
         // record.
         Trace.entering(logClass, METHOD_NAME, params);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_ControllableWrapper controllableWrapper;
      try
      {
         // The wrapper gives access to the security control for this document.
         controllableWrapper = document.getControllableWrapper();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      SecurityControl securityControl;
      try
      {
         // The security control owns the inheritance options that are changed below.
         securityControl = controllableWrapper.getSecurityControl();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      SecurityInheritanceOptions options;
      try
      {
         // The options object is passed to the role, which returns the modifier that writes into
         // it.
         options = securityControl.getInheritanceOptions();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      AccessRole role;
      try
      {
         // WCM_APISecurityUtils maps the public Access value to the repository's AccessRole.
         role = WCM_APISecurityUtils.getAccessRole(p_access);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      InheritanceModifier modifier;
      try
      {
         // The role chooses its own entry in the options. For example, Access.EDITOR gives the
         // modifier for the editor role.
         modifier = role.inheritance(options);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The flag is written through the modifier. This body itself does not call setChanged.
         modifier.setInheritance(p_inheritAccess);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      String exitLogClass;
      try
      {
         // LOG_CLASS is read again for the exit trace.
         exitLogClass = LOG_CLASS;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The exit trace is reached only if nothing above threw. An exception skips it, while the
         // finally blocks still lower the counter.
         Trace.exiting(exitLogClass, METHOD_NAME);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Sets the propagation of the role of the access value in the options of the document's security
    * control, as setInheritance sets its inheritance.
    */
   static final void setPropagation_aroundBody110(WCM_AEditableDocument document, Access p_access,
         boolean p_propagateAccess, JoinPoint point)
   {
      // Unlike setInheritance_aroundBody108, this body raises counter $0 once around all of its
      // steps instead of once per step.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // Boolean.valueOf boxes the flag for the trace parameters. The method name string is
         // repeated for the exit trace below.
         Trace.entering(LOG_CLASS, "setPropagation(p_access, p_propagateAccess)", new Object[] {p_access, Boolean.valueOf(p_propagateAccess)});
         // The security control is reached through a freshly fetched wrapper.
         SecurityControl securityControl = document.getControllableWrapper().getSecurityControl();
         // The Access value is mapped to its repository role, as in the inheritance body.
         AccessRole role = WCM_APISecurityUtils.getAccessRole(p_access);
         // The role selects its own entry in the propagation options and writes the flag there.
         role.propagation(securityControl.getPropagationOptions()).setPropagation(p_propagateAccess);
         // A failure in the lookups or in setPropagation skips this exit trace, and the exception
         // propagates.
         Trace.exiting(LOG_CLASS, "setPropagation(p_access, p_propagateAccess)");
      }
      finally
      {
         // This single finally lowers the counter whether the body completed or threw.
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Hands the members on to the add method of the role of the access value.
    */
   static final void addMembersForAccess_aroundBody112(WCM_AEditableDocument document, Access p_access,
         String[] p_members, JoinPoint point)
   {
      // The counter stays raised across the whole switch, so the public add methods called from it
      // can see a valid flow.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // A null p_access makes the enum switch throw NullPointerException before any case runs,
         // and the finally still lowers the counter. An Access constant without a case is ignored
         // with no error.
         switch (p_access)
         {
            // The eight named roles go to their public add methods, each of which makes its own
            // dispatch decision and sets the dirty flag in its body.
            case USER: document.addUserAccessMembers(p_members); break;
            case CONTRIBUTOR: document.addContributorAccessMembers(p_members); break;
            case EDITOR: document.addEditorAccessMembers(p_members); break;
            case MANAGER: document.addManagerAccessMembers(p_members); break;
            // Privileged users follow the same route, and that body uses the API access context.
            case PRIVILEGED_USER: document.addPrivilegedUserAccessMembers(p_members); break;
            case MARKUP_EDITOR: document.addMarkupEditorAccessMembers(p_members); break;
            case SECURITY_ADMINISTRATOR: document.addSecurityAdminAccessMembers(p_members); break;
            case ADMINISTRATOR: document.addAdministratorAccessMembers(p_members); break;
            // Approver members go to the private method, which has no join point and so runs
            // without any dispatch.
            case APPROVER: document.addApproverAccessMembers(p_members); break;
            // Reviewer members have no role-specific method on the document, so the wrapper is
            // called here directly.
            case REVIEWER:
               // The wrapper receives the members, the API access context and a second
               // getWorkspace result as the target workspace.
               document.getControllableWrapper().addReviewerAccessMembers(p_members, document.getWorkspace().getAPIAccessContext(), document.getWorkspace());
               // Because these branches bypass the role methods, they mark the document changed
               // themselves.
               document.setChanged();
               break;
            // Draft creator members take the same direct route to the wrapper as reviewers.
            case DRAFT_CREATOR:
               document.getControllableWrapper().addDraftCreatorAccessMembers(p_members, document.getWorkspace().getAPIAccessContext(), document.getWorkspace());
               document.setChanged();
               break;
         }
      }
      finally
      {
         // This lowers the counter raised before the switch, even if the switch threw.
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Hands the members on to the remove method of the role of the access value.
    */
   static final void removeMembersForAccess_aroundBody114(WCM_AEditableDocument document, Access p_access,
         String[] p_members, JoinPoint point)
   {
      // The removal counterpart of addMembersForAccess_aroundBody112 applies the same rules: the
      // counter is raised once, a null p_access throws, and an Access constant without a case does
      // nothing.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // Each case removes the members from the role named by p_access.
         switch (p_access)
         {
            // The role-specific public remove methods make their own dispatch decisions and set
            // the dirty flag in their bodies.
            case USER: document.removeUserAccessMembers(p_members); break;
            case CONTRIBUTOR: document.removeContributorAccessMembers(p_members); break;
            case EDITOR: document.removeEditorAccessMembers(p_members); break;
            case MANAGER: document.removeManagerAccessMembers(p_members); break;
            case PRIVILEGED_USER: document.removePrivilegedUserAccessMembers(p_members); break;
            case MARKUP_EDITOR: document.removeMarkupEditorAccessMembers(p_members); break;
            case SECURITY_ADMINISTRATOR: document.removeSecurityAdminAccessMembers(p_members); break;
            case ADMINISTRATOR: document.removeAdministratorAccessMembers(p_members); break;
            // Approver removal goes to the private method, which runs without a join point.
            case APPROVER: document.removeApproverAccessMembers(p_members); break;
            // Reviewer removal calls the wrapper directly with the API access context and then
            // marks the document changed.
            case REVIEWER:
               document.getControllableWrapper().removeReviewerAccessMembers(p_members, document.getWorkspace().getAPIAccessContext(), document.getWorkspace());
               document.setChanged();
               break;
            case DRAFT_CREATOR:
               // Draft creator removal uses the wrapper's removeDraftCreatorAccess with the same
               // three arguments as the reviewer branch.
               document.getControllableWrapper().removeDraftCreatorAccess(p_members, document.getWorkspace().getAPIAccessContext(), document.getWorkspace());
               document.setChanged();
               break;
         }
      }
      finally
      {
         // The counter is lowered whether or not a case matched.
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

  // Builds the static join point descriptors for the method executions of the class.
  private static void ajc$preClinit() {
    // The factory is tied to this class and its source file name, and every descriptor below is
    // created from it.
    Factory factory = new Factory("WCM_AEditableDocument.java", WCM_AEditableDocument.class);
    // Each descriptor is of kind "method-execution". makeMethodSig takes the modifiers ("1" is
    // Modifier.PUBLIC), name, declaring type, parameter types, parameter names, declared
    // exceptions (none here) and return type.
    ajc$tjp_0 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1", "isChanged", "com.ibm.workplace.wcm.api.WCM_AEditableDocument", "", "", "", "boolean"),
            80);
    // Parameter types and names are passed as strings, so setName's single String parameter is
    // recorded as "java.lang.String" named "name".
    ajc$tjp_1 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1", "setName", "com.ibm.workplace.wcm.api.WCM_AEditableDocument", "java.lang.String", "name", "", "void"),
            88);
    // The assignments run in text order of the field names (1, 10, 11, and so on). Each field is
    // set independently, so the order has no effect.
    ajc$tjp_10 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeAuthors",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "authors",
                "",
                "void"),
            247);
    // "[Ljava.lang.String;" is the JVM binary name of String[], the parameter type of every method
    // that takes an array of members or names.
    ajc$tjp_11 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1", "addOwners", "com.ibm.workplace.wcm.api.WCM_AEditableDocument", "[Ljava.lang.String;", "owners", "", "void"),
            273);
    ajc$tjp_12 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeOwners",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "owners",
                "",
                "void"),
            297);
    // The deprecated legacy methods get descriptors exactly like the others, so calls to them are
    // still offered to the aspect.
    ajc$tjp_13 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addLiveAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            321);
    ajc$tjp_14 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addReadAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            342);
    ajc$tjp_15 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addEditAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            363);
    ajc$tjp_16 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addDeleteAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            384);
    ajc$tjp_17 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addUserAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            402);
    ajc$tjp_18 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addPrivilegedUserAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            424);
    ajc$tjp_19 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addContributorAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            443);
    // setTitle's descriptor is index 2; each public method reads its own fixed index through
    // Factory.makeJP.
    ajc$tjp_2 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1", "setTitle", "com.ibm.workplace.wcm.api.WCM_AEditableDocument", "java.lang.String", "title", "", "void"),
            97);
    ajc$tjp_20 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addEditorAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            464);
    ajc$tjp_21 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addManagerAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            489);
    ajc$tjp_22 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addMarkupEditorAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            511);
    ajc$tjp_23 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addSecurityAdminAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            530);
    ajc$tjp_24 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addAdministratorAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            549);
    ajc$tjp_25 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeLiveAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            570);
    ajc$tjp_26 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeReadAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            590);
    ajc$tjp_27 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeEditAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            610);
    ajc$tjp_28 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeDeleteAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            630);
    ajc$tjp_29 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeUserAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            647);
    // overrideId's descriptor records its parameter as "uuid", the same name its body uses in the
    // null check.
    ajc$tjp_3 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1", "overrideId", "com.ibm.workplace.wcm.api.WCM_AEditableDocument", "java.lang.String", "uuid", "", "void"),
            106);
    ajc$tjp_30 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removePrivilegedUserAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            676);
    ajc$tjp_31 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeContributorAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            694);
    ajc$tjp_32 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeEditorAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            714);
    ajc$tjp_33 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeManagerAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            734);
    ajc$tjp_34 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeMarkupEditorAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            754);
    ajc$tjp_35 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeSecurityAdminAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            772);
    ajc$tjp_36 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeAdministratorAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            790);
    ajc$tjp_37 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1", "addHistoryLogEntry", "com.ibm.workplace.wcm.api.WCM_AEditableDocument", "java.lang.String", "message", "", "void"),
            805);
    // Boolean parameters are recorded as the primitive "boolean", even though the join point
    // arguments are boxed by Conversions.booleanObject.
    ajc$tjp_38 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setUserAccessInheritance",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "inheritUsers",
                "",
                "void"),
            818);
    ajc$tjp_39 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setPrivilegedUserAccessInheritance",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "inheritPrivilegedUsers",
                "",
                "void"),
            831);
    // The text-provider setters keep the short parameter names "name" and "key" in their
    // signatures.
    ajc$tjp_4 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setTitleTextProviderName",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "java.lang.String",
                "name",
                "",
                "void"),
            150);
    ajc$tjp_40 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setContributorAccessInheritance",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "inheritContributors",
                "",
                "void"),
            843);
    ajc$tjp_41 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setEditorAccessInheritance",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "inheritEditors",
                "",
                "void"),
            856);
    ajc$tjp_42 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setManagerAccessInheritance",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "inheritManagers",
                "",
                "void"),
            869);
    ajc$tjp_43 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setMarkupEditorAccessInheritance",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "inheritMarkupEditors",
                "",
                "void"),
            882);
    ajc$tjp_44 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setSecurityAdminAccessInheritance",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "inheritSecurityAdmin",
                "",
                "void"),
            894);
    ajc$tjp_45 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setAdministratorAccessInheritance",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "inheritAdmins",
                "",
                "void"),
            906);
    ajc$tjp_46 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setUserAccessPropagation",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "propagateUsers",
                "",
                "void"),
            919);
    ajc$tjp_47 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setPrivilegedUserAccessPropagation",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "propagatePrivilegedUsers",
                "",
                "void"),
            931);
    ajc$tjp_48 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setContributorAccessPropagation",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "propagateContributors",
                "",
                "void"),
            943);
    ajc$tjp_49 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setEditorAccessPropagation",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "propagateEditors",
                "",
                "void"),
            955);
    ajc$tjp_5 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setTitleTextProviderKey",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "java.lang.String",
                "key",
                "",
                "void"),
            167);
    ajc$tjp_50 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setManagerAccessPropagation",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "propagateManagers",
                "",
                "void"),
            967);
    ajc$tjp_51 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setMarkupEditorAccessPropagation",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "propagateMarkupEditors",
                "",
                "void"),
            979);
    ajc$tjp_52 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setSecurityAdminAccessPropagation",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "propagateSecurityAdmin",
                "",
                "void"),
            991);
    ajc$tjp_53 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setAdministratorAccessPropagation",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "propagateAdmin",
                "",
                "void"),
            1003);
    // Two-parameter signatures join both the types and the names with a colon, keeping them in
    // parameter order.
    ajc$tjp_54 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setInheritance",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "com.ibm.workplace.wcm.api.security.Access:boolean",
                "p_access:p_inheritAccess",
                "",
                "void"),
            1017);
    ajc$tjp_55 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setPropagation",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "com.ibm.workplace.wcm.api.security.Access:boolean",
                "p_access:p_propagateAccess",
                "",
                "void"),
            1041);
    // addMembersForAccess records an Access value followed by a String array, matching the two
    // arguments its join point carries.
    ajc$tjp_56 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addMembersForAccess",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "com.ibm.workplace.wcm.api.security.Access:[Ljava.lang.String;",
                "p_access:p_members",
                "",
                "void"),
            1072);
    ajc$tjp_57 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeMembersForAccess",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "com.ibm.workplace.wcm.api.security.Access:[Ljava.lang.String;",
                "p_access:p_members",
                "",
                "void"),
            1136);
    ajc$tjp_6 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setDescription",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "java.lang.String",
                "description",
                "",
                "void"),
            184);
    ajc$tjp_7 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setDescriptionTextProviderName",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "java.lang.String",
                "name",
                "",
                "void"),
            193);
    ajc$tjp_8 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setDescriptionTextProviderKey",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "java.lang.String",
                "key",
                "",
                "void"),
            210);
    // addAuthors is index 9, and it is the last assignment only because of the text ordering.
    // After this call all 58 descriptors are set.
    ajc$tjp_9 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1", "addAuthors", "com.ibm.workplace.wcm.api.WCM_AEditableDocument", "[Ljava.lang.String;", "authors", "", "void"),
            229);
  }
}
