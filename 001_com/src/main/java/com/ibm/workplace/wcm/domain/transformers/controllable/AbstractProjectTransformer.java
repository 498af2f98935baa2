/*
 * Copies project fields between a project object and the properties of its JCR node.
 * addControllableFields writes publish option, state, publish date, approval and comment modes,
 * approvers and workflow action entries, and implodeControllable reads the same properties back.
 * Workflow actions are stored twice: as "state|ordinal|type|id" strings that implodeControllable
 * parses, and as a PATH-typed set of exploded action references. Both methods cast the object to
 * AbstractProject, so any other runtime type fails with ClassCastException. Writing logs and
 * rethrows repository failures, while reading logs them and keeps whatever fields were already
 * set.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.project.AbstractProject;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectActionInfo;
import com.ibm.workplace.wcm.data.project.ProjectApprovalMode;
import com.ibm.workplace.wcm.data.project.ProjectCommentMode;
import com.ibm.workplace.wcm.data.project.ProjectState;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.Value;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public abstract class AbstractProjectTransformer<T extends Controllable> extends
		AbstractControllableTransformer<T>
{
	/**
	 * Key under which both methods report entry and exit to Trace.
	 */
	private static final String LOG_CLASS = AbstractProjectTransformer.class.getName();
	
	private static Logger s_log = WCMLogger.getLogger(ProjectTransformer.class,
			"com.ibm.workplace.wcm.domain.transformers.transformers");

	@Override
	public void addControllableFields(Node p_node, T p_obj)
			throws RepositoryException
	{
		// Entry is traced only when tracing is on for LOG_CLASS, but the exit call at the end of
		// the method is not guarded; it is reached only on success, since every catch below
		// rethrows.
		if ( Trace.doTrace( LOG_CLASS )){
			Trace.entering( LOG_CLASS, "addControllableFields(p_node, p_obj)", new Object[]{ p_node, p_obj } );
		}
		
		AbstractProject project = (AbstractProject) p_obj;
		// All writes share one try block, so the first failure skips every later property. The
		// exception is logged and rethrown to the caller.
		try
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'ibmcontentwcm:projectPublishOption' = "
						+ project.getProjectPublishedOption());
			}
			p_node.setProperty("ibmcontentwcm:projectPublishOption", project
					.getProjectPublishedOption());

			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'ibmcontentwcm:projectState' = "
						+ project.getProjectState());
			}
			p_node.setProperty("ibmcontentwcm:projectState", project
					.getProjectState().getIntForState());

			// set project publish date -- can be null
			Calendar dateCal = null;
			// When the publish date equals the not-set sentinel, dateCal stays null, and under the
			// JCR API setting a null value removes any publish date stored earlier.
			if (project.getPublishDate() != AbstractProject.PROJECT_PUBLISH_DATE_NOT_SET)
			{
				dateCal = Calendar.getInstance();
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Setting 'ibmcontentwcm:archivedProjectElements' = "
							+ project.getPublishDate());
				}
				dateCal.setTimeInMillis(project.getPublishDate());
			}
			p_node.setProperty("ibmcontentwcm:projectPublishDate", dateCal);

			ProjectApprovalMode approvalMode = project.approvalMode();
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log
						.finest("Setting 'ibmcontentwcm:approvalMode' = "
								+ approvalMode.value());
			}
			p_node.setProperty("ibmcontentwcm:approvalMode", approvalMode
					.value());

			ProjectCommentMode commentMode = project.commentMode();
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'ibmcontentwcm:commentMode' = "
						+ commentMode.value());
			}
			p_node.setProperty("ibmcontentwcm:commentMode", commentMode
					.value());

			// Approvers become a multi-valued STRING property built by the transformer utils;
			// implodeControllable turns each string back into a principal.
			Set principalSet = project.approvers();
			String[] approvers = DataLayerManager.getTransformerUtils()
					.explodePrincipalInformationSet(principalSet);
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'ibmcontentwcm:projectApprovers' = "
						+ Arrays.toString(approvers));
			}
			p_node.setProperty("ibmcontentwcm:projectApprovers", approvers,
					PropertyType.STRING);

			Collection workflowActionInfo = project.workflowActions();

			// A null or empty action collection skips encoding entirely and falls to the cleanup
			// branch below.
			if (workflowActionInfo != null && workflowActionInfo.size() > 0)
			{
				String[] projectActionInfos = new String[workflowActionInfo
						.size()];
				// A set, so two infos sharing an action id give one PATH value but still two
				// entries in projectActionInfos.
				Set<String> projectWorkflowActions = new HashSet<String>();

				Iterator infosIter = workflowActionInfo.iterator();
				StringBuilder builder = new StringBuilder(90);
				int idx = 0;
				while (infosIter.hasNext())
				{
					ProjectActionInfo info = (ProjectActionInfo) infosIter.next();
					// Each entry is "state|ordinal|type|id"; for example, state value 2, ordinal
					// 1, type T and id abc give "2|1|T|abc", the field order that
					// implodeControllable splits on.
					builder.append(info.getState().value());
					builder.append("|");
					builder.append(info.getOrdinal());
					builder.append("|");
					
					builder.append(info.getActionId().getType());
					builder.append("|");
					builder.append(info.getActionId().getID());

					projectActionInfos[idx] = builder.toString();
					// A fresh builder per info keeps each entry from carrying the text of the
					// previous one.
					builder = new StringBuilder(90);
					projectWorkflowActions
							.add(DataLayerManager.getTransformerUtils()
									.explodeIdentityReference(
											info.getActionId()));
					idx++;
				}
				
				// Stored as PATH values, unlike the info strings, which are STRING.
				p_node
						.setProperty(
								"ibmcontentwcm:projectWorkflowActions",
								projectWorkflowActions
										.toArray(new String[projectWorkflowActions
												.size()]),
								PropertyType.PATH);
				p_node.setProperty("ibmcontentwcm:projectActionInfos",
						projectActionInfos, PropertyType.STRING);
			}
			else if (p_node.hasProperty("ibmcontentwcm:projectActionInfos"))
			{
				p_node.remove("ibmcontentwcm:projectActionInfos");
				p_node.remove("ibmcontentwcm:projectWorkflowActions");
			}
		}
		catch (ItemExistsException exc)
		{
			// The more specific JCR exceptions are caught before RepositoryException so each logs
			// its own message key; every branch rethrows the original exception.
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1",
						new Object[] { exc.getMessage() });
				s_log.log(Level.WARNING, "", exc);
			}
			throw exc;
		}
		catch (PathNotFoundException exc)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",
						new Object[] { exc.getMessage() });
				s_log.log(Level.WARNING, "", exc);
			}
			throw exc;
		}
		catch (NoSuchNodeTypeException exc)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1",
						new Object[] { exc.getMessage() });
				s_log.log(Level.WARNING, "", exc);
			}
			throw exc;
		}
		catch (RepositoryException exc)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING,
						"JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
						new Object[] { exc.getMessage() });
				s_log.log(Level.WARNING, "", exc);
			}
			throw exc;
		}
		
		Trace.exiting(LOG_CLASS, "addControllableFields(p_node, p_obj)");
	}

	@Override
	public void implodeControllable(Node p_node, T p_obj)
	{
		if ( Trace.doTrace( LOG_CLASS )){
			Trace.entering( LOG_CLASS, "implodeControllable(p_node, p_obj)", new Object[]{ p_node, p_obj } );
		}
		
		try
		{
			AbstractProject project = (AbstractProject) p_obj;
			// This read has no inner catch, so a missing publish option throws
			// PathNotFoundException to the outer handler and every later field is left unread.
			project.setProjectPublishedOption((int) p_node.getProperty(
					"ibmcontentwcm:projectPublishOption").getLong());
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log
						.finest("Imploding 'ibmcontentwcm:projectPublishOption' = "
								+ project.getProjectPublishedOption());
			}

			boolean projectPublishDate = false;
			// The flag is set whenever the property exists, even if its value is null, so the
			// not-set sentinel is applied only when the property is absent.
			if ((p_node.hasProperty("ibmcontentwcm:projectPublishDate"))
					&& (p_node.getProperty("ibmcontentwcm:projectPublishDate") != null))
			{
				Value tmpProjectDate = p_node.getProperty(
						"ibmcontentwcm:projectPublishDate").getValue();
				if (tmpProjectDate != null)
				{
					project.setPublishDate(tmpProjectDate.getDate()
							.getTimeInMillis());
				}
				projectPublishDate = true;
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Imploded 'ibmcontentwcm:archivedProjectElements' = "
							+ project.getPublishDate());
				}
			}
			if (projectPublishDate == false)
			{
				project
						.setPublishDate(Project.PROJECT_PUBLISH_DATE_NOT_SET);
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Skipped 'ibmcontentwcm:archivedProjectElements' because it wasn't set in JCR");
				}
			}
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'ibmcontentwcm:approvalMode'");
			}
			try
			{
				// Each optional property has its own PathNotFoundException catch, so a missing one
				// leaves the project's current value and reading continues with the next property.
				project.setApprovalMode(ProjectApprovalMode
						.getModeForInt((int) ((com.ibm.icm.jcr.Property) p_node
								.getProperty("ibmcontentwcm:approvalMode"))
								.getLong()));
			}
			catch (PathNotFoundException exc)
			{
				// No-op.
			}
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'ibmcontentwcm:commentMode'");
			}
			try
			{
				project.setCommentMode(ProjectCommentMode
						.getModeForInt((int) ((com.ibm.icm.jcr.Property) p_node
								.getProperty("ibmcontentwcm:commentMode"))
								.getLong()));
			}
			catch (PathNotFoundException exc)
			{
				// No-op.
			}
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'ibmcontentwcm:projectApprovers'");
			}
			try
			{
				String[] approverStrings = ((com.ibm.icm.jcr.Property) p_node
						.getProperty("ibmcontentwcm:projectApprovers"))
						.getStrings();
				// The set is sized to the stored array; each approver string is turned back into a
				// principal by the transformer utils.
				Set approverSet = new HashSet(approverStrings.length);
				for (int i = 0; i < approverStrings.length; i++)
				{
					approverSet
							.add(DataLayerManager
									.getTransformerUtils()
									.implodePrincipalInformation(approverStrings[i]));
				}
				project.setApprovers(approverSet);
			}
			catch (PathNotFoundException exc)
			{
				// No-op.
			}
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'ibmcontentwcm:projectActionInfos'");
			}
			try
			{
				String[] projectActionInfoStrings = ((com.ibm.icm.jcr.Property) p_node
						.getProperty("ibmcontentwcm:projectActionInfos"))
						.getStrings();
				
				// Entries are appended to the project's workflow actions one at a time; null or
				// empty strings are skipped.
				for (String projectActionInfoString : projectActionInfoStrings) 
				{
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.finest("Converting ProjectActionInfo String '"
								+ projectActionInfoString + "'");
					}
					if (projectActionInfoString != null
							&& projectActionInfoString.length() > 0)
					{
						// Limit 4 keeps any further '|' in the last field, so "2|1|T|a|b" yields
						// type "T" and id "a|b"; a non-numeric state or ordinal throws
						// NumberFormatException, which none of the catches here handle.
						String[] split = projectActionInfoString.split(
								"\\|",
								4); // "\\" is escape for using | as regex
						ProjectState actionState = ProjectState
								.getStateForInt(Integer.valueOf(split[0]));
						int actionOrdinal = Integer.valueOf(split[1]);
						// The constructor takes the id (index 3) first and the type (index 2)
						// second, the reverse of the encoded order.
						IdentityReference actionId = new IdentityReference(
								split[3], split[2]);
						ProjectActionInfo info = new ProjectActionInfo(actionId,
								actionState, actionOrdinal);
						project.addWorkflowActions(info);
					}
				}
			}
			catch (PathNotFoundException exc)
			{
				// No-op.
			}
		}
		catch (StaleValueException exc)
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log
						.fine("StaleValueException is caught when setting property 'ibmcontentwcm:projectItemSummary': "
								+ exc.getMessage());
			}
		}
		catch (PathNotFoundException exc)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",
						new Object[] { exc.getMessage() });
				s_log.log(Level.WARNING, "", exc);
			}
		}
		catch (RepositoryException exc)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING,
						"JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
						new Object[] { exc.getMessage() });
				s_log.log(Level.WARNING, "", exc);
			}
		}
		
		// Reached after any JCR exception as well, since every one is caught above.
		Trace.exiting(LOG_CLASS, "implodeControllable(p_node, p_obj)");
	}
}
