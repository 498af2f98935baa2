package com.selmevio.pluto.control.visitor;

import com.selmevio.deployment.subscriber.SyndicationUtils;
import com.selmevio.deployment.syndicator.PlutoSyndicator;
import com.selmevio.identity.IdentityControl;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorEntry;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntry;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;

/**
 * 
 * Transformation from a syndicator to a record for storage.
 * 
 */
public class SyndicatorEntryTransformer extends ControllableVisitorTransformer<PlutoSyndicator, SyndicatorEntry>
{
    /** Output object */
    private SyndicatorEntry m_syndicator = null;

    public static final String CLASS_NAME = SyndicatorEntryTransformer.class.getName();

    /**
     * Create the default transformer
     */
    public SyndicatorEntryTransformer()
    {
        // Builds a new entry for the visits to fill.
        this.m_syndicator = new SyndicatorEntryImpl();
    }

    /**
     * Create a transformer with a specific record.
     */
    public SyndicatorEntryTransformer( final SyndicatorEntry p_entry )
    {
        // Fills the given record in place.
        this.m_syndicator = p_entry;
    }

    /**
     * Run a transformation on the specified object.
     */
    @Override
    public SyndicatorEntry apply( final PlutoSyndicator p_pSyndicator )
    {
        // Returns the same instance on every call, so results from earlier calls are overwritten.
        p_pSyndicator.accept( this );
        return this.m_syndicator;
    }

    @Override
    public void visit( final PlutoSyndicator p_syndicator )
    {
        final VirtualPortalContext vpc = WCMServiceManager
                .getService( VirtualPortalMappingService.class ) .getVirtualPortalContext();
        final JPAEventLogService eventLogService = WCMServiceManager
                .getService( JPAEventLogService.class );
        // The owning virtual portal comes from the current context, not from the syndicator.
        final VirtualPortalEntry vpEntry = eventLogService.getVirtualPortalEntry( vpc );

        // Syndicator name, not rocket science
        this.m_syndicator.setName( p_syndicator.getName() );

        // Reference to the libraries which are included by the syndicator's item gatherers.
        this.m_syndicator.setLibraries( SyndicationUtils.getSyndicatorMappings( p_syndicator
                .getItemGathererRefs() ) );

        // Always indicate the virtual portal owning this item.
        this.m_syndicator.setVp( vpEntry );
    }

    /**
     * Standard method required by interface.
     */
    @Override
    public SyndicatorEntryTransformer create()
    {
        return new SyndicatorEntryTransformer();
    }

    @Override
    public SyndicatorEntryTransformer create( final SyndicatorEntry p_entry )
    {
        return new SyndicatorEntryTransformer( p_entry );
    }

    @Override
    public void visit( final IdentityControl<PlutoSyndicator> p_pSyndicator )
    {
        // Standard practice is to set the ID for the object.
        this.m_syndicator.setID( p_pSyndicator.getID() );
        // The state is set to ACTIVE together with the ID, so a previously removed entry becomes
        // active again when it is transformed.
        this.m_syndicator.setState( ItemState.ACTIVE );
    }

    @Override
    public boolean isTransformable( final Class<?> p_type )
    {
        // Only PlutoSyndicator types are accepted, not entry types.
        return PlutoSyndicator.class.isAssignableFrom( p_type );
    }

}
