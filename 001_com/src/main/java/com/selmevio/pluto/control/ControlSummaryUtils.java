/*
 * Looks up the repository item behind an Identity under system access and reads one kind of
 * control from it. From there the code returns either that control or the summary the control
 * produces. getControllable does the lookup: it follows a ContentLink on to its target content,
 * and it turns the lookup failures it catches into a null or partial result. getControl and the
 * typed summary getters build on it, each returning null whenever something along the chain is
 * missing.
 */
package com.selmevio.pluto.control;

import com.selmevio.history.HistoryControl;
import com.selmevio.history.HistoryControlSummary;
import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.renderer.PlutoRenderer;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.LockControl;
import com.selmevio.pluto.security.LockControlSummary;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.security.SecurityControlSummary;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.selmevio.pluto.taxonomy.ProfileControlSummary;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.WorkflowControlSummary;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

public class ControlSummaryUtils
{
	private ControlSummaryUtils()
	{
	}
	
	/**
	 * Returns null when the item cannot be found or read. If the lookup succeeds but following a
	 * ContentLink fails, the link itself is returned rather than its content.
	 */
	public static Controllable getControllable(Identity a_identity)
	{
		Controllable controllable = null;
		
		// Pushed before the lookup and popped in the finally block, so the flag is restored on
		// every exit, including the swallowed exceptions.
		PlutoRenderer.pushRenderingFlag(true);
		try
		{
			InternalContentService service = (InternalContentService)WCMServiceManager.getService(ContentService.class);
			// getLazy is reached through a cast to InternalContentService, so the registered
			// ContentService must implement that interface. Otherwise a ClassCastException
			// escapes, because it is not among the caught types.
			controllable = service.getLazy(
					AccessContext.SYSTEM_ACCESS, a_identity.getID());
			// Resolves a link one level only. The content returned by the link is not itself
			// checked for being a link.
			if(controllable instanceof ContentLink)
			{
				ContentLink link = (ContentLink)controllable;
				controllable = link.getContent(
						AccessContext.SYSTEM_ACCESS);
			}
		}
		catch(RepositoryException re)
		{
			// Ignored, whatever was found so far is returned
		}
		catch(ItemNotFoundException infe)
		{
			// Ignored without logging
		}
		catch(AuthorisationException ae)
		{
			// Ignored, whatever was found so far is returned
		}
		catch(NullPointerException npe)
		{
			// Ignored, whatever was found so far is returned
		}
		finally
		{
			PlutoRenderer.popRenderingFlag();
		}
		
		return controllable;
	}
	
	/**
	 * Yields null either when no controllable was found or when it carries no control of the
	 * requested class.
	 */
	public static Control getControl(Class<? extends Control> a_controlClass, Identity a_identity)
	{
		Controllable controllable = getControllable(a_identity);
		Control csummary = null;
		if(controllable != null)
			csummary = controllable.getControl(a_controlClass);
		
		return csummary;
	}
	
	public static IdentityControl getIdentityControlSummary(Identity a_identity)
	{
		return (IdentityControl) getControl(IdentityControl.class, a_identity);
	}
	
	/**
	 * Each summary getter follows the same pattern: fetch the control, cast it to its specific
	 * type, then cast getControlSummary to the matching summary type, passing a null control
	 * through as null.
	 */
	public static WorkflowControlSummary getWorkflowControlSummary(Identity a_identity)
	{
		WorkflowControl wfControl = (WorkflowControl) getControl(WorkflowControl.class, a_identity);
		return wfControl==null?null:(WorkflowControlSummary)wfControl.getControlSummary();
	}
	
	public static SecurityControlSummary getSecurityControlSummary(Identity a_identity)
	{
		SecurityControl scontrol = (SecurityControl) getControl(SecurityControl.class, a_identity);
		return scontrol==null?null:(SecurityControlSummary)scontrol.getControlSummary();
	}
	
	public static HistoryControlSummary getHistoryControlSummary(Identity a_identity)
	{
		HistoryControl hc = (HistoryControl) getControl(HistoryControl.class, a_identity);
		return hc == null ? null : (HistoryControlSummary) hc.getControlSummary();
	}
	
	public static LockControlSummary getLockControlSummary(Identity a_identity)
	{
		LockControl lc = (LockControl) getControl(LockControl.class, a_identity);
		return lc == null ? null : (LockControlSummary) lc.getControlSummary();
	}
	
	/**
	 * Get the profile control summary of the specified identity.
	 * @param a_identity the given profile identity.
	 * @return the profile control summary of the specified identity if found,
	 * otherwise null.
	 */
	public static ProfileControlSummary getProfileControlSummary(Identity a_identity)
	{
		ProfileControl ctrl = (ProfileControl) getControl(ProfileControl.class, a_identity);
		return ctrl == null ? null : (ProfileControlSummary) ctrl.getControlSummary();
	}
}
