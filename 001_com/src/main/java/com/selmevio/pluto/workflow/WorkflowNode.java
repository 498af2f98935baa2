/*
 * Holds one workflow stage as a graph node: its reference and ID, plus ordered lists of incoming
 * (source) and outgoing (destination) nodes. Each add or remove call changes only this node's
 * list, so a link stays consistent only if the caller also updates the other end, as
 * WorkflowNetwork's connect and disconnect do. The stage object is fetched from the ContentService
 * on each call rather than kept. m_visited is a marker that the network's cycle check sets and
 * clears while walking destinations.
 */
package com.selmevio.pluto.workflow;

import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.XMLisable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WorkflowNode implements XMLisable, Serializable
{

    private IdentityReference   m_stageRef  = null;
    private String              m_stageID   = null;
    /**
     * Duplicates are allowed, because add does not check. Since equals is not overridden here,
     * remove drops only the first entry that is the same instance.
     */
    private List<WorkflowNode>  m_sources       = new ArrayList<WorkflowNode>();
    private List<WorkflowNode>  m_destinations  = new ArrayList<WorkflowNode>();

    /**
     * Being transient, this flag is not serialized and reads back as false.
     */
    protected transient boolean m_visited   = false;

    private WorkflowNode(PersistencyConstructorArgument args)
    {
    }

    /**
     * A null stage leaves both the reference and the ID null.
     */
    protected WorkflowNode(WorkflowStage stage)
    {
        if (stage != null)
        {
            m_stageRef = stage.extractReference();
            m_stageID = stage.getID();
        }
    }

    public void setStage(WorkflowStage wfs)
    {
        if(wfs != null)
        {
            m_stageRef = wfs.extractReference();
            m_stageID = wfs.getID();
        }
    }

    /**
     * Each call does a fresh repository lookup, and a null m_stageRef is passed through unchanged.
     */
    protected WorkflowStage getStage(AccessContext accessContext)
            throws AuthorisationException, RepositoryException,
            ItemNotFoundException
    {
        ContentService contentService = 
         WCMServiceManager.getService(ContentService.class);
        return (WorkflowStage) contentService
                .get(accessContext, m_stageRef );
    }

    public IdentityReference getStageReference()
    {
        return m_stageRef;
    }

    public String getStageID()
    {
        return m_stageID;
    }

    public void addSource(WorkflowNode src)
    {
        if (src != null)
        {
            m_sources.add(src);
        }
    }

    protected boolean removeSource(WorkflowNode src)
    {
        boolean ret = false;

        if (src != null)
        {
            ret = m_sources.remove(src);
        }

        return ret;
    }

    protected boolean containsSource(WorkflowNode src)
    {
        boolean ret = false;

        if (src != null)
        {
            ret = m_sources.contains(src);
        }

        return ret;
    }

    /**
     * Returns a read-only view that tracks later changes, so callers that disconnect while
     * iterating copy it first.
     */
    public List<WorkflowNode> getSources()
    {
        return Collections.unmodifiableList(m_sources);
    }

    public void addDestination(WorkflowNode destination)
    {
        if (destination != null)
        {
            m_destinations.add(destination);
        }
    }

    public boolean removeDestination(WorkflowNode destination)
    {
        boolean ret = false;

        if (destination != null)
        {
            ret = m_destinations.remove(destination);
        }

        return ret;
    }

    public boolean containsDestination(WorkflowNode dest)
    {
        boolean ret = false;

        if (dest != null)
        {
            ret = m_destinations.contains(dest);
        }

        return ret;
    }

    public List<WorkflowNode> getDestinations()
    {
        return Collections.unmodifiableList(m_destinations);
    }
    /**
     * @param stageReference the stageReference to set
     */
    public void setStageReference(IdentityReference stageReference)
    {
        // This setter and setStageID act independently, so keeping the reference and the ID in
        // step is up to the caller.
        m_stageRef = stageReference;
    }

    /**
     * @param stageID the stageID to set
     */
    public void setStageID(String stageID)
    {
        m_stageID = stageID;
    }
}
