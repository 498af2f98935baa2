package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.security.Access;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint$StaticPart;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/*
 * Access-membership, ownership, date, history and access-check accessors,
 * each routed through the workspace aspect unless the call is already
 * inside the aspect's control flow.
 */
abstract class WCM_ADocument implements Document, WCM_WorkspaceRetriever {

   /**
    * Static parts, one per accessor below (15 through 40). Each method passes only its own static
    * part to makeJP, so the advice sees that method's signature; sharing or swapping one would
    * make the advice act on the wrong method.
    */
   private static JoinPoint$StaticPart ajc$tjp_15;
   private static JoinPoint$StaticPart ajc$tjp_16;
   private static JoinPoint$StaticPart ajc$tjp_17;
   private static JoinPoint$StaticPart ajc$tjp_18;
   private static JoinPoint$StaticPart ajc$tjp_19;
   private static JoinPoint$StaticPart ajc$tjp_20;
   private static JoinPoint$StaticPart ajc$tjp_21;
   private static JoinPoint$StaticPart ajc$tjp_22;
   private static JoinPoint$StaticPart ajc$tjp_23;
   private static JoinPoint$StaticPart ajc$tjp_24;
   private static JoinPoint$StaticPart ajc$tjp_25;
   private static JoinPoint$StaticPart ajc$tjp_26;
   private static JoinPoint$StaticPart ajc$tjp_27;
   private static JoinPoint$StaticPart ajc$tjp_28;
   private static JoinPoint$StaticPart ajc$tjp_29;
   private static JoinPoint$StaticPart ajc$tjp_30;
   private static JoinPoint$StaticPart ajc$tjp_31;
   private static JoinPoint$StaticPart ajc$tjp_32;
   private static JoinPoint$StaticPart ajc$tjp_33;
   private static JoinPoint$StaticPart ajc$tjp_34;
   private static JoinPoint$StaticPart ajc$tjp_35;
   private static JoinPoint$StaticPart ajc$tjp_36;
   private static JoinPoint$StaticPart ajc$tjp_37;
   private static JoinPoint$StaticPart ajc$tjp_38;
   private static JoinPoint$StaticPart ajc$tjp_39;
   private static JoinPoint$StaticPart ajc$tjp_40;

   /**
    * Every accessor in this class has the same two paths. It builds a join point, then either
    * hands a closure to the workspace aspect's around advice or calls its body directly. Only the
    * static part, closure, body and argument list differ.
    */
   public String[] getOwners() {
      // The join point is built before the control-flow test, so both paths receive it, including
      // the direct body call.
      JoinPoint point = Factory.makeJP(ajc$tjp_15, this, this);
      // Not yet inside the workspace aspect's control flow: let the aspect wrap the call
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         // The closure is built from this array, so its length and order must match what that
         // closure expects. The order is this, then any method argument, then the join point: two
         // slots here, three where an argument is passed.
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         // The around advice returns Object, so the result is cast back to the declared type. A
         // result of any other type fails here with ClassCastException.
         return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure31(os), point);
      }
      // Inside either control flow the body runs directly. Nested calls therefore do not enter the
      // advice a second time.
      return getOwners_aroundBody30(this, point);
   }

   /**
    * Same routing as getOwners, but the result is cast to String.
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
    * Deprecated, but still routed exactly like the other accessors. Callers of the old and new
    * member lists go through the same advice.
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
    * The user, contributor, editor and manager member lists, with their inherited forms below,
    * differ only in static part, closure and body.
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

   @Override
   public String[] getMembersForAccess(Access access) {
      JoinPoint point = Factory.makeJP(ajc$tjp_29, this, this, access);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         // Three slots: this, access, then the join point, which stays last as in the no-argument
         // accessors.
         Object[] os = new Object[3];
         os[0] = this;
         os[1] = access;
         os[2] = point;
         return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure59(os), point);
      }
      return getMembersForAccess_aroundBody58(this, access, point);
   }

   /**
    * Inherited counterpart of getMembersForAccess, with the same argument handling and a
    * three-slot closure array. It has its own static part, so the advice can tell the two apart.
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
    * The Date is returned as the body or advice gives it; this method adds no copying or
    * defaulting.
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
    * Each call builds a fresh join point and returns whatever iterator the path yields; nothing is
    * cached here.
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

   @Deprecated
   public boolean hasLiveAccess(UserProfile user) throws OperationFailedException {
      JoinPoint point = Factory.makeJP(ajc$tjp_36, this, this, user);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[3];
         os[0] = this;
         os[1] = user;
         os[2] = point;
         // The advice returns Object, so the boxed result is converted back to a primitive boolean
         // before returning.
         return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure73(os), point));
      }
      return hasLiveAccess_aroundBody72(this, user, point);
   }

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

   @Deprecated
   public boolean hasLiveAccess() throws OperationFailedException {
      JoinPoint point = Factory.makeJP(ajc$tjp_40, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] os = new Object[2];
         os[0] = this;
         os[1] = point;
         // Same boolean conversion as the UserProfile overloads; the result of the around advice
         // must be a Boolean.
         return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ADocument$AjcClosure81(os), point));
      }
      return hasLiveAccess_aroundBody80(this, point);
   }
}
