/*
 * Creates and maintains stored ProjectEntry records, registering a ProjectEntryTransformer to
 * build them and keying each record by project ID together with the virtual portal's unique ID.
 * Removal runs inside a write action of the event log service. It looks the entry up by that key,
 * then either deletes it when the state is EXPUNGED or keeps it with the new state and fresh
 * timestamps. If no entry is found, removal does nothing.
 */
package com.selmevio.pluto.control.visitor;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.domain.WriteAction;
import com.ibm.workplace.wcm.domain.model.Project;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.ProjectEntry;
import com.ibm.workplace.wcm.eventlog.model.ProjectEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.SyndicationMode;
import com.ibm.workplace.wcm.eventlog.model.keys.ProjectEntryID;
import com.ibm.workplace.wcm.jpa.TransactionContext;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;

import java.util.Date;

/**
 * 
 * Factory for creating entry items for Projects
 * 
 */
public class ProjectEntityFactory extends AbstractEntityFactory<Project, ProjectEntry>
{

    public ProjectEntityFactory()
    {
        super();
        add( new ProjectEntryTransformer() );
    }

    @Override
    public Class getEntityClass()
    {
        return ProjectEntryImpl.class;
    }

    @Override
    public Object getEntityId( final Identity<?> p_identity, final VirtualPortalContext p_vpContext )
    {
        // Because the key is composite, the same project ID in two virtual portals maps to two
        // separate records.
        return new ProjectEntryID( p_identity.getID(), p_vpContext.getUniqueID() );
    }

    @Override
    public void remove( final Identity<?> p_identity, final ItemState p_state,
            final VirtualPortalContext p_context )
    {
        // Perform required operations within a write action.
        WCMServiceManager.getService( JPAEventLogService.class ) .perform( new WriteAction<Void>()
        {
            @Override
            public Void perform( final TransactionContext p_tx )
            {
                // The cast relies on getEntity returning the ProjectEntryImpl type named by
                // getEntityClass.
                final ProjectEntryImpl item = (ProjectEntryImpl) ProjectEntityFactory.this.getEntity( p_identity,
                        p_context );

                if ( item != null )
                {
                    // Only EXPUNGED deletes the row; any other state keeps the record so its state
                    // and timestamps remain readable.
                    if ( p_state == ItemState.EXPUNGED )
                    {
                        // Remove the entry from the table.
                        p_tx.getEntityManager().remove( item );

                    } else
                    {
                        // One timestamp is shared, so last update and last modified carry the same
                        // value. Last modified is set for both the ALL and LIVE_AND_PROJECTS
                        // syndication modes.
                        final long time = ( new Date() ).getTime();
                        // Mark the object as removed
                        item.setState( p_state );

                        // ensure that the last update value is touched appropriately.
                        item.setLastUpdate( time );

                        // Ensure the last modifed date is touched.
                        item.setLastModified( time, new SyndicationMode[] { SyndicationMode.ALL,
                                SyndicationMode.LIVE_AND_PROJECTS } );
                    }

                }

                // All done.
                return null;
            }
        } );
    }

}
