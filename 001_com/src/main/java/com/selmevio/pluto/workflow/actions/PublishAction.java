/*
 * Decides when and how a workflow item gets published. The item comes from getControllable(), and
 * the work is done through WorkflowService.publish. execute has a short path for items that are
 * already published: it marks the action done with status 3 and clears a leftover pending publish
 * marker. Otherwise it sets pending 1 when the item is in a project or the action is not
 * scheduled, then hands off to the inherited execute. doExecute records its outcome in m_status
 * and m_errorMessage, using 1 together with a message for failures and 3 when the work is done or
 * was already done. getBaseDate supplies the fallback date when no live date exists.
 */
package com.selmevio.pluto.workflow.actions;

import com.selmevio.identity.IdentityGenerator;
import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PublishAction extends ScheduledAction<PublishAction>
{
	protected static final long serialVersionUID = -2449676179807133128L;

	/**
	 * Read from the workflow bundle once, when the class loads. doExecute reports it for an item
	 * that is neither published, expired nor a draft.
	 */
	private static final String ERROR_NOT_DRAFT = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NOT_A_DRAFT");

	private static Logger s_log = WCMLogger.getLogger(PublishAction.class);

	public PublishAction()
	{
		super.putControl(IdentityGenerator.createRecreateableIdentity(this.getClass()));
	}

	protected PublishAction(PersistencyConstructorArgument arg)
	{
		super(arg);
	}

	/* (non-Javadoc)
	 * @see com.selmevio.pluto.workflow.actions.ScheduledAction#getBaseDate()
	 */
	protected Date getBaseDate()
	{
		// When the inherited date is null, the fallback depends on readiness and config.
		// "publish.blankdate.immediately" defaults to true, so a ready system publishes at the
		// current time. Otherwise DATE_NEVER_MS is used, which keeps the action from ever coming
		// due.
		Date date = super.getBaseDate();
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.finest("getBaseDate() date from super.getBaseDate() " + date);
		}
		
		if (date == null)
		{
			if (Pluto.isReady()
					&& WCMConfig.getBoolean("publish.blankdate.immediately",true))
			{
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("getBaseDate() Using current date for non offset pubish action.");
				}
				date = new Date();
			} else
			{
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("getBaseDate() No pubish defined. Will return max date to prevent publishing");
				}

				date = new Date(DATE_NEVER_MS);
			}
		}
		return date;
	}

	public WorkflowActionResult execute() throws SelmevioException
	{
		WorkflowActionResult result = null;
		// An already published item is not published again; the result wraps the unchanged item.
		if ((getControllable() != null) && getControllable().isPublished())
		{
			result = new WorkflowActionResult(getControllable());
			setStatus(3);

			// clear a pending publish (1) on an already published item
			int pending = getControllable().getControl(WorkflowControl.class).getPending();
			if (pending == 1)
				setPending(-1);
		} else
		{
			// This calls setPending(1) directly rather than through setScheduledPending. An
			// SelmevioException thrown here therefore propagates out of execute instead of being
			// swallowed.
			if ((getControllable() != null) && (getControllable().isInProject() || !isScheduled()))
			{
				setPending(1);
			}

			// Scheduling and the rest of execution come from the inherited execute.
			result = super.execute();
		}

		return result;
	}

	/**
	 * Returns whether pending 1 was set. An SelmevioException is logged only at FINE and is reported
	 * as false.
	 */
	protected boolean setScheduledPending()
	{
		boolean pending = false;

		try
		{
			// Uses the same marker value 1 as execute, but the boolean result from setPending
			// reaches the caller here.
			pending = setPending(1);
		} catch (SelmevioException e)
		{
			if (s_log.isLoggable(Level.FINE))
				s_log.fine("setScheduledPending() failed with " + e);

		}

		if (s_log.isLoggable(Level.FINER))
		{
			s_log.exiting("ExpireAction", "setScheduledPending() " + pending);
		}

		return pending;
	}

	protected WorkflowActionResult doExecute() throws SelmevioException
	{
		// The result wraps the item returned by the publish service when publishing happens, and
		// the original item otherwise, including the null case.
		Controllable controllable = getControllable();
		Controllable workingCopy = controllable;

		if (workingCopy == null)
		{
			s_log.fine(ERROR_NO_DOCUMENT);
			m_errorMessage = ERROR_NO_DOCUMENT;
			m_status = 1;
		}
		else
		{ //the workingCopy is the same as the 'live' copy and has a reference
			//to workflow control
			if (s_log.isLoggable(Level.FINER))
			{
				s_log.finer("WorkflowAction " + getName() + " is executing for " + workingCopy.getName());
			}
			WorkflowControl workflowControl = workingCopy.getControl(WorkflowControl.class);
			if (workflowControl == null)
			{
				m_errorMessage = ERROR_NO_WORKFLOW_CONTROL;
				m_status = 1;
			}
			else
			{
				// already published or expired; only a draft can be published
				if (workflowControl.isPublished() || workflowControl.isExpired())
				{
					m_status = 3;
					controllable = workingCopy;
				}
				else if (workflowControl.isDraft())
				{
					WorkflowService workflowService = WCMServiceManager.getService(WorkflowService.class);
					// Publishing runs under AccessContext.SYSTEM_ACCESS, and the item returned by
					// the service replaces the original in the result.
					controllable = workflowService.publish(AccessContext.SYSTEM_ACCESS, workingCopy);
					m_status = 3;
				}
				else
				{
					// Any other workflow state is reported as a failure with the not-a-draft
					// message.
					m_errorMessage = ERROR_NOT_DRAFT;
					m_status = 1;
				}
			}
		}

		return new WorkflowActionResult(controllable);
	} 

	public boolean executeLater()
	{
		// Items in a project always defer, whatever the inherited schedule says.
		if (getControllable().isInProject())
			return true;

		return super.executeLater();
	} 

	protected boolean doRescheduleOnSave()
	{
		return false;
	}

	protected String getInitialDateType()
	{
		return "::IWK_ENTER_STAGE_DATE::";
	}

	/* (non-Javadoc)
	 * @see com.selmevio.pluto.workflow.WorkflowAction#getDateType()
	 */
	public String getDateType()
	{
		// getOffsetFromField returns the same "Live Date" label, so both refer to the one field.
		return "Live Date";
	}

	/* (non-Javadoc)
	 * @see com.selmevio.pluto.workflow.WorkflowAction#getOffsetFromField()
	 */
	public String getOffsetFromField()
	{
		return "Live Date";
	}

	/* (non-Javadoc)
	 * @see com.selmevio.pluto.workflow.actions.ScheduledAction#isOffsetEnabled()
	 */
	public boolean isOffsetEnabled()
	{
		return false;
	}

	/* (non-Javadoc)
	 * @see com.selmevio.pluto.workflow.actions.ScheduledAction#isExecuteImmediatlyIfPastOffsetDate()
	 */
	public boolean isExecuteImmediatlyIfPastOffsetDate()
	{
		return true;
	}

	/* (non-Javadoc)
	 * @see com.selmevio.pluto.workflow.WorkflowAction#getControllableType()
	 */
	public Class<PublishAction> getControllableType()
	{
		return PublishAction.class;
	}


}
