/*
 * Builds a VirtualPortalEntry from a virtual portal by visiting it. apply calls accept on the
 * portal and returns the single entry this instance holds. Both visit callbacks set the entry ID:
 * the portal visit uses the portal's unique ID, and the identity visit parses the identity's
 * string ID as an integer. Whichever of the two runs last decides the ID.
 */
package com.selmevio.pluto.control.visitor;

import com.selmevio.identity.IdentityControl;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntry;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntryImpl;
import com.ibm.workplace.wcm.services.vp.VirtualPortal;
import com.ibm.workplace.wcm.util.log.Trace;

/**
 * Transform a virtual portal entry
 * 
 * 
 */
public class VirtualPortalEntryTransformer extends ControllableVisitorTransformer<VirtualPortal, VirtualPortalEntry>
{

    private VirtualPortalEntry m_entry = null;

    public static final String CLASS_NAME = VirtualPortalEntryTransformer.class.getName();

    public VirtualPortalEntryTransformer()
    {
        super();
        this.m_entry = new VirtualPortalEntryImpl();
    }

    public VirtualPortalEntryTransformer( final VirtualPortalEntry p_entry )
    {
        super();
        this.m_entry = p_entry;
    }

    @Override
    public VirtualPortalEntry apply( final VirtualPortal p_vp )
    {
        p_vp.accept( this );
        return this.m_entry;
    }

    @Override
    public VirtualPortalEntryTransformer create()
    {
        return new VirtualPortalEntryTransformer();
    }

    @Override
    public VirtualPortalEntryTransformer create( final VirtualPortalEntry p_entry )
    {
        return new VirtualPortalEntryTransformer( p_entry );
    }

    @Override
    public boolean isTransformable( final Class<?> p_type )
    {
        // Accepts the entry type as well as the portal type.
        return VirtualPortal.class.isAssignableFrom( p_type ) || VirtualPortalEntry.class
                .isAssignableFrom( p_type );
    }

    @Override
    public void visit( final VirtualPortal p_vp )
    {
        this.m_entry.setID( p_vp.getUniqueID() );
    }

    @Override
    public void visit( final IdentityControl<VirtualPortal> p_identity )
    {
        final String idStr = p_identity.getID();
        try
        {
            // For example, an ID string of "12" sets the ID to 12. A non-numeric string is only
            // traced as an error and leaves the earlier ID in place, so no exception reaches the
            // caller.
            final int id = Integer.valueOf( idStr );
            this.m_entry.setID( id );

        } catch ( final NumberFormatException nfe )
        {
            Trace.error( VirtualPortalEntryTransformer.CLASS_NAME, nfe.getMessage(), nfe );
        }
    }
}
