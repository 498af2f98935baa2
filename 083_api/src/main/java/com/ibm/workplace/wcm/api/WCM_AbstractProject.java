/*
 * Adapts the data-layer project, reached by casting the document's controllable object, to the
 * public project API: publish option, approval and comment modes, approvers and per-state workflow
 * actions. Mutators convert API values into internal forms (integer codes, same-named internal
 * enum constants, principal information or ordered action records), write them to the internal
 * project and then call setChanged so the document is flagged as modified. Getters convert back,
 * resolving names and document ids against the current workspace.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.query.ProjectStateSelectors;
import com.ibm.workplace.wcm.data.project.AbstractProject;
import com.ibm.workplace.wcm.data.project.ProjectActionInfo;
import com.ibm.workplace.wcm.data.project.ProjectApprovalMode;
import com.ibm.workplace.wcm.data.project.ProjectCommentMode;
import com.ibm.workplace.wcm.data.project.ProjectState;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.List;
import java.util.Set;

/**
 * Base class for project documents. As a user you should use
 * {@link com.ibm.workplace.wcm.api.Project} objects and the query
 * APIs to interact with projects.
 */
public abstract class WCM_AbstractProject extends WCM_AEditableDocument
{
	/**
	 * Returns the underlying data-layer project.
	 */
	private AbstractProject getInternalImpl()
	{
		// The cast throws ClassCastException if the controllable is not an AbstractProject, so
		// every method below depends on that holding.
		Controllable controllable = getControllable();
		return (AbstractProject) controllable;
	}

	/**
	 * MANUAL and any unlisted value fall through to code 1; for example DATE stores 0 and
	 * AUTOMATIC stores 2. A null option throws NullPointerException from the switch.
	 */
	protected void doSetPublishOption(
        Project.PublishOptions p_publishOption )
    {
        // internal publish options: 0 = set date, 1 = manual, 2 = automatic
        int internalPublishOption;
        switch(p_publishOption)
        {
            case AUTOMATIC:
                internalPublishOption = 2;
                break;
            case DATE:
                internalPublishOption = 0;
                break;
            case MANUAL:
            default:
                internalPublishOption = 1;        
        }
        
        getInternalImpl().setProjectPublishedOption( internalPublishOption );
        
        setChanged();
    }
    
    public Project.PublishOptions getPublishOption()
    {
        int internalPublishOption = getInternalImpl().getProjectPublishedOption();
    
        // internal option 3 is reported as automatic; unknown options as manual
        Project.PublishOptions returnValue;
        // The reverse mapping is not one-to-one: codes 2 and 3 both read as AUTOMATIC, and an
        // unknown code such as 5 reads as MANUAL, so a read followed by a write can change the
        // stored code.
        switch(internalPublishOption)
        {
            case 2:
                returnValue = Project.PublishOptions.AUTOMATIC;
                break;
            case 0:
                returnValue = Project.PublishOptions.DATE;
                break;
            case 3:
                returnValue = Project.PublishOptions.AUTOMATIC;
                break;
            case 1:
            default:
                returnValue = Project.PublishOptions.MANUAL;        
        }
        
        return returnValue;
    }

	public void setApprovalMode(
        Project.ApprovalMode p_approvalMode )
    {
    	AbstractProject internal = getInternalImpl();
    	
    	// Conversion is by constant name, so the internal enum needs a constant with the same name
    	// or valueOf throws IllegalArgumentException.
    	ProjectApprovalMode newMode = ProjectApprovalMode.valueOf( p_approvalMode.name() );
    	ProjectApprovalMode currentMode = internal.approvalMode();
    	// Setting the mode already in place leaves the document unflagged, avoiding a needless
    	// change mark.
    	if ( !newMode.equals( currentMode ) )
    	{
    		internal.setApprovalMode( newMode );
    		setChanged();
    	}
    }

    public Project.ApprovalMode getApprovalMode()
    {
    	// Same name-based conversion in reverse; an internal mode with no same-named API constant
    	// throws IllegalArgumentException.
    	return Project.ApprovalMode.valueOf( getInternalImpl().approvalMode().name() );
    }

    public void setCommentMode(
            Project.CommentMode p_commentMode )
    {
    	AbstractProject internal = getInternalImpl();
    	
    	ProjectCommentMode newMode = ProjectCommentMode.valueOf( p_commentMode.name() );
    	ProjectCommentMode currentMode = internal.commentMode();
    	if ( !newMode.equals( currentMode ) )
    	{
    		internal.setCommentMode( newMode );
    		setChanged();
    	}
    }

    public Project.CommentMode getCommentMode()
    {
    	return Project.CommentMode.valueOf( getInternalImpl().commentMode().name() );
    }

    public void addApprovers(
        String... p_approverNames ) 
    {
        // A null or empty array is ignored and the document stays unflagged.
        if (p_approverNames != null && p_approverNames.length > 0)
        {
            List<PrincipalInformation> principalInfos = 
                APIManager.getWCM_Utils().toPrincipalInformations(   
                    p_approverNames, 
                    getWorkspace().isDistinguishedNamesUsed() );
            
            // The project is only changed and flagged when the conversion produced at least one
            // principal.
            if ( !principalInfos.isEmpty() )
            {
                getInternalImpl().addApprovers( 
                    principalInfos.toArray( new PrincipalInformation[principalInfos.size()] ) );
                setChanged();
            }
        }
    }

    public void removeApprovers(
        String... p_approvers )
    {
        if (p_approvers != null && p_approvers.length > 0)
        {
            List<PrincipalInformation> principalInfos = 
                APIManager.getWCM_Utils().toPrincipalInformations(   
                    p_approvers, getWorkspace().isDistinguishedNamesUsed() );
            
            // Unlike addApprovers, the document is flagged even when the conversion returns an
            // empty list.
            getInternalImpl().removeApprovers( 
                principalInfos.toArray( new PrincipalInformation[principalInfos.size()] ) );
            setChanged();
        }
    }

    public void clearApprovers()
    {
        // Always flags the document, even if there were no approvers to remove.
        getInternalImpl().removeAllApprovers();
        
        setChanged();
    }

    public String[] getCurrentApprovers()
        throws PropertyRetrievalException
    {
		// Approvers are turned back into names using the workspace's distinguished-name setting,
		// the same flag used when they were added.
		UserManagementService userService = WCMServiceManager.getService( UserManagementService.class );
		Set<PrincipalInformation> approvers = getInternalImpl().approvers();
		return userService.getNamesFromPrincipalInformations(approvers, getWorkspace().isDistinguishedNamesUsed());
    }
    
    public void setWorkflowActionsForState(
        ProjectStateSelectors.State p_state, 
        DocumentId... p_workflowActionDocumentIds )
    {
        ProjectState projectState = ProjectState.valueOf( p_state.name() );
        ProjectActionInfo[] newActionsForState = 
            toActionInfo( projectState, p_workflowActionDocumentIds );
    
        AbstractProject internal = getInternalImpl();
        
        // Clearing before adding gives replace semantics; reversing the two calls would wipe the
        // new actions. Passing no ids leaves the state with no actions.
        internal.clearWorkflowActionsForState( projectState );
        internal.addWorkflowActions( newActionsForState );

        setChanged();
    }
    
    public void clearWorkflowActionsForState(
        ProjectStateSelectors.State p_state )
    {
        getInternalImpl().clearWorkflowActionsForState(
            ProjectState.valueOf( p_state.name() ) );
        
        setChanged();
    }
    
    public DocumentId[] getWorkflowActionsForState(
            ProjectStateSelectors.State p_state )
    {
        ProjectState internalState =
            ProjectState.valueOf( p_state.name() );
        
        List<IdentityReference> actionIds =
            getInternalImpl().workflowActionIdsForState( internalState );
        // The array is sized from the list, and each identity becomes a document id whose type is
        // derived from the identity's type class.
        DocumentId[] docIds = new DocumentId[actionIds.size()];
        int index = 0;
        
        for (IdentityReference action : actionIds)
        {
            docIds[index++] =
                APIManager.getWCM_Utils().createObjectIdFromIdentityReference(
                    action,
                    getWorkspace(),
                    WCM_DocumentType.getTypeForControllableClass(
                        action.getTypeClass() ) );
        }
        
        return docIds;
    }
    
    /**
     * Each action records its position in the argument list as its order; three ids give orders 0,
     * 1 and 2.
     */
    private static ProjectActionInfo[] toActionInfo( 
            ProjectState projectState,
            DocumentId... docIds )
    {
        ProjectActionInfo[] actionInfos =
            new ProjectActionInfo[docIds.length];
        
        for (int i = 0; i < docIds.length; ++i)
        {
            // Each id must be a WCM_DocumentId, since its identity reference is needed; any other
            // DocumentId implementation throws ClassCastException.
            WCM_DocumentId id = (WCM_DocumentId)docIds[i];
            IdentityReference identity = id.getIdentityReference();

            actionInfos[i] =
                new ProjectActionInfo( identity, projectState, i );
        }
        
        return actionInfos;
    }
}
