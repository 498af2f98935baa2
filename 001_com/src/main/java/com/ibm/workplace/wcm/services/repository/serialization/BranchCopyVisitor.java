/*
 * Post-processes a freshly copied branch by visiting its nodes. The node directly under the given
 * parent path is treated as the new root: it is renamed and its UUID kept. Every document node
 * gets a new modification date and is saved. When a project UUID is given, nodes carrying a
 * workflow are also bound to that project and reset to a starting workflow stage. Per parent UUID,
 * the visitor records the set of document child UUIDs it has seen, which callers read with
 * getCopiedTree after the visit.
 */
package com.ibm.workplace.wcm.services.repository.serialization;

import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.DateValue;
import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;

public class BranchCopyVisitor extends ChainableItemVisitor
{
    // ************************************************************
    // member variables
    // ************************************************************
    private static Logger s_log = WCMLogger.getLogger(BranchCopyVisitor.class);

    /**
     * Parent node UUID to the UUIDs of its copied document children; non-document children are
     * removed from their parent's set.
     */
    private Map<String, Set<String>> m_copiedTree = new HashMap<String, Set<String>>();
    private String m_parentPath = null;
	private String m_newRootName = null;   
	private String m_newRootUuid = null;

    private String m_projectUuid;
    /**
     * Workflows already loaded, keyed by UUID, so each one is fetched from the content service at
     * most once per visitor.
     */
    private Map<String, Workflow> m_workflow = null;

    /**
     * Create a new instance of BranchCopyVisitor.
     */
    public BranchCopyVisitor(final String p_parentPath, final String p_newRootName,
            final String p_projectUuid)
    {
        m_parentPath = p_parentPath;
        m_newRootName = p_newRootName;
        m_projectUuid = p_projectUuid;
        m_workflow = new HashMap<String, Workflow>();       
    }

    protected void visitNode(Node p_node) throws RepositoryException
    {
        final boolean isFinestLoggable = s_log.isLoggable(Level.FINEST);
        
        // The set is looked up before the node is classified; a parent not yet seen has none, so
        // the document branch creates one.
        final String parentUuid = p_node.getParent().getUUID();
        final Set<String> nodeUuids = m_copiedTree.get(parentUuid);
        
        // Only the node whose parent path equals m_parentPath is the new root; its name is set as
        // given and its label as the English-lowercased name, for example "NewSite" gives the
        // label "newsite".
        if (p_node.getParent().getPath().equals(m_parentPath))
        {
        	m_newRootUuid = p_node.getUUID();
            // change name
            ((com.ibm.icm.jcr.Node) p_node).setProperty("ibmcontentwcm:name", m_newRootName,
                    PropertyType.STRING, true);
            // change label
            ((com.ibm.icm.jcr.Node) p_node).setProperty("icm:label", m_newRootName
                    .toLowerCase(Locale.ENGLISH), PropertyType.STRING, true);
            
            if (m_projectUuid != null)
            {
				setPropertiesForProject(p_node);
			}
        }

        // A root that is also a document node goes through both branches, so
        // setPropertiesForProject runs twice on it.
        if (isDocNode(p_node))
        {
        	if(isFinestLoggable)
        	{
            	s_log.log(Level.FINEST, "******** visit copied branch node -  name: " + p_node.getName()
            	        + "  uuid: " + p_node.getUUID());
        	}
            
            //update the lastModified date
            Calendar lastModified = Calendar.getInstance();
            ((com.ibm.icm.jcr.Node) p_node).setProperty("jcr:lastModified", new DateValue(
                    lastModified), PropertyType.DATE, true);
            
            if (m_projectUuid != null)
            {
				setPropertiesForProject(p_node);
			}
            // Persists the date and project edits made above on this document node.
            p_node.save();
            
        	if(nodeUuids == null)
            {
                Set<String> uuids = new HashSet<String>();
                uuids.add(p_node.getUUID());
                m_copiedTree.put(parentUuid, uuids);                
            }
            else
            {
                nodeUuids.add(p_node.getUUID());
                m_copiedTree.put(parentUuid, nodeUuids);
            }     
        }
        else 
        {
	        // Non-document nodes are taken out of their parent's set if present; nothing is
	        // created for them.
	        if(nodeUuids != null)
	        {
	            nodeUuids.remove(p_node.getUUID());
	        }
        }
        
	}
    
    /**
     * True only when icm:isdoc exists, has a value and that value is true; a missing property or
     * value means false.
     */
    private boolean isDocNode(Node p_node) throws RepositoryException
    {
        boolean docNode = false;
        Property isDoc = null;
        if (p_node.hasProperty("icm:isdoc"))
        {
            isDoc = p_node.getProperty("icm:isdoc");
            if (isDoc.hasValue())
            {
                docNode = isDoc.getBoolean();
            }
        }
        return docNode;
    }

	/**
	 * Properties are not changed during a branch copy.
	 */
	protected void visitProperty(Property p_property) throws RepositoryException
    {
    }

    public String getNewRootUuid()
    {
		return this.m_newRootUuid;
	}

    public Map<String, Set<String>> getCopiedTree()
    {
		return this.m_copiedTree;
	}

    public void setPropertiesForProject(
            Node p_node)
                    throws RepositoryException
    {
        AccessContext ac = AccessContext.SYSTEM_ACCESS;
        InternalContentService cs = (InternalContentService) WCMServiceManager
			.getService(ContentService.class);
        // Nodes without a workflow property are left unchanged; otherwise the project UUID is set
        // and workflowStatus reset to 0 before the stage is chosen.
        if (p_node.hasProperty("ibmcontentwcm:workflow"))
        {
            ((com.ibm.icm.jcr.Node) p_node).setProperty("ibmcontentwcm:projectUuid", m_projectUuid, PropertyType.STRING, true);
            ((com.ibm.icm.jcr.Node) p_node).setProperty("ibmcontentwcm:workflowStatus", 0L);
            Property propWorkflow = p_node.getProperty("ibmcontentwcm:workflow");
            String wfUUID = propWorkflow.getString();
            if (wfUUID != null)
            {
                Workflow wf = null;
                try
                {
                    // One fixed workflow UUID is mapped straight to a fixed stage UUID without
                    // loading the workflow.
                    if ("7683d9004bff17ec8cf7be803bb30924".equals(wfUUID))
                    {
                        ((com.ibm.icm.jcr.Node) p_node).setProperty("ibmcontentwcm:workflowStage",
                                "0888e3004bff17e78cf3be803bb30924");
                    }
                    else
                    {
                        wf = m_workflow.get(wfUUID);
                        if (wf == null)
                        {
                            // Loaded with AccessContext.SYSTEM_ACCESS and cached, so later nodes
                            // with the same workflow skip the service call.
                            wf = (Workflow) cs.getLazy(ac, wfUUID);
                            m_workflow.put(wfUUID, wf);
                        }
                        java.util.List<?> stages = wf.getWorkflowDefinition()
                                .getAllStages(ac);
                        // The stage is set to the ID of the first stage in the definition's list.
                        WorkflowStage firstStage = (WorkflowStage) stages.get(0);
                        ((com.ibm.icm.jcr.Node) p_node).setProperty(
                                        "ibmcontentwcm:workflowStage",
                                        firstStage.extractReference().getID());
                    }
                }
                catch (final ItemNotFoundException infe) 
                {
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "Workflow not found. Looking for workflow with uuid " + wfUUID, infe);
                    }
                }
                catch (final AuthorisationException ae) 
                {
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "Not authorised to retrieve the workflow with uuid " + wfUUID, ae);
                    }
                }
                catch (final com.ibm.workplace.wcm.services.repository.RepositoryException re) 
                {
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "RepositoryException when retrieving workflow with uuid " + wfUUID, re);
                    }
                }
            }
        }
    }
}
