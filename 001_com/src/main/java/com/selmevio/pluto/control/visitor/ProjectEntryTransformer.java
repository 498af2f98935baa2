/*
 * Builds an event log ProjectEntry from a Project by visiting it. apply calls accept on the
 * project, which drives the visit callbacks. The project visit copies the name and project state,
 * links the entry to the virtual portal entry of the current context, stamps the last update time
 * and marks the entry ACTIVE. The identity visit sets the ID. The history, workflow and security
 * visits defer to the base class. Each instance fills the one entry held in its final field, and
 * create makes new instances.
 */
package com.selmevio.pluto.control.visitor;

import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.ibm.workplace.wcm.domain.model.Project;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.ProjectEntry;
import com.ibm.workplace.wcm.eventlog.model.ProjectEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntry;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.transformers.Transformer;

import java.util.Date;

/**
 * 
 * Transform a Project into an EventLog entry that identifies the project within its virtual portal.
 * 
 */
public class ProjectEntryTransformer extends ControllableVisitorTransformer<Project, ProjectEntry>
{

    /** We will manipulate this object */
    private final ProjectEntry m_project;

    public ProjectEntryTransformer()
    {
        super();
        m_project = new ProjectEntryImpl();
    }

    /**
     * Lets a caller pass an existing entry so it is updated in place.
     */
    public ProjectEntryTransformer( final ProjectEntry p_projectEntry )
    {
        super();
        m_project = p_projectEntry;
    }

    @Override
    public ProjectEntryTransformer create()
    {
        return new ProjectEntryTransformer();
    }

    @Override
    public Transformer<Project, ProjectEntry> create( final ProjectEntry p_projectEntry )
    {
        return new ProjectEntryTransformer( p_projectEntry );
    }

    @Override
    public void visit( final Project p_project )
    {
        final VirtualPortalContext vpc = WCMServiceManager
                .getService( VirtualPortalMappingService.class ) .getVirtualPortalContext();
        final JPAEventLogService eventLogService = WCMServiceManager
                .getService( JPAEventLogService.class );
        // This result is stored as returned, with no null check here.
        final VirtualPortalEntry vpEntry = eventLogService.getVirtualPortalEntry( vpc );

        // Name is from Project.
        m_project.setName( p_project.getName() );

        // Mark the vp which owns this item.
        m_project.setVp( vpEntry );

        // State of the project.
        m_project.setProjectState( p_project.getProjectState() );

        // Ensure that the last update is essentially starts now.
        m_project.setLastUpdate( ( new Date() ).getTime() );
        // Every transformed project becomes ACTIVE, so reapplying to an entry that the factory's
        // remove gave another state resets it.
        m_project.setState( ItemState.ACTIVE );
    }

    @Override
    public void visit( final IdentityControl<Project> p_identity )
    {
        m_project.setID( p_identity.getID() );
    }

    @Override
    public void visit( final HistoryControl historyControl )
    {
        super.visit( historyControl );
    }

    @Override
    public void visit( final WorkflowControl workflowControl )
    {
        super.visit( workflowControl );
    }

    @Override
    public void visit( final SecurityControl securityControl )
    {
        super.visit( securityControl );
    }

    @Override
    public boolean isTransformable( final Class<?> type )
    {
        // Unlike the library and virtual portal transformers, only Project is accepted, not the
        // entry type.
        return Project.class.isAssignableFrom( type );
    }

    @Override
    public ProjectEntry apply( final Project p_project )
    {
        // The ID and the other fields come from different callbacks, so the entry is complete only
        // if accept invokes both.
        p_project.accept( this );
        return m_project;
    }

}
