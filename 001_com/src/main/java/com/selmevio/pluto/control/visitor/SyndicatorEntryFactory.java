/*
 * Builds and keys stored SyndicatorEntry records for syndicators, registering a
 * SyndicatorEntryTransformer to produce them.
 */
package com.selmevio.pluto.control.visitor;

import com.selmevio.deployment.syndicator.PlutoSyndicator;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorEntry;
import com.ibm.workplace.wcm.eventlog.model.SyndicatorEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.keys.SyndicatorEntryID;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;

/**
 * 
 * Entity factory for generating and maintaining storage records for the Pluto Syndicator
 * 
 */
public class SyndicatorEntryFactory extends AbstractEntityFactory<PlutoSyndicator, SyndicatorEntry>
{
    public SyndicatorEntryFactory()
    {
        super();
        add( new SyndicatorEntryTransformer() );
    }

    @Override
    public Class<? extends SyndicatorEntry> getEntityClass()
    {
        return SyndicatorEntryImpl.class;
    }

    @Override
    public Object getEntityId( final Identity<?> p_identity, final VirtualPortalContext p_vpContext )
    {
        // The key pairs the syndicator ID with the virtual portal's unique ID, so the same ID in
        // two portals gives separate records. Removal is not overridden here, so it is inherited
        // from the base factory.
        return new SyndicatorEntryID( p_identity.getID(), p_vpContext.getUniqueID() );
    }
}
