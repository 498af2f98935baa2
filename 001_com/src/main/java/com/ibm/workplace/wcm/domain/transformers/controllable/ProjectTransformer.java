package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.security.AccessContext;
import com.selmevio.util.ArrayUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.BinaryValue;
import com.ibm.icm.jcr.Property;
import com.ibm.icm.jcr.Workspace;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectItemSummary;
import com.ibm.workplace.wcm.data.project.ProjectState;
import com.ibm.workplace.wcm.data.transport.TransportNode;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * ProjectTransformer takes an implementation of the <code> com.selmevio.pluto.interfaces.WCMObject </code>
 * interface, and performs the necessary modifications to load the <code>
 * com.selmevio.pluto.interfaces.WCMObject</code> fields to and from a <code> javax.jcr.Node </code> based
 * implementation of the <code>WCMObject</code> interface.
 */
public class ProjectTransformer extends AbstractProjectTransformer<Project>
{
	/** Name of class */
	private static final String LOG_CLASS = com.ibm.workplace.wcm.domain.transformers.controllable.ProjectTransformer.class.getName();

	/** Logging object */
	private static Logger s_log = WCMLogger.getLogger(ProjectTransformer.class,
			"com.ibm.workplace.wcm.domain.transformers.transformers");

	/*---------------------------------------------------------
		Constant
	---------------------------------------------------------*/
	/** icm:data blob size (10 * 1024 bytes) */
	private static final int ENTRY_BLOB_SIZE = 10 * 1024;

	/** Node name of Project Item Summaries */
	private static final String NODENAME_PROJECT_ITEM_SUMMARIES = "ibmcontentwcm:projectItemSummaries";

	/**
	 * Adds controllable type specific values
	 * 
	 * @param p_node
	 *            <code>Node</code> object to be updated
	 * @param p_obj
	 *            <code>Project</code> object just committed to Pluto
	 * @throws javax.jcr.RepositoryException
	 *             if something goes wrong
	 */
	@Override
	public void addControllableFields(final Node p_node, final Project p_obj)
			throws RepositoryException
	{
		if (Trace.doTrace(LOG_CLASS))
		{
			Trace.entering(LOG_CLASS, "addControllableFields(p_node, p_obj)", new Object[] { p_node, p_obj });
		}
		// Allow super classes to add their properties
		Project l_projectImpl = p_obj;
		try
		{
			// The superclass call sits inside the try, so its repository errors are also logged
			// and swallowed rather than propagated.
			super.addControllableFields(p_node, p_obj);

			// User Approval Required
			Set l_reqapprovalSet = l_projectImpl.requiredApprovers();
			String[] l_requiredApprovers = DataLayerManager.getTransformerUtils().explodePrincipalInformationSet(l_reqapprovalSet);
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'ibmcontentwcm:approvalRequired' = " + l_requiredApprovers);
			}
			// Principals are flattened to strings here. implodeControllable reverses this with
			// implodePrincipalInformation.
			p_node.setProperty("ibmcontentwcm:approvalRequired", l_requiredApprovers,
					PropertyType.STRING);

			// User Approval Received
			Set l_recvdapprovalSet = l_projectImpl.approvalReceivedFrom();
			String[] l_recvdApprovers = DataLayerManager.getTransformerUtils().explodePrincipalInformationSet(l_recvdapprovalSet);
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'ibmcontentwcm:approvalReceived' = " + l_recvdApprovers);
			}
			p_node.setProperty("ibmcontentwcm:approvalReceived", l_recvdApprovers, PropertyType.STRING);
			
			// ProjectVariableElement list for archived project elements
			String[] l_archivedProjectElements = l_projectImpl.getArchivedProjectElements();
			if (s_log.isLoggable(Level.FINEST))
			{
				Object l_list = l_archivedProjectElements;
				// The array is wrapped only so the log shows its elements. A null array is logged
				// as "null".
				if (l_archivedProjectElements != null)
				{
					l_list = Arrays.asList(l_archivedProjectElements);
				}
				s_log.finest("Setting 'ibmcontentwcm:archivedProjectElements' = "
						+ l_list);
			}
			// A null array removes the property under JCR rules. For that reason
			// implodeControllable checks hasProperty before reading it.
			p_node.setProperty("ibmcontentwcm:archivedProjectElements",l_archivedProjectElements, PropertyType.STRING);

			// Project Item Summary
			this.explodeProjectItemSummaries(l_projectImpl, p_node);
		}
		catch (ItemExistsException ex)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]
				{ ex.getMessage() });
				s_log.log(Level.WARNING, "", ex);
			}
		}
		catch (PathNotFoundException ex)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]
				{ ex.getMessage() });
				s_log.log(Level.WARNING, "", ex);
			}
		}
		catch (NoSuchNodeTypeException ex)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]
				{ ex.getMessage() });
				s_log.log(Level.WARNING, "", ex);
			}
		}
		catch (RepositoryException ex)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]
				{ ex.getMessage() });
				s_log.log(Level.WARNING, "", ex);
			}
		}
	}

	/**
	 * This method explodes, i.e. writes out, the input project item 
	 * summaries to a icm:data field of a ibmcontentwcm:projectItemSummaries 
	 * node.
	 */
	private void explodeProjectItemSummaries(Project p_project, Node p_jcrNode) 
	{
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "ProjectTransformer: exploding project item" +
					" summaries for project {0} to node {1}",
					new Object[] { p_project.getTitle(), p_jcrNode.getPath() });
		}

		// The list is copied so that writing the blob works on a snapshot of the project's
		// summaries.
		List summaries = new ArrayList(p_project.getProjectItemSummaries()); // defensive copying
        
		try { // repository exceptions
			// Collect the existing child nodes of the same name, so that one
			// of them can be reused instead of creating a new node.
			NodeIterator children = null;
			// Transport nodes list their children directly. Repository nodes use the workspace's
			// batched getChildNodes, whose result is keyed by parent node, so the entry for this
			// node is taken.
			if(p_jcrNode instanceof TransportNode) {
				children = ((TransportNode)p_jcrNode).getNodes(NODENAME_PROJECT_ITEM_SUMMARIES);
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST,
							"ProjectTransformer: exploding project item " +
							"summaries to a transport node.");
				}
			} else {
				children = (NodeIterator)((com.ibm.icm.jcr.Workspace)p_jcrNode.getWorkspace())
				.getChildNodes(new Node[] {p_jcrNode},
										NODENAME_PROJECT_ITEM_SUMMARIES)
										.get(p_jcrNode);
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST,
							"ProjectTransformer: exploding project item " +
							"summaries to a repository node.");
				}
			}
			// Existing children are collected first so that one can be reused instead of adding a
			// sibling each save.
			List existingChildren = new ArrayList();
			while(children != null && children.hasNext()) {
				existingChildren.add((Node)children.next());
			}
			// store summary blocks into entries
			if (summaries.size() > 0) {
				InputStream stream =
					DataLayerManager.getTransformerUtils().createXMLBlob(ENTRY_BLOB_SIZE, summaries);
				if (stream != null) {
					BinaryValue binaryValue = new BinaryValue(stream, "application/octet-stream");
					Node summaryNode;
					// Only the first existing child is reused. Any further children are removed
					// below, since implodeProjectItemSummaries appends the lists from every child.
					if(existingChildren.size() > 0) {
						// reuse existing nodes to avoid the overhead of
						// deleting and recreating the nodes
						summaryNode = (Node)existingChildren.remove(0);
						if (s_log.isLoggable(Level.FINEST))
						{
							s_log.log(Level.FINEST, "Reusing child node {0}", summaryNode.getPath());
						}
					} else { // no node to reuse - create a new one
						summaryNode = ((com.ibm.icm.jcr.Node)p_jcrNode)
									.addNode(
											NODENAME_PROJECT_ITEM_SUMMARIES,
											DataLayerManager.getTransformerUtils().getNodetypeForWCMClass("ProjectItemSummaries"),
											true, true);
						if (s_log.isLoggable(Level.FINEST))
						{
							s_log.log(Level.FINEST, "Created new child node {0}", summaryNode.getPath());
						}
					}
					// store the blob
					summaryNode.setProperty("icm:data", binaryValue);
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.finest("Setting node 'icm:data' " + binaryValue);
					}
				}
			}
			for (Object l_child : existingChildren) {
				((Node)l_child).remove(".");
			}
		} catch (RepositoryException re) {
			// Failures are logged at SEVERE and not rethrown, so addControllableFields carries on
			// as if the summaries were saved.
			s_log.log(Level.SEVERE,
			ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers",
					"TRANS_CANT_READ_FIELD_1",
					new Object[] {re.getMessage()}),
					re);
		}
	}

	/**
	 * Returns the exact <code>Project</code> class
	 */
	@Override
	public Class getObjectClass(final Node p_node)
	{
		return Project.class;
	}
	
	/**
	 * Populates the controllable object with this class's attributes
	 * 
	 * @param p_node
	 *            the <code>Node</code> containing the data
	 * @param p_obj
	 *            the <code>Project</code> to be populated
	 */
	@Override
	public void implodeControllable(final Node p_node, final Project p_obj)
	{
		try
		{
			Project l_projectImpl = p_obj;
			super.implodeControllable(p_node, p_obj);

			// Mandatory 'ibmcontentwcm:projectState' values
			l_projectImpl.setProjectState(ProjectState.getStateForInt((int) p_node.getProperty(
					"ibmcontentwcm:projectState")
					.getLong()));
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Imploding 'ibmcontentwcm:projectState' "
						+ l_projectImpl.getProjectState());
			}

			// User Approval Required
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'ibmcontentwcm:approvalRequired'");
			}
			try
			{
				String[] l_vals = ((Property) p_node.getProperty("ibmcontentwcm:approvalRequired"))
						.getStrings();
				// A HashSet collapses principals that implode to equal values.
				Set l_result = new HashSet(l_vals.length);
				for (int iCnt = 0; iCnt < l_vals.length; iCnt++)
				{
					String l_exploded = l_vals[iCnt];
					l_result.add(DataLayerManager.getTransformerUtils()
							.implodePrincipalInformation(l_exploded));
				}
				l_projectImpl.setApprovalRequiredFrom(l_result);
			}
			catch (PathNotFoundException pe)
			{}

			// User Approval Received
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Getting 'ibmcontentwcm:approvalReceived'");
			}
			try
			{
				String[] l_vals = ((Property) p_node.getProperty("ibmcontentwcm:approvalReceived"))
						.getStrings();
				Set l_result = new HashSet(l_vals.length);
				for (int iCnt = 0; iCnt < l_vals.length; iCnt++)
				{
					String l_exploded = l_vals[iCnt];
					l_result.add(DataLayerManager.getTransformerUtils()
							.implodePrincipalInformation(l_exploded));
				}
				l_projectImpl.setApprovalReceivedFrom(l_result);
			}
			catch (PathNotFoundException pe)
			{}

			// Archived Project Elements
			if (p_node.hasProperty("ibmcontentwcm:archivedProjectElements"))
			{
				String[] l_archivedProjectElements = ((Property) p_node.getProperty(
						"ibmcontentwcm:archivedProjectElements")).getStrings();
				l_projectImpl.setArchivedProjectElements(l_archivedProjectElements);
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Imploded 'ibmcontentwcm:archivedProjectElements' = "
							+ l_projectImpl.getArchivedProjectElements().toString());
				}
			}
			else
			{
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Skipped 'ibmcontentwcm:archivedProjectElements' as it was not set in the JCR");
				}
			}

			//Project Item Summary
			if (DataLayerManager.getTransformerUtils().isProjectItemSummaryLazyLoading()
					&& !WCMServiceManager.getService(ContentService.class)
							.isSyndicationModeEnabled())
			{
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.finest("Lazyloading the project item summaries. Setting the project item summaries in the project to null");
				}

				// if in lazy-loading mode, do not read in the Project Item Summaries
				// and set the project item summaries in the project to null
				l_projectImpl.setProjectItemSummaries(null);
				l_projectImpl.setItemSummariesLazyLoaded(true);
			}
			else
			{
				List l_summaries = this.implodeProjectItemSummaries(p_node);
				// A null result means no child held a list, and the project's existing summaries
				// are then kept.
				if (l_summaries != null)
				{
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.finest("Adding project item summaries to the project");
					}

					l_projectImpl.setProjectItemSummaries(l_summaries);
				}
			}
		}
		catch (StaleValueException se)
		{
			// A stale value is logged at FINE only, unlike the other repository errors, and the
			// remaining fields are not read.
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.fine("StaleValueException is caught when setting property 'ibmcontentwcm:projectItemSummary': "
						+ se.getMessage());
			}
		}
		catch (PathNotFoundException pe)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]
				{ pe.getMessage() });
				s_log.log(Level.WARNING, "", pe);
			}
		}
		catch (RepositoryException re)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]
				{ re.getMessage() });
				s_log.log(Level.WARNING, "", re);
			}
		}
	}

	/**
	 * Get project item summaries from a Project
	 * 
	 * @param p_nodeUUID The UUID of the project node
	 * @return A list of project item summaries for the given project node
	 * @throws RepositoryException
	 */
	public static List<ProjectItemSummary> implodeProjectItemSummaries(final String p_nodeUUID)
			throws RepositoryException
	{
		// This looks up the node with system access, so the caller's own access context is not
		// applied. The result is null when the node is not found.
		final RepositoryService l_repService = 
				WCMServiceManager.getService(RepositoryService.class);
		Node l_projectNode = l_repService.getNodeByUUID(
				ServiceLayerManager.getWorkspaceManager().getWorkspace(AccessContext.SYSTEM_ACCESS), p_nodeUUID);
		List<ProjectItemSummary> l_summaries = null;
		if (l_projectNode != null)
		{
			l_summaries = implodeProjectItemSummaries(l_projectNode);
		}
		return l_summaries;
	}

	/**
	 * Read project item summaries from the entries with icm:data
	 * and ibmcontentwcm node name
	 * 
	 * @param p_jcrNode
	 *            <code>Node</code> object associated with this p_project object
	 * @return list of Project Item Summaries
	 */
	private static List<ProjectItemSummary> implodeProjectItemSummaries(Node p_jcrNode) 
	throws RepositoryException
	{
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.entering("ProjectTransformer", "implodeProjectItemSummaries", new Object[] { p_jcrNode.getPath() });
		}

		// read summaries from entries with icm:data and ibmcontentwcm node name        
		List summaries = null;
		NodeIterator children = null;
		if(p_jcrNode instanceof TransportNode) {
			children = p_jcrNode.getNodes(NODENAME_PROJECT_ITEM_SUMMARIES);
		} else {
			children = (NodeIterator)((com.ibm.icm.jcr.Workspace)p_jcrNode.getWorkspace())
			.getChildNodes(new Node[] {p_jcrNode},
									NODENAME_PROJECT_ITEM_SUMMARIES)
									.get(p_jcrNode);
		}
		while(children != null && children.hasNext())
		{
			InputStream stream = null;
			// Each child is read independently. A failure on one child is logged and the loop
			// moves on to the next.
			Node zeChild = children.nextNode();
            
			try
			{
				stream = zeChild.getProperty("icm:data").getStream();
                
				if (stream != null) {
					Object obj =
						DataLayerManager.getTransformerUtils().readXMLBlob(stream);
					// Blobs that do not decode to a List are skipped without logging.
					if (obj != null && obj instanceof List) {
						if (summaries == null)
						{
							// note that this makes it reliant on object
							// references, not that this method should be used
							// for anything else
							summaries = (List)obj;
						}
						else
						{
							summaries.addAll((List) obj);
						}
						if (s_log.isLoggable(Level.FINEST))
						{
							s_log.finest("Getting property 'icm:data' to "
									+  ArrayUtils.toString(summaries));
						}
					}
				}
				else
				{
					s_log.log(Level.FINE, "Stream for property icm:data was null");
				}
			}
			catch (PathNotFoundException e)
			{
				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE, "PathNotFoundException occurred when retrieving property {0} for node {1}. Exception is {2}",
							new Object[] { "icm:data", zeChild, e.getMessage() });
				}
			}
			catch (RepositoryException e)
			{
				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE, "RepositoryException occurred when retrieving property {0} for node {1}. Exception is {2}",
							new Object[] { "icm:data", zeChild, e.getMessage() });
				}
			}
			finally
			{
				// The stream is closed in finally so it is released whether or not decoding
				// succeeded. A close failure is only logged.
				if (stream != null)
				{
					try
					{
						stream.close();
					}
					catch (IOException io)
					{
						if (s_log.isLoggable(Level.FINE))
						{
							s_log.fine("Can not close input stream due to IOException: " + io.getMessage());
						}
					}
				}
			}
		}

		if (s_log.isLoggable(Level.FINER))
		{
			s_log.exiting("ProjectTransformer", "implodeProjectItemSummaries", summaries);
		}
		// Returns null, not an empty list, when no child yielded a list.
		return summaries;
	}
}
