/*
 * Creates and removes stored VirtualPortalEntry records, registering a
 * VirtualPortalEntryTransformer to build them. Each record is keyed by the context's unique ID
 * alone, so the identity argument does not affect the key. Removal runs in one write action. It
 * first bulk-deletes, through a named query, the controllable records tied to the portal entry,
 * then deletes the entry itself. The given state is not consulted.
 */
package com.selmevio.pluto.control.visitor;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.domain.WriteAction;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntry;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntryImpl;
import com.ibm.workplace.wcm.jpa.TransactionContext;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.vp.VirtualPortal;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;

import javax.persistence.Query;

/**
 * Entity factory for generating and maintaining storage records for the virtual portal within pluto.
 * 
 */
public class VirtualPortalEntryFactory extends AbstractEntityFactory<VirtualPortal, VirtualPortalEntry>
{

    public VirtualPortalEntryFactory()
    {
        super();
        add( new VirtualPortalEntryTransformer() );
    }

    @Override
    public Class<VirtualPortalEntryImpl> getEntityClass()
    {
        return VirtualPortalEntryImpl.class;
    }

    @Override
    public Object getEntityId( final Identity<?> p_identity, final VirtualPortalContext p_vpContext )
    {
        return p_vpContext.getUniqueID();
    }

    @Override
    public void remove( final Identity<?> p_identity, final ItemState state,
            final VirtualPortalContext p_vpcontext )
    {
        // Remove the controllables belonging to the virtual portal, then the entry itself.
        WCMServiceManager.getService( JPAEventLogService.class ) .perform( new WriteAction<Void>()
        {
            @Override
            public Void perform( final TransactionContext p_tx )
            {
                // Retrieve the entry from the manager
                final Object entry = VirtualPortalEntryFactory.this.getEntity( p_identity, p_vpcontext );

                // The dependent controllables are deleted before the entry they point at.
                final Query q = p_tx.getEntityManager().createNamedQuery( "DELETE_CONTROLLABLES_FOR_VP" );
                q.setParameter( "VP", entry );

                // This is a bulk update that runs directly against the store rather than through
                // loaded entities.
                q.executeUpdate();

                // Remove the object
                p_tx.getEntityManager().remove( entry );

                // All done.
                return null;
            }
        } );

    }

}
