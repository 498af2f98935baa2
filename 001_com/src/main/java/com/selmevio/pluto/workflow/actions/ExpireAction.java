package com.selmevio.pluto.workflow.actions;

import com.selmevio.identity.IdentityGenerator;
import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ExpireAction extends ScheduledAction<ExpireAction>
{
	protected static final long serialVersionUID = -4316733323515275097L;

	private static Logger wLogger = WCMLogger.getLogger(ExpireAction.class);

	public ExpireAction()
	{
		super.putControl(IdentityGenerator.createRecreateableIdentity(this.getClass()));
	}

	private ExpireAction(PersistencyConstructorArgument arg)
	{
		super(arg);
	}

	/* (non-Javadoc)
	 * @see com.selmevio.pluto.workflow.actions.ScheduledAction#getBaseDate()
	 */
	protected Date getBaseDate()
	{
		// A blank base date becomes "now" only when Pluto is ready and
		// expire.blankdate.immediately is on (it defaults to true). Otherwise the date falls back
		// to DATE_NEVER_MS.
		Date date = super.getBaseDate();
		if (wLogger.isLoggable(Level.FINE))
		{
			wLogger.log(Level.FINE, "getBaseDate() date by super.getBaseDate() = " + date);
		}
		if (date == null)
		{
			if (Pluto.isReady()
					&& WCMConfig.getBoolean("expire.blankdate.immediately",true))
			{
				date = new Date();
			}
			else
			{
				date = new Date(DATE_NEVER_MS);
			}
		}

		if (wLogger.isLoggable(Level.FINE))
		{
			wLogger.log(Level.FINE, "getBaseDate() returning date = " + date);
		}
		return date;
	} //-end of method getBaseDate

	public WorkflowActionResult execute() throws SelmevioException
	{
		WorkflowActionResult result = null;
		// An item that is already expired is not run again. The result wraps the item unchanged
		// and the status is set to 3.
		if ((getControllable() != null) && getControllable().isExpired())
		{
			result = new WorkflowActionResult(getControllable());
			setStatus(3);

			// clear a pending expiry (2) on an already expired item
			int pending = getControllable().getControl(WorkflowControl.class).getPending();
			if (pending == 2)
			{
				setPending(-1);
			}
		} else
		{
			// Items in a project, or items not yet scheduled, are marked pending 2 before the
			// scheduled run. setScheduledPending swallows any failure, so marking cannot stop
			// super.execute().
			if ((getControllable() != null) && (getControllable().isInProject() || !isScheduled()))
			{
				setScheduledPending();
			}
			result = super.execute();
		}

		return result;
	} //-end of method execute

	/**
	 * Returns whether pending 2 was set. An SelmevioException is logged only at FINE and is reported
	 * as false.
	 */
	protected boolean setScheduledPending()
	{
		boolean pending = false;

		try
		{
			pending = setPending(2);
		} catch (SelmevioException e)
		{
			if (wLogger.isLoggable(Level.FINE))
				wLogger.fine("setScheduledPending() failed with " + e);
		}

		if (wLogger.isLoggable(Level.FINER))
		{
			wLogger.exiting("ExpireAction", "setScheduledPending() " + pending);
		}

		return pending;
	}//-end of method setScheduledPending


	/**
	 * Returns true if the action needs to be executed later. Items in a
	 * project are always executed later.
	 */
	public boolean executeLater()
	{
		if (getControllable().isInProject())
			return true;
		
		return super.executeLater();
		
	}//-end of method executeLater

	/* (non-Javadoc)
	 * @see com.selmevio.pluto.workflow.actions.ScheduledAction#doExecute()
	 */
	protected WorkflowActionResult doExecute() throws SelmevioException
	{
		Controllable controllable = getControllable();
		Controllable workingCopy = controllable;

		// With no controllable, the status is 1 with ERROR_NO_DOCUMENT, and the returned result
		// wraps null.
		if (workingCopy == null)
		{
			if (wLogger.isLoggable(Level.FINE))
			{
				wLogger.log(Level.FINE, ERROR_NO_DOCUMENT);
			}

			m_errorMessage = ERROR_NO_DOCUMENT;
			m_status = 1;
		} else
		{//the workingCopy is the same as the 'live' copy and has a reference
			//to workflow control
			if (wLogger.isLoggable(Level.FINER))
			{
				String msg = "Workflow action: {0} is executing for document: {1}";
				wLogger.log(Level.FINER, msg, new Object[] { this.getName(), workingCopy.getName() });
			}
			WorkflowControl workflowControl = workingCopy.getControl(WorkflowControl.class);
			if (workflowControl == null)
			{
				m_errorMessage = ERROR_NO_WORKFLOW_CONTROL;
				m_status = 1;
			} else
			{
				// can only expire in publish or draft state
				if (workflowControl.isPublished() || workflowControl.isDraft())
				{
					if (wLogger.isLoggable(Level.FINER))
					{
						wLogger.log(Level.FINER, "WorkflowAction " + getName() + " is expiring " + workingCopy.getName());
					}
					WorkflowService workflowService = WCMServiceManager.getService(WorkflowService.class);
					// The controllable returned by expire replaces the original in the result.
					controllable = workflowService.expire(AccessContext.SYSTEM_ACCESS, workingCopy);
					m_status = 3;
				} else // already expired
				{
					// Any other state also ends with status 3, with no service call and the item
					// left as it is.
					m_status = 3;
				}
			}
		}

		return new WorkflowActionResult(controllable);
	} //- end of method doExecute

	protected boolean doRescheduleOnSave()
	{
		return false;
	}//-end of method doRescheduleOnSave

	protected String getInitialDateType()
	{
		return "::IWK_ENTER_STAGE_DATE::";
	}//-end of method getInitialDateType

	/* (non-Javadoc)
	 * @see com.selmevio.pluto.workflow.WorkflowAction#getDateType()
	 */
	public String getDateType()
	{
		return "Expiry Date";
	}//-end of method getDateType

	/* (non-Javadoc)
	 * @see com.selmevio.pluto.workflow.WorkflowAction#getOffsetFromField()
	 */
	public String getOffsetFromField()
	{
		return "Expiry Date";
	}//-end of method getOffsetFromField

	/* (non-Javadoc)
	 * @see com.selmevio.pluto.workflow.actions.ScheduledAction#isOffsetEnabled()
	 */
	public boolean isOffsetEnabled()
	{
		return false;
	}//-end of method isOffsetEnabled

	/* (non-Javadoc)
	 * @see com.selmevio.pluto.workflow.actions.ScheduledAction#isExecuteImmediatlyIfPastOffsetDate()
	 */
	public boolean isExecuteImmediatlyIfPastOffsetDate()
	{
		return true;
	}//-end of method isExecuteImmediatlyIfPastOffsetDate

	/* (non-Javadoc)
	 * @see com.selmevio.pluto.workflow.WorkflowAction#getControllableType()
	 */
	public Class<ExpireAction> getControllableType()
	{
		return ExpireAction.class;
	}

} //- end of class ExpireAction
