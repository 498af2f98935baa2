package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.actions.ActionTracker;
import com.selmevio.pluto.workflow.actions.CustomActionDelegate;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import java.util.logging.Level;

class CustomActionDelegateImpl implements CustomActionDelegate
{

	static class CreateDraftTask implements Runnable
	{
		private Controllable m_controllable;
		private IdentityReference m_actionIdentity;
		
		public CreateDraftTask(Controllable p_controllable, IdentityReference p_actionIdentity)
		{
			m_controllable = p_controllable;
			m_actionIdentity = p_actionIdentity;
		}
	    public void run()
	    {
			WorkflowControl workflowControl = 
				(WorkflowControl)m_controllable.getControl(WorkflowControl.class);
			// Without a workflow control the task does nothing, and no status is recorded.
			if(workflowControl != null)
			{
				ActionTracker actionTracker = workflowControl.getActionTracker();
				if(actionTracker.containsAction(m_actionIdentity))
				{
					String message = 
						ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", 
							"DIRECTIVE_CREATE_DRAFT_SUCCESS");
					// The success message is written before the draft exists; if createDraft
					// throws, the catch block overwrites it with the failure message and stores
					// the tracker again.
					actionTracker.updateStatus(m_actionIdentity, 3, message);
				}
				else
				{
					if(CustomActionDelegateImpl.access$0().isLoggable(Level.FINE))
					{
						CustomActionDelegateImpl.access$0().log(Level.FINE, "Unable to find m_actionIdentity in action tracker.");
					}
				}
				// Active actions are cancelled before pending ones run; this happens whether or
				// not the action was found.
				actionTracker.cancelActiveActions();
				actionTracker.executePendingActions();
				InternalContentService intContentService = 
					(InternalContentService)WCMServiceManager.getService(ContentService.class);
		        // The tracker is stored before createDraft runs, so the cancelled and executed
		        // actions persist even when draft creation fails.
		        intContentService.updateActionTracker(m_controllable.extractReference(), 
		            actionTracker, m_controllable.isDraft());
		        try
		        {
					WorkflowService workflowService = 
						(WorkflowService)WCMServiceManager.getService(WorkflowService.class);
					// Runs under system access rather than the caller's identity.
					workflowService.createDraft(AccessContext.SYSTEM_ACCESS, m_controllable);
		        }
		        catch(SelmevioException access)
		        {
		        	if(CustomActionDelegateImpl.access$0().isLoggable(Level.WARNING))
					{
			        	String message = 
			        		ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", 
			        			"DIRECTIVE_CREATE_DRAFT_CANT_CREATE_1", new Object[]{m_controllable.getName()});
		        		CustomActionDelegateImpl.access$0().log(Level.WARNING, message, access);
					}
					// record the failure on the action and store the updated tracker
					if (actionTracker.containsAction(m_actionIdentity))
					{
						String message = 
							ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", 
								"DIRECTIVE_CREATE_DRAFT_FAILED");
						actionTracker.updateStatus(m_actionIdentity, 3, message);
						intContentService.updateActionTracker(m_controllable.extractReference(), 
							actionTracker, m_controllable.isDraft());
					}
		        }
			}
	    }
	}

}
