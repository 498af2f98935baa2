package com.ibm.workplace.wcm.api;
import com.selmevio.pluto.security.AccessContext;
import com.ibm.workplace.wcm.extensions.EditableExt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Base for editable documents whose public access-member and history methods run under the
 * workspace aspect's around advice, unless the caller is already inside the control flow tracked
 * by either of its two counters.
 */
abstract class WCM_AEditableDocument extends WCM_ADocument
  implements EditableExt
{
  /**
   * One static join point part per advised public method, in declaration order: ajc$tjp_20 goes
   * with addEditorAccessMembers and ajc$tjp_38 with setUserAccessInheritance. Passing another
   * method's part would give the aspect the wrong signature.
   */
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
    // Each call gets its own inc and dec pair rather than one pair around the whole method, so the
    // counter is raised only while a single call is in progress.
    WCM_ControllableWrapper wrapper;
    try
    {
      wrapper = getControllableWrapper();
    }
    finally
    {
      // The decrement sits in finally so the counter drops back even when the call throws. A
      // counter left raised would make every later advised call skip the aspect.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    WCM_Workspace workspace;
    try
    {
      // The destination workspace below is fetched by a second, separate getWorkspace call.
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
      // Removal reads the approver access context, while addApproverAccessMembers reads the API
      // access context.
      accessFrom = workspace.getApproverAccessContext();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    WCM_Workspace workspaceTo;
    try
    {
      workspaceTo = getWorkspace();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      // The array is handed on as is, with no null or empty check made here.
      wrapper.removeApproverAccessMembers(resourceMembers, accessFrom, workspaceTo);
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      // This is reached only when the wrapper call returns normally, so a removal that throws does
      // not mark the document changed.
      setChanged();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }

  // Runs the body through the workspace aspect unless already inside its control flow.
  public void addEditorAccessMembers(String[] resourceMembers) {
    // The join point is built before the check, so the direct path and the advice path receive the
    // same object.
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_20, (Object) this, (Object) this, (Object) resourceMembers);
    // isValid is true while a counter is above zero, so calls made from inside the aspect's
    // control flow run the body directly and are not advised a second time. Either counter alone
    // is enough to bypass the advice.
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
      // As in removal, each call below is bracketed by its own counter increment and decrement.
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
      // Adding reads the API access context rather than the approver access context.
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
      workspaceTo = getWorkspace();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      // The array is passed through unchanged, and null or duplicate names are not filtered here.
      wrapper.addApproverAccessMembers(resourceMembers, accessFrom, workspaceTo);
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      // This is reached only after the wrapper call returns, so a failed addition leaves the
      // document unmarked.
      setChanged();
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }

  public void addManagerAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_21, (Object) this, (Object) this, (Object) resourceMembers);
    // This uses the same check as addEditorAccessMembers: a raised counter runs the body directly,
    // and otherwise the closure carries the receiver, the array and the join point so the advice
    // can run it.
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) addManagerAccessMembers_aroundBody42(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure43(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  public void addMarkupEditorAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_22, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) addMarkupEditorAccessMembers_aroundBody44(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure45(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  public void addSecurityAdminAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_23, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) addSecurityAdminAccessMembers_aroundBody46(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure47(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  public void addAdministratorAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_24, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) addAdministratorAccessMembers_aroundBody48(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure49(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  /**
   * Although deprecated, this method is still routed through the aspect exactly like the current
   * methods.
   */
  @Deprecated
  public void removeLiveAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_25, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeLiveAccessMembers_aroundBody50(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure51(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  @Deprecated
  public void removeReadAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_26, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeReadAccessMembers_aroundBody52(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure53(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  @Deprecated
  public void removeEditAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_27, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeEditAccessMembers_aroundBody54(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure55(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  @Deprecated
  public void removeDeleteAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_28, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeDeleteAccessMembers_aroundBody56(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure57(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  /**
   * This uses its own static part, ajc$tjp_29. The array is passed to the body or closure
   * unchanged.
   */
  public void removeUserAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_29, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeUserAccessMembers_aroundBody58(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure59(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  public void removePrivilegedUserAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_30, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removePrivilegedUserAccessMembers_aroundBody60(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure61(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  public void removeContributorAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_31, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeContributorAccessMembers_aroundBody62(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure63(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  public void removeEditorAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_32, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeEditorAccessMembers_aroundBody64(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure65(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  public void removeManagerAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_33, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeManagerAccessMembers_aroundBody66(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure67(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  public void removeMarkupEditorAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_34, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeMarkupEditorAccessMembers_aroundBody68(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure69(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  public void removeSecurityAdminAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_35, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeSecurityAdminAccessMembers_aroundBody70(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure71(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  public void removeAdministratorAccessMembers(String[] resourceMembers) {
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_36, (Object) this, (Object) this, (Object) resourceMembers);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) removeAdministratorAccessMembers_aroundBody72(this, resourceMembers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure73(new Object[] { this, resourceMembers, thisJoinPoint }), thisJoinPoint);
  }

  public void addHistoryLogEntry(String message) {
    // The message goes into the join point and the closure unchanged, and a null message is not
    // checked here.
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_37, this, this, message);
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) addHistoryLogEntry_aroundBody74(this, message, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure75(new Object[] { this, message, thisJoinPoint }), thisJoinPoint);
  }

  public void setUserAccessInheritance(boolean inheritUsers) {
    // The boolean is boxed because join point arguments and the closure's array hold only objects.
    // The same conversion is done again for the closure.
    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_38, (Object) this, (Object) this, (Object) Conversions.booleanObject(inheritUsers));
    if ((WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()) || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) setUserAccessInheritance_aroundBody76(this, inheritUsers, thisJoinPoint); else
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableDocument$AjcClosure77(new Object[] { this, Conversions.booleanObject(inheritUsers), thisJoinPoint }), thisJoinPoint);
  }
}
