package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.presentation.Template;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * This is a reference class that is used for a MenuCmpnt authoring template 
 * 
 */
public class MenuCmpntAuthoringTemplateReference extends AbstractControllableReference
{
    /** Serialisation version */
    private static final long serialVersionUID = 1L;
    
    /** Valid replacement classes for this reference */
    private static final Class[] s_validClasses =
    {
        Template.class
    };
    
    /**
     * Internal constructor
     * @param info The relation info to construct from
     */
    MenuCmpntAuthoringTemplateReference(ReferenceLineage info)
        throws ItemNotFoundException, 
               AccessDeniedException,
               RepositoryException
    {
        // Only a fixed label ID is passed; this class sets no display parameters.
        super(info, "LABEL_MENU_CMPNT_AUTHORING_TEMPLATE_REFERENCE_1");
    }
    
    /**
     * Allows us to determine if the reference can be cleared
     * 
     * @return A boolean that returns true if the removal of 
     *         the reference is allowed
     */
    @Override
    public boolean isClearable() 
    {
        // Clearing is always allowed.
        return true;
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
        // Replacement is allowed, but only with a Template, as listed in s_validClasses.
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
