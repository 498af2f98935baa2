package com.ibm.workplace.wcm.api;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.NoMoreWorkflowStagesException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PreviousStageNotEnabledException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Workflowed document whose public methods all share one pattern: build a join point for the call,
 * then either hand the body to the around advice of WCMAPIWorkspaceAspect or run it directly. Each
 * method uses its own static join point part, so the advice sees that method's own signature and
 * arguments.
 */
public class WCM_AEditableWorkflowDocument extends WCM_AEditableDocument implements WorkflowedDocument {
    /**
     * Numbered 2 to 23, one per public method below in declaration order, hasDraft first and
     * setGeneralDateTwo last; reusing another method's part would describe the wrong signature to
     * the advice.
     */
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
        // The join point is built before the check because both paths need it: the advice receives
        // it, and the direct path passes it into the body.
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
        // Both counters must be invalid for the advice to run; one valid counter is enough to take
        // the direct path.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Closure data holds this, then the method's arguments in declaration order, then the
            // join point, always as the last element; every method here keeps that layout.
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            // The advice hands back Object, so the boolean result arrives boxed and is unboxed
            // here.
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure5(closureArgs),
                    point));
        }
        // Same body as the advice path, called without the extra wrapping.
        return hasDraft_aroundBody4(this, point);
    }
    
    /* 
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#isDraft()
     */
    public boolean isDraft()
        throws PropertyRetrievalException
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure7(closureArgs),
                    point));
        }
        return isDraft_aroundBody6(this, point);
    }
    
    /* 
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#isPublished()
     */
    public boolean isPublished()
        throws PropertyRetrievalException
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure9(closureArgs),
                    point));
        }
        return isPublished_aroundBody8(this, point);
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
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure11(closureArgs),
                    point));
        }
        return isExpired_aroundBody10(this, point);
    }

    /* 
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#nextWorkflowStage()
     */
    public void nextWorkflowStage()
        throws AuthorizationException, OperationFailedException,
               NoMoreWorkflowStagesException
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure13(closureArgs),
                    point);
            // Return at once: falling through would also run the body directly, on top of whatever
            // the advice already did.
            return;
        }
        nextWorkflowStage_aroundBody12(this, point);
    }

    /*
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#nextWorkflowStage(boolean, boolean)
     */
    public void nextWorkflowStage(boolean p_runExitActions,
                                  boolean p_runEntryActions)
        throws AuthorizationException, OperationFailedException,
               NoMoreWorkflowStagesException
    {
        // The flags are boxed so they can appear in the join point's argument list alongside
        // object arguments.
        JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, Conversions.booleanObject(p_runExitActions),
                Conversions.booleanObject(p_runEntryActions));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[4];
            closureArgs[0] = this;
            // Boxed again for the closure, separately from the join point's copies.
            closureArgs[1] = Conversions.booleanObject(p_runExitActions);
            closureArgs[2] = Conversions.booleanObject(p_runEntryActions);
            closureArgs[3] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure15(closureArgs),
                    point);
            return;
        }
        // On this path the flags reach the body as plain booleans; only the advice path boxes
        // them.
        nextWorkflowStage_aroundBody14(this, p_runExitActions, p_runEntryActions, point);
    }
    
    /*
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#nextWorkflowStage(boolean, boolean, String)
     */
    public void nextWorkflowStage(boolean p_runExitActions,
                                  boolean p_runEntryActions,
                                  String p_comment)
        throws AuthorizationException, WorkflowException
    {
        // With three arguments the join point takes them as one array; the one- and two-argument
        // methods pass them to makeJP directly.
        Object[] pointArgs = new Object[3];
        pointArgs[0] = Conversions.booleanObject(p_runExitActions);
        pointArgs[1] = Conversions.booleanObject(p_runEntryActions);
        // p_comment is stored as given, null included; nothing here checks or trims it.
        pointArgs[2] = p_comment;
        JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, pointArgs);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[5];
            closureArgs[0] = this;
            closureArgs[1] = Conversions.booleanObject(p_runExitActions);
            closureArgs[2] = Conversions.booleanObject(p_runEntryActions);
            closureArgs[3] = p_comment;
            closureArgs[4] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure17(closureArgs),
                    point);
            // Return at once so the body is not run a second time directly.
            return;
        }
        nextWorkflowStage_aroundBody16(this, p_runExitActions, p_runEntryActions, p_comment, point);
    }
    
    /* 
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#previousWorkflowStage(boolean)
     */
    public void previousWorkflowStage(boolean p_runExitActions)
        throws AuthorizationException, OperationFailedException,
               NoMoreWorkflowStagesException, PreviousStageNotEnabledException
    {
        // The single flag is boxed because the join point only carries objects.
        JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this, Conversions.booleanObject(p_runExitActions));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[3];
            closureArgs[0] = this;
            closureArgs[1] = Conversions.booleanObject(p_runExitActions);
            closureArgs[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure19(closureArgs),
                    point);
            return;
        }
        previousWorkflowStage_aroundBody18(this, p_runExitActions, point);
    }

    /*
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#previousWorkflowStage(boolean, String)
     */
    public void previousWorkflowStage(boolean p_runExitActions,
                                      String p_comment)
        throws AuthorizationException, WorkflowException
    {
        // Two arguments fit the direct two-argument form of makeJP, so no array is needed here.
        JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, Conversions.booleanObject(p_runExitActions), p_comment);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[4];
            closureArgs[0] = this;
            closureArgs[1] = Conversions.booleanObject(p_runExitActions);
            // The comment sits after the flag, matching the parameter order.
            closureArgs[2] = p_comment;
            closureArgs[3] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure21(closureArgs),
                    point);
            return;
        }
        previousWorkflowStage_aroundBody20(this, p_runExitActions, p_comment, point);
    }

    /* 
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#restartWorkflow()
     */
    public void restartWorkflow()
        throws AuthorizationException, WorkflowException
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure23(closureArgs),
                    point);
            return;
        }
        restartWorkflow_aroundBody22(this, point);
    }
    
    /* 
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#setWorkflowId(com.ibm.workplace.wcm.api.DocumentId)
     */
    public void setWorkflowId(DocumentId p_pathForId)
        throws WorkflowException
    {
        // p_pathForId is passed on unchecked; a null reaches both the join point and the body as
        // is.
        JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this, p_pathForId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[3];
            closureArgs[0] = this;
            closureArgs[1] = p_pathForId;
            closureArgs[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure25(closureArgs),
                    point);
            return;
        }
        // Direct path: the document id goes to the body together with the same join point.
        setWorkflowId_aroundBody24(this, p_pathForId, point);
    }

    /*
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#setWorkflowId(DocumentId, boolean)
     */
    public void setWorkflowId(DocumentId p_pathForId,
                              boolean p_runEntryActions)
        throws WorkflowException
    {
        // The id is passed as is and only the flag is boxed.
        JoinPoint point = Factory.makeJP(ajc$tjp_13, this, this, p_pathForId, Conversions.booleanObject(p_runEntryActions));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[4];
            closureArgs[0] = this;
            closureArgs[1] = p_pathForId;
            closureArgs[2] = Conversions.booleanObject(p_runEntryActions);
            closureArgs[3] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure27(closureArgs),
                    point);
            return;
        }
        setWorkflowId_aroundBody26(this, p_pathForId, p_runEntryActions, point);
    }

    /*
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#previouslyDraft()
     */
    public boolean previouslyDraft()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            // This method declares no checked exceptions, so any checked exception from the advice
            // cannot be declared here.
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure29(closureArgs),
                    point));
        }
        return previouslyDraft_aroundBody28(this, point);
    }

    /*
     * @see com.ibm.workplace.wcm.api.WorkflowedDocument#getWorkflowStageId()
     */
    public DocumentId getWorkflowStageId()
        throws AuthorizationException, PropertyRetrievalException
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_15, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            // The advice returns Object; it must hand back a DocumentId or null, or this cast
            // throws ClassCastException.
            return (DocumentId) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure31(closureArgs),
                    point);
        }
        return getWorkflowStageId_aroundBody30(this, point);
    }
    
    
    //////////////////////////////////////////////////////////////////////////
	// Date properties getters/setters 
    ////////////////////////////////////////////////////////////////////////// 
    /** {@inheritDoc }
	 */
	public Date getEffectiveDate() throws PropertyRetrievalException {
        JoinPoint point = Factory.makeJP(ajc$tjp_16, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            // The advice result is cast to Date, so it must return a Date or null for this getter.
            return (Date) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure33(closureArgs),
                    point);
        }
        return getEffectiveDate_aroundBody32(this, point);
	}

     
	/** {@inheritDoc }
	 */
	public void setEffectiveDate(Date p_date) throws WorkflowNotFoundException {
        // p_date is not checked here; a null date is passed to the advice or the body unchanged.
        JoinPoint point = Factory.makeJP(ajc$tjp_17, this, this, p_date);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[3];
            closureArgs[0] = this;
            closureArgs[1] = p_date;
            closureArgs[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure35(closureArgs),
                    point);
            // Return at once so the setter body is not run again after the advice.
            return;
        }
        setEffectiveDate_aroundBody34(this, p_date, point);
	}

	/** {@inheritDoc }
	 */
	public Date getExpiryDate() throws PropertyRetrievalException {		
        JoinPoint point = Factory.makeJP(ajc$tjp_18, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            // Same rule as the other date getters: the advice result must be a Date or null.
            return (Date) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure37(closureArgs),
                    point);
        }
        return getExpiryDate_aroundBody36(this, point);
	}

    
	/** {@inheritDoc }
	 */
	public void setExpiryDate(Date p_date) throws WorkflowNotFoundException {	
        // p_date passes through unchecked, as in the other date setters.
        JoinPoint point = Factory.makeJP(ajc$tjp_19, this, this, p_date);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[3];
            closureArgs[0] = this;
            closureArgs[1] = p_date;
            closureArgs[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure39(closureArgs),
                    point);
            return;
        }
        setExpiryDate_aroundBody38(this, p_date, point);
	}

	/** {@inheritDoc }
	 */
	public Date getGeneralDateOne() throws PropertyRetrievalException {
        JoinPoint point = Factory.makeJP(ajc$tjp_20, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            // Same cast rule as the other date getters.
            return (Date) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure41(closureArgs),
                    point);
        }
        return getGeneralDateOne_aroundBody40(this, point);
	}


	/** {@inheritDoc }
	 */
	public void setGeneralDateOne(Date p_date) throws WorkflowNotFoundException {
        // p_date passes through unchecked.
        JoinPoint point = Factory.makeJP(ajc$tjp_21, this, this, p_date);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[3];
            closureArgs[0] = this;
            closureArgs[1] = p_date;
            closureArgs[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure43(closureArgs),
                    point);
            return;
        }
        setGeneralDateOne_aroundBody42(this, p_date, point);
	}

	/** {@inheritDoc }
	 */
	public Date getGeneralDateTwo() throws PropertyRetrievalException {
        JoinPoint point = Factory.makeJP(ajc$tjp_22, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[2];
            closureArgs[0] = this;
            closureArgs[1] = point;
            // Same cast rule as the other date getters.
            return (Date) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure45(closureArgs),
                    point);
        }
        return getGeneralDateTwo_aroundBody44(this, point);
	}


	/** {@inheritDoc }
	 */
	public void setGeneralDateTwo(Date p_date) throws WorkflowNotFoundException {
        // p_date passes through unchecked; this is the last join point part, 23.
        JoinPoint point = Factory.makeJP(ajc$tjp_23, this, this, p_date);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] closureArgs = new Object[3];
            closureArgs[0] = this;
            closureArgs[1] = p_date;
            closureArgs[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure47(closureArgs),
                    point);
            return;
        }
        setGeneralDateTwo_aroundBody46(this, p_date, point);
	}
}
