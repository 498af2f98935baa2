/*
 * Restores a content item to an earlier version for one workspace, and exposes that workspace. The
 * restore path loads the item's controllable with system access and checks whether it carries a
 * workflow control. It then builds a restore context from the caller's options and runs the
 * restore check under the editor access context. Next it asks the services-layer versioning
 * service to restore the item either as a draft or as published. The restored controllable is
 * wrapped as a document of the matching type, and library exceptions are logged and rethrown as
 * API exceptions.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.RestoreFailedException;
import com.ibm.workplace.wcm.api.versioning.RestoreContext;
import com.ibm.workplace.wcm.api.versioning.RestoreContextBuilder;
import com.ibm.workplace.wcm.api.versioning.RestoreOption;
import com.ibm.workplace.wcm.api.versioning.RestoreStateOption;
import com.ibm.workplace.wcm.api.versioning.VersioningService;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.versioning.RestoreVersionResult;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.Arrays;
import java.util.logging.Level;

/**
 * Implementation of VersioningService
 */
public class WCM_VersioningService implements VersioningService
													,WCM_WorkspaceRetriever
{

    private final static String LOG_CLASS = WCM_VersioningService.class.getName();
	
	/**
	 * Set once at construction; it supplies the editor access context, wraps the restored item and
	 * is what getWorkspace returns.
	 */
	private final WCM_Workspace m_workspace;

	WCM_VersioningService( WCM_Workspace workspace )
	{
		m_workspace = workspace;
	}

	public Document restore( Version version, RestoreOption ... options ) 
	throws DocumentRetrievalException, 
	       AuthorizationException, 
	       RestoreFailedException
	{
		 if ( Trace.doTrace( LOG_CLASS ) ) {
	            Trace.entering( LOG_CLASS,
	                            "restore(version, options)",
	                            new Object[] { version, Arrays.toString( options ) } );
	    }		
        WCM_Workspace workspace = m_workspace ;
        AccessContext accessContext = workspace.getAccessConnector().getEditorAccessContext();
	    // The cast requires the caller's Version to be a WCM_Version; any other implementation
	    // fails here with a ClassCastException.
	    WCM_Version wcm_Version = (WCM_Version)version;                     
		com.ibm.workplace.wcm.services.versioning.VersioningService vs = 
		    WCMServiceManager.getService( com.ibm.workplace.wcm.services.versioning.VersioningService.class );
		IdentityReference documentId = wcm_Version.getIdentityReference() ;
		Document doc = null;
		Controllable controllable = null;
		boolean isWorkflowed;
        // The lookup uses system access rather than the editor context, so the caller's own access
        // context first matters at the canRestore check.
        try {
        	// Get the controllable for this document
    		controllable = APIManager.getWCM_APIContentService().get(AccessContext.SYSTEM_ACCESS, documentId, m_workspace) ;
    		// Is this a workflowed item?
    		WorkflowControl wControl = controllable.getControl( com.selmevio.pluto.workflow.WorkflowControl.class );
    		// Workflowed means the item has a WorkflowControl; this flag is one of the three
    		// conditions for the draft branch below.
    		isWorkflowed = wControl != null;
        } catch( final com.selmevio.util.SelmevioException ae ) {
            Trace.log( LOG_CLASS, Level.FINEST, ae.getMessage(), ae );
            // A failure to load the item is reported as a retrieval problem, before any restore is
            // attempted.
            throw new DocumentRetrievalException( ae.getMessage(), ae );
        }
    		
		RestoreContext restoreContext = RestoreContextBuilder.createContext( controllable, options );

        // The check runs before either restore call, and its return value is not read here.
        APIManager.getRestoreUtils().canRestore(accessContext, restoreContext, controllable);       		
        Trace.finer( LOG_CLASS, "Attempting to restore item with id {0} to version {1}", new Object[]{documentId, version.versionName()});
        try {
            WorkflowService workFlowService = WCMServiceManager.getService(WorkflowService.class);
            
        	RestoreVersionResult result;
        	
        	// The draft branch needs all three conditions. For example, a non-workflowed item
        	// asked to restore as Draft still goes to restoreAsPublished, and so does a workflowed
        	// item whose workflow service does not report a first-stage draft.
        	if( isWorkflowed && restoreContext.restoreAs() != RestoreStateOption.State.Published &&  workFlowService.isFirstStageDraft( controllable, true ) ) {
        		            		
        		// The project id stays null for every draft state except Draft_In_Project.
        		IdentityReference projectId=null;
        		if( restoreContext.restoreAs() == RestoreStateOption.State.Draft_In_Project )
        		{
        			projectId = restoreContext.getProjectId();
        			
                    Trace.finer( LOG_CLASS, "Restoring as draft In Project with project [{0}]... ", new Object[]{projectId});
        		}
                Trace.finer( LOG_CLASS, "Restoring as draft... ", new Object[]{});
                                    			
        		result = vs.restoreAsDraft(accessContext,documentId,wcm_Version.versionName(),restoreContext.getReferenceHandlerMap(),null,projectId);
        	} else {
                Trace.finer( LOG_CLASS, "Restoring as Published... isWorkflowed {0} , restoreAsOption {1} ", new Object[]{isWorkflowed, restoreContext.restoreAs()});
        		result = vs.restoreAsPublished(accessContext,documentId,wcm_Version.versionName(),restoreContext.getReferenceHandlerMap()); 
        	}
                                    			
        	Controllable restoredControllable = result.getRestoredControllable();
        	
        	Trace.finest( LOG_CLASS, "Restored Controllable {0}", new Object[]{restoredControllable});
        	// The document type comes from the runtime class of the restored controllable, not
        	// from the original version.
        	doc = workspace.createLegacyControllableWrapper(restoredControllable, WCM_DocumentType.getTypeForControllableClass(restoredControllable.getClass())) ;
        	
        } catch( final com.selmevio.pluto.security.AuthorisationException ae ) {
            // Authorisation failures become AuthorizationException, and any other
            // SelmevioException raised during the restore becomes RestoreFailedException.
            Trace.log( LOG_CLASS, Level.FINEST, ae.getMessage(), ae );
            throw new AuthorizationException( ae.getMessage(), ae );			
        
        } catch( final com.selmevio.util.SelmevioException ae ) {
            Trace.log( LOG_CLASS, Level.FINEST, ae.getMessage(), ae );
            throw new RestoreFailedException( ae.getMessage(), ae );
        }	

        // The exit is traced only on success; the exception paths leave after logging at FINEST.
        Trace.exiting( LOG_CLASS, "restore(version, options)", doc );    		
		
		return doc;
	}
	
	@Override
	public WCM_Workspace getWorkspace()
	{
		// Returns the workspace given to the constructor.
		return m_workspace;
	}
}
