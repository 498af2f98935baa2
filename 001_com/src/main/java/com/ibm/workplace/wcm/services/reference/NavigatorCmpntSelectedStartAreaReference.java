package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.site.SiteArea;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * This is a reference class that is used for Navigator SelectedStartArea 
 * 
 */
public class NavigatorCmpntSelectedStartAreaReference extends UnclearableReference
{
    /** Serialisation version */
    private static final long serialVersionUID = 1L;
    
    /** Valid replacement classes for this reference */
    private static final Class[] s_validClasses =
    {
        SiteArea.class
    };
    
    /**
     * Internal constructor
     * @param info The relation info to construct from
     */
    NavigatorCmpntSelectedStartAreaReference(ReferenceLineage info)
        throws ItemNotFoundException, 
               AccessDeniedException,
               RepositoryException
    {
        // isClearable is not overridden here, so it comes from UnclearableReference.
        super(info, "LABEL_NAVIGATOR_CMPNT_SELECTED_START_AREA_REFERENCE_1");
    }

    /**
     * Allows us to determine if the reference can be replaced
     * 
     * @return A boolean that returns true if the replacement of 
     *         the reference is allowed
     */
    @Override
    public boolean isReplaceable() 
    {
        // Replacement is allowed, limited to SiteArea by s_validClasses.
        return true;
    }
    
    /**
     * This method gets the valid classes for the type parameter 
     * on the replace refereences
     * 
     * @return The array of valid classes for the type parameter
     */
    @Override
    public Class[] getValidReplacementClasses()
    {
        //
        // Return the valid classes
        //
        return s_validClasses;
    }

}
