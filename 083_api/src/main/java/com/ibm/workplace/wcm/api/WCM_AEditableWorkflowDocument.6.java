package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.security.Access;

import org.aspectj.lang.JoinPoint;

public class WCM_AEditableWorkflowDocument extends WCM_AEditableDocument implements WorkflowedDocument
{
    /**
     * Body of the {@link WorkflowedDocument#getWorkflowStatus()} method.
     * Maps the workflow service status to the API workflow status.
     */
    static final int getWorkflowStatus_aroundBody72(WCM_AEditableWorkflowDocument document, JoinPoint point)
    {
        int reswfService =
            WCM_APIWorkflowService.getWorkflowStatus(
                    document.getControllableWrapper());
        
        int res;
        
        // Service status 0 maps to 1 and 2 maps to 4. Every other value, including unknown future
        // ones, falls back to 2.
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
    static final int getPendingWorkflowStatus_aroundBody74(WCM_AEditableWorkflowDocument document, JoinPoint point)
    {
        int res =
            WCM_APIWorkflowService.getPendingWorkflowStatus(
                    document.getControllableWrapper());
            
        // Pending status 1 maps to 2, 2 to 4 and 3 to 8. Anything else, including 0 or negatives,
        // becomes 1, so res is always overwritten before return.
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
    static final boolean isWorkflowMovingBackward_aroundBody76(WCM_AEditableWorkflowDocument document, JoinPoint point)
    {
        boolean res =
                WCM_APIWorkflowService.isWorkflowMovingBackward(
                    document.getWorkspace(),
                    document.getControllable().extractReference());
        
        return res;
    }

    /**
     * Body of the {@link WorkflowedDocument#isDraftOfPublishedDocument()} method.
     */    
    static final boolean isDraftOfPublishedDocument_aroundBody78(WCM_AEditableWorkflowDocument document,
            JoinPoint point)
    {
        boolean res =
            document.getControllableWrapper().getWorkflowControl().isLinkedToPublished(); 
        
        return res;                              
    }

    /**
     * Body of the {@link WorkflowedDocument#getPublishedId()} method. Returns the
     * document Id of the published version of a document that is in a workflow authoring stage.
     * Note that this is different from the id of a draft document.
     */
    static final DocumentId getPublishedId_aroundBody80(WCM_AEditableWorkflowDocument document, JoinPoint point)
    {
        // Stays null unless the document is a draft linked to a published version; callers must
        // handle null.
        DocumentId resId = null; 
        
        boolean isDraftOfPublished = document.isDraftOfPublishedDocument();
        
        if ( isDraftOfPublished )
        {
            WCM_ControllableWrapper cw = document.getControllableWrapper();
            WorkflowControl workflowControl = cw.getWorkflowControl();
            String sid = workflowControl.getPublishedLinkedDocReference();
            IdentityControl idctl = document.getControllableWrapper().getIdentityControl();
    
            // The linked reference string is typed with this document's own type class, so the
            // published id refers to the same kind of object as the draft.
            IdentityReference idr =
                new IdentityReference(sid, idctl.getTypeClass());
            resId = APIManager.getWCM_Utils().createObjectIdFromIdentityReference(idr, 1, document.getWorkspace());
        }                   
        return resId;  
    }

    /**
     * Body of the {@link WorkflowedDocument#getMembersForAccess(Access)} method.
     * Approvers are taken from the current approvers of the document; other
     * access levels are passed to the superclass.
     */
    static final String[] getMembersForAccess_aroundBody82(WCM_AEditableWorkflowDocument document, Access access,
            JoinPoint point)
    {
        String[] res = new String[0];
        // Reference comparison on the Access constant; only APPROVER is answered from the current
        // approvers.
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
            res = document.super$getMembersForAccess(access);
        }
        
        return res;
    }    

    /**
     * Casting to the unchecked type variable T lets any Throwable, checked ones included, be
     * thrown without a throws clause. The declared return value is never produced.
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
