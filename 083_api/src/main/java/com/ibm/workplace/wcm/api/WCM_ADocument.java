/*
 * Implements the shared behaviour of API documents: each instance wraps a repository Controllable
 * in a WCM_ControllableWrapper and reads names, titles, members, dates, access flags, projects and
 * versioning data through that wrapper and a bound WCM_Workspace. Every public method builds an
 * AspectJ JoinPoint, then either hands a closure to the around advice of WCMAPIWorkspaceAspect or,
 * when one of that aspect's two cflow counters is active, calls its static _aroundBody method
 * directly. Many bodies raise counter 0 with inc() and lower it in finally, so nested calls to
 * other public methods inside them skip the advice. The bodies share three pieces of state: the
 * wrapper; the workspace, which setWorkspace must supply before any body that calls getWorkspace;
 * and a lazily cached identity that setControllable clears and that equals, hashCode and toString
 * depend on. The static parts every JoinPoint needs are filled in by ajc$preClinit during class
 * initialisation.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.security.Access;

import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.selmevio.pluto.security.AccessContext;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.versioning.VersionStrategy;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.synchronize.ItemSynchronizeService;
import com.ibm.workplace.wcm.util.log.Trace;
import java.util.logging.Level;
import com.selmevio.identity.IdentityControl;
import com.ibm.portal.ListModel;
import java.util.Locale;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.security.SecurityInheritanceOptions;
import com.ibm.workplace.wcm.services.repository.security.AccessRole;
import com.ibm.workplace.wcm.services.repository.security.InheritanceModifier;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.SecurityPropagationOptions;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.ibm.workplace.wcm.services.versioning.VersioningService;

/*
 * Access-membership, ownership, date, history and access-check accessors,
 * each routed through the workspace aspect unless the call is already
 * inside the aspect's control flow.
 */
abstract class WCM_ADocument implements Document, WCM_WorkspaceRetriever {

   /**
    * Static join point parts for the methods in this block, one per method. Each is assigned in
    * ajc$preClinit during class initialisation and read by Factory.makeJP on every call. Because
    * class initialisation completes before any instance exists, no method here sees them null.
    */
   private static JoinPoint.StaticPart ajc$tjp_15;
   private static JoinPoint.StaticPart ajc$tjp_16;
   private static JoinPoint.StaticPart ajc$tjp_17;
   private static JoinPoint.StaticPart ajc$tjp_18;
   private static JoinPoint.StaticPart ajc$tjp_19;
   private static JoinPoint.StaticPart ajc$tjp_20;
   private static JoinPoint.StaticPart ajc$tjp_21;
   private static JoinPoint.StaticPart ajc$tjp_22;
   private static JoinPoint.StaticPart ajc$tjp_23;
   private static JoinPoint.StaticPart ajc$tjp_24;
   private static JoinPoint.StaticPart ajc$tjp_25;
   private static JoinPoint.StaticPart ajc$tjp_26;
   private static JoinPoint.StaticPart ajc$tjp_27;
   private static JoinPoint.StaticPart ajc$tjp_28;
   private static JoinPoint.StaticPart ajc$tjp_29;
   private static JoinPoint.StaticPart ajc$tjp_30;
   private static JoinPoint.StaticPart ajc$tjp_31;
   private static JoinPoint.StaticPart ajc$tjp_32;
   private static JoinPoint.StaticPart ajc$tjp_33;
   private static JoinPoint.StaticPart ajc$tjp_34;
   private static JoinPoint.StaticPart ajc$tjp_35;
   private static JoinPoint.StaticPart ajc$tjp_36;
   private static JoinPoint.StaticPart ajc$tjp_37;
   private static JoinPoint.StaticPart ajc$tjp_38;
   private static JoinPoint.StaticPart ajc$tjp_39;
   private static JoinPoint.StaticPart ajc$tjp_40;

   public String[] getOwners() {
      // The join point pairs the static part with this object as both the executing and the target
      // object. It is built on every call, even when the advice is skipped, because the direct
      // body also takes it as its last argument.
      JoinPoint point = Factory.makeJP(ajc$tjp_15, this, this);
      // Not yet inside the workspace aspect's control flow: let the aspect wrap the call
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         // aspectOf() with no argument supplies the aspect instance whose around advice will run
         // this call.
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         // The array the closure is built from holds the receiver in slot 0 and the join point in
         // the last slot. Methods with one argument put it in between, so every array here has
         // either two or three slots.
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         // The around advice returns Object, so its result is cast back to this method's declared
         // return type String[].
         return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure31(os), point);
      }
      // Reached when either cflow counter is active, for example when an enclosing body in this
      // class has raised counter 0. The body then runs with no advice around it, using the join
      // point built above.
      return getOwners_aroundBody30(this, point);
   }

   /**
    * Same dispatch as getOwners, using static part 16. The body asks the wrapper for the creator
    * and passes the m_workspace field as it stands.
    */
   public String getCreator() {
      JoinPoint point = Factory.makeJP(ajc$tjp_16, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure33(os), point);
      }
      return getCreator_aroundBody32(this, point);
   }

   /**
    * Deprecated alias: its body returns getUserAccessMembers(), so live access and user access
    * report the same member list.
    */
   @Deprecated
   public String[] getLiveAccessMembers() {
      JoinPoint point = Factory.makeJP(ajc$tjp_17, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure35(os), point);
      }
      return getLiveAccessMembers_aroundBody34(this, point);
   }

   /**
    * Deprecated alias: its body returns getContributorAccessMembers(), so read members are the
    * contributor members.
    */
   @Deprecated
   public String[] getReadAccessMembers() {
      JoinPoint point = Factory.makeJP(ajc$tjp_18, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure37(os), point);
      }
      return getReadAccessMembers_aroundBody36(this, point);
   }

   /**
    * Deprecated alias: its body returns getEditorAccessMembers(), so edit members are the editor
    * members.
    */
   @Deprecated
   public String[] getEditAccessMembers() {
      JoinPoint point = Factory.makeJP(ajc$tjp_19, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure39(os), point);
      }
      return getEditAccessMembers_aroundBody38(this, point);
   }

   /**
    * Deprecated alias: its body returns getManagerAccessMembers(), so delete members are the
    * manager members.
    */
   @Deprecated
   public String[] getDeleteAccessMembers() {
      JoinPoint point = Factory.makeJP(ajc$tjp_20, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure41(os), point);
      }
      return getDeleteAccessMembers_aroundBody40(this, point);
   }

   /**
    * User members are read with the workspace's contributor access context, the same context used
    * for contributor and editor members. getWorkspace is called first, so an unbound document
    * throws IllegalStateException here.
    */
   public String[] getUserAccessMembers() {
      JoinPoint point = Factory.makeJP(ajc$tjp_21, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure43(os), point);
      }
      return getUserAccessMembers_aroundBody42(this, point);
   }

   /**
    * Contributor members come from the wrapper, read with the contributor access context of the
    * bound workspace.
    */
   public String[] getContributorAccessMembers() {
      JoinPoint point = Factory.makeJP(ajc$tjp_22, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure45(os), point);
      }
      return getContributorAccessMembers_aroundBody44(this, point);
   }

   /**
    * Editor members come from the wrapper, also read with the contributor access context of the
    * bound workspace.
    */
   public String[] getEditorAccessMembers() {
      JoinPoint point = Factory.makeJP(ajc$tjp_23, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure47(os), point);
      }
      return getEditorAccessMembers_aroundBody46(this, point);
   }

   /**
    * Delegates to getMembersForInheritedAccess(Access.CONTRIBUTOR). The call goes back through
    * that public method, so the advice can run again for it unless a counter is active.
    */
   public String[] getInheritedContributorAccessMembers() {
      JoinPoint point = Factory.makeJP(ajc$tjp_24, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure49(os), point);
      }
      return getInheritedContributorAccessMembers_aroundBody48(this, point);
   }

   /**
    * Delegates to getMembersForInheritedAccess(Access.EDITOR) through the public, advised entry
    * point.
    */
   public String[] getInheritedEditorAccessMembers() {
      JoinPoint point = Factory.makeJP(ajc$tjp_25, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure51(os), point);
      }
      return getInheritedEditorAccessMembers_aroundBody50(this, point);
   }

   /**
    * Delegates to getMembersForInheritedAccess(Access.MANAGER) through the public, advised entry
    * point.
    */
   public String[] getInheritedManagerAccessMembers() {
      JoinPoint point = Factory.makeJP(ajc$tjp_26, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure53(os), point);
      }
      return getInheritedManagerAccessMembers_aroundBody52(this, point);
   }

   /**
    * Delegates to getMembersForInheritedAccess(Access.USER) through the public, advised entry
    * point.
    */
   public String[] getInheritedUserAccessMembers() {
      JoinPoint point = Factory.makeJP(ajc$tjp_27, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure55(os), point);
      }
      return getInheritedUserAccessMembers_aroundBody54(this, point);
   }

   /**
    * Of the four base role getters, this is the only one whose body uses the workspace's manager
    * access context instead of the contributor one.
    */
   public String[] getManagerAccessMembers() {
      JoinPoint point = Factory.makeJP(ajc$tjp_28, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure57(os), point);
      }
      return getManagerAccessMembers_aroundBody56(this, point);
   }

   /**
    * Takes one argument, so the join point carries access as its argument and the closure array
    * has three slots. For USER, CONTRIBUTOR, EDITOR and MANAGER the body goes back through the
    * matching public getter. Every other named role goes to the wrapper.
    */
   @Override
   public String[] getMembersForAccess(Access access) {
      JoinPoint point = Factory.makeJP(ajc$tjp_29, this, this, access);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[3];
         os[0] = this;
         os[1] = access;
         os[2] = point;
         return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure59(os), point);
      }
      return getMembersForAccess_aroundBody58(this, access, point);
   }

   /**
    * Dispatched like getMembersForAccess. Its body passes access and the raw m_workspace field to
    * the wrapper's getInheritedMembers with no access context.
    */
   public String[] getMembersForInheritedAccess(Access access) {
      JoinPoint point = Factory.makeJP(ajc$tjp_30, this, this, access);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[3];
         os[0] = this;
         os[1] = access;
         os[2] = point;
         return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure61(os), point);
      }
      return getMembersForInheritedAccess_aroundBody60(this, access, point);
   }

   /**
    * The library is read from the document id, so this depends on getId, which asks the wrapper
    * for the id using this document's concrete type.
    */
   @Override
   public DocumentLibrary getOwnerLibrary() {
      JoinPoint point = Factory.makeJP(ajc$tjp_31, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         return (DocumentLibrary) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure63(os), point);
      }
      return getOwnerLibrary_aroundBody62(this, point);
   }

   /**
    * The creation date comes from the wrapper alone; no workspace is passed.
    */
   public Date getCreationDate() {
      JoinPoint point = Factory.makeJP(ajc$tjp_32, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         return (Date) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure65(os), point);
      }
      return getCreationDate_aroundBody64(this, point);
   }

   /**
    * Unlike the creation date, the modified date and the last modifier come from the content
    * service that APIManager returns, given the wrapper and the bound workspace.
    */
   public Date getModifiedDate() {
      JoinPoint point = Factory.makeJP(ajc$tjp_33, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         return (Date) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure67(os), point);
      }
      return getModifiedDate_aroundBody66(this, point);
   }

   public String getLastModifier() {
      JoinPoint point = Factory.makeJP(ajc$tjp_34, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure69(os), point);
      }
      return getLastModifier_aroundBody68(this, point);
   }

   /**
    * The history log is read from the wrapper for the workspace that getWorkspace returns, so an
    * unbound document throws IllegalStateException.
    */
   public HistoryLogIterator getHistoryLog() {
      JoinPoint point = Factory.makeJP(ajc$tjp_35, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         return (HistoryLogIterator) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure71(os), point);
      }
      return getHistoryLog_aroundBody70(this, point);
   }

   /**
    * Deprecated check for a given user profile. Its body asks the workspace for contributor access
    * to this document's id, the same check hasReadAccess(user) makes.
    */
   @Deprecated
   public boolean hasLiveAccess(UserProfile user) throws OperationFailedException {
      JoinPoint point = Factory.makeJP(ajc$tjp_36, this, this, user);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[3];
         os[0] = this;
         os[1] = user;
         os[2] = point;
         return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure73(os), point));
      }
      return hasLiveAccess_aroundBody72(this, user, point);
   }

   /**
    * Deprecated. Read access for a user is checked as contributor access on the workspace.
    */
   @Deprecated
   public boolean hasReadAccess(UserProfile user) throws OperationFailedException {
      JoinPoint point = Factory.makeJP(ajc$tjp_37, this, this, user);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[3];
         os[0] = this;
         os[1] = user;
         os[2] = point;
         return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure75(os), point));
      }
      return hasReadAccess_aroundBody74(this, user, point);
   }

   /**
    * Deprecated. Edit access for a user is checked as editor access on the workspace.
    */
   @Deprecated
   public boolean hasEditAccess(UserProfile user) throws OperationFailedException {
      JoinPoint point = Factory.makeJP(ajc$tjp_38, this, this, user);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[3];
         os[0] = this;
         os[1] = user;
         os[2] = point;
         return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure77(os), point));
      }
      return hasEditAccess_aroundBody76(this, user, point);
   }

   /**
    * Deprecated. Delete access for a user is checked as manager access on the workspace.
    */
   @Deprecated
   public boolean hasDeleteAccess(UserProfile user) throws OperationFailedException {
      JoinPoint point = Factory.makeJP(ajc$tjp_39, this, this, user);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[3];
         os[0] = this;
         os[1] = user;
         os[2] = point;
         return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure79(os), point));
      }
      return hasDeleteAccess_aroundBody78(this, user, point);
   }

   /**
    * The no-argument checks call the workspace overloads that take only the document id. Live and
    * read both map to contributor access, as in the user variants.
    */
   @Deprecated
   public boolean hasLiveAccess() throws OperationFailedException {
      JoinPoint point = Factory.makeJP(ajc$tjp_40, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure81(os), point));
      }
      return hasLiveAccess_aroundBody80(this, point);
   }


    /**
     * Static join point parts for the second block of methods, filled in by ajc$preClinit like the
     * first block.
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
        JoinPoint point = Factory.makeJP(ajc$tjp_41, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure83(os),
                    point));
        }
        return hasReadAccess_aroundBody82(this, point);
    }

    /**
     * Edit access without a user is checked as editor access on the workspace.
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

    /**
     * Delete access without a user is checked as manager access on the workspace.
     */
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
     * Each is*AccessInherited method fixes one Access value. Its body calls the public
     * isInherited, so the inheritance test itself lives in one place.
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

    /**
     * Markup editor inheritance goes through isInherited(Access.MARKUP_EDITOR), which maps the
     * value to an AccessRole first.
     */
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
     * Takes the Access value as its join point argument. The body maps it to an AccessRole and
     * reads the inheritance options from the wrapper's security control.
     */
    public boolean isInherited(Access access) {
        JoinPoint point = Factory.makeJP(ajc$tjp_52, this, this, access);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Three slots here because of the extra argument: the receiver, then access, then the
            // point.
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = access;
            os[2] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure105(os),
                    point));
        }
        return isInherited_aroundBody104(this, access, point);
    }

    /**
     * Each is*AccessPropagated method fixes one Access value, and its body calls the public
     * isPropagated with it.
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

    /**
     * Unlike the other *Propagated bodies, the administrator body raises counter 0 before calling
     * isPropagated, so that nested call skips the advice.
     */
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
     * Same shape as isInherited, using static part 61 and closure 123, with access in slot 1.
     */
    public boolean isPropagated(Access access) {
        JoinPoint point = Factory.makeJP(ajc$tjp_61, this, this, access);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = access;
            os[2] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure123(os),
                    point));
        }
        return isPropagated_aroundBody122(this, access, point);
    }

    /**
     * True only when a workflow control exists and the item is not using the system workflow.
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

    /**
     * The body asks the wrapped Controllable directly whether it is in a project. No workspace is
     * needed.
     */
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

    /**
     * Returns null when there is no identity control, no project id, or when the lookup fails.
     * Otherwise it returns a new wrapper object cast to Project.
     */
    @Override
    public Project getProject() {
        JoinPoint point = Factory.makeJP(ajc$tjp_64, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return (Project) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure129(os),
                    point);
        }
        return getProject_aroundBody128(this, point);
    }

    /**
     * The hash is taken from the document's identity when one exists, so it changes whenever
     * setControllable clears the cached identity and a new one is built.
     */
    @Override
    public int hashCode() {
        JoinPoint point = Factory.makeJP(ajc$tjp_65, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure131(os),
                    point));
        }
        return hashCode_aroundBody130(this, point);
    }

    /**
     * Passes obj into the join point and closure array. The body rejects anything that is not a
     * WCM_ADocument before comparing identities.
     */
    @Override
    public boolean equals(Object obj) {
        JoinPoint point = Factory.makeJP(ajc$tjp_66, this, this, obj);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = obj;
            os[2] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure133(os),
                    point));
        }
        return equals_aroundBody132(this, obj, point);
    }

    /**
     * Logger name for the Trace calls: the class's fully qualified name, set once in the static
     * block below.
     */
    private static final String LOG_CLASS;

    /**
     * Java runs static initialisers in source order, so this block runs before the later one that
     * calls ajc$preClinit. Both finish before any instance method runs.
     */
    static
    {
        LOG_CLASS = WCM_ADocument.class.getName();
        // a document of no particular type has no parent
        VALID_PARENT_TYPES = new DocumentType[0];
    }

    /**
     * The wrapper around the repository object of this document.
     */
    private WCM_ControllableWrapper m_controllableWrapper = new WCM_ControllableWrapper();

    /**
     * @return the wrapper around the repository object of this document
     */
    WCM_ControllableWrapper getControllableWrapper()
    {
        // No method here reassigns the field, so callers keep the same wrapper instance while
        // setControllable changes what it holds.
        return m_controllableWrapper;
    }

    /**
     * @return the repository object of this document
     * @throws IllegalStateException if none has been set
     */
    Controllable getControllable()
    {
        // Delegates straight to the wrapper. Like the other package-private helpers, it is not
        // routed through the aspect.
        return m_controllableWrapper.getControllable();
    }

    /**
     * Sets the repository object this document wraps.
     * @param p_controllable the repository object
     * @throws IllegalTypeChangeException if it is not of the type of this document
     */
    void setControllable(Controllable p_controllable) throws IllegalTypeChangeException
    {
        // Raising counter 0 means any advised method reached from inside the wrapper's type check
        // runs its body directly. The finally block lowers the counter again, even when
        // IllegalTypeChangeException escapes.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // getDocumentType uses the runtime class, so the new object is checked against the
            // concrete subclass's type. If the check throws, the cached identity is left as it
            // was.
            m_controllableWrapper.setControllable(p_controllable, getDocumentType());
            // the identity is built again from the new object's id
            m_identity = null;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Sets the workspace this document is read and changed through.
     * @param p_workspace the workspace
     */
    void setWorkspace(WCM_Workspace p_workspace)
    {
        // A plain assignment with no check. While the field is null, getWorkspace throws
        // IllegalStateException, and bodies that read m_workspace directly hand null to the
        // wrapper instead.
        m_workspace = p_workspace;
    }

    /**
     * @return the document type of this implementation class
     */
    WCM_DocumentType getDocumentType()
    {
        // The lookup is keyed by getClass(). Since this class is abstract, the key is always a
        // concrete subclass, and each subclass resolves to its own document type.
        return WCM_DocumentType.getTypeForAPIClass(getClass());
    }

    private String super$toString()
    {
        // Gives the static toString body a way to reach Object's toString, since a static method
        // cannot call super. It is used when no identity exists.
        return super.toString();
    }

    private int super$hashCode()
    {
        // Gives the static hashCode body a way to reach Object's identity-based hashCode when no
        // identity exists.
        return super.hashCode();
    }

    /**
     * Same dispatch as the methods above, written with an array initializer: the receiver first,
     * then the join point.
     */
    @Override
    public WCM_Workspace getWorkspace()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            Object[] os = new Object[] { this, point };
            return (WCM_Workspace) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_ADocument$AjcClosure1(os), point);
        }
        return getWorkspace_aroundBody0(this, point);
    }

    /**
     * The body only logs when a synchronization extension is running. It still returns
     * getWorkspace(), so both methods return the same result.
     */
    @Override
    public Workspace getSourceWorkspace()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            Object[] os = new Object[] { this, point };
            return (Workspace) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_ADocument$AjcClosure3(os), point);
        }
        return getSourceWorkspace_aroundBody2(this, point);
    }

    /**
     * The body builds the identity on first use and caches it in m_identity until setControllable
     * clears it.
     */
    @Override
    public Identity getIdentity()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            Object[] os = new Object[] { this, point };
            return (Identity) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_ADocument$AjcClosure5(os), point);
        }
        return getIdentity_aroundBody4(this, point);
    }

    /**
     * The body asks the wrapper for the id, given the concrete document type and the raw
     * m_workspace field. It does not raise counter 0.
     */
    @Override
    public DocumentId getId()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            Object[] os = new Object[] { this, point };
            return (DocumentId) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_ADocument$AjcClosure7(os), point);
        }
        return getId_aroundBody6(this, point);
    }

    /**
     * The name, the titles, the descriptions and the authors are each read from the wrapper, with
     * m_workspace passed as it stands.
     */
    @Override
    public String getName()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            Object[] os = new Object[] { this, point };
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_ADocument$AjcClosure9(os), point);
        }
        return getName_aroundBody8(this, point);
    }

    public String getTitle()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            Object[] os = new Object[] { this, point };
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_ADocument$AjcClosure11(os), point);
        }
        return getTitle_aroundBody10(this, point);
    }

    /**
     * The locale variant passes locale into the join point, and it takes slot 1 of the closure
     * array, between receiver and join point.
     */
    public String getTitle(Locale locale)
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, locale);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            Object[] os = new Object[] { this, locale, point };
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_ADocument$AjcClosure13(os), point);
        }
        return getTitle_aroundBody12(this, locale, point);
    }

    /**
     * The body returns null when the wrapper has no IdentityControl. Otherwise it returns that
     * control's title text provider name.
     */
    public String getTitleTextProviderName()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            Object[] os = new Object[] { this, point };
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_ADocument$AjcClosure15(os), point);
        }
        return getTitleTextProviderName_aroundBody14(this, point);
    }

    /**
     * The body returns null when the wrapper has no IdentityControl. Otherwise it returns that
     * control's title text provider key.
     */
    public String getTitleTextProviderKey()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            Object[] os = new Object[] { this, point };
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_ADocument$AjcClosure17(os), point);
        }
        return getTitleTextProviderKey_aroundBody16(this, point);
    }

    public String getDescription()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            Object[] os = new Object[] { this, point };
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_ADocument$AjcClosure19(os), point);
        }
        return getDescription_aroundBody18(this, point);
    }

    /**
     * Locale-specific description, dispatched with locale as the join point argument and in slot 1
     * of the closure array.
     */
    public String getDescription(Locale locale)
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, locale);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            Object[] os = new Object[] { this, locale, point };
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_ADocument$AjcClosure21(os), point);
        }
        return getDescription_aroundBody20(this, locale, point);
    }

    /**
     * The locale list comes from the wrapper alone, without the workspace.
     */
    public ListModel getLocales()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            Object[] os = new Object[] { this, point };
            return (ListModel) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_ADocument$AjcClosure23(os), point);
        }
        return getLocales_aroundBody22(this, point);
    }

    /**
     * Like the title provider getters, the two description provider getters return null when there
     * is no IdentityControl.
     */
    public String getDescriptionTextProviderName()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            Object[] os = new Object[] { this, point };
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_ADocument$AjcClosure25(os), point);
        }
        return getDescriptionTextProviderName_aroundBody24(this, point);
    }

    public String getDescriptionTextProviderKey()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_13, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            Object[] os = new Object[] { this, point };
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_ADocument$AjcClosure27(os), point);
        }
        return getDescriptionTextProviderKey_aroundBody26(this, point);
    }

    public String[] getAuthors()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            Object[] os = new Object[] { this, point };
            return (String[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_ADocument$AjcClosure29(os), point);
        }
        return getAuthors_aroundBody28(this, point);
    }


    /**
     * The cached identity, built on the first getIdentity call from the id string and the runtime
     * class. setControllable resets it to null so that the next call rebuilds it from the new
     * object.
     */
    private WCM_Identity        m_identity;
    /**
     * The workspace every read goes through. getWorkspace throws IllegalStateException while it is
     * null. setWorkspace is the only method here that assigns it.
     */
    private WCM_Workspace       m_workspace = null;

    /**
     * Static join point parts for toString, isNew, getValidParentTypes, getVersionCatalog and
     * getVersionStrategy.
     */
    private static JoinPoint.StaticPart ajc$tjp_67;
    private static JoinPoint.StaticPart ajc$tjp_68;
    private static JoinPoint.StaticPart ajc$tjp_69;
    private static JoinPoint.StaticPart ajc$tjp_70;
    private static JoinPoint.StaticPart ajc$tjp_71;

    /**
     * The public equals(Object) body casts its argument and calls this overload. Equality is
     * decided by the two identities alone.
     */
    private boolean equals(WCM_ADocument other)
    {
        boolean bEqual = false;

        // Calls made while the cflow counter is raised bypass the workspace aspect
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            Identity otherIdentity = other.getIdentity();
            // When both identities are null, the documents count as equal. When only one is null
            // they do not, because the else branch calls equals on a non-null identity.
            if (otherIdentity == null)
            {
                bEqual = getIdentity() == null;
            }
            else
            {
                // The comparison starts from the other document's identity, so Identity.equals on
                // that object decides the result.
                bEqual = otherIdentity.equals(getIdentity());
            }
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        return bEqual;
    }

    static final WCM_Workspace getWorkspace_aroundBody0(WCM_ADocument ajc$this, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The field is read directly instead of calling getWorkspace, which would re-enter the
            // advised public method.
            if (ajc$this.m_workspace == null)
            {
                // The message is looked up by key in a resource bundle, so its text depends on the
                // active bundle.
                String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "NO_WORKSPACE_SET"); //$NON-NLS-1$ //$NON-NLS-2$
                throw new IllegalStateException(msg);
            }
            return ajc$this.m_workspace;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /*
     * Logs a warning when the workspace is requested while a synchronization
     * extension is executing, with a stack trace at finest level, and then
     * returns the workspace anyway.
     */
    static final Workspace getSourceWorkspace_aroundBody2(WCM_ADocument ajc$this, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The synchronize service is looked up from WCMServiceManager on every call; it is not
            // cached.
            ItemSynchronizeService synchronizeService = WCMServiceManager.getService(ItemSynchronizeService.class);
            if (synchronizeService.isExtensionExecuting())
            {
                Trace.log(LOG_CLASS, Level.FINE,
                    "Attempting to access workspace during extension " + "execution, turn on com.ibm.workplace.wcm.api.WCM_ADocument=" + "finest to see more details.");
                // Building a Throwable records the current stack. It is created only when finest
                // tracing is enabled, so the normal path avoids that cost.
                if (Trace.doTrace(LOG_CLASS, Level.FINEST))
                {
                    Trace.log(LOG_CLASS, Level.FINEST, "Attempting to access workspace during extension execution", new Throwable());
                }
            }
            // Counter 0 is raised here, so this getWorkspace call runs its body directly, and it
            // throws IllegalStateException when no workspace is set. The logging above never stops
            // the call.
            return ajc$this.getWorkspace();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final Identity getIdentity_aroundBody4(WCM_ADocument ajc$this, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // With counter 0 raised, the getId() call below runs its body directly. The identity
            // is then built once for each bound controllable.
            if (ajc$this.m_identity == null)
            {
                String idHalf = ajc$this.getId().getId();
                // The identity pairs the id string with the runtime class, so two subclasses
                // sharing an id string get identities built from different classes.
                ajc$this.m_identity = new WCM_Identity(idHalf, ajc$this.getClass());
            }
            return ajc$this.m_identity;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    @Override
    public String toString()
    {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_67, this, this);
        // This test is the reverse of the earlier methods: when either counter is active the body
        // runs directly, otherwise it goes through the advice. By De Morgan's law this matches the
        // !a && !b form above.
        if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return WCM_ADocument.toString_aroundBody134(this, joinPoint);
        }
        return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure135(
            new Object[] { this, joinPoint }), joinPoint);
    }

    @Override
    public boolean isNew()
    {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_68, this, this);
        if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // Direct path: the body asks the wrapped Controllable whether it is new.
            return isNew_aroundBody136(this, joinPoint);
        }
        return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure137(
            new Object[] { this, joinPoint }), joinPoint));
    }

    public DocumentType[] getValidParentTypes()
    {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_69, this, this);
        if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // Direct path: the body returns the static parent-type array.
            return getValidParentTypes_aroundBody138(this, joinPoint);
        }
        return (DocumentType[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure139(
            new Object[] { this, joinPoint }), joinPoint);
    }

    public VersionCatalog getVersionCatalog()
    {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_70, this, this);
        if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // Direct path: the body builds a fresh WCM_VersionCatalog around this document.
            return getVersionCatalog_aroundBody140(this, joinPoint);
        }
        return (VersionCatalog) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure141(
            new Object[] { this, joinPoint }), joinPoint);
    }

    /**
     * Returns the versioning strategy for this document.
     */
    public VersionStrategy getVersionStrategy()
    {
        // Dispatched like the four methods above. The body maps a stored strategy word to a
        // VersionStrategy value.
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_71, this, this);
        if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return getVersionStrategy_aroundBody142(this, joinPoint);
        }
        return (VersionStrategy) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure143(
            new Object[] { this, joinPoint }), joinPoint);
    }


	static final DocumentId getId_aroundBody6(final WCM_ADocument ajc$this, final JoinPoint joinPoint) 

 	{
         // No counter is raised here, unlike the bodies further down. The wrapper gets the
         // concrete type and the raw m_workspace field, which may still be null.
         return ajc$this.getControllableWrapper().getId(ajc$this.getDocumentType(), ajc$this.m_workspace);
     }
	
	static final String getName_aroundBody8(final WCM_ADocument ajc$this, final JoinPoint joinPoint) 

	{
		// The name comes from the wrapper, with the raw workspace field passed as it stands.
		return ajc$this.getControllableWrapper().getName(ajc$this.m_workspace);
    }

	static final String getTitle_aroundBody10(final WCM_ADocument ajc$this, final JoinPoint joinPoint) 

	{
		// The default title comes from the wrapper, which receives only the workspace.
		return ajc$this.getControllableWrapper().getTitle(ajc$this.m_workspace);
    }

	static final String getTitle_aroundBody12(final WCM_ADocument ajc$this, final Locale locale, final JoinPoint joinPoint) 

	{
		// The locale is passed through unchanged, together with the raw workspace field.
		return ajc$this.getControllableWrapper().getTitle(locale, ajc$this.m_workspace);
    }
 
 	static final String getTitleTextProviderName_aroundBody14(final WCM_ADocument ajc$this, final JoinPoint joinPoint)

 	{
 		// Starts as null and stays null unless the wrapper exposes an IdentityControl.
 		String res=null;
 		final WCM_ControllableWrapper cw=ajc$this.getControllableWrapper();
		final IdentityControl idc=cw.getIdentityControl();
		if (idc!=null)
		{
			res=idc.getTitleTextProviderName();
		}
		return res;
	}

 	static final String getTitleTextProviderKey_aroundBody16(final WCM_ADocument ajc$this, final JoinPoint joinPoint)

 	{
 		String res=null;
 		final WCM_ControllableWrapper cw=ajc$this.getControllableWrapper();
		final IdentityControl idc=cw.getIdentityControl();
		if (idc!=null)
		{
			// The key comes from the same IdentityControl as the name in the previous body, and
			// the same null rule applies.
			res=idc.getTitleTextProviderKey();
		}
		return res;
	}
 
	static final String getDescription_aroundBody18(final WCM_ADocument ajc$this, final JoinPoint joinPoint)

	{
		// The default description comes from the wrapper, given only the workspace field.
		return ajc$this.getControllableWrapper().getDescription(ajc$this.m_workspace);
    }

	static final String getDescription_aroundBody20(final WCM_ADocument ajc$this, final Locale locale, final JoinPoint joinPoint)

	{
		// The description for a locale comes from the wrapper, with the locale passed through.
		return ajc$this.getControllableWrapper().getDescription(locale, ajc$this.m_workspace);
    }
	static final ListModel getLocales_aroundBody22(final WCM_ADocument ajc$this, final JoinPoint joinPoint)

	{
		// Reads the locale list from the wrapper without any workspace.
		return ajc$this.getControllableWrapper().getLocales();
    }
	
 	static final String getDescriptionTextProviderName_aroundBody24(final WCM_ADocument ajc$this, final JoinPoint joinPoint)

 	{
 		// Same null-when-absent rule as the title provider bodies, applied to the description
 		// provider name.
 		String res=null;
 		final WCM_ControllableWrapper cw=ajc$this.getControllableWrapper();
		final IdentityControl idc=cw.getIdentityControl();
		if (idc!=null)
		{
			res=idc.getDescriptionTextProviderName();
		}
		return res;
	}

 	static final String getDescriptionTextProviderKey_aroundBody26(final WCM_ADocument ajc$this, final JoinPoint joinPoint)

 	{
 		// Same null-when-absent rule, applied to the description provider key.
 		String res=null;
 		final WCM_ControllableWrapper cw=ajc$this.getControllableWrapper();
		final IdentityControl idc=cw.getIdentityControl();
		if (idc!=null)
		{
			res=idc.getDescriptionTextProviderKey();
		}
		return res;
	}
 	
 	static final String[] getAuthors_aroundBody28(final WCM_ADocument ajc$this, final JoinPoint joinPoint)

 	{
 		// The authors come from the wrapper, given the raw workspace field.
 		return ajc$this.getControllableWrapper().getAuthors(ajc$this.m_workspace);
    }

 	
	static final String[] getOwners_aroundBody30(final WCM_ADocument ajc$this, final JoinPoint joinPoint)

	{
 		// getWorkspace supplies the API access context and throws IllegalStateException when no
 		// workspace is set. The m_workspace field is then passed as the second argument.
 		final WCM_Workspace workspace = ajc$this.getWorkspace();
          return ajc$this.getControllableWrapper().getOwners(workspace.getAPIAccessContext(), ajc$this.m_workspace);
    }

	
 	static final String getCreator_aroundBody32(final WCM_ADocument ajc$this, final JoinPoint joinPoint)

 	{
 		// The creator is read from the wrapper with the raw workspace field.
 		return ajc$this.getControllableWrapper().getCreator(ajc$this.m_workspace);
    }

	static final String[] getLiveAccessMembers_aroundBody34(final WCM_ADocument ajc$this, final JoinPoint joinPoint)

	{
		// This calls the public getter, so the advice can run a second time for the same request
		// unless a counter is already active.
		return ajc$this.getUserAccessMembers();
    }
	
	static final String[] getReadAccessMembers_aroundBody36(final WCM_ADocument ajc$this, final JoinPoint joinPoint)

	{
		// Read members are the contributor members, reached through the public getter.
		return ajc$this.getContributorAccessMembers();
    }
    
	static final String[] getEditAccessMembers_aroundBody38(final WCM_ADocument ajc$this, final JoinPoint joinPoint)

	{
		// Edit members are the editor members, reached through the public getter.
		return ajc$this.getEditorAccessMembers();
    }
    
	static final String[] getDeleteAccessMembers_aroundBody40(final WCM_ADocument ajc$this, final JoinPoint joinPoint)

	{
		// Delete members are the manager members, reached through the public getter.
		return ajc$this.getManagerAccessMembers();
    }

 	/**
     * @return members of the document having user access on the
     *         document
     */
	static final String[] getUserAccessMembers_aroundBody42(final WCM_ADocument ajc$this, final JoinPoint joinPoint)

	{
            final WCM_ControllableWrapper wrapper=ajc$this.getControllableWrapper();
            final WCM_Workspace workspace = ajc$this.getWorkspace();
            // The context comes from getWorkspace(), while the second argument is the m_workspace
            // field.
            return wrapper.getUserAccessMembers(workspace.getContributorAccessContext(), 
                    ajc$this.m_workspace);
	}

 	/**
     * @return members of the document having contributor access on the document
     */
	static final String[] getContributorAccessMembers_aroundBody44(final WCM_ADocument ajc$this, final JoinPoint joinPoint)

	{
        final WCM_ControllableWrapper wrapper=ajc$this.getControllableWrapper();
		final WCM_Workspace workspace = ajc$this.getWorkspace();
		// Same pattern as the user members: the contributor access context plus the raw workspace
		// field.
		return (wrapper.getContributorAccessMembers(workspace.getContributorAccessContext(),
				ajc$this.m_workspace));
	}

 	 /**
     * @return members of the document having edit access on the document
     */
	static final String[] getEditorAccessMembers_aroundBody46(final WCM_ADocument ajc$this, final JoinPoint joinPoint)

	{
        final WCM_ControllableWrapper wrapper=ajc$this.getControllableWrapper();
		final WCM_Workspace workspace = ajc$this.getWorkspace();
		// Editor members also use the contributor access context.
		return wrapper.getEditorAccessMembers(workspace.getContributorAccessContext(), 
				ajc$this.m_workspace);
	}

	static final String[] getInheritedContributorAccessMembers_aroundBody48(final WCM_ADocument ajc$this, final JoinPoint joinPoint)

	{
		// Goes back through the public getMembersForInheritedAccess, which reads inherited members
		// from the wrapper.
		return ajc$this.getMembersForInheritedAccess(Access.CONTRIBUTOR);
	}

	static final String[] getInheritedEditorAccessMembers_aroundBody50(final WCM_ADocument ajc$this, final JoinPoint joinPoint)
	{
		return ajc$this.getMembersForInheritedAccess(Access.EDITOR);
	}

	static final String[] getInheritedManagerAccessMembers_aroundBody52(final WCM_ADocument ajc$this, final JoinPoint joinPoint)
	{
		return ajc$this.getMembersForInheritedAccess(Access.MANAGER);
	}

	static final String[] getInheritedUserAccessMembers_aroundBody54(final WCM_ADocument ajc$this, final JoinPoint joinPoint)
	{
		return ajc$this.getMembersForInheritedAccess(Access.USER);
	}

	/**
	 * @return members of the document having manager access on the document
	 */
	static final String[] getManagerAccessMembers_aroundBody56(final WCM_ADocument ajc$this, final JoinPoint joinPoint)
	{
		final WCM_ControllableWrapper wrapper = ajc$this.getControllableWrapper();
		final WCM_Workspace workspace = ajc$this.getWorkspace();
		// Only the manager members use getManagerAccessContext. The other base roles use the
		// contributor context.
		return wrapper.getManagerAccessMembers(workspace.getManagerAccessContext(),
				ajc$this.m_workspace);
	}

	/**
	 * @return members of the document given the access role directly on the document
	 */
	static final String[] getMembersForAccess_aroundBody58(final WCM_ADocument ajc$this, final Access access, final JoinPoint joinPoint)
	{
		final WCM_ControllableWrapper wrapper = ajc$this.getControllableWrapper();
		final WCM_Workspace workspace = ajc$this.getWorkspace();
		// The workspace and its context are fetched before the switch, so an unbound document
		// throws IllegalStateException even for the four roles that do not use them.
		final AccessContext accessContext = workspace.getContributorAccessContext();
		// Switching on a null access throws NullPointerException before any branch runs.
		switch (access)
		{
			case USER:
				// The four base roles go back through their public getters, and those getters pick
				// their own contexts. So MANAGER ends up with the manager context, not the one
				// fetched above.
				return ajc$this.getUserAccessMembers();
			case CONTRIBUTOR:
				return ajc$this.getContributorAccessMembers();
			case EDITOR:
				return ajc$this.getEditorAccessMembers();
			case MANAGER:
				return ajc$this.getManagerAccessMembers();
			case PRIVILEGED_USER:
				// The remaining named roles call the wrapper directly with the contributor context
				// fetched above.
				return wrapper.getPrivilegedUserAccessMembers(accessContext, ajc$this.m_workspace);
			case MARKUP_EDITOR:
				return wrapper.getMarkupEditorAccessMembers(accessContext, ajc$this.m_workspace);
			case SECURITY_ADMINISTRATOR:
				return wrapper.getSecurityAdminAccessMembers(accessContext, ajc$this.m_workspace);
			case ADMINISTRATOR:
				return wrapper.getAdministratorAccessMembers(accessContext, ajc$this.m_workspace);
			case APPROVER:
				return wrapper.getApproverAccessMembers(accessContext, ajc$this.m_workspace);
			case REVIEWER:
				return wrapper.getReviewerAccessMembers(accessContext, ajc$this.m_workspace);
			case DRAFT_CREATOR:
				return wrapper.getDraftCreatorAccessMembers(accessContext, ajc$this.m_workspace);
			default:
				// Any other Access value yields a zero-length array rather than null, so callers
				// can loop over the result without a null check.
				return new String[0];
		}
	}

	/**
	 * @return members given the access role on the document through inheritance
	 */
	static final String[] getMembersForInheritedAccess_aroundBody60(final WCM_ADocument ajc$this, final Access access, final JoinPoint joinPoint)
	{
		// Inherited members come straight from the wrapper, with no access context. The access
		// value is passed through unchanged.
		return ajc$this.getControllableWrapper().getInheritedMembers(access, ajc$this.m_workspace);
	}

	/**
	 * @return the library that holds the document
	 */
	static final DocumentLibrary getOwnerLibrary_aroundBody62(final WCM_ADocument ajc$this, final JoinPoint joinPoint)
	{
		// getId() goes through the public, advised method, and the library is then read from the
		// returned id.
		return ajc$this.getId().getContainingLibrary();
	}

	static final Date getCreationDate_aroundBody64(final WCM_ADocument ajc$this, final JoinPoint joinPoint)
	{
		// Only the wrapper is consulted; the workspace plays no part in the creation date.
		return ajc$this.getControllableWrapper().getCreationDate();
	}

    static final Date getModifiedDate_aroundBody66(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        WCM_APIContentService contentSvc = APIManager.getWCM_APIContentService();
        WCM_ControllableWrapper controllable = proceedingJoinPoint.getControllableWrapper();
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();

       // Date(long) reads the returned value as milliseconds since the epoch. A fresh Date is
       // built on each call, so changing it does not affect later results.
       Date retDate =  new Date(contentSvc.getLastModified(controllable, ws));
       return retDate;
    }

    static final String getLastModifier_aroundBody68(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        WCM_APIContentService contentSvc = APIManager.getWCM_APIContentService();
        WCM_ControllableWrapper controllable = proceedingJoinPoint.getControllableWrapper();
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
    
        // The content service resolves the last modifier from the wrapper and the bound workspace.
        return contentSvc.getLastModifier(controllable, ws);            
    }
    
    static final HistoryLogIterator getHistoryLog_aroundBody70(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        WCM_ControllableWrapper controllable = proceedingJoinPoint.getControllableWrapper();
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
        // The workspace comes from getWorkspace(), so it is never null when it reaches the
        // wrapper.
        return controllable.getHistoryLog(ws);
    }

    // Access
    static final boolean hasLiveAccess_aroundBody72(WCM_ADocument proceedingJoinPoint, UserProfile user, JoinPoint joinPoint)
    {
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
        DocumentId docRef = proceedingJoinPoint.getId();
        // The workspace is fetched before the id, so an unbound document fails in getWorkspace
        // before getId runs.
        return ws.hasContributorAccess(docRef, user);
    }

    static final boolean hasReadAccess_aroundBody74(WCM_ADocument proceedingJoinPoint, UserProfile user, JoinPoint joinPoint)
    {
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
        DocumentId docRef = proceedingJoinPoint.getId();

        // The read check for a user is the same contributor check that live access uses.
        return ws.hasContributorAccess(docRef, user);
    }

    static final boolean hasEditAccess_aroundBody76(WCM_ADocument proceedingJoinPoint, UserProfile user, JoinPoint joinPoint)
    {
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
        DocumentId docRef = proceedingJoinPoint.getId();
        
        // The edit check for a user is the workspace's editor check.
        return ws.hasEditorAccess(docRef, user);
    }

    static final boolean hasDeleteAccess_aroundBody78(WCM_ADocument proceedingJoinPoint, UserProfile user, JoinPoint joinPoint)
    {
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
        DocumentId docRef = proceedingJoinPoint.getId();
        // The delete check for a user is the workspace's manager check.
        return ws.hasManagerAccess(docRef, user);
    }

    static final boolean hasLiveAccess_aroundBody80(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint) throws OperationFailedException
    {
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
        DocumentId docRef = proceedingJoinPoint.getId();
        // The no-user overload of the contributor check, given only the document id.
        return ws.hasContributorAccess(docRef);
    }

    static final boolean hasReadAccess_aroundBody82(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint) throws OperationFailedException
    {
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
        DocumentId docRef = proceedingJoinPoint.getId();
        // Read without a user is the same contributor check as live without a user.
        return ws.hasContributorAccess(docRef);
    }

    static final boolean hasEditAccess_aroundBody84(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint) throws OperationFailedException
    {
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
        DocumentId docRef = proceedingJoinPoint.getId();
        
        // Edit without a user is the editor check on the document id.
        return ws.hasEditorAccess(docRef);
    }

    static final boolean hasDeleteAccess_aroundBody86(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint) throws OperationFailedException
    {
        WCM_Workspace ws = proceedingJoinPoint.getWorkspace();
        DocumentId docRef = proceedingJoinPoint.getId();
        // Delete without a user is the manager check on the document id.
        return ws.hasManagerAccess(docRef);
    }

    // implementation methods
    static final boolean isUserAccessInherited_aroundBody88(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        // Goes through the public isInherited, whose body does the role mapping.
        return proceedingJoinPoint.isInherited(Access.USER);
    }

    static final boolean isPrivilegedUserAccessInherited_aroundBody90(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isInherited(Access.PRIVILEGED_USER);
    }

    static final boolean isContributorAccessInherited_aroundBody92(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isInherited(Access.CONTRIBUTOR);
    }

    static final boolean isEditorAccessInherited_aroundBody94(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint) {
        return proceedingJoinPoint.isInherited(Access.EDITOR);
    }

    static final boolean isManagerAccessInherited_aroundBody96(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isInherited(Access.MANAGER);
    }

    static final boolean isMarkupEditorAccessInherited_aroundBody98(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isInherited(Access.MARKUP_EDITOR);
    }

    static final boolean isSecurityAdminAccessInherited_aroundBody100(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isInherited(Access.SECURITY_ADMINISTRATOR);
    }

    static final boolean isAdministratorAccessInherited_aroundBody102(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isInherited(Access.ADMINISTRATOR);
    }

    /** 
     * Identifies the inherited security.
     */
    static final boolean isInherited_aroundBody104(WCM_ADocument proceedingJoinPoint, Access access, JoinPoint joinPoint)
    {
        // WCM_APISecurityUtils maps the API Access value to the AccessRole used by the security
        // layer.
        AccessRole role = WCM_APISecurityUtils.getAccessRole(access);

        WCM_ControllableWrapper controllable = proceedingJoinPoint.getControllableWrapper();
        SecurityControl security = controllable.getSecurityControl();
        // The inheritance options are read afresh from the wrapper's security control on each
        // call; nothing is cached here.
        SecurityInheritanceOptions so = security.getInheritanceOptions();

        // The role selects its own modifier from the options, and that modifier's isInherited
        // gives the answer.
        InheritanceModifier formIM = role.inheritance(so);
        
        return formIM.isInherited();
    }

    /**
     * Implementation methods
     */
    static final boolean isUserAccessPropagated_aroundBody106(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        // Goes through the public isPropagated, whose body reads the propagation options.
        return proceedingJoinPoint.isPropagated(Access.USER);
    }

    static final boolean isPrivilegedUserAccessPropagated_aroundBody108(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isPropagated(Access.PRIVILEGED_USER);
    }

    static final boolean isContributorAccessPropagated_aroundBody110(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isPropagated(Access.CONTRIBUTOR);
    }

    static final boolean isEditorAccessPropagated_aroundBody112(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isPropagated(Access.EDITOR);
    }

    static final boolean isManagerAccessPropagated_aroundBody114(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isPropagated(Access.MANAGER);
    }

    static final boolean isMarkupEditorAccessPropagated_aroundBody116(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isPropagated(Access.MARKUP_EDITOR);
    }

    static final boolean isSecurityAdminAccessPropagated_aroundBody118(WCM_ADocument proceedingJoinPoint, JoinPoint joinPoint)
    {
        return proceedingJoinPoint.isPropagated(Access.SECURITY_ADMINISTRATOR);
    }
   /**
    * <p>
    * WCM_ADocument is an abstract implementation of the Document interface.
    *
    * The bodies below run their calls inside the control flow tracked by
    * WCMAPIWorkspaceAspect, which is raised before and lowered after them.
    */

    /**
     * Return the list of valid parents for this document type.
     */
    private static final DocumentType[] VALID_PARENT_TYPES;

    static final boolean isAdministratorAccessPropagated_aroundBody120( WCM_ADocument self, JoinPoint point )
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Counter 0 is active here, so isPropagated runs its body directly, without the
            // advice.
            return self.isPropagated( Access.ADMINISTRATOR );
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    static final boolean isPropagated_aroundBody122( WCM_ADocument self, Access access, JoinPoint point )
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Same role mapping as isInherited, but the answer comes from the propagation options
            // instead of the inheritance options.
            AccessRole role       = WCM_APISecurityUtils.getAccessRole( access );
            SecurityControl sc    = self.getControllableWrapper().getSecurityControl();        
            SecurityPropagationOptions options = sc.getPropagationOptions();
            
            // The role picks its entry from the options, and that entry's isPropagated is
            // returned.
            return role.propagation(options).isPropagated();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    
    static final boolean isWorkflowed_aroundBody124( WCM_ADocument self, JoinPoint point )
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            WorkflowControl wc = self.getControllableWrapper().getWorkflowControl();
            // A missing workflow control counts as not workflowed. With a control present, the
            // method returns true exactly when the item is not using the system workflow.
            return wc != null ? !wc.isUsingSystemWorkflow() : false;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    static final boolean hasProject_aroundBody126( WCM_ADocument self, JoinPoint point )
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Asks the wrapped Controllable directly whether it is in a project. No workspace or
            // identity control is involved.
            return self.getControllableWrapper().getControllable().isInProject();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    static final Project getProject_aroundBody128( WCM_ADocument self, JoinPoint point )
    {
        // Null is the result on every path that does not finish a successful lookup.
        Project project = null;
        
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            Controllable contThis = self.getControllableWrapper().getControllable();
            // The identity control is looked up on the Controllable by its class, and it may be
            // absent.
            IdentityControl ic = contThis.getControl( IdentityControl.class );
            
            // Does the controllable have an IdentityControl?
            if (ic != null)
            {
                String projectId = ic.getProjectId();
                // A null or zero-length project id skips the lookup, so the method returns null.
                if (projectId != null && projectId.length() > 0)
                {
                    WCM_Workspace apiWorkspace = self.getWorkspace();
                    // The reference is typed with the data-layer Project class, which is a
                    // different type from the API Project that the result is cast to.
                    IdentityReference projectIdentityReference = new IdentityReference( projectId, com.ibm.workplace.wcm.data.project.Project.class );
                    try
                    {
                        WCM_APIContentService contentService = APIManager.getWCM_APIContentService();
                        // getLazy receives the API access context, the reference and the
                        // workspace. The object it returns is then wrapped with
                        // createControllableWrapper, passing false as the second argument.
                        Controllable contProject = contentService.getLazy(apiWorkspace.getAPIAccessContext(), projectIdentityReference, apiWorkspace );
                        project = (Project)apiWorkspace.createControllableWrapper(contProject, false);
                    }
                    catch (Exception ex)
                    {
                        // Any exception from the lookup, the wrap or the cast, including a
                        // ClassCastException, is logged at FINE and becomes a null result. So a
                        // failed lookup and a missing project look the same to the caller.
                        Trace.log( LOG_CLASS, Level.FINE, "Exception thrown: ", ex );
                        project = null;
                    }
                }
            }
        }
        finally
        {
            // The counter is lowered whether the lookup succeeded, failed or was skipped.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        
        return project;
    }

    static final int hashCode_aroundBody130( WCM_ADocument self, JoinPoint point )
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            Identity objIdentity = self.getIdentity();
            // With an identity, its hash is returned before the finally block runs.
            if (objIdentity != null)
            {
                return objIdentity.hashCode();
            }
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // With no identity, Object's identity-based hash is used. It is computed after counter 0
        // has been lowered.
        return self.super$hashCode();
    }

    static final boolean equals_aroundBody132( WCM_ADocument self, Object obj, JoinPoint point )
    {
        // Only another document can be equal to this one.
        if (obj instanceof WCM_ADocument)
        {
            // instanceof is false for null, so equals(null) returns false without touching either
            // identity.
            WCM_ADocument document = (WCM_ADocument) obj;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try
            {
                // Overload resolution picks the private equals(WCM_ADocument) because document has
                // static type WCM_ADocument. This call does not re-enter the advised
                // equals(Object).
                return self.equals( document );
            }
            finally
            {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
        // Any argument that is not a WCM_ADocument is unequal without raising the counter.
        return false;
    }

    static final String toString_aroundBody134( WCM_ADocument self, JoinPoint point )
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The identity's string is used whenever one exists.
            Identity objIdentity = self.getIdentity();
            if (objIdentity != null)
            {
                return objIdentity.toString();
            }
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // With no identity, the text comes from Object's toString, outside the raised counter.
        return self.super$toString();
    }
    
    /**
     * Indicates if this is a new document, which has not been saved to the CM repository.
     */
    static final boolean isNew_aroundBody136( WCM_ADocument self, JoinPoint point )
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The wrapped Controllable reports whether it is new.
            return self.getControllableWrapper().getControllable().isNew();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final DocumentType[] getValidParentTypes_aroundBody138( WCM_ADocument self, JoinPoint point )
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Returns the same static array on every call, which for this class is the zero-length
            // array assigned in the static block.
            return VALID_PARENT_TYPES;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final VersionCatalog getVersionCatalog_aroundBody140( WCM_ADocument self, JoinPoint point )
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // A new catalog is built on each call around this document, so callers do not share
            // one instance.
            return new WCM_VersionCatalog( self );
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final VersionStrategy getVersionStrategy_aroundBody142( WCM_ADocument self, JoinPoint point )
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            if (Trace.doTrace(LOG_CLASS))
            {
                // Entry and exit are traced only when tracing is enabled for LOG_CLASS.
                Trace.entering(LOG_CLASS, "getVersionStrategy()");
            }
            
            VersionStrategy result;
            
            // Get the versioning strategy
            VersioningService vs = 
                WCMServiceManager.getService(VersioningService.class);
            Controllable controllable = self.getControllable();
            // The versioning service resolves the strategy word for the wrapped Controllable.
            String sStrategy = vs.getVersioningStrategyForControllable(controllable);
            // The comparisons ignore case, so Manual and MANUAL both give MANUAL, and the stored
            // word always maps to AUTOMATIC. A null word throws NullPointerException here.
            if (sStrategy.equalsIgnoreCase("never"))
            {
                result = VersionStrategy.NEVER;
            }
            else if (sStrategy.equalsIgnoreCase("manual"))
            {
                result = VersionStrategy.MANUAL;
            }
            else if (sStrategy.equalsIgnoreCase("always"))
            {
                result = VersionStrategy.AUTOMATIC;
            }
            else
            {
                // Any other word throws IllegalStateException naming it, and the exit trace below
                // is then skipped.
                throw new IllegalStateException("Unknown version strategy for item " + sStrategy);
            }
            
            if (Trace.doTrace(LOG_CLASS))
            {
                // The exit trace records the chosen strategy, and it is reached only on success.
                Trace.exiting(LOG_CLASS, "getVersionStrategy()", result);
            }
            
            return result;
        }
        finally
        {
            // Lowers counter 0 on both the return and the exception path.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Static join point parts for the first fifteen public methods, also filled in by
     * ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;
    private static JoinPoint.StaticPart ajc$tjp_14;

    // Builds the static join point descriptors for the traced method executions.
    static {
        // Runs after the earlier static block, so LOG_CLASS and VALID_PARENT_TYPES are already set
        // when the parts are built.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // The factory is tied to a source name and to this class, and every static part below is
        // created from it.
        Factory factory = new Factory("WCM_ADocument.java", WCM_ADocument.class);
        // Each part records the method-execution kind and a signature made of modifiers, name,
        // declaring type, parameter types, parameter names, declared exceptions and return type.
        // The fields are assigned in string order of their suffixes (0, 1, 10, 11 and so on), and
        // the order does not matter because all of them are set before any instance method reads
        // them.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getWorkspace", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.workplace.wcm.api.WCM_Workspace"), 80);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSourceWorkspace", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.workplace.wcm.api.Workspace"), 168);
        ajc$tjp_10 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDescription", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "java.util.Locale", "locale", "", "java.lang.String"), 311);
        ajc$tjp_11 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getLocales", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.portal.ListModel"), 317);
        ajc$tjp_12 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDescriptionTextProviderName", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "java.lang.String"), 328);
        ajc$tjp_13 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDescriptionTextProviderKey", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "java.lang.String"), 345);
        // [Ljava.lang.String; is the JVM binary name for String[], the return type of getAuthors
        // and of the member getters.
        ajc$tjp_14 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getAuthors", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "[Ljava.lang.String;"), 365);
        ajc$tjp_15 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getOwners", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "[Ljava.lang.String;"), 379);
        ajc$tjp_16 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getCreator", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "java.lang.String"), 392);
        ajc$tjp_17 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getLiveAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "[Ljava.lang.String;"), 409);
        ajc$tjp_18 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getReadAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "[Ljava.lang.String;"), 426);
        ajc$tjp_19 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getEditAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "[Ljava.lang.String;"), 443);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getIdentity", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.workplace.wcm.api.Identity"), 187);
        ajc$tjp_20 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDeleteAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "[Ljava.lang.String;"), 460);
        ajc$tjp_21 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getUserAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "[Ljava.lang.String;"), 475);
        ajc$tjp_22 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getContributorAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument", "",
                "", "", "[Ljava.lang.String;"), 490);
        ajc$tjp_23 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getEditorAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "[Ljava.lang.String;"), 506);
        ajc$tjp_24 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getInheritedContributorAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "", "[Ljava.lang.String;"), 527);
        ajc$tjp_25 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getInheritedEditorAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "[Ljava.lang.String;"), 548);
        ajc$tjp_26 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getInheritedManagerAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "", "[Ljava.lang.String;"), 569);
        ajc$tjp_27 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getInheritedUserAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "[Ljava.lang.String;"), 590);
        ajc$tjp_28 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getManagerAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "[Ljava.lang.String;"), 606);
        // One-argument methods add the parameter's type and name to their signature.
        ajc$tjp_29 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getMembersForAccess", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "com.ibm.workplace.wcm.api.security.Access", "p_access", "", "[Ljava.lang.String;"), 614);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getId", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.workplace.wcm.api.DocumentId"), 207);
        ajc$tjp_30 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getMembersForInheritedAccess", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "com.ibm.workplace.wcm.api.security.Access", "p_access", "", "[Ljava.lang.String;"), 665);
        ajc$tjp_31 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getOwnerLibrary", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.workplace.wcm.api.DocumentLibrary"), 680);
        ajc$tjp_32 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getCreationDate", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "java.util.Date"), 705);
        ajc$tjp_33 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getModifiedDate", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "java.util.Date"), 715);
        ajc$tjp_34 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getLastModifier", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "java.lang.String"), 727);
        ajc$tjp_35 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getHistoryLog", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.workplace.wcm.api.HistoryLogIterator"), 740);
        // The access check signatures also record OperationFailedException as their declared
        // exception.
        ajc$tjp_36 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasLiveAccess", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "com.ibm.workplace.wcm.api.UserProfile", "user",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "boolean"), 756);
        ajc$tjp_37 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasReadAccess", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "com.ibm.workplace.wcm.api.UserProfile", "user",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "boolean"), 770);
        ajc$tjp_38 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasEditAccess", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "com.ibm.workplace.wcm.api.UserProfile", "user",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "boolean"), 784);
        ajc$tjp_39 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasDeleteAccess", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "com.ibm.workplace.wcm.api.UserProfile", "user",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "boolean"), 798);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getName", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "java.lang.String"), 228);
        ajc$tjp_40 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasLiveAccess", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "boolean"), 811);
        ajc$tjp_41 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasReadAccess", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "boolean"), 825);
        ajc$tjp_42 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasEditAccess", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "boolean"), 838);
        ajc$tjp_43 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasDeleteAccess", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "boolean"), 851);
        ajc$tjp_44 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isUserAccessInherited", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "boolean"), 862);
        ajc$tjp_45 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isPrivilegedUserAccessInherited", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "boolean"), 873);
        ajc$tjp_46 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isContributorAccessInherited", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "boolean"), 884);
        ajc$tjp_47 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isEditorAccessInherited", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "boolean"), 895);
        ajc$tjp_48 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isManagerAccessInherited", "com.ibm.workplace.wcm.api.WCM_ADocument", "",
                "", "", "boolean"), 906);
        ajc$tjp_49 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isMarkupEditorAccessInherited", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "boolean"), 917);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getTitle", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "java.lang.String"), 238);
        ajc$tjp_50 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isSecurityAdminAccessInherited", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "boolean"), 928);
        ajc$tjp_51 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isAdministratorAccessInherited", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "boolean"), 940);
        // Parts 52 and 61 carry the Access parameter for isInherited and isPropagated.
        ajc$tjp_52 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isInherited", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "com.ibm.workplace.wcm.api.security.Access", "access", "", "boolean"), 948);
        ajc$tjp_53 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isUserAccessPropagated", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "boolean"), 961);
        ajc$tjp_54 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isPrivilegedUserAccessPropagated",
                "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "", "boolean"), 972);
        ajc$tjp_55 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isContributorAccessPropagated", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "boolean"), 983);
        ajc$tjp_56 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isEditorAccessPropagated", "com.ibm.workplace.wcm.api.WCM_ADocument", "",
                "", "", "boolean"), 994);
        ajc$tjp_57 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isManagerAccessPropagated", "com.ibm.workplace.wcm.api.WCM_ADocument", "",
                "", "", "boolean"), 1005);
        ajc$tjp_58 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isMarkupEditorAccessPropagated", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "boolean"), 1016);
        ajc$tjp_59 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isSecurityAdminAccessPropagated", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "boolean"), 1027);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getTitle", "com.ibm.workplace.wcm.api.WCM_ADocument", "java.util.Locale",
                "locale", "", "java.lang.String"), 251);
        ajc$tjp_60 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isAdministratorAccessPropagated", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "boolean"), 1038);
        ajc$tjp_61 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isPropagated", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "com.ibm.workplace.wcm.api.security.Access", "access", "", "boolean"), 1046);
        ajc$tjp_62 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isWorkflowed", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "boolean"), 1058);
        ajc$tjp_63 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasProject", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "boolean"), 1074);
        ajc$tjp_64 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProject", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.workplace.wcm.api.Project"), 1083);
        ajc$tjp_65 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hashCode", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "", "int"),
                1115);
        // The equals signature records a single Object parameter named obj.
        ajc$tjp_66 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "equals", "com.ibm.workplace.wcm.api.WCM_ADocument", "java.lang.Object",
                "obj", "", "boolean"), 1137);
        ajc$tjp_67 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "toString", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "java.lang.String"), 1182);
        ajc$tjp_68 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isNew", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "", "boolean"),
                1200);
        // The return type is written in the JVM array form for DocumentType[].
        ajc$tjp_69 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getValidParentTypes", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "[Lcom.ibm.workplace.wcm.api.DocumentType;"), 1209);
        ajc$tjp_7 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getTitleTextProviderName", "com.ibm.workplace.wcm.api.WCM_ADocument", "",
                "", "", "java.lang.String"), 262);
        ajc$tjp_70 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getVersionCatalog", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.workplace.wcm.api.VersionCatalog"), 1218);
        ajc$tjp_71 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getVersionStrategy", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.workplace.wcm.api.versioning.VersionStrategy"), 1226);
        ajc$tjp_8 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getTitleTextProviderKey", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "java.lang.String"), 279);
        ajc$tjp_9 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDescription", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "java.lang.String"), 297);
    }
}
