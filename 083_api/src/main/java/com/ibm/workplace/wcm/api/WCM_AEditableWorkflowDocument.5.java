package com.ibm.workplace.wcm.api;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.WorkflowDocumentFields;
import com.selmevio.pluto.workflow.stages.WorkflowPermission;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException;
import com.ibm.workplace.wcm.services.workflow.CreateDraftFailedException;

import java.util.Date;

/**
 * Editable document with workflow operations: clearing approvers, reading the date the current
 * stage was entered, and creating or cancelling a draft.
 */
public class WCM_AEditableWorkflowDocument extends WCM_AEditableDocument implements WorkflowedDocument
{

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
			// A failed access check is reported as an authorization failure, not as an operation
			// failure.
			throw new AuthorizationException( ofE.getMessage(), ofE );
		}

		//  get document wrapper
		WCM_ControllableWrapper	controllableWrapper	= getControllableWrapper();

		//  get document security
		SecurityControl			security				= controllableWrapper.getSecurityControl();
		WorkflowControl			wfControl				= controllableWrapper.getWorkflowControl();
		// Documents with no workflow control or on the system workflow are left untouched, and no
		// change is flagged.
		if( wfControl != null && !(wfControl.isUsingSystemWorkflow()) )
		{
			//  clear workflow permissions
			WorkflowPermission	wfPE	= ((WorkflowPermission) security.getPermission( "WORKFLOW_SECURITY_GLOBAL_KEY" ));
			wfPE.clearApprover();

			//  clear the lists of approvals received and required
			wfControl.getApprovalReceived().clear();
			wfControl.getApprovalRequired().clear();
			
			// Stores the cleared permission back under the same key, after both approval lists are
			// emptied.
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
		Date			enterStageDate      = null;
		
		WorkflowDocumentFields	wfDocumentFields;
		try
		{
			wfDocumentFields	= WCM_APIWorkflowService.getWorkflowDocumentFields( getControllableWrapper() );
		}
		catch( WorkflowNotFoundException wnfE )
		{
			// A missing workflow is reported as a property retrieval failure, so
			// WorkflowNotFoundException does not escape from this lookup.
			throw new PropertyRetrievalException( wnfE.getMessage(), wnfE );
		}
		
		// Returns whatever date the workflow fields hold under this key, which may be null.
		enterStageDate	= wfDocumentFields.getDate( "::IWK_ENTER_STAGE_DATE::" );
		
		return( enterStageDate );
	}
	
	public Document cancelDraftDocument()
	throws DocumentCreationException, AuthorizationException, WorkflowException
	{
		Document	publishedView	= null;
		Controllable	controllable;
		
		try
		{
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
		
		// When the service returns no controllable, the method returns null rather than throwing.
		if( controllable != null )
		{
			try
			{
				//  create new document object
				publishedView	= (Document) getWorkspace().createControllableWrapper( controllable, false );
			}
			catch( DocumentCreationException dcE )
			{
				// A wrapper creation failure is reported as a workflow failure, not as
				// DocumentCreationException.
				throw new WorkflowException( dcE.getMessage(), dcE );
			}
		}
		
		return( publishedView );
	}
	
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
		
		// When the service returns no controllable, the method returns null rather than throwing.
		if( controllable != null )
		{
			try
			{
				//  create new document object
				draftView	= (Document) getWorkspace().createControllableWrapper( controllable, false );
			}
			catch( DocumentCreationException dcE )
			{
				// A wrapper creation failure is reported as a workflow failure, not as
				// DocumentCreationException.
				throw new WorkflowException( dcE.getMessage(), dcE );
			}
		}
		
		return( draftView );
	}
}
