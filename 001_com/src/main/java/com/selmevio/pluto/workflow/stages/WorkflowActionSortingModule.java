/*
 * Scans every workflow stage in the configured library and checks whether its pre-action and
 * post-action lists are already in the order given by WorkflowStage.WORKFLOW_ACTION_COMPARATOR.
 * Stages whose order differs are counted as candidates. In fix mode, their two lists are rebuilt
 * in sorted order and saved through ContentService. processUtility accumulates four counters in
 * instance fields, and displayUtilityResults reports them, so the report only reflects work done
 * by earlier processUtility calls on the same instance.
 */
package com.selmevio.pluto.workflow.stages;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.util.PlutoUtilityModule;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.SelmevioVersion;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.module.ModuleInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WorkflowActionSortingModule extends PlutoUtilityModule {
	private static final Logger s_log =
			WCMLogger.getLogger(WorkflowActionSortingModule.class);
	public static final String CONFIG_ACTION_SORT_KEY = "ACTION_SORT";
	public static final String PARAM_FIX = "fix";

	/**
	 * These counters are never reset in this class, so they add up across repeated processUtility
	 * calls on one instance. m_errorCount counts failed saves.
	 */
	private long m_errorCount = 0;
	/**
	 * Incremented once per stage visited, whether or not it needs sorting.
	 */
	private long m_stageCount = 0;
	/**
	 * Counts stages whose pre or post order differs from comparator order; it increases in
	 * report-only mode too.
	 */
	private long m_sortCandidateCount = 0;
	/**
	 * Counts only saves that returned without exception, so it stays at zero unless fix mode is
	 * on.
	 */
	private long m_updatedCount = 0;

	@Override
    protected ModuleInfo buildInfo()
	{
		// The same version string is passed for all three version arguments.
		return new ModuleInfo(getName(), getDescription(), SelmevioVersion
				.getVersion(), SelmevioVersion.getVersion(), SelmevioVersion
				.getVersion(), getConfigurationKey());
	}

	@Override
    protected String getConfigurationKey()
	{
		return CONFIG_ACTION_SORT_KEY;
	}

	@Override
    protected String getName()
	{
		return ResourceBundleUtils
				.getString(
						"com.selmevio.pluto.workflow.workflowbundle",
						"MODULE_SORT_ACTION_NAME");
	}

	/**
	 * Read from the same bundle as the name; only buildInfo uses it.
	 */
	private String getDescription()
	{
		return ResourceBundleUtils
				.getString(
						"com.selmevio.pluto.workflow.workflowbundle",
						"MODULE_SORT_ACTION_DESCRIPTION");
	}

	@Override
    public void processUtility(PlutoRequestContext plc)
			throws PlutoException, ReferentialIntegrityException
    {
		// A null library makes the run log a warning and touch nothing, leaving every counter at
		// its previous value.
		if (m_library != null)
		{
			String summary =
					ResourceBundleUtils
							.getFormattedString(
									"com.selmevio.pluto.workflow.workflowbundle",
									"MODULE_SORT_ACTION_LIBRARY_1",
									new Object[] { m_libraryName }, m_locale);

			s_log.log(Level.INFO, summary);

			ContentService cs =
					WCMServiceManager
							.getService(ContentService.class);

			// Visits all WorkflowStage items of the library under AccessContext.SYSTEM_ACCESS, one
			// stage per loop pass.
			Iterator stageIterator =
					cs.iterator(
							AccessContext.SYSTEM_ACCESS,
							m_libraryName,
							WorkflowStage.class);
			while (stageIterator.hasNext())
			{
				WorkflowStage stage = (WorkflowStage) stageIterator.next();
				m_stageCount++;
				// The lists are copied so that sorting does not alter the stage before the
				// comparison. List.equals then compares in order: a stored [b, a] sorts to [a, b]
				// and differs, while a stored [a, b] equals its sorted copy.
				List sortedPre =
						new ArrayList(stage.getPreActions());
				List sortedPost =
						new ArrayList(stage.getPostActions());

				Collections.sort(
						sortedPre,
						WorkflowStage.WORKFLOW_ACTION_COMPARATOR);
				Collections.sort(
						sortedPost,
						WorkflowStage.WORKFLOW_ACTION_COMPARATOR);

				boolean sortRequired = false;
				// The stage is skipped only when both lists already match. If either differs, both
				// lists are rewritten below.
				if (sortedPre.equals(stage.getPreActions()) &&
					sortedPost.equals(stage.getPostActions()))
				{
					if (s_log.isLoggable(Level.FINER))
					{
						s_log.log(
								Level.FINER,
								"Stage ("
										+ stage.getName()
										+ ","
										+ stage
												.extractReference().getID() +
										") is already in default sort order.");
					}
				}
				else
				{
					if (s_log.isLoggable(Level.FINER))
					{
						s_log.log(
								Level.FINER,
								"Workflow actions in stage ("
										+ stage.getName()
										+ ","
										+ stage
												.extractReference().getID() +
										") require sorting");
					}
					sortRequired = true;
					m_sortCandidateCount++;
				}

				// Without fix mode the pass only counts and logs, and no stage is modified.
				if (m_isFixMode && sortRequired)
				{
					// Each iterator comes from the sorted copy, so clearing the stage's own list
					// does not disturb it. Each action is re-added one by one in comparator order.
					Iterator preSortIterator = sortedPre.iterator();
					stage.clearPreActions();
					while (preSortIterator.hasNext())
					{
						stage.addPreAction((IdentityReference) preSortIterator
								.next());
					}

					Iterator postSortIterator = sortedPost.iterator();
					stage.clearPostActions();
					while (postSortIterator.hasNext())
					{
						stage.addPostAction((IdentityReference) postSortIterator
								.next());
					}

					// The stage is saved into its own library. If update throws, the stage's
					// in-memory lists stay rewritten, updatedCount is not incremented, and the
					// loop continues with the next stage.
					try
                    {
	                    WCMServiceManager
	                    		.getService(ContentService.class).update(
	                    		AccessContext.SYSTEM_ACCESS,
	                    		stage,
	                    		stage.getLibrary());
	                    m_updatedCount++;
	            		if (s_log.isLoggable(Level.FINER))
	            		{
	            		    s_log
	            		        .log(
	            		                Level.FINER,
	            		                "Saved workflow stage ("
	            		                    + stage.getName()
	            		                    + ","
	            		                    + stage.extractReference().getID()
	            		                    + ")");
	            		}
                    } catch (ItemStateException e)
                    {
						// Both exception types are handled identically: the error is counted and a
						// SEVERE message naming the stage reference is logged.
						m_errorCount++;
						String errorMessage =
								 ResourceBundleUtils
								 	.getFormattedString(
					                     "com.selmevio.util.misc51bundle",
					                     "SERV_CANT_SAVE_CONTROLLABLE",
					                     new Object[] { stage
					                                         .extractReference() });
						 s_log.log(Level.SEVERE, errorMessage);
                    } catch (RepositoryException e)
                    {
						m_errorCount++;
						String errorMessage =
								 ResourceBundleUtils
								 	.getFormattedString(
					                     "com.selmevio.util.misc51bundle",
					                     "SERV_CANT_SAVE_CONTROLLABLE",
					                     new Object[] { stage
					                                         .extractReference() });
						 s_log.log(Level.SEVERE, errorMessage);
                    }
				}
			}
		}
		else
		{
			String summary =
					ResourceBundleUtils.getString(
							"com.selmevio.pluto.workflow.workflowbundle",
							"MODULE_SORT_ACTION_CANT_FIND_LIBRARY", m_locale);
			s_log.log(Level.WARNING, summary);
		}
    }

	@Override
    public void displayUtilityResults()
	{
		// The heading comes from a different bundle than the totals and is framed by blank lines.
		String summary =
				ResourceBundleUtils.getString(
						"com.obvelix.connect.wmmcomms.usermanagement",
						"SUMMARY_INFO", m_locale);
		logInfoAndAddToResponse("");
		logInfoAndAddToResponse(summary);
		logInfoAndAddToResponse("");
		// Each total is boxed with Long.valueOf to fill the single placeholder of its message.
		logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
				"com.selmevio.pluto.workflow.workflowbundle",
				"MODULE_SORT_ACTION_TOTAL_STAGES_1",
				new Object[] { Long.valueOf(m_stageCount) }, m_locale));
		logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
				"com.selmevio.pluto.workflow.workflowbundle",
				"MODULE_SORT_ACTION_TOTAL_SORTING_1",
				new Object[] { Long.valueOf(m_sortCandidateCount) }, m_locale));
		logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
				"com.selmevio.pluto.workflow.workflowbundle",
				"MODULE_SORT_ACTION_TOTAL_UPDATED_1",
				new Object[] { Long.valueOf(m_updatedCount) }, m_locale));
		logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
				"com.selmevio.pluto.workflow.workflowbundle",
				"MODULE_SORT_ACTION_ERRORS_1",
				new Object[] { Long.valueOf(m_errorCount) }, m_locale));
	}
}
