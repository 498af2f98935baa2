package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.icm.jcr.serialization.selector.PartialQueryDocLibNodeSelector;
import com.ibm.workplace.wcm.domain.transformers.control.WorkflowControlTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

public class ExportNodeSelector extends PartialQueryDocLibNodeSelector {
	
	private static Logger s_log = 
		WCMLogger.getLogger(ExportNodeSelector.class);
	private static String s_className = "ExportNodeSelector";

	/**
	 * Walks upward starting with the node itself, so a doc node returns itself. The loop stops at
	 * the nearest node whose icm:isdoc is true.
	 */
	protected Node getDocParent(Node p_node) throws RepositoryException {
		
		Node parentNode = p_node;
		while ((parentNode != null) && !isDocNode(parentNode))
		{
			parentNode = (parentNode.getDepth() == 0) ? null : parentNode.getParent();
		}

		return parentNode;

	}


	private boolean isDocNode(Node p_node) throws RepositoryException
	{
		boolean result = false;
		Property prop = null;

		// A missing icm:isdoc property, or one without a value, counts as not a doc.
		if (p_node.hasProperty("icm:isdoc"))
		{
			prop = p_node.getProperty("icm:isdoc");
			if (prop.hasValue())
				result = prop.getBoolean();
		}

		return result;
	}

	protected boolean isNodeOK(Node p_node) throws RepositoryException
	{
		String mn = s_className + ".isNodeOK ";
		boolean statusOK = false; //assume not ok until proven otherwise
		boolean isDebug = s_log.isLoggable(Level.FINEST);
		// The decision is made on the doc ancestor, so every node under one doc gets the same
		// result.
		Node docNode = this.getDocParent(p_node); //get parent doc node
		if (isDebug) {
			String nodeId = p_node.getUUID();
			String docNodeId = (docNode != null) ? docNode.getUUID() : null;
			s_log.finest(mn+"===>");
			s_log.finest(mn+"node: "+p_node);
			if (!nodeId.equals(docNodeId)) 
				s_log.finest(mn+"using doc node instead of current node, doc uuid: "+docNodeId);
		}
		
		//check that the doc node is ok, then let the super class decide
		statusOK = this.isDocOK(docNode);
		// The superclass is consulted only when isDocOK passes, and it too is given the doc node
		// rather than the original node.
		if (statusOK) {
			statusOK = super.isNodeOK(docNode);
			if (isDebug) s_log.finest(mn+"called super, status: "+statusOK);
		}
		if (s_log.isLoggable(Level.FINER)) {
			s_log.finer(mn+"node ok: "+statusOK);
			s_log.finest(mn+"<===");
		}

		return statusOK;
	}

	/**
	 * isDocOK()
	 * Method determines if the doc is ready for export.
	 * A doc that is not a prototype and whose workflow status is 0 or 3
	 * is not exported; in all other cases the doc is exported.
	 * @param p_docNode
	 * @return true/false depending on if the file should be exported
	 * @throws RepositoryException
	 */
	private boolean isDocOK(Node p_docNode) throws RepositoryException {
		String mn = s_className+".isDocOK ";
		boolean statusOK = true; //assume always ok until proven otherwise
		// A null doc node passes this check.
		if (p_docNode != null) {
			Property prop = null;
			boolean result = false;
			//check to see if prototype
			if (p_docNode.hasProperty("ibmcontentwcm:isPrototype")) {
				prop = p_docNode.getProperty("ibmcontentwcm:isPrototype");
				if (prop.hasValue())
					result = prop.getBoolean();
			}
			// The status is read for prototypes too, but it only affects non-prototypes.
			int wfStatus = WorkflowControlTransformer.getWorkflowStatus(p_docNode);
			if (s_log.isLoggable(Level.FINER)) {
				s_log.finer(mn+"uuid: "+p_docNode.getUUID());
				s_log.finer(mn+"prototype: "+result);
				s_log.finer(mn+"wf status: "+wfStatus);
			}
			// Statuses 0 and 3 exclude a non-prototype; for example, a non-prototype doc with
			// status 3 is skipped, while a prototype with status 3 passes.
			if (!result && ((wfStatus == 0) || (wfStatus == 3))) {
				statusOK = false;
			}
		}
		return statusOK;
	}

}
