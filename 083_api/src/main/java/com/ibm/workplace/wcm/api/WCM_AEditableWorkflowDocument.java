package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Editable document that also takes part in workflow. Each public workflow method builds a
 * JoinPoint for its own signature. It hands that JoinPoint to WCMAPIWorkspaceAspect's around
 * advice unless cflow counter 0 or 1 is already valid, in which case it runs the method body
 * directly.
 */
public class WCM_AEditableWorkflowDocument extends WCM_AEditableDocument
  implements WorkflowedDocument
{
  /**
   * Both flags start true. resetChanged and setControllable put m_calculatePreviousDraft back to
   * true after their superclass call.
   */
  private boolean m_calculatePreviousDraft = true;
  private boolean m_previouslyDraft = true;
  static Class class$0;
  static Class class$1;
  /**
   * One static part per intercepted method, all assigned once in the static initializer. The
   * suffix is only an index (ajc$tjp_0 is decline, ajc$tjp_1 is getWorkflowId, ajc$tjp_14 is
   * previouslyDraft), so check the initializer before matching a field to a method.
   */
  private static final JoinPoint.StaticPart ajc$tjp_0;
  private static final JoinPoint.StaticPart ajc$tjp_1;
  private static final JoinPoint.StaticPart ajc$tjp_2;
  private static final JoinPoint.StaticPart ajc$tjp_3;
  private static final JoinPoint.StaticPart ajc$tjp_4;
  private static final JoinPoint.StaticPart ajc$tjp_5;
  private static final JoinPoint.StaticPart ajc$tjp_6;
  private static final JoinPoint.StaticPart ajc$tjp_7;
  private static final JoinPoint.StaticPart ajc$tjp_8;
  private static final JoinPoint.StaticPart ajc$tjp_9;
  private static final JoinPoint.StaticPart ajc$tjp_10;
  private static final JoinPoint.StaticPart ajc$tjp_11;
  private static final JoinPoint.StaticPart ajc$tjp_12;
  private static final JoinPoint.StaticPart ajc$tjp_13;
  private static final JoinPoint.StaticPart ajc$tjp_14;
  private static final JoinPoint.StaticPart ajc$tjp_15;
  private static final JoinPoint.StaticPart ajc$tjp_16;
  private static final JoinPoint.StaticPart ajc$tjp_17;
  private static final JoinPoint.StaticPart ajc$tjp_18;
  private static final JoinPoint.StaticPart ajc$tjp_19;
  private static final JoinPoint.StaticPart ajc$tjp_20;
  private static final JoinPoint.StaticPart ajc$tjp_21;
  private static final JoinPoint.StaticPart ajc$tjp_22;
  private static final JoinPoint.StaticPart ajc$tjp_23;
  private static final JoinPoint.StaticPart ajc$tjp_24;
  private static final JoinPoint.StaticPart ajc$tjp_25;
  private static final JoinPoint.StaticPart ajc$tjp_26;
  private static final JoinPoint.StaticPart ajc$tjp_27;
  private static final JoinPoint.StaticPart ajc$tjp_28;
  private static final JoinPoint.StaticPart ajc$tjp_29;
  private static final JoinPoint.StaticPart ajc$tjp_30;
  private static final JoinPoint.StaticPart ajc$tjp_31;
  private static final JoinPoint.StaticPart ajc$tjp_32;
  private static final JoinPoint.StaticPart ajc$tjp_33;
  private static final JoinPoint.StaticPart ajc$tjp_34;
  private static final JoinPoint.StaticPart ajc$tjp_35;
  private static final JoinPoint.StaticPart ajc$tjp_36;
  private static final JoinPoint.StaticPart ajc$tjp_37;
  private static final JoinPoint.StaticPart ajc$tjp_38;
  private static final JoinPoint.StaticPart ajc$tjp_39;
  private static final JoinPoint.StaticPart ajc$tjp_40;
  private static final JoinPoint.StaticPart ajc$tjp_41;

  /**
   * Runs the superclass reset first, then marks the previous-draft value for recalculation. Only
   * the flag assignment sits inside the counter window.
   */
  protected void resetChanged()
  {
    super.resetChanged();
    // Counter 0 stays valid until the matching dec, so any intercepted method reached in between
    // skips the around advice. The finally keeps inc and dec paired. If the dec were skipped,
    // every later call would bypass the aspect.
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      this.m_calculatePreviousDraft = true;
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }

  /**
   * If super.setControllable throws IllegalTypeChangeException, the counter is never incremented
   * and the flag keeps its old value.
   */
  void setControllable(Controllable paramControllable)
    throws IllegalTypeChangeException
  {
    // Called before inc, so the superclass work does not count as being inside counter 0's control
    // flow.
    super.setControllable(paramControllable);
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      this.m_calculatePreviousDraft = true;
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }

  public void decline()
    throws AuthorizationException, WorkflowException
  {
    // Built on every call, because both the advice path and the direct path take the same
    // JoinPoint.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_0, this, this);
    // Route through the workspace aspect unless already inside its control flow
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
    {
      // The closure captures this and the JoinPoint so the advice can run the body itself. The
      // early return keeps the body from running a second time here.
      com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure1(new Object[] { this, localJoinPoint }), localJoinPoint);
      return;
    }
    // Reached only while counter 0 or 1 is valid, so nested calls do not re-enter the advice.
    decline_aroundBody0(this, localJoinPoint);
  }

  public DocumentId getWorkflowId()
    throws AuthorizationException, PropertyRetrievalException
  {
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_1, this, this);
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
    {
      // The advice returns Object. Anything other than a DocumentId or null would fail this cast
      // with ClassCastException.
      return (DocumentId)com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure3(new Object[] { this, localJoinPoint }), localJoinPoint);
    }
    // Same rule as decline: only reached while counter 0 or 1 is valid.
    return getWorkflowId_aroundBody2(this, localJoinPoint);
  }

  /**
   * Every ajc$tjp field is final, so each must be assigned exactly once here. Adding an
   * intercepted method means adding both its field and its assignment.
   */
  static
  {
    // Class.forName on this class's own name. Any failure here, or in the Factory calls, goes to
    // the catch and fails class initialization.
    try
    {
      // Signature arguments, in order: modifiers, method name, declaring type, parameter types,
      // parameter names, thrown exceptions, return type. List entries each end with a colon, and
      // an empty string means none.
      Factory localFactory = new Factory("WCM_AEditableWorkflowDocument.java", Class.forName("com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument"));
      // Modifiers "1" is public, as in java.lang.reflect.Modifier. decline takes no parameters, so
      // both parameter strings are empty.
      ajc$tjp_0 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "decline", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "void"), 101);
      ajc$tjp_1 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "getWorkflowId", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "com.ibm.workplace.wcm.api.DocumentId"), 121);
      ajc$tjp_10 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "previousWorkflowStage", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "boolean:java.lang.String:", "p_executeEntryActions:p_comment:", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "void"), 348);
      ajc$tjp_11 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "restartWorkflow", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "void"), 398);
      ajc$tjp_12 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "setWorkflowId", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "com.ibm.workplace.wcm.api.DocumentId:", "workflowId:", "com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "void"), 433);
      // Overloads share a method name and differ only in their parameter-type string, for example
      // "DocumentId:" against "DocumentId:boolean:". That string is what tells ajc$tjp_12 and
      // ajc$tjp_13 apart.
      ajc$tjp_13 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "setWorkflowId", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "com.ibm.workplace.wcm.api.DocumentId:boolean:", "workflowId:maintainCurrentStage:", "com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "void"), 442);
      ajc$tjp_14 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "previouslyDraft", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "", "boolean"), 475);
      ajc$tjp_15 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "getWorkflowStageId", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "com.ibm.workplace.wcm.api.DocumentId"), 508);
      ajc$tjp_16 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "getEffectiveDate", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "java.util.Date"), 518);
      ajc$tjp_17 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "setEffectiveDate", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "java.util.Date:", "effectiveDate:", "com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException:", "void"), 538);
      ajc$tjp_18 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "getExpiryDate", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "java.util.Date"), 550);
      ajc$tjp_19 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "setExpiryDate", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "java.util.Date:", "expiryDate:", "com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException:", "void"), 571);
      // Assignments follow the index as text (0, 1, 10…19, 2, 20…), not numeric order. Keep that
      // in mind when looking for a particular index.
      ajc$tjp_2 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "hasDraft", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "boolean"), 130);
      ajc$tjp_20 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "getGeneralDateOne", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "java.util.Date"), 583);
      ajc$tjp_21 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "setGeneralDateOne", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "java.util.Date:", "generalDateOne:", "com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException:", "void"), 603);
      ajc$tjp_22 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "getGeneralDateTwo", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "java.util.Date"), 615);
      ajc$tjp_23 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "setGeneralDateTwo", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "java.util.Date:", "generalDateTwo:", "com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException:", "void"), 636);
      // Array return types use the JVM name form: "[Ljava.lang.String;" is String[].
      ajc$tjp_24 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "getAdditionalViewers", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "[Ljava.lang.String;"), 648);
      // Modifiers "81" is read as hex 0x81: public plus the 0x80 bit, which on methods marks
      // varargs. Only the String[]-taking add/remove methods use it.
      ajc$tjp_25 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("81", "addAdditionalViewers", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "[Ljava.lang.String;:", "additionalViewers:", "com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException:", "void"), 671);
      ajc$tjp_26 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("81", "removeAdditionalViewers", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "[Ljava.lang.String;:", "additionalViewers:", "com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException:", "void"), 690);
      ajc$tjp_27 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "getCurrentApprovers", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "[Ljava.lang.String;"), 708);
      ajc$tjp_28 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "hasApproverAccess", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "com.ibm.workplace.wcm.api.UserProfile:", "user:", "com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "boolean"), 736);
      ajc$tjp_29 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "hasApproverAccess", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "boolean"), 750);
      ajc$tjp_3 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "isDraft", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "boolean"), 145);
      ajc$tjp_30 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("81", "addApprovers", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "[Ljava.lang.String;:", "approvers:", "", "void"), 758);
      ajc$tjp_31 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("81", "removeApprovers", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "[Ljava.lang.String;:", "approvers:", "", "void"), 774);
      ajc$tjp_32 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "clearApprovers", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:", "void"), 790);
      ajc$tjp_33 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "getDateEnteredStage", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "java.util.Date"), 829);
      ajc$tjp_34 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "cancelDraftDocument", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "com.ibm.workplace.wcm.api.Document"), 849);
      ajc$tjp_35 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "createDraftDocument", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "com.ibm.workplace.wcm.api.Document"), 895);
      // An empty exception string means the method declares no checked exceptions. The same
      // applies to previouslyDraft, the status methods and getPublishedId.
      ajc$tjp_36 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "getWorkflowStatus", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "", "int"), 941);
      ajc$tjp_37 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "getPendingWorkflowStatus", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "", "int"), 963);
      ajc$tjp_38 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "isWorkflowMovingBackward", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "", "boolean"), 992);
      ajc$tjp_39 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "isDraftOfPublishedDocument", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "", "boolean"), 1001);
      ajc$tjp_4 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "isPublished", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "boolean"), 166);
      ajc$tjp_40 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "getPublishedId", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "", "com.ibm.workplace.wcm.api.DocumentId"), 1010);
      ajc$tjp_41 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "getMembersForAccess", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "com.ibm.workplace.wcm.api.security.Access:", "p_access:", "", "[Ljava.lang.String;"), 1026);
      ajc$tjp_5 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "isExpired", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "boolean"), 187);
      ajc$tjp_6 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "nextWorkflowStage", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.OperationFailedException:com.ibm.workplace.wcm.api.exceptions.NoMoreWorkflowStagesException:", "void"), 207);
      ajc$tjp_7 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "nextWorkflowStage", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "boolean:boolean:", "p_runExitActions:p_runEntryActions:", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.OperationFailedException:com.ibm.workplace.wcm.api.exceptions.NoMoreWorkflowStagesException:", "void"), 216);
      ajc$tjp_8 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "nextWorkflowStage", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "boolean:boolean:java.lang.String:", "p_runExitActions:p_runEntryActions:p_comment:", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "void"), 259);
      ajc$tjp_9 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "previousWorkflowStage", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "boolean:", "p_executeEntryActions:", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.OperationFailedException:com.ibm.workplace.wcm.api.exceptions.NoMoreWorkflowStagesException:com.ibm.workplace.wcm.api.exceptions.PreviousStageNotEnabledException:", "void"), 306);
    }
    catch (Throwable localThrowable)
    {
      // Whatever was caught is passed to rethrow$ and thrown, so class initialization fails
      // instead of leaving a static part null.
      throw rethrow$(localThrowable);
    }
  }
}
