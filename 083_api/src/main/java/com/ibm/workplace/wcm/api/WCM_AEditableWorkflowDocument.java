/*
 * Gives an editable document its workflow operations: moving between stages, declining,
 * restarting, setting the workflow, reading and writing workflow dates, viewers and approvers,
 * status values and drafts. Most public methods build an AspectJ join point and, unless either of
 * WCMAPIWorkspaceAspect's cflow counters is valid, pass a closure to that aspect's around advice;
 * otherwise they call a static body directly. The bodies bracket their calls with inc and dec on
 * cflowCounter$0, so public methods reached while that counter is raised skip the advice. Bodies
 * delegate to WCM_APIWorkflowService or the workflow controls and translate failures into API
 * exceptions. Two fields cache whether the document was previously a draft.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.ibm.workplace.wcm.api.exceptions.NoMoreWorkflowStagesException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PreviousStageNotEnabledException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException;
import java.util.Date;
import org.aspectj.runtime.internal.Conversions;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.api.security.Access;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.WorkflowDocumentFields;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.workflow.stages.WorkflowPermission;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.services.workflow.CreateDraftFailedException;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.security.AccessContext;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WCM_AEditableWorkflowDocument extends WCM_AEditableDocument
  implements WorkflowedDocument
{
  /**
   * True while the cached m_previouslyDraft must be recomputed. The previouslyDraft body clears it
   * after computing, the setWorkflowId body clears it after storing the result of setWorkflow, and
   * resetChanged and setControllable raise it again, so the next previouslyDraft call reads the
   * workflow state afresh.
   */
  private boolean m_calculatePreviousDraft = true;
  /**
   * Cached answer of previouslyDraft, valid only while m_calculatePreviousDraft is false. Its
   * initial value is never returned by previouslyDraft, because the flag also starts true and
   * forces a computation that assigns this field on every branch.
   */
  private boolean m_previouslyDraft = true;
  static Class class$0;
  static Class class$1;
  /**
   * Static join-point descriptions, each naming one method's signature, assigned once by the
   * static initializer. Each advised call site passes its own one to Factory.makeJP together with
   * this and its arguments; the numbering does not follow the method order, for example ajc$tjp_36
   * describes getWorkflowStatus.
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
   * Clearing the change state also invalidates the cached draft answer, so the next
   * previouslyDraft call recomputes it from the workflow. super.resetChanged runs first and
   * outside the counter bracket.
   */
  protected void resetChanged()
  {
    super.resetChanged();
    // The inc in front of try and the dec in finally keep cflowCounter$0 balanced even if the
    // bracketed step throws; the brackets throughout the class follow this shape.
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
   * Swapping the underlying item makes the cached draft answer belong to the old item, so the flag
   * is raised again once the superclass has accepted the new controllable. If
   * super.setControllable throws IllegalTypeChangeException, the flag is left as it was.
   */
  void setControllable(Controllable controllable)
    throws IllegalTypeChangeException
  {
    super.setControllable(controllable);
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
   * Declines the document in its workflow. With ajc$tjp_0 describing this method, the call goes to
   * the aspect's around advice through AjcClosure3 when neither cflow counter is valid; otherwise,
   * as when called from inside a body that raised cflowCounter$0, decline_aroundBody2 runs at
   * once.
   */
  public void decline()
    throws AuthorizationException, WorkflowException
  {
    JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
    // Route through the workspace aspect unless already inside its control flow
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
    {
      // The closure carries this and the join point; the return right after keeps the body from
      // running a second time on this path.
      com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure3(new Object[] { this, point }), point);
      return;
    }
    decline_aroundBody2(this, point);
  }

  /**
   * Same dispatch as decline, but the around advice returns Object, so its result is cast back to
   * DocumentId; any other type coming back would fail with ClassCastException here.
   */
  public DocumentId getWorkflowId()
    throws AuthorizationException, PropertyRetrievalException
  {
    JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
    {
      return (DocumentId)com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure5(new Object[] { this, point }), point);
    }
    return getWorkflowId_aroundBody4(this, point);
  }

  /**
   * Builds each join-point description once, when the class is loaded. Every makeSJP records an
   * execution join point with the method name, declaring type, parameter types and names, declared
   * exceptions, return type and a source line number; the varargs methods carry the modifier
   * string 81 where the others carry 1.
   */
  static
  {
    try
    {
      // Class.forName can throw a checked exception, so the whole block sits in a try whose catch
      // hands any Throwable to rethrow$; a failure here stops class initialization, and every
      // later use of the class then fails.
      Factory factory = new Factory("WCM_AEditableWorkflowDocument.java", Class.forName("com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument"));
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "decline", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "void"), 101);
      ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getWorkflowId", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "com.ibm.workplace.wcm.api.DocumentId"), 121);
      ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "previousWorkflowStage", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "boolean:java.lang.String:", "p_executeEntryActions:p_comment:", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "void"), 348);
      ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "restartWorkflow", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "void"), 398);
      ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setWorkflowId", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "com.ibm.workplace.wcm.api.DocumentId:", "workflowId:", "com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "void"), 433);
      ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setWorkflowId", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "com.ibm.workplace.wcm.api.DocumentId:boolean:", "workflowId:maintainCurrentStage:", "com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "void"), 442);
      ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "previouslyDraft", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "", "boolean"), 475);
      ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getWorkflowStageId", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "com.ibm.workplace.wcm.api.DocumentId"), 508);
      ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getEffectiveDate", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "java.util.Date"), 518);
      ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setEffectiveDate", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "java.util.Date:", "effectiveDate:", "com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException:", "void"), 538);
      ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getExpiryDate", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "java.util.Date"), 550);
      ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setExpiryDate", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "java.util.Date:", "expiryDate:", "com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException:", "void"), 571);
      ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasDraft", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "boolean"), 130);
      ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getGeneralDateOne", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "java.util.Date"), 583);
      ajc$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setGeneralDateOne", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "java.util.Date:", "generalDateOne:", "com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException:", "void"), 603);
      ajc$tjp_22 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getGeneralDateTwo", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "java.util.Date"), 615);
      ajc$tjp_23 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setGeneralDateTwo", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "java.util.Date:", "generalDateTwo:", "com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException:", "void"), 636);
      ajc$tjp_24 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAdditionalViewers", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "[Ljava.lang.String;"), 648);
      ajc$tjp_25 = factory.makeSJP("method-execution", factory.makeMethodSig("81", "addAdditionalViewers", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "[Ljava.lang.String;:", "additionalViewers:", "com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException:", "void"), 671);
      ajc$tjp_26 = factory.makeSJP("method-execution", factory.makeMethodSig("81", "removeAdditionalViewers", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "[Ljava.lang.String;:", "additionalViewers:", "com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException:", "void"), 690);
      ajc$tjp_27 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCurrentApprovers", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "[Ljava.lang.String;"), 708);
      ajc$tjp_28 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasApproverAccess", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "com.ibm.workplace.wcm.api.UserProfile:", "user:", "com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "boolean"), 736);
      ajc$tjp_29 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasApproverAccess", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "boolean"), 750);
      ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isDraft", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "boolean"), 145);
      ajc$tjp_30 = factory.makeSJP("method-execution", factory.makeMethodSig("81", "addApprovers", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "[Ljava.lang.String;:", "approvers:", "", "void"), 758);
      ajc$tjp_31 = factory.makeSJP("method-execution", factory.makeMethodSig("81", "removeApprovers", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "[Ljava.lang.String;:", "approvers:", "", "void"), 774);
      ajc$tjp_32 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clearApprovers", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:", "void"), 790);
      ajc$tjp_33 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDateEnteredStage", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "java.util.Date"), 829);
      ajc$tjp_34 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "cancelDraftDocument", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "com.ibm.workplace.wcm.api.Document"), 849);
      ajc$tjp_35 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createDraftDocument", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "com.ibm.workplace.wcm.api.Document"), 895);
      ajc$tjp_36 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getWorkflowStatus", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "", "int"), 941);
      ajc$tjp_37 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getPendingWorkflowStatus", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "", "int"), 963);
      ajc$tjp_38 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isWorkflowMovingBackward", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "", "boolean"), 992);
      ajc$tjp_39 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isDraftOfPublishedDocument", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "", "boolean"), 1001);
      ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isPublished", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "boolean"), 166);
      ajc$tjp_40 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getPublishedId", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "", "com.ibm.workplace.wcm.api.DocumentId"), 1010);
      ajc$tjp_41 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getMembersForAccess", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "com.ibm.workplace.wcm.api.security.Access:", "p_access:", "", "[Ljava.lang.String;"), 1026);
      ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isExpired", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException:", "boolean"), 187);
      ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "nextWorkflowStage", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "", "", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.OperationFailedException:com.ibm.workplace.wcm.api.exceptions.NoMoreWorkflowStagesException:", "void"), 207);
      ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "nextWorkflowStage", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "boolean:boolean:", "p_runExitActions:p_runEntryActions:", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.OperationFailedException:com.ibm.workplace.wcm.api.exceptions.NoMoreWorkflowStagesException:", "void"), 216);
      ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "nextWorkflowStage", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "boolean:boolean:java.lang.String:", "p_runExitActions:p_runEntryActions:p_comment:", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.WorkflowException:", "void"), 259);
      ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "previousWorkflowStage", "com.ibm.workplace.wcm.api.WCM_AEditableWorkflowDocument", "boolean:", "p_executeEntryActions:", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.OperationFailedException:com.ibm.workplace.wcm.api.exceptions.NoMoreWorkflowStagesException:com.ibm.workplace.wcm.api.exceptions.PreviousStageNotEnabledException:", "void"), 306);
    }
    catch (Throwable throwable)
    {
      // rethrow$ throws the original Throwable unchanged; the throw keyword in front only tells
      // the compiler that the block ends here.
      throw rethrow$(throwable);
    }
  }



    /*
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#hasDraft()
     *
     * Each method below runs its body through the around advice of
     * WCMAPIWorkspaceAspect, unless the call is already inside the control
     * flow of that advice, in which case the body is run directly.
     */
    public boolean hasDraft()
        throws PropertyRetrievalException
    {
        // hasDraft has no parameters, so the join point gets only ajc$tjp_2, this as the executing
        // object and this as the target.
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The closure array holds the receiver at index 0 and the join point last; methods
            // with parameters place their arguments in between, in declaration order.
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            // The advice returns an Object, so Conversions.booleanValue unboxes it into the
            // primitive result.
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure7(closureArgs),
                    point));
        }
        return hasDraft_aroundBody6(this, point);
    }
    
    /* 
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#isDraft()
     */
    public boolean isDraft()
        throws PropertyRetrievalException
    {
        // Dispatches like hasDraft with ajc$tjp_3 and AjcClosure9; the body turns a missing
        // workflow into PropertyRetrievalException, so callers see only the declared exception for
        // that case.
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure9(closureArgs),
                    point));
        }
        return isDraft_aroundBody8(this, point);
    }
    
    /* 
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#isPublished()
     */
    public boolean isPublished()
        throws PropertyRetrievalException
    {
        // ajc$tjp_4 and AjcClosure11 pair this method with isPublished_aroundBody10; each advised
        // method has its own closure class and its own join-point description.
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure11(closureArgs),
                    point));
        }
        return isPublished_aroundBody10(this, point);
    }

    /* 
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#isExpired()
     */
    public boolean isExpired()
        throws PropertyRetrievalException
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure13(closureArgs),
                    point));
        }
        return isExpired_aroundBody12(this, point);
    }

    /* 
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#nextWorkflowStage()
     */
    public void nextWorkflowStage()
        throws AuthorizationException, OperationFailedException,
               NoMoreWorkflowStagesException
    {
        // The body passes true for both the exit and the entry actions, so this form behaves like
        // nextWorkflowStage(true, true).
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure15(closureArgs),
                    point);
            return;
        }
        nextWorkflowStage_aroundBody14(this, point);
    }

    /*
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#nextWorkflowStage(boolean, boolean)
     */
    public void nextWorkflowStage(boolean p_runExitActions,
                                  boolean p_runEntryActions)
        throws AuthorizationException, OperationFailedException,
               NoMoreWorkflowStagesException
    {
        // The two booleans are boxed with Conversions.booleanObject because join points and
        // closures hold arguments as Objects; Factory.makeJP takes up to two arguments directly,
        // as here.
        JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, Conversions.booleanObject(p_runExitActions),
                Conversions.booleanObject(p_runEntryActions));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Closure layout is this, exit flag, entry flag, join point; the booleans are boxed
            // again here rather than taken from the join point.
            Object[] closureArgs = new Object[4];
            closureArgs[0] = this;
            closureArgs[1] = Conversions.booleanObject(p_runExitActions);
            closureArgs[2] = Conversions.booleanObject(p_runEntryActions);
            closureArgs[3] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure17(closureArgs),
                    point);
            return;
        }
        nextWorkflowStage_aroundBody16(this, p_runExitActions, p_runEntryActions, point);
    }
    
    /*
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#nextWorkflowStage(boolean, boolean, String)
     */
    public void nextWorkflowStage(boolean p_runExitActions,
                                  boolean p_runEntryActions,
                                  String p_comment)
        throws AuthorizationException, WorkflowException
    {
        // Factory.makeJP has no form with three separate arguments, so they go into an Object
        // array in declaration order; the comment string is stored as given.
        Object[] pointArgs = new Object[3];
        pointArgs[0] = Conversions.booleanObject(p_runExitActions);
        pointArgs[1] = Conversions.booleanObject(p_runEntryActions);
        pointArgs[2] = p_comment;
        JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, pointArgs);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Five slots: this, the two flags, the comment and the join point last, matching the
            // body's parameter order.
            Object[] closureArgs = new Object[5];
            closureArgs[0] = this;
            closureArgs[1] = Conversions.booleanObject(p_runExitActions);
            closureArgs[2] = Conversions.booleanObject(p_runEntryActions);
            closureArgs[3] = p_comment;
            closureArgs[4] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure19(closureArgs),
                    point);
            return;
        }
        nextWorkflowStage_aroundBody18(this, p_runExitActions, p_runEntryActions, p_comment, point);
    }
    
    /* 
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#previousWorkflowStage(boolean)
     */
    public void previousWorkflowStage(boolean p_runExitActions)
        throws AuthorizationException, OperationFailedException,
               NoMoreWorkflowStagesException, PreviousStageNotEnabledException
    {
        // The single boolean is forwarded to WCM_APIWorkflowService.previousStage as the flag
        // after the workspace; no comment is passed on this form.
        JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this, Conversions.booleanObject(p_runExitActions));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[3];
            closureArgs[0] = this;
            closureArgs[1] = Conversions.booleanObject(p_runExitActions);
            closureArgs[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure21(closureArgs),
                    point);
            return;
        }
        previousWorkflowStage_aroundBody20(this, p_runExitActions, point);
    }

    /*
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#previousWorkflowStage(boolean, String)
     */
    public void previousWorkflowStage(boolean p_runExitActions,
                                      String p_comment)
        throws AuthorizationException, WorkflowException
    {
        // Two arguments fit Factory.makeJP's two-argument form, so the boxed flag and the comment
        // are passed directly, unlike the three-argument nextWorkflowStage.
        JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, Conversions.booleanObject(p_runExitActions), p_comment);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[4];
            closureArgs[0] = this;
            closureArgs[1] = Conversions.booleanObject(p_runExitActions);
            closureArgs[2] = p_comment;
            closureArgs[3] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure23(closureArgs),
                    point);
            return;
        }
        previousWorkflowStage_aroundBody22(this, p_runExitActions, p_comment, point);
    }

    /* 
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#restartWorkflow()
     */
    public void restartWorkflow()
        throws AuthorizationException, WorkflowException
    {
        // Restart failures other than authorisation reach the caller as WorkflowException, both
        // through the advice path and the direct path, since both end in
        // restartWorkflow_aroundBody24.
        JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure25(closureArgs),
                    point);
            return;
        }
        restartWorkflow_aroundBody24(this, point);
    }
    
    /* 
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#setWorkflowId(com.ibm.workplace.wcm.api.DocumentId)
     */
    public void setWorkflowId(DocumentId p_pathForId)
        throws WorkflowException
    {
        // The one-argument form reaches setWorkflowId_aroundBody28 with false as the stage flag,
        // through setWorkflowId_aroundBody26 and without building a second join point.
        JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this, p_pathForId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[3];
            closureArgs[0] = this;
            closureArgs[1] = p_pathForId;
            closureArgs[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure27(closureArgs),
                    point);
            return;
        }
        setWorkflowId_aroundBody26(this, p_pathForId, point);
    }

    /*
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#setWorkflowId(DocumentId, boolean)
     */
    public void setWorkflowId(DocumentId p_pathForId,
                              boolean p_runEntryActions)
        throws WorkflowException
    {
        // The boolean named p_runEntryActions here reaches WCM_APIWorkflowService.setWorkflow as
        // its fourth argument, the parameter the body calls maintainCurrentStage.
        JoinPoint point = Factory.makeJP(ajc$tjp_13, this, this, p_pathForId, Conversions.booleanObject(p_runEntryActions));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[4];
            closureArgs[0] = this;
            closureArgs[1] = p_pathForId;
            closureArgs[2] = Conversions.booleanObject(p_runEntryActions);
            closureArgs[3] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure29(closureArgs),
                    point);
            return;
        }
        setWorkflowId_aroundBody28(this, p_pathForId, p_runEntryActions, point);
    }

    /*
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#previouslyDraft()
     */
    public boolean previouslyDraft()
    {
        // Declares no checked exceptions: the body answers false rather than failing when the
        // workflow cannot be found, and caches whatever it answers in m_previouslyDraft.
        JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure31(closureArgs),
                    point));
        }
        return previouslyDraft_aroundBody30(this, point);
    }

    /*
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#getWorkflowStageId()
     */
    public DocumentId getWorkflowStageId()
        throws AuthorizationException, PropertyRetrievalException
    {
        // The stage id, like the workflow id, is looked up through the service with the workspace
        // and the wrapper; neither is cached on the document.
        JoinPoint point = Factory.makeJP(ajc$tjp_15, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            return (DocumentId) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure33(closureArgs),
                    point);
        }
        return getWorkflowStageId_aroundBody32(this, point);
    }
    
    
    //////////////////////////////////////////////////////////////////////////
	// Date properties getters/setters 
    ////////////////////////////////////////////////////////////////////////// 
    /** {@inheritDoc }
	 */
	public Date getEffectiveDate() throws PropertyRetrievalException {
        // The date accessors share one pattern: look up the workflow document fields of the
        // wrapped item, then read or write one named date; the setters also mark the document
        // changed.
        JoinPoint point = Factory.makeJP(ajc$tjp_16, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            return (Date) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure35(closureArgs),
                    point);
        }
        return getEffectiveDate_aroundBody34(this, point);
	}

     
	/** {@inheritDoc }
	 */
	public void setEffectiveDate(Date p_date) throws WorkflowNotFoundException {
        // The date is handed on as given to WorkflowDocumentFields.setDate; a missing workflow
        // surfaces as WorkflowNotFoundException rather than being translated.
        JoinPoint point = Factory.makeJP(ajc$tjp_17, this, this, p_date);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[3];
            closureArgs[0] = this;
            closureArgs[1] = p_date;
            closureArgs[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure37(closureArgs),
                    point);
            return;
        }
        setEffectiveDate_aroundBody36(this, p_date, point);
	}

	/** {@inheritDoc }
	 */
	public Date getExpiryDate() throws PropertyRetrievalException {		
        // Reads the expiry date through ajc$tjp_18 and AjcClosure39, with a missing workflow
        // reported as PropertyRetrievalException by the body.
        JoinPoint point = Factory.makeJP(ajc$tjp_18, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            return (Date) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure39(closureArgs),
                    point);
        }
        return getExpiryDate_aroundBody38(this, point);
	}

    
	/** {@inheritDoc }
	 */
	public void setExpiryDate(Date p_date) throws WorkflowNotFoundException {	
        JoinPoint point = Factory.makeJP(ajc$tjp_19, this, this, p_date);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[3];
            closureArgs[0] = this;
            closureArgs[1] = p_date;
            closureArgs[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure41(closureArgs),
                    point);
            return;
        }
        setExpiryDate_aroundBody40(this, p_date, point);
	}

	/** {@inheritDoc }
	 */
	public Date getGeneralDateOne() throws PropertyRetrievalException {
        // General date one follows the effective-date pattern, using ajc$tjp_20 here and
        // ajc$tjp_21 for its setter.
        JoinPoint point = Factory.makeJP(ajc$tjp_20, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            return (Date) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure43(closureArgs),
                    point);
        }
        return getGeneralDateOne_aroundBody42(this, point);
	}


	/** {@inheritDoc }
	 */
	public void setGeneralDateOne(Date p_date) throws WorkflowNotFoundException {
        JoinPoint point = Factory.makeJP(ajc$tjp_21, this, this, p_date);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[3];
            closureArgs[0] = this;
            closureArgs[1] = p_date;
            closureArgs[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure45(closureArgs),
                    point);
            return;
        }
        setGeneralDateOne_aroundBody44(this, p_date, point);
	}

	/** {@inheritDoc }
	 */
	public Date getGeneralDateTwo() throws PropertyRetrievalException {
        // General date two follows the same pattern with ajc$tjp_22 and ajc$tjp_23; its setter
        // body groups its steps under a single counter bracket.
        JoinPoint point = Factory.makeJP(ajc$tjp_22, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            return (Date) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure47(closureArgs),
                    point);
        }
        return getGeneralDateTwo_aroundBody46(this, point);
	}


	/** {@inheritDoc }
	 */
	public void setGeneralDateTwo(Date p_date) throws WorkflowNotFoundException {
        JoinPoint point = Factory.makeJP(ajc$tjp_23, this, this, p_date);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[3];
            closureArgs[0] = this;
            closureArgs[1] = p_date;
            closureArgs[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure49(closureArgs),
                    point);
            return;
        }
        setGeneralDateTwo_aroundBody48(this, p_date, point);
	}


	/**
	 * Returns names rather than principal objects; the name form follows the workspace's
	 * distinguished-name setting.
	 */
	public String[] getAdditionalViewers() throws PropertyRetrievalException {
		JoinPoint point = Factory.makeJP(ajc$tjp_24, this, this);
		// Route through the workspace aspect unless already inside its control flow
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure51(args),
					point);
		}
		return getAdditionalViewers_aroundBody50(this, point);
	}

	public void addAdditionalViewers(String... additionalViewers) throws WorkflowNotFoundException {
		// The varargs array is cast to Object so it becomes the single join-point argument instead
		// of binding to makeJP's Object[] form, which would treat each name as a separate
		// argument.
		JoinPoint point = Factory.makeJP(ajc$tjp_25, (Object) this, (Object) this, (Object) additionalViewers);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = additionalViewers;
			args[2] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure53(args),
					point);
			return;
		}
		addAdditionalViewers_aroundBody52(this, additionalViewers, point);
	}

	/**
	 * Same shape as addAdditionalViewers, including the Object cast; the body removes each
	 * converted principal from the workflow fields.
	 */
	public void removeAdditionalViewers(String... additionalViewers) throws WorkflowNotFoundException {
		JoinPoint point = Factory.makeJP(ajc$tjp_26, (Object) this, (Object) this, (Object) additionalViewers);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = additionalViewers;
			args[2] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure55(args),
					point);
			return;
		}
		removeAdditionalViewers_aroundBody54(this, additionalViewers, point);
	}

	/**
	 * The body answers with an empty principal set when the document is not on its own workflow,
	 * so this method does not fail for that case.
	 */
	public String[] getCurrentApprovers() throws PropertyRetrievalException {
		JoinPoint point = Factory.makeJP(ajc$tjp_27, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure57(args),
					point);
		}
		return getCurrentApprovers_aroundBody56(this, point);
	}

	/**
	 * The profile becomes the join point's single argument and sits between this and the join
	 * point in the closure array.
	 */
	public boolean hasApproverAccess(UserProfile user) throws WorkflowException {
		JoinPoint point = Factory.makeJP(ajc$tjp_28, this, this, user);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = user;
			args[2] = point;
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure59(args),
					point));
		}
		return hasApproverAccess_aroundBody58(this, user, point);
	}

	/**
	 * Takes no profile; its body looks up the workspace's own user profile and asks the
	 * one-argument body.
	 */
	public boolean hasApproverAccess() throws WorkflowException {
		JoinPoint point = Factory.makeJP(ajc$tjp_29, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure61(args),
					point));
		}
		return hasApproverAccess_aroundBody60(this, point);
	}

	/**
	 * Declares no checked exceptions; the body adds the named members to the approver access of
	 * the wrapper and marks the document changed.
	 */
	public void addApprovers(String... approvers) {
		JoinPoint point = Factory.makeJP(ajc$tjp_30, (Object) this, (Object) this, (Object) approvers);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = approvers;
			args[2] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure63(args),
					point);
			return;
		}
		addApprovers_aroundBody62(this, approvers, point);
	}

	public void removeApprovers(String... approvers) {
		JoinPoint point = Factory.makeJP(ajc$tjp_31, (Object) this, (Object) this, (Object) approvers);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = approvers;
			args[2] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure65(args),
					point);
			return;
		}
		removeApprovers_aroundBody64(this, approvers, point);
	}

	/**
	 * Uses ajc$tjp_36 and AjcClosure77; Conversions.intValue unboxes the advice's result into the
	 * status number.
	 */
	public int getWorkflowStatus() {
		JoinPoint point = Factory.makeJP(ajc$tjp_36, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure77(args),
					point));
		}
		return getWorkflowStatus_aroundBody76(this, point);
	}

	/**
	 * The body maps the service's pending status into the values traced at
	 * getPendingWorkflowStatus_aroundBody78.
	 */
	public int getPendingWorkflowStatus() {
		JoinPoint point = Factory.makeJP(ajc$tjp_37, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure79(args),
					point));
		}
		return getPendingWorkflowStatus_aroundBody78(this, point);
	}

	public boolean isWorkflowMovingBackward() {
		JoinPoint point = Factory.makeJP(ajc$tjp_38, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure81(args),
					point));
		}
		return isWorkflowMovingBackward_aroundBody80(this, point);
	}

	/**
	 * The answer comes from the workflow control's link flag; getPublishedId relies on it before
	 * resolving a published id.
	 */
	public boolean isDraftOfPublishedDocument() {
		JoinPoint point = Factory.makeJP(ajc$tjp_39, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure83(args),
					point));
		}
		return isDraftOfPublishedDocument_aroundBody82(this, point);
	}

	/**
	 * Returns null unless the document is a draft linked to a published item, as traced in the
	 * body.
	 */
	public DocumentId getPublishedId() {
		JoinPoint point = Factory.makeJP(ajc$tjp_40, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			return (DocumentId) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure85(args),
					point);
		}
		return getPublishedId_aroundBody84(this, point);
	}

	/**
	 * Overrides the superclass method, but the APPROVER case is answered by this class; the
	 * closure holds the Access value between this and the join point.
	 */
	@Override
	public String[] getMembersForAccess(Access access) {
		JoinPoint point = Factory.makeJP(ajc$tjp_41, this, this, access);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = access;
			args[2] = point;
			return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure89(args),
					point);
		}
		return getMembersForAccess_aroundBody88(this, access, point);
	}

	/**
	 * Fetches the workspace, then the wrapper, each in its own counter bracket, and asks the
	 * service to decline with null as the third argument.
	 */
	static final void decline_aroundBody2(WCM_AEditableWorkflowDocument document, JoinPoint point) throws AuthorizationException, WorkflowException {
		try {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCM_Workspace workspace;
			try {
				workspace = document.getWorkspace();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCM_ControllableWrapper controllableWrapper;
			try {
				controllableWrapper = document.getControllableWrapper();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				WCM_APIWorkflowService.decline(workspace, controllableWrapper, null);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			return;
		} catch (AuthorisationException ae) {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			String message;
			try {
				message = ae.getMessage();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			AuthorizationException authorizationException;
			try {
				authorizationException = new AuthorizationException(message, ae);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			// An exception thrown from this catch is not caught by the Exception catch that
			// follows, since sibling catch clauses do not see each other's exceptions.
			throw authorizationException;
		} catch (Exception e) {
			// Any other checked or runtime exception from the three steps becomes a
			// WorkflowException carrying the original message and cause.
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			String message;
			try {
				message = e.getMessage();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WorkflowException workflowException;
			try {
				workflowException = new WorkflowException(message, e);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			throw workflowException;
		}
	}

	/**
	 * Body of isDraft(): asks the workflow service about the workflow state of the wrapped item.
	 */
	static final boolean isDraft_aroundBody8(WCM_AEditableWorkflowDocument document, JoinPoint point) throws PropertyRetrievalException {
		// Only WorkflowNotFoundException is translated; other exceptions from the wrapper lookup
		// or the service pass through unchanged, and the finally still lowers the counter.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return WCM_APIWorkflowService.isDraft(document.getControllableWrapper());
		} catch (WorkflowNotFoundException e) {
			throw new PropertyRetrievalException(e.getMessage(), e);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Body of isPublished(): asks the workflow service about the workflow state of the wrapped item.
	 */
	static final boolean isPublished_aroundBody10(WCM_AEditableWorkflowDocument document, JoinPoint point) throws PropertyRetrievalException {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return WCM_APIWorkflowService.isPublished(document.getControllableWrapper());
		} catch (WorkflowNotFoundException e) {
			throw new PropertyRetrievalException(e.getMessage(), e);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Body of isExpired(): asks the workflow service about the workflow state of the wrapped item.
	 */
	static final boolean isExpired_aroundBody12(WCM_AEditableWorkflowDocument document, JoinPoint point) throws PropertyRetrievalException {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return WCM_APIWorkflowService.isExpired(document.getControllableWrapper());
		} catch (WorkflowNotFoundException e) {
			throw new PropertyRetrievalException(e.getMessage(), e);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/*
	 * Moves the document to the next stage of its workflow. An authorisation failure becomes an
	 * AuthorizationException; running out of stages is passed on; any other failure becomes an
	 * OperationFailedException.
	 */
	private static void nextStage(WCM_AEditableWorkflowDocument document, boolean p_runExitActions, boolean p_runEntryActions)
		throws AuthorizationException, OperationFailedException, NoMoreWorkflowStagesException {
		// NoMoreWorkflowStagesException must be caught before Exception, otherwise it would be
		// wrapped as OperationFailedException. This helper passes null as the comment to the
		// service.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			WCM_APIWorkflowService.nextStage(document.getControllableWrapper(), document.getWorkspace(), p_runExitActions, p_runEntryActions, null);
		} catch (AuthorisationException ae) {
			throw new AuthorizationException(ae.getMessage(), ae);
		} catch (NoMoreWorkflowStagesException nmse) {
			throw nmse;
		} catch (Exception e) {
			throw new OperationFailedException(e.getMessage(), e);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Has the same effect as nextWorkflowStage(true, true), but calls nextStage directly instead
	 * of going through the public method's join-point check again.
	 */
	static final void nextWorkflowStage_aroundBody14(WCM_AEditableWorkflowDocument document, JoinPoint point)
		throws AuthorizationException, OperationFailedException, NoMoreWorkflowStagesException {
		// the exit actions of the current stage and the entry actions of the next one both run
		nextStage(document, true, true);
	}

	/**
	 * Lets the caller choose whether exit and entry actions run; failures translate exactly as in
	 * nextStage.
	 */
	static final void nextWorkflowStage_aroundBody16(WCM_AEditableWorkflowDocument document, boolean p_runExitActions, boolean p_runEntryActions, JoinPoint point)
		throws AuthorizationException, OperationFailedException, NoMoreWorkflowStagesException {
		nextStage(document, p_runExitActions, p_runEntryActions);
	}

	/*
	 * With a comment, every failure other than an authorisation failure becomes a WorkflowException.
	 */
	static final void nextWorkflowStage_aroundBody18(WCM_AEditableWorkflowDocument document, boolean p_runExitActions, boolean p_runEntryActions, String p_comment, JoinPoint point)
		throws AuthorizationException, WorkflowException {
		// The WorkflowException catch sits before Exception so a WorkflowException from the
		// service is rethrown as is instead of being wrapped again; the comment goes to the
		// service as its last argument.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			WCM_APIWorkflowService.nextStage(document.getControllableWrapper(), document.getWorkspace(), p_runExitActions, p_runEntryActions, p_comment);
		} catch (AuthorisationException ae) {
			throw new AuthorizationException(ae.getMessage(), ae);
		} catch (WorkflowException we) {
			throw we;
		} catch (Exception e) {
			throw new WorkflowException(e.getMessage(), e);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final void previousWorkflowStage_aroundBody20(WCM_AEditableWorkflowDocument document, boolean p_runExitActions, JoinPoint point)
		throws AuthorizationException, OperationFailedException, NoMoreWorkflowStagesException, PreviousStageNotEnabledException {
		// Both NoMoreWorkflowStagesException and PreviousStageNotEnabledException are caught
		// before Exception to keep their own types; everything else becomes
		// OperationFailedException. No comment is passed.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			WCM_APIWorkflowService.previousStage(document.getControllableWrapper(), document.getWorkspace(), p_runExitActions, null);
		} catch (AuthorisationException ae) {
			throw new AuthorizationException(ae.getMessage(), ae);
		} catch (NoMoreWorkflowStagesException nmse) {
			throw nmse;
		} catch (PreviousStageNotEnabledException psne) {
			throw psne;
		} catch (Exception e) {
			throw new OperationFailedException(e.getMessage(), e);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final void previousWorkflowStage_aroundBody22(WCM_AEditableWorkflowDocument document, boolean p_runExitActions, String p_comment, JoinPoint point)
		throws AuthorizationException, WorkflowException {
		// Mirrors nextWorkflowStage_aroundBody18 for the backward move: authorisation failures
		// become AuthorizationException, a WorkflowException is kept, the rest are wrapped.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			WCM_APIWorkflowService.previousStage(document.getControllableWrapper(), document.getWorkspace(), p_runExitActions, p_comment);
		} catch (AuthorisationException ae) {
			throw new AuthorizationException(ae.getMessage(), ae);
		} catch (WorkflowException we) {
			throw we;
		} catch (Exception e) {
			throw new WorkflowException(e.getMessage(), e);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * restart takes the workspace first and the wrapper second, the reverse of nextStage and
	 * previousStage; only authorisation failures get their own exception type.
	 */
	static final void restartWorkflow_aroundBody24(WCM_AEditableWorkflowDocument document, JoinPoint point)
		throws AuthorizationException, WorkflowException {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			WCM_APIWorkflowService.restart(document.getWorkspace(), document.getControllableWrapper());
		} catch (AuthorisationException ae) {
			throw new AuthorizationException(ae.getMessage(), ae);
		} catch (Exception e) {
			throw new WorkflowException(e.getMessage(), e);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/*
	 * A new workflow starts the document at its first stage.
	 */
	static final void setWorkflowId_aroundBody26(WCM_AEditableWorkflowDocument document, DocumentId p_pathForId, JoinPoint point)
		throws WorkflowException {
		// false reaches WCM_APIWorkflowService.setWorkflow as its maintainCurrentStage argument;
		// the join point of the one-argument call is reused.
		setWorkflowId_aroundBody28(document, p_pathForId, false, point);
	}

	/**
	 * No catch here: whatever the workspace lookup, wrapper lookup or service throws reaches the
	 * caller unchanged. The workspace is fetched before the wrapper.
	 */
	static final DocumentId getWorkflowId_aroundBody4(WCM_AEditableWorkflowDocument document, JoinPoint point) throws AuthorizationException, PropertyRetrievalException {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_Workspace workspace;
		try {
			workspace = document.getWorkspace();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ControllableWrapper controllableWrapper;
		try {
			controllableWrapper = document.getControllableWrapper();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return WCM_APIWorkflowService.getWorkflowId(workspace, controllableWrapper);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Starts from false and only changes it for a published item. Trace: an unpublished item
	 * returns false without calling the workflow service; a published one returns
	 * WCM_APIWorkflowService.hasDrafts for its identity reference in the document's workspace.
	 */
	static final boolean hasDraft_aroundBody6(WCM_AEditableWorkflowDocument document, JoinPoint point) {
		boolean hasDraft = false;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		Controllable controllable;
		try {
			controllable = document.getControllable();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		boolean published;
		try {
			published = controllable.isPublished();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		// Only a published document can have drafts
		if (published) {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCM_Workspace workspace;
			try {
				workspace = document.getWorkspace();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			Controllable publishedControllable;
			try {
				publishedControllable = document.getControllable();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			IdentityReference reference;
			try {
				// The service is asked about drafts by the item's identity reference rather than
				// by the wrapper.
				reference = publishedControllable.extractReference();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			boolean hasDrafts;
			try {
				hasDrafts = WCM_APIWorkflowService.hasDrafts(workspace, reference);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			hasDraft = hasDrafts;
		}
		return hasDraft;
	}



	// Every call below is bracketed by the workspace aspect's cflow counter.
	static final void setWorkflowId_aroundBody28( WCM_AEditableWorkflowDocument document, DocumentId workflowId, boolean maintainCurrentStage, JoinPoint point ) throws WorkflowException
	{
		// Order: workspace, wrapper, setWorkflow, then cache. The boolean returned by setWorkflow
		// is stored as m_previouslyDraft and the recompute flag cleared, so previouslyDraft
		// answers from this result until resetChanged or setControllable runs.
		try
		{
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
			WCM_ControllableWrapper controllable;
			try
			{
				controllable = document.getControllableWrapper();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			boolean result;
			try
			{
				// maintainCurrentStage is false on the one-argument setWorkflowId path and the
				// caller's flag on the two-argument path.
				result = WCM_APIWorkflowService.setWorkflow(workspace, controllable, workflowId, maintainCurrentStage);
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				document.m_previouslyDraft = result;
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				document.m_calculatePreviousDraft = false;
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
		catch ( AuthorisationException ae )
		{
			// An authorisation failure here becomes a WorkflowException, not an
			// AuthorizationException as in the stage methods, because setWorkflowId declares only
			// WorkflowException.
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			String message;
			try
			{
				message = ae.getMessage();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WorkflowException wrapped;
			try
			{
				wrapped = new WorkflowException( message, ae );
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			throw wrapped;
		}
		catch ( RepositoryException re )
		{
			// Repository and item lookup failures are wrapped the same way, keeping the original
			// as the cause.
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			String message;
			try
			{
				message = re.getMessage();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WorkflowException wrapped;
			try
			{
				wrapped = new WorkflowException( message, re );
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			throw wrapped;
		}
		catch ( ItemNotFoundException infe )
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			String message;
			try
			{
				message = infe.getMessage();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WorkflowException wrapped;
			try
			{
				wrapped = new WorkflowException( message, infe );
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			throw wrapped;
		}

		// setChanged runs only after the try completes, since each catch above throws; a failed
		// workflow change leaves the document unmarked and the cache untouched.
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
	 * Computes at most once per invalidation. Trace: with the flag true and an item holding a
	 * WorkflowControl, the answer is WCM_APIWorkflowService.isDraft; a WorkflowNotFoundException,
	 * or an item without that control, gives false. The flag is then cleared, so a second call
	 * returns the cached value with no service call.
	 */
	static final boolean previouslyDraft_aroundBody30( WCM_AEditableWorkflowDocument document, JoinPoint point )
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		boolean result0;
		try
		{
			result0 = document.m_calculatePreviousDraft;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		if ( result0 )
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCM_ControllableWrapper controllable;
			try
			{
				controllable = document.getControllableWrapper();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			Controllable item;
			try
			{
				item = controllable.getControllable();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			boolean result1;
			try
			{
				// containsControl guards the isDraft call, so an item without a workflow control
				// never reaches the service.
				result1 = item.containsControl( WorkflowControl.class );
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			if (result1) {
				try
				{
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
					WCM_ControllableWrapper wrapper;
					try
					{
						wrapper = document.getControllableWrapper();
					}
					finally
					{
						WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
					}

					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
					boolean result2;
					try
					{
						result2 = WCM_APIWorkflowService.isDraft( wrapper );
					}
					finally
					{
						WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
					}

					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
					try
					{
						document.m_previouslyDraft = result2;
					}
					finally
					{
						WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
					}
				}
				catch ( WorkflowNotFoundException e )
				{
					// A workflow that cannot be found counts as not a draft; the exception is not
					// passed on.
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();

					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
					try
					{
						document.m_previouslyDraft = false;
					}
					finally
					{
						WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
					}
				}
			}
			else
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try
				{
					document.m_previouslyDraft = false;
				}
				finally
				{
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
			}

			// The flag is cleared after every branch, the exception path included, so a false from
			// a missing workflow is cached as well.
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				document.m_calculatePreviousDraft = false;
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return document.m_previouslyDraft;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Mirrors getWorkflowId_aroundBody4 but asks the service for the stage id; exceptions are not
	 * caught.
	 */
	static final DocumentId getWorkflowStageId_aroundBody32( WCM_AEditableWorkflowDocument document, JoinPoint point ) throws AuthorizationException, PropertyRetrievalException
	{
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
		WCM_ControllableWrapper controllable;
		try
		{
			controllable = document.getControllableWrapper();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return WCM_APIWorkflowService.getWorkflowStageId( workspace, controllable );
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Only the fields lookup sits inside the try, so only a missing workflow is translated; an
	 * exception from getDate itself passes through.
	 */
	static final Date getEffectiveDate_aroundBody34( WCM_AEditableWorkflowDocument document, JoinPoint point ) throws PropertyRetrievalException
	{
		WorkflowDocumentFields fields;
		try
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCM_ControllableWrapper controllable;
			try
			{
				controllable = document.getControllableWrapper();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				fields = WCM_APIWorkflowService.getWorkflowDocumentFields( controllable );
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
		catch ( WorkflowNotFoundException wnfe )
		{
			throw toPropertyRetrievalException( wnfe );
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// The effective date is stored under the Live Date key; setEffectiveDate writes the
			// same key.
			return fields.getDate("Live Date");
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Unlike the getter, a missing workflow is not translated: WorkflowNotFoundException from the
	 * fields lookup reaches the caller, and neither the write nor setChanged happens.
	 */
	static final void setEffectiveDate_aroundBody36( WCM_AEditableWorkflowDocument document, Date effectiveDate, JoinPoint point ) throws WorkflowNotFoundException
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ControllableWrapper controllable;
		try
		{
			controllable = document.getControllableWrapper();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WorkflowDocumentFields fields;
		try
		{
			fields = WCM_APIWorkflowService.getWorkflowDocumentFields( controllable );
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			fields.setDate("Live Date", effectiveDate);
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

	static final Date getExpiryDate_aroundBody38( WCM_AEditableWorkflowDocument document, JoinPoint point ) throws PropertyRetrievalException
	{
		WorkflowDocumentFields fields;
		try
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCM_ControllableWrapper controllable;
			try
			{
				controllable = document.getControllableWrapper();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				fields = WCM_APIWorkflowService.getWorkflowDocumentFields( controllable );
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
		catch ( WorkflowNotFoundException wnfe )
		{
			throw toPropertyRetrievalException( wnfe );
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// Expiry Date is the key that setExpiryDate writes.
			return fields.getDate("Expiry Date");
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Same three steps as setEffectiveDate: fields, setDate under Expiry Date, setChanged; a throw
	 * at any step skips the steps after it.
	 */
	static final void setExpiryDate_aroundBody40( WCM_AEditableWorkflowDocument document, Date expiryDate, JoinPoint point ) throws WorkflowNotFoundException
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ControllableWrapper controllable;
		try
		{
			controllable = document.getControllableWrapper();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WorkflowDocumentFields fields;
		try
		{
			fields = WCM_APIWorkflowService.getWorkflowDocumentFields( controllable );
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			fields.setDate("Expiry Date", expiryDate);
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

	static final Date getGeneralDateOne_aroundBody42( WCM_AEditableWorkflowDocument document, JoinPoint point ) throws PropertyRetrievalException
	{
		WorkflowDocumentFields fields;
		try
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCM_ControllableWrapper controllable;
			try
			{
				controllable = document.getControllableWrapper();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				fields = WCM_APIWorkflowService.getWorkflowDocumentFields( controllable );
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
		catch ( WorkflowNotFoundException wnfe )
		{
			throw toPropertyRetrievalException( wnfe );
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// General Date One is the key that setGeneralDateOne writes.
			return fields.getDate("General Date One");
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Same three steps as the other date setters, each in its own counter bracket, with the
	 * General Date One key.
	 */
	static final void setGeneralDateOne_aroundBody44( WCM_AEditableWorkflowDocument document, Date generalDateOne, JoinPoint point ) throws WorkflowNotFoundException
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ControllableWrapper controllable;
		try
		{
			controllable = document.getControllableWrapper();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WorkflowDocumentFields fields;
		try
		{
			fields = WCM_APIWorkflowService.getWorkflowDocumentFields( controllable );
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			fields.setDate("General Date One", generalDateOne);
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

	static final Date getGeneralDateTwo_aroundBody46( WCM_AEditableWorkflowDocument document, JoinPoint point ) throws PropertyRetrievalException
	{
		WorkflowDocumentFields fields;
		try
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCM_ControllableWrapper controllable;
			try
			{
				controllable = document.getControllableWrapper();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				fields = WCM_APIWorkflowService.getWorkflowDocumentFields( controllable );
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
		catch ( WorkflowNotFoundException wnfe )
		{
			throw toPropertyRetrievalException( wnfe );
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// Reads the key by its literal name, General Date Two.
			return fields.getDate("General Date Two");
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Wraps a missing workflow as a property retrieval failure, keeping the
	 * cflow counter balanced around each step.
	 */
	private static PropertyRetrievalException toPropertyRetrievalException( WorkflowNotFoundException wnfe )
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		String message;
		try
		{
			message = wnfe.getMessage();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// Returns the exception rather than throwing it, so callers write throw
			// toPropertyRetrievalException(...) and the compiler treats the catch as ending there,
			// leaving fields assigned on the path that follows.
			return new PropertyRetrievalException( message, wnfe );
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * One counter bracket spans the lookup, the write and setChanged, and the key comes from
	 * WorkflowDocumentFields.KEY_GENERAL_DATE_TWO; the finally still lowers the counter on
	 * failure.
	 */
	static final void setGeneralDateTwo_aroundBody48( WCM_AEditableWorkflowDocument document, Date generalDateTwo, JoinPoint point ) throws WorkflowNotFoundException
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			WorkflowDocumentFields fields = WCM_APIWorkflowService.getWorkflowDocumentFields( document.getControllableWrapper() );
			fields.setDate(WorkflowDocumentFields.KEY_GENERAL_DATE_TWO, generalDateTwo);
			document.setChanged();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Names of the additional viewers in the workflow fields, in the workspace's name form.
	 */
	static final String[] getAdditionalViewers_aroundBody50( WCM_AEditableWorkflowDocument document, JoinPoint point ) throws PropertyRetrievalException
	{
		// The brackets nest: toPropertyRetrievalException raises cflowCounter$0 again while this
		// body's bracket is open, and both are lowered before the exception leaves.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			WorkflowDocumentFields fields;
			try
			{
				fields = WCM_APIWorkflowService.getWorkflowDocumentFields( document.getControllableWrapper() );
			}
			catch ( WorkflowNotFoundException wnfe )
			{
				throw toPropertyRetrievalException( wnfe );
			}
			// The user management service is looked up on each call through WCMServiceManager; the
			// distinguished-name flag decides which name form the returned strings use.
			UserManagementService userService = WCMServiceManager.getService( UserManagementService.class );
			return userService.getNamesFromPrincipalInformations( fields.getAdditionalViewerList(), document.getWorkspace().isDistinguishedNamesUsed() );
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Names are turned into principals in the workspace's name form, each added to the fields, and
	 * setChanged runs once after the loop; an empty array adds nothing but still marks the
	 * document changed.
	 */
	static final void addAdditionalViewers_aroundBody52( WCM_AEditableWorkflowDocument document, String[] viewers, JoinPoint point ) throws WorkflowNotFoundException
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			WorkflowDocumentFields fields = WCM_APIWorkflowService.getWorkflowDocumentFields( document.getControllableWrapper() );
			List<PrincipalInformation> users = APIManager.getWCM_Utils().toPrincipalInformations( viewers, document.getWorkspace().isDistinguishedNamesUsed() );
			for ( PrincipalInformation user : users )
			{
				fields.addAdditionalViewer( user );
			}
			document.setChanged();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Same conversion as addAdditionalViewers, removing each principal; setChanged runs even if no
	 * principal was present.
	 */
	static final void removeAdditionalViewers_aroundBody54( WCM_AEditableWorkflowDocument document, String[] viewers, JoinPoint point ) throws WorkflowNotFoundException
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			WorkflowDocumentFields fields = WCM_APIWorkflowService.getWorkflowDocumentFields( document.getControllableWrapper() );
			List<PrincipalInformation> users = APIManager.getWCM_Utils().toPrincipalInformations( viewers, document.getWorkspace().isDistinguishedNamesUsed() );
			for ( PrincipalInformation user : users )
			{
				fields.removeAdditionalViewer( user );
			}
			document.setChanged();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Names of the approvers in the workflow permission, the entry clearApprovers empties. A document
	 * with no workflow control or on the system workflow has none.
	 */
	static final String[] getCurrentApprovers_aroundBody56( WCM_AEditableWorkflowDocument document, JoinPoint point ) throws PropertyRetrievalException
	{
		// Trace: no workflow control, or a control on the system workflow, leaves approvers as the
		// empty set; otherwise the set comes from the permission stored under the global workflow
		// security key, when there is one. Either way the set is turned into names in the
		// workspace's form.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			WCM_ControllableWrapper controllableWrapper = document.getControllableWrapper();
			WorkflowControl wfControl = controllableWrapper.getWorkflowControl();
			Set<PrincipalInformation> approvers = new HashSet<PrincipalInformation>();
			if ( wfControl != null && !(wfControl.isUsingSystemWorkflow()) )
			{
				WorkflowPermission wfPE = (WorkflowPermission) controllableWrapper.getSecurityControl().getPermission( "WORKFLOW_SECURITY_GLOBAL_KEY" );
				if ( wfPE != null )
				{
					approvers = wfPE.getApproverAccess();
				}
			}
			UserManagementService userService = WCMServiceManager.getService( UserManagementService.class );
			return userService.getNamesFromPrincipalInformations( approvers, document.getWorkspace().isDistinguishedNamesUsed() );
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Asks the workflow control whether the user, under the approver access context of the user's
	 * workspace, can approve the document in its current stage.
	 */
	static final boolean hasApproverAccess_aroundBody58( WCM_AEditableWorkflowDocument document, UserProfile userProfile, JoinPoint point ) throws WorkflowException
	{
		// Returns false when the item has no workflow control. The profile must be a
		// WCM_UserProfile or the cast throws ClassCastException, which is not translated; only
		// IllegalArgumentException becomes a WorkflowException. The access context comes from the
		// profile's workspace.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			WCM_ControllableWrapper controllableWrapper = document.getControllableWrapper();
			WorkflowControl wfControl = controllableWrapper.getWorkflowControl();
			if ( wfControl == null )
			{
				return false;
			}
			AccessContext context = ((WCM_UserProfile) userProfile).getWorkspace().getApproverAccessContext();
			return wfControl.canApprove( controllableWrapper.getControllable(), context );
		}
		catch ( IllegalArgumentException iArgE )
		{
			throw new WorkflowException( iArgE.getMessage(), iArgE );
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final boolean hasApproverAccess_aroundBody60( WCM_AEditableWorkflowDocument document, JoinPoint point ) throws WorkflowException
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// Calls the profile body directly rather than the public method, so the advice is not
			// entered a second time; cflowCounter$0 is raised twice while the nested body runs.
			return hasApproverAccess_aroundBody58( document, document.getWorkspace().getUserProfile(), point );
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Approvers are added and removed under the API access context, as the approver members of
	 * the editable document are.
	 */
	static final void addApprovers_aroundBody62( WCM_AEditableWorkflowDocument document, String[] approvers, JoinPoint point )
	{
		// The wrapper receives the names, the workspace's API access context and the workspace
		// itself; setChanged follows only when adding returns normally.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			WCM_Workspace workspace = document.getWorkspace();
			document.getControllableWrapper().addApproverAccessMembers( approvers, workspace.getAPIAccessContext(), workspace );
			document.setChanged();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final void removeApprovers_aroundBody64( WCM_AEditableWorkflowDocument document, String[] approvers, JoinPoint point )
	{
		// Mirror of addApprovers that removes the named members under the same access context.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			WCM_Workspace workspace = document.getWorkspace();
			document.getControllableWrapper().removeApproverAccessMembers( approvers, workspace.getAPIAccessContext(), workspace );
			document.setChanged();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}


	/**
	 * Runs directly, without a join point. Editor access is checked first, so a document the
	 * caller cannot edit ends in AuthorizationException before any change; an
	 * OperationFailedException from the check is reported the same way. Only a document on its own
	 * workflow is changed; otherwise the method returns without marking anything.
	 */
	public void clearApprovers()
	throws AuthorizationException, OperationFailedException
	{
		//  test for Editor access
		WCM_Workspace	workspace	= getWorkspace();
		try
		{
			if( !workspace.hasEditorAccess( getId() ) )
			{
				throw new AuthorizationException( "Minimum Editor access is needed to clear approvers from this document: " + getName() );
			}
		}
		catch( OperationFailedException ofE )
		{
			throw new AuthorizationException( ofE.getMessage(), ofE );
		}

		//  get document wrapper
		WCM_ControllableWrapper	controllableWrapper	= getControllableWrapper();

		//  get document security
		SecurityControl			security				= controllableWrapper.getSecurityControl();
		WorkflowControl			wfControl				= controllableWrapper.getWorkflowControl();
		if( wfControl != null && !(wfControl.isUsingSystemWorkflow()) )
		{
			//  clear workflow permissions
			WorkflowPermission	wfPE	= ((WorkflowPermission) security.getPermission( "WORKFLOW_SECURITY_GLOBAL_KEY" ));
			// The approver entry of the permission and both approval lists are emptied together,
			// so no received or required approvals remain for the cleared approvers.
			wfPE.clearApprover();

			//  clear the lists of approvals received and required
			wfControl.getApprovalReceived().clear();
			wfControl.getApprovalRequired().clear();
			
			// Writes the cleared permission back under the key it was read from, before the
			// document is marked changed.
			security.putPermission( "WORKFLOW_SECURITY_GLOBAL_KEY", wfPE );
		
			//  mark the document as changed
			setChanged();
		}
	}
	
	/**
	 * Return the date that the workflow item entered its current stage.
	 * @return	Date object representing the date the workflow item entered the current stage.
	 * @throws PropertyRetrievalException if the workflow fields of this document cannot be found.
	 */
	public Date getDateEnteredStage()
	throws AuthorizationException, OperationFailedException, PropertyRetrievalException, WorkflowNotFoundException
	{
		// Reads directly without advice; a missing workflow becomes PropertyRetrievalException,
		// and the stored enter-stage date is returned as read.
		Date			enterStageDate      = null;
		
		WorkflowDocumentFields	wfDocumentFields;
		try
		{
			wfDocumentFields	= WCM_APIWorkflowService.getWorkflowDocumentFields( getControllableWrapper() );
		}
		catch( WorkflowNotFoundException wnfE )
		{
			throw new PropertyRetrievalException( wnfE.getMessage(), wnfE );
		}
		
		// The date sits in the workflow fields under its own key, separate from the four date keys
		// the accessors above write.
		enterStageDate	= wfDocumentFields.getDate( "::IWK_ENTER_STAGE_DATE::" );
		
		return( enterStageDate );
	}
	
	/**
	 * Asks the service to cancel the draft and, when it returns an item, wraps that item in a new
	 * document through the workspace; a null item gives a null result.
	 */
	public Document cancelDraftDocument()
	throws DocumentCreationException, AuthorizationException, WorkflowException
	{
		Document	publishedView	= null;
		Controllable	controllable;
		
		try
		{
			// The specific catches come before SelmevioException, so an authorisation failure
			// still becomes AuthorizationException; a SelmevioException not caught above becomes a
			// WorkflowException.
			controllable	= WCM_APIWorkflowService.cancelDraft( getControllableWrapper(), getWorkspace() );
		}
		catch( AuthorisationException authE)
		{
			throw new AuthorizationException( authE.getMessage(), authE );
		}
		catch( IllegalArgumentException iArgE )
		{
			throw new WorkflowException( iArgE.getMessage(), iArgE );
		}
		catch( CreateDraftFailedException cdfE )
		{
			throw new WorkflowException( cdfE.getMessage(), cdfE );
		}
		catch( SelmevioException cancelE )
		{
			throw new WorkflowException( cancelE.getMessage(), cancelE );
		}
		
		if( controllable != null )
		{
			try
			{
				//  create new document object
				publishedView	= (Document) getWorkspace().createControllableWrapper( controllable, false );
			}
			catch( DocumentCreationException dcE )
			{
				// A failure building the document is reported as WorkflowException, so
				// DocumentCreationException, though declared, does not leave from this step.
				throw new WorkflowException( dcE.getMessage(), dcE );
			}
		}
		
		return( publishedView );
	}
	
	/**
	 * Same steps as cancelDraftDocument but with createDraft; the returned document wraps whatever
	 * item the service returns, or is null when it returns none.
	 */
	public Document createDraftDocument()
	throws DocumentCreationException, AuthorizationException, WorkflowException
	{
		Document	draftView	= null;
		Controllable	controllable;
		
		try
		{
			controllable	= WCM_APIWorkflowService.createDraft( getControllableWrapper(), getWorkspace() );
		}
		catch( AuthorisationException authE)
		{
			throw new AuthorizationException( authE.getMessage(), authE );
		}
		catch( IllegalArgumentException iArgE )
		{
			throw new WorkflowException( iArgE.getMessage(), iArgE );
		}
		catch( CreateDraftFailedException cdfE )
		{
			throw new WorkflowException( cdfE.getMessage(), cdfE );
		}
		catch( SelmevioException createE )
		{
			throw new WorkflowException( createE.getMessage(), createE );
		}
		
		if( controllable != null )
		{
			try
			{
				//  create new document object
				draftView	= (Document) getWorkspace().createControllableWrapper( controllable, false );
			}
			catch( DocumentCreationException dcE )
			{
				throw new WorkflowException( dcE.getMessage(), dcE );
			}
		}
		
		return( draftView );
	}
    /**
     * Body of the {@link WorkflowedDocument#getWorkflowStatus()} method.
     * Maps the workflow service status to the API workflow status.
     */
    static final int getWorkflowStatus_aroundBody76(WCM_AEditableWorkflowDocument document, JoinPoint point)
    {
        // Trace: service status 0 gives 1, status 2 gives 4, and any other value, 1 included,
        // gives 2. This body and the ones after it do not raise cflowCounter$0 around their calls.
        int reswfService =
            WCM_APIWorkflowService.getWorkflowStatus(
                    document.getControllableWrapper());
        
        int res;
        
        switch (reswfService)
        {
        	case 0:
                res = 1;
            	break;
    	    case 2:
                res = 4;
            	break;              	
            default:
                res = 2;
                break;                	                            
        }
        return res;
    }

    /**
     * Body of the {@link WorkflowedDocument#getPendingWorkflowStatus()} method.
     * Maps the pending workflow service status to the API workflow status.
     */
    static final int getPendingWorkflowStatus_aroundBody78(WCM_AEditableWorkflowDocument document, JoinPoint point)
    {
        int res =
            WCM_APIWorkflowService.getPendingWorkflowStatus(
                    document.getControllableWrapper());
            
        // Trace: 1 gives 2, 2 gives 4, 3 gives 8, and anything else, 0 or a negative value
        // included, gives 1; res holds first the input and then the output.
        switch (res)
        {
            case 1:
                res = 2;
                break;
            case 2:
                res = 4;
                break;
            case 3:
                res = 8;
                break;
            default:
                res = 1;
                break;
        }
        
        return res;   
    }    

    /**
     * Body of the {@link WorkflowedDocument#isWorkflowMovingBackward()} method.
     */
    static final boolean isWorkflowMovingBackward_aroundBody80(WCM_AEditableWorkflowDocument document, JoinPoint point)
    {
        // Passes the workspace and the item's identity reference to the service and returns its
        // answer unchanged.
        boolean res =
                WCM_APIWorkflowService.isWorkflowMovingBackward(
                    document.getWorkspace(),
                    document.getControllable().extractReference());
        
        return res;
    }

    /**
     * Body of the {@link WorkflowedDocument#isDraftOfPublishedDocument()} method.
     */    
    static final boolean isDraftOfPublishedDocument_aroundBody82(WCM_AEditableWorkflowDocument document,
            JoinPoint point)
    {
        // Reads the link flag from the wrapper's workflow control and returns it unchanged.
        boolean res =
            document.getControllableWrapper().getWorkflowControl().isLinkedToPublished(); 
        
        return res;                              
    }

    /**
     * Body of the {@link WorkflowedDocument#getPublishedId()} method. Returns the
     * document Id of the published version of a document that is in a workflow authoring stage.
     * Note that this is different from the id of a draft document.
     */
    static final DocumentId getPublishedId_aroundBody84(WCM_AEditableWorkflowDocument document, JoinPoint point)
    {
        DocumentId resId = null; 
        
        // Calls the public isDraftOfPublishedDocument, so its join-point check runs again; since
        // this body does not raise cflowCounter$0, whether the advice is entered depends on the
        // counters at call time.
        boolean isDraftOfPublished = document.isDraftOfPublishedDocument();
        
        if ( isDraftOfPublished )
        {
            WCM_ControllableWrapper cw = document.getControllableWrapper();
            WorkflowControl workflowControl = cw.getWorkflowControl();
            // The published item is found from the reference string in the workflow control plus
            // the type class of this item's identity control, then turned into a DocumentId with
            // the published status in this workspace.
            String sid = workflowControl.getPublishedLinkedDocReference();
            IdentityControl idctl = document.getControllableWrapper().getIdentityControl();
    
            IdentityReference idr =
                new IdentityReference(sid, idctl.getTypeClass());
            resId = APIManager.getWCM_Utils().createObjectIdFromIdentityReference(idr, WorkflowControl.STATUS_PUBLISHED, document.getWorkspace());
        }                   
        return resId;  
    }

    /**
     * Body of the {@link WorkflowedDocument#getMembersForAccess(Access)} method.
     * Approvers are taken from the current approvers of the document; other
     * access levels are passed to the superclass.
     */
    static final String[] getMembersForAccess_aroundBody88(WCM_AEditableWorkflowDocument document, Access access,
            JoinPoint point)
    {
        // Starts empty; the APPROVER case goes through the public getCurrentApprovers, so its
        // join-point check applies there too.
        String[] res = new String[0];
        if(access == Access.APPROVER)
        {
            try
            {
                res = document.getCurrentApprovers();
            }
            catch(PropertyRetrievalException e)
            {
                //Catch the Property Retrieval exception - if it occurs, 
                //pass back empty array for the list of approvers.
                res = new String[0];
            }
        }
        else
        {
            // Static bodies cannot use super, so the private accessor super$getMembersForAccess is
            // called on the document instead.
            res = document.super$getMembersForAccess(access);
        }
        
        return res;
    }    

    /**
     * Generic throw: T is inferred as an unchecked type at the call site and the cast is erased,
     * so any Throwable leaves without a throws clause; the return type lets callers write throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * Gives the static method bodies access to the superclass implementation.
     */
    private String[] super$getMembersForAccess(Access access)
    {
        return super.getMembersForAccess(access);
    }
}
