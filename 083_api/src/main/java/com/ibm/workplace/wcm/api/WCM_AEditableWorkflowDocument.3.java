package com.ibm.workplace.wcm.api;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException;
import com.ibm.workplace.wcm.api.security.Access;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Editable document with workflow operations. Every public method first builds a join point. It
 * then either hands a closure to WCMAPIWorkspaceAspect's around advice or, when already inside
 * that aspect's control flow, runs the matching aroundBody method directly. Both paths must stay
 * equivalent, because which one runs depends only on the caller's context.
 */
public class WCM_AEditableWorkflowDocument extends WCM_AEditableDocument implements WorkflowedDocument {
	/**
	 * One static part per advised method, ajc$tjp_24 for getAdditionalViewers through ajc$tjp_41
	 * for getMembersForAccess. Each method must pass its own static part so the aspect sees the
	 * right signature.
	 */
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

	public String[] getAdditionalViewers() throws PropertyRetrievalException {
		JoinPoint point = Factory.makeJP(ajc$tjp_24, this, this);
		// Route through the workspace aspect unless already inside its control flow
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// Slot order is this, then any argument, then the join point, matching the parameter
			// order of the aroundBody method. The closure depends on these positions.
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			// The around advice returns Object, so the result is cast back to the declared return
			// type.
			return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure49(args),
					point);
		}
		// Reached when either counter is valid. Nested API calls made from inside an advised body
		// run here without passing through the aspect a second time.
		return getAdditionalViewers_aroundBody48(this, point);
	}

	public void addAdditionalViewers(String... additionalViewers) throws WorkflowNotFoundException {
		String[] viewers = additionalViewers;
		// The varargs array is captured as passed, including a null or empty array. The same array
		// object goes to both paths.
		JoinPoint point = Factory.makeJP(ajc$tjp_25, (Object) this, (Object) this, (Object) viewers);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = viewers;
			args[2] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure51(args),
					point);
			// Returns right after the advice. Falling through would also run the body directly, so
			// it would run twice.
			return;
		}
		addAdditionalViewers_aroundBody50(this, viewers, point);
	}

	public void removeAdditionalViewers(String... additionalViewers) throws WorkflowNotFoundException {
		String[] viewers = additionalViewers;
		JoinPoint point = Factory.makeJP(ajc$tjp_26, (Object) this, (Object) this, (Object) viewers);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = viewers;
			args[2] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure53(args),
					point);
			return;
		}
		removeAdditionalViewers_aroundBody52(this, viewers, point);
	}

	public String[] getCurrentApprovers() throws PropertyRetrievalException {
		JoinPoint point = Factory.makeJP(ajc$tjp_27, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure55(args),
					point);
		}
		return getCurrentApprovers_aroundBody54(this, point);
	}

	public boolean hasApproverAccess(UserProfile user) throws WorkflowException {
		UserProfile userProfile = user;
		JoinPoint point = Factory.makeJP(ajc$tjp_28, this, this, userProfile);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = userProfile;
			args[2] = point;
			// Conversions unboxes the Object result of the advice back to a primitive boolean.
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure57(args),
					point));
		}
		return hasApproverAccess_aroundBody56(this, userProfile, point);
	}

	public boolean hasApproverAccess() throws WorkflowException {
		JoinPoint point = Factory.makeJP(ajc$tjp_29, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure59(args),
					point));
		}
		return hasApproverAccess_aroundBody58(this, point);
	}

	public void addApprovers(String... approvers) {
		String[] fApprovers = approvers;
		JoinPoint point = Factory.makeJP(ajc$tjp_30, (Object) this, (Object) this, (Object) fApprovers);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = fApprovers;
			args[2] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure61(args),
					point);
			return;
		}
		addApprovers_aroundBody60(this, fApprovers, point);
	}

	public void removeApprovers(String... approvers) {
		String[] fApprovers = approvers;
		JoinPoint point = Factory.makeJP(ajc$tjp_31, (Object) this, (Object) this, (Object) fApprovers);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = fApprovers;
			args[2] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure63(args),
					point);
			return;
		}
		removeApprovers_aroundBody62(this, fApprovers, point);
	}

	public void clearApprovers() throws AuthorizationException {
		JoinPoint point = Factory.makeJP(ajc$tjp_32, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure65(args),
					point);
			return;
		}
		clearApprovers_aroundBody64(this, point);
	}

	public Date getDateEnteredStage() throws PropertyRetrievalException {
		JoinPoint point = Factory.makeJP(ajc$tjp_33, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			return (Date) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure67(args),
					point);
		}
		return getDateEnteredStage_aroundBody66(this, point);
	}

	public Document cancelDraftDocument() throws AuthorizationException, WorkflowException {
		JoinPoint point = Factory.makeJP(ajc$tjp_34, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			return (Document) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure69(args),
					point);
		}
		return cancelDraftDocument_aroundBody68(this, point);
	}

	public Document createDraftDocument() throws AuthorizationException, WorkflowException {
		JoinPoint point = Factory.makeJP(ajc$tjp_35, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			return (Document) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure71(args),
					point);
		}
		return createDraftDocument_aroundBody70(this, point);
	}

	public int getWorkflowStatus() {
		JoinPoint point = Factory.makeJP(ajc$tjp_36, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			// The advice result is unboxed to int. The status has the same meaning on both paths.
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure73(args),
					point));
		}
		return getWorkflowStatus_aroundBody72(this, point);
	}

	public int getPendingWorkflowStatus() {
		JoinPoint point = Factory.makeJP(ajc$tjp_37, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure75(args),
					point));
		}
		return getPendingWorkflowStatus_aroundBody74(this, point);
	}

	public boolean isWorkflowMovingBackward() {
		JoinPoint point = Factory.makeJP(ajc$tjp_38, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure77(args),
					point));
		}
		return isWorkflowMovingBackward_aroundBody76(this, point);
	}

	public boolean isDraftOfPublishedDocument() {
		JoinPoint point = Factory.makeJP(ajc$tjp_39, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure79(args),
					point));
		}
		return isDraftOfPublishedDocument_aroundBody78(this, point);
	}

	public DocumentId getPublishedId() {
		JoinPoint point = Factory.makeJP(ajc$tjp_40, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			return (DocumentId) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure81(args),
					point);
		}
		return getPublishedId_aroundBody80(this, point);
	}

	@Override
	public String[] getMembersForAccess(Access param) {
		Access access = param;
		JoinPoint point = Factory.makeJP(ajc$tjp_41, this, this, access);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = access;
			args[2] = point;
			return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AEditableWorkflowDocument$AjcClosure83(args),
					point);
		}
		return getMembersForAccess_aroundBody82(this, access, point);
	}

	/**
	 * Declines the document's current workflow step through the workflow service. Failures reach
	 * callers only as AuthorizationException or WorkflowException.
	 */
	static final void decline_aroundBody0(WCM_AEditableWorkflowDocument document, JoinPoint point) {
		try {
			// Every call inside a body is bracketed by inc() and dec() on cflowCounter$0. That
			// marks the call as inside the aspect's control flow, so public API methods it reaches
			// skip the advice. The dec() sits in finally so the counter stays balanced when the
			// call throws. A counter left raised would make later calls bypass the aspect.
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
				// Workspace and wrapper are fetched first, each under its own counter bracket, so
				// that only the service call itself can fail with a service error.
				WCM_APIWorkflowService.decline(workspace, controllableWrapper);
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
			AuthorisationException cause = ae;
			String text = message;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			AuthorizationException authorizationException;
			try {
				// Keeps the original message and attaches the original exception as the cause. The
				// message may be null if the original had none.
				authorizationException = new AuthorizationException(text, cause);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			throw authorizationException;
		} catch (Exception e) {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			String message;
			try {
				message = e.getMessage();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			Exception cause = e;
			String text = message;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WorkflowException workflowException;
			try {
				workflowException = new WorkflowException(text, cause);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			throw workflowException;
		}
	}

	/**
	 * Returns the workflow id reported by the service for this document's controllable wrapper. No
	 * exception translation happens here.
	 */
	static final DocumentId getWorkflowId_aroundBody2(WCM_AEditableWorkflowDocument document, JoinPoint point) {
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
			// The finally runs after the return value is computed, so the counter is decremented
			// on both normal and exceptional exit.
			return WCM_APIWorkflowService.getWorkflowId(workspace, controllableWrapper);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Reports whether drafts exist for this document's published item. The service is consulted
	 * only for published documents.
	 */
	static final boolean hasDraft_aroundBody4(WCM_AEditableWorkflowDocument document, JoinPoint point) {
		// Stays false for an unpublished document.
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
				// Fetched again under its own counter bracket. Its reference is what the service
				// uses to look up drafts.
				publishedControllable = document.getControllable();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			IdentityReference reference;
			try {
				reference = publishedControllable.extractReference();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			boolean hasDrafts;
			try {
				// The service answer is returned unchanged.
				hasDrafts = WCM_APIWorkflowService.hasDrafts(workspace, reference);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			hasDraft = hasDrafts;
		}
		return hasDraft;
	}
}
