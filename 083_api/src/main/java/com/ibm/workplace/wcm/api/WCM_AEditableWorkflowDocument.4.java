package com.ibm.workplace.wcm.api;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.WorkflowDocumentFields;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowNotFoundException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import java.util.Date;

import org.aspectj.lang.JoinPoint;

/**
 * Editable document whose workflow state (draft flag, stage and workflow date fields) is read and
 * written through WCM_APIWorkflowService on the document's controllable wrapper.
 */
public class WCM_AEditableWorkflowDocument extends WCM_AEditableDocument
implements WorkflowedDocument
{

	/***************************************************************************
	 * Field declarations
	 **************************************************************************/
	private boolean m_calculatePreviousDraft = true;
	/**
	 * Cached answer for previouslyDraft. It is only meaningful once m_calculatePreviousDraft is
	 * false. Until then it holds its initial value and is never returned.
	 */
	private boolean m_previouslyDraft = true;


	// Every call below is bracketed by the workspace aspect's cflow counter.
	static final void setWorkflowId_aroundBody26( WCM_AEditableWorkflowDocument document, DocumentId workflowId, boolean maintainCurrentStage, JoinPoint point )
	{
		// AuthorisationException, RepositoryException and ItemNotFoundException are each rethrown
		// as a WorkflowException that keeps the original message and cause. If any of them is
		// thrown, setChanged below is not reached.
		try
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCM_Workspace workspace;
			try
			{
				workspace = document.getWorkspace();
			}
			finally
			{
				// The decrement sits in a finally block, so the counter stays balanced even when
				// the bracketed call throws.
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCM_ControllableWrapper controllable;
			try
			{
				controllable = document.getControllableWrapper();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			boolean result;
			try
			{
				// The boolean returned by setWorkflow is stored as the cached draft flag.
				// previouslyDraft then returns it without querying the workflow again.
				result = WCM_APIWorkflowService.setWorkflow(workspace, controllable, workflowId, maintainCurrentStage);
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				document.m_previouslyDraft = result;
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				// Marks the cache as filled. It runs only after the flag above has been stored.
				document.m_calculatePreviousDraft = false;
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
		catch ( AuthorisationException ae )
		{
			// This inc/dec pair leaves the counter where it was.
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			String message;
			try
			{
				message = ae.getMessage();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WorkflowException wrapped;
			try
			{
				wrapped = new WorkflowException( message, ae );
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			throw wrapped;
		}
		catch ( RepositoryException re )
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			String message;
			try
			{
				message = re.getMessage();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WorkflowException wrapped;
			try
			{
				wrapped = new WorkflowException( message, re );
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			throw wrapped;
		}
		catch ( ItemNotFoundException infe )
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			String message;
			try
			{
				message = infe.getMessage();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WorkflowException wrapped;
			try
			{
				wrapped = new WorkflowException( message, infe );
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			throw wrapped;
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// Reached only when setWorkflow and both cache writes completed without one of the
			// caught exceptions.
			document.setChanged();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Works out once whether the document is in draft and caches the answer. Later calls return
	 * the cached flag until setWorkflowId overwrites it.
	 */
	static final boolean previouslyDraft_aroundBody28( WCM_AEditableWorkflowDocument document, JoinPoint point )
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		boolean result0;
		try
		{
			result0 = document.m_calculatePreviousDraft;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		// True only on the first call, unless setWorkflowId has already filled the cache.
		if ( result0 )
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCM_ControllableWrapper controllable;
			try
			{
				controllable = document.getControllableWrapper();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			Controllable item;
			try
			{
				item = controllable.getControllable();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			boolean result1;
			try
			{
				// An item without a WorkflowControl is treated as not draft and never reaches
				// isDraft.
				result1 = item.containsControl( WorkflowControl.class );
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			if (result1) {
				try
				{
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
					WCM_ControllableWrapper wrapper;
					try
					{
						// The wrapper is fetched a second time here rather than reusing the one
						// above.
						wrapper = document.getControllableWrapper();
					}
					finally
					{
						WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
					}

					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
					boolean result2;
					try
					{
						result2 = WCM_APIWorkflowService.isDraft( wrapper );
					}
					finally
					{
						WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
					}

					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
					try
					{
						document.m_previouslyDraft = result2;
					}
					finally
					{
						WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
					}
				}
				catch ( WorkflowNotFoundException e )
				{
					// A workflow that cannot be found counts as not draft instead of failing the
					// call.
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();

					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
					try
					{
						document.m_previouslyDraft = false;
					}
					finally
					{
						WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
					}
				}
			}
			else
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try
				{
					document.m_previouslyDraft = false;
				}
				finally
				{
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				// Runs after all three outcomes, so a false result is cached as well. If anything
				// other than WorkflowNotFoundException escapes isDraft, this line is skipped and
				// the next call recomputes.
				document.m_calculatePreviousDraft = false;
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return document.m_previouslyDraft;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Not cached. Each call asks the workflow service again, and its exceptions pass through
	 * unchanged.
	 */
	static final DocumentId getWorkflowStageId_aroundBody30( WCM_AEditableWorkflowDocument document, JoinPoint point )
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_Workspace workspace;
		try
		{
			workspace = document.getWorkspace();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ControllableWrapper controllable;
		try
		{
			controllable = document.getControllableWrapper();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return WCM_APIWorkflowService.getWorkflowStageId( workspace, controllable );
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * For the date getters, a missing workflow surfaces as PropertyRetrievalException. The date
	 * itself is read from the workflow document fields under a fixed key.
	 */
	static final Date getEffectiveDate_aroundBody32( WCM_AEditableWorkflowDocument document, JoinPoint point )
	{
		WorkflowDocumentFields fields;
		try
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCM_ControllableWrapper controllable;
			try
			{
				controllable = document.getControllableWrapper();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				fields = WCM_APIWorkflowService.getWorkflowDocumentFields( controllable );
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
		catch ( WorkflowNotFoundException wnfe )
		{
			// Only the field lookup is guarded. An exception from getDate below is not converted.
			throw toPropertyRetrievalException( wnfe );
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// Key shared with setEffectiveDate. Both methods must use the same string or the
			// setter's value is never read back.
			return fields.getDate("Live Date");
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Unlike the getter, a WorkflowNotFoundException from the field lookup is not converted here.
	 */
	static final void setEffectiveDate_aroundBody34( WCM_AEditableWorkflowDocument document, Date effectiveDate, JoinPoint point )
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ControllableWrapper controllable;
		try
		{
			controllable = document.getControllableWrapper();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WorkflowDocumentFields fields;
		try
		{
			fields = WCM_APIWorkflowService.getWorkflowDocumentFields( controllable );
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// The date is written before setChanged. A failure here leaves the document unmarked.
			fields.setDate("Live Date", effectiveDate);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			document.setChanged();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final Date getExpiryDate_aroundBody36( WCM_AEditableWorkflowDocument document, JoinPoint point )
	{
		WorkflowDocumentFields fields;
		try
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCM_ControllableWrapper controllable;
			try
			{
				controllable = document.getControllableWrapper();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				fields = WCM_APIWorkflowService.getWorkflowDocumentFields( controllable );
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
		catch ( WorkflowNotFoundException wnfe )
		{
			throw toPropertyRetrievalException( wnfe );
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// Key shared with setExpiryDate.
			return fields.getDate("Expiry Date");
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * As with the other setters, a missing workflow is not converted to
	 * PropertyRetrievalException.
	 */
	static final void setExpiryDate_aroundBody38( WCM_AEditableWorkflowDocument document, Date expiryDate, JoinPoint point )
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ControllableWrapper controllable;
		try
		{
			controllable = document.getControllableWrapper();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WorkflowDocumentFields fields;
		try
		{
			fields = WCM_APIWorkflowService.getWorkflowDocumentFields( controllable );
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			fields.setDate("Expiry Date", expiryDate);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			document.setChanged();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final Date getGeneralDateOne_aroundBody40( WCM_AEditableWorkflowDocument document, JoinPoint point )
	{
		WorkflowDocumentFields fields;
		try
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCM_ControllableWrapper controllable;
			try
			{
				controllable = document.getControllableWrapper();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				fields = WCM_APIWorkflowService.getWorkflowDocumentFields( controllable );
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
		catch ( WorkflowNotFoundException wnfe )
		{
			throw toPropertyRetrievalException( wnfe );
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// Key shared with setGeneralDateOne.
			return fields.getDate("General Date One");
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final void setGeneralDateOne_aroundBody42( WCM_AEditableWorkflowDocument document, Date generalDateOne, JoinPoint point )
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ControllableWrapper controllable;
		try
		{
			controllable = document.getControllableWrapper();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WorkflowDocumentFields fields;
		try
		{
			fields = WCM_APIWorkflowService.getWorkflowDocumentFields( controllable );
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// The document is marked changed only after this write succeeds.
			fields.setDate("General Date One", generalDateOne);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			document.setChanged();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final Date getGeneralDateTwo_aroundBody44( WCM_AEditableWorkflowDocument document, JoinPoint point )
	{
		WorkflowDocumentFields fields;
		try
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCM_ControllableWrapper controllable;
			try
			{
				controllable = document.getControllableWrapper();
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}

			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				fields = WCM_APIWorkflowService.getWorkflowDocumentFields( controllable );
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
		catch ( WorkflowNotFoundException wnfe )
		{
			throw toPropertyRetrievalException( wnfe );
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// Key used only for reading here, and no setter for it appears in this class.
			return fields.getDate("General Date Two");
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Wraps a missing workflow as a property retrieval failure, keeping the
	 * cflow counter balanced around each step.
	 */
	private static PropertyRetrievalException toPropertyRetrievalException( WorkflowNotFoundException wnfe )
	{
		// This inc/dec pair does not change the counter. Only the message lookup and the
		// construction are bracketed.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		String message;
		try
		{
			message = wnfe.getMessage();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return new PropertyRetrievalException( message, wnfe );
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
}
