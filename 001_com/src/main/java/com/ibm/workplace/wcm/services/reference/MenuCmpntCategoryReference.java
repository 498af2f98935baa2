package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.cmpnt.MenuCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.taxonomy.Category;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * This is a reference class that is used for MenuCmpnt categories 
 * 
 */
public class MenuCmpntCategoryReference extends AbstractControllableReference
{
    /** Serialisation version */
    private static final long serialVersionUID = 1L;
    
    /** Valid replacement classes for this reference */
    private static final Class[] s_validClasses =
    {
        Category.class
    };
    
    /** The Logger object */
    private static Logger s_log = WCMLogger.getLogger(MenuCmpntCategoryReference.class,
        "com.ibm.workplace.wcm.services.reference.reference");
    
    /**
     * Internal constructor
     * @param info The relation info to construct from
     */
    MenuCmpntCategoryReference(ReferenceLineage info)
        throws ItemNotFoundException, 
               AccessDeniedException,
               RepositoryException
    {
        // This label ID is shared with MenuCmpntRestrictCategoryReference.
        super(info, "LABEL_MENU_CMPNT_CATEGORY_REFERENCE_1");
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
        return true;
    }
    
    /**
     * This is part of the interface for the Deletable service, this
     * method is responsible for removing the reference relationship.
     * It removes the referee category from the menu component.
     *  
     * @param accessContext The AccessContext for getting Controllables
     * @return An int that is the status of the operation
     */
    @Override
    protected int doClear(AccessContext accessContext)
    {
        // Get the referer
        Controllable controlRef = getReferer(accessContext);
        
        // If the referer lookup left the operation unable to continue, the menu component is not
        // touched. The status already recorded is returned unchanged.
        if (shouldContinue())
        {
            // The referer is cast to MenuCmpnt. A referer of any other type throws
            // ClassCastException here.
            MenuCmpnt menuCmpnt = (MenuCmpnt)controlRef;
            // The first log parameter names the list being changed, categoriesList.
            if (s_log.isLoggable(Level.INFO))
            {
                s_log.logp(Level.INFO,
                    MenuCmpntCategoryReference.class.getName(),
                    "doClear", 
                    "MSG_CLEARING_CONTROLLABLE_REFERENCE_3",
                    new Object[] {"categoriesList",
                            menuCmpnt.getClass().getName(), 
                            menuCmpnt.getName()} );
                
            }      

            // Set the access context for calling operations
            setAccessContext(accessContext);
            
            // Clear the category link by removing the referee category
            menuCmpnt.removeCategory(getRefereeID());
            
            // Set the controllable
            putControllable(accessContext, menuCmpnt);
            
            // Status 0 is recorded only if saving did not stop the operation. Otherwise the
            // existing status is returned.
            if (shouldContinue())
                setStatus(0);
        }
        // Get and return the status
        return getStatus();
    }
    
    /**
     * This is part of the interface for the Deletable service, this
     * method is responsible for removing the reference relationship and
     * replacing it with a new one

     * @param accessContext The AccessContext for getting Controllables
     * @param replacement The new replacement for the reference
     * @return An int that is the status of the operation
     */
    @Override
    protected int doReplace(AccessContext accessContext, Controllable replacement)
    {
        // Get the referer
        Controllable controlRef = getReferer(accessContext);
        
        // As in doClear, a stopped lookup leaves the menu component untouched. The old category is
        // removed and the new reference added on the same object. Both changes are then saved by a
        // single putControllable call.
        if (shouldContinue())
        {
            // The referer is cast to MenuCmpnt, so any other referer type throws
            // ClassCastException.
            MenuCmpnt menuCmpnt = (MenuCmpnt)controlRef;
            if (s_log.isLoggable(Level.INFO))
            {
                s_log.logp(Level.INFO,
                    MenuCmpntCategoryReference.class.getName(),
                    "doReplace", 
                    "MSG_REPLACING_CONTROLLABLE_REFERENCE_3",
                    new Object[] {"categoriesList",
                            menuCmpnt.getClass().getName(), 
                            menuCmpnt.getName()} );
                
            }      

            // Set the access context for calling operations
            setAccessContext(accessContext);
            
            // Remove the referee category
            menuCmpnt.removeCategory(getRefereeID());
            // Add the new one
            menuCmpnt.addCategory(replacement.extractReference());
            
            // Set the controllable
            putControllable(accessContext, menuCmpnt);
            
            // Success is recorded only if saving allowed the operation to continue.
            if (shouldContinue())
                setStatus(0);
        }
        // Get and return the status
        return getStatus();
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
