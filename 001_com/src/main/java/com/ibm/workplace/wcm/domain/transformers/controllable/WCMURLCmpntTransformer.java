/*
 * Moves a WCMURLCmpnt's portal target and mode between the component and a JCR node, after the
 * reference-component superclass has handled its own fields. Both are plain strings stored under
 * the property names held by the two constants. Reading treats each as optional and logs any other
 * repository error without rethrowing, so the caller gets a partly filled component. Writing sets
 * both unconditionally.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.WCMURLCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class WCMURLCmpntTransformer extends BaseReferenceCmpntTransformer<WCMURLCmpnt>
{
    private static final Logger s_log =
        WCMLogger.getLogger(WCMURLCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");
    
    /**
     * The constant's name and its value differ: the portal target is kept in the
     * ibmcontentwcm:separator property.
     */
    public final static String PROPERTY_PORTAL_TARGET   = "ibmcontentwcm:separator";
    /**
     * WorkflowCmpntTransformer writes its format to this same property name.
     */
    public final static String PROPERTY_MODE   = "ibmcontentwcm:format";
    
    @Override
    public Class<WCMURLCmpnt> getObjectClass(Node node)
    {
        return WCMURLCmpnt.class;
    }

    @Override
    public void implodeControllable(Node node, WCMURLCmpnt cmpnt)
    {
        super.implodeControllable(node, cmpnt);
        
        WCMURLCmpnt component = cmpnt;
        
        // The level is read once, and that snapshot decides all FINEST messages in this call.
        final boolean isFinest = s_log.isLoggable(Level.FINEST);
                
        try
        {
            if(isFinest) s_log.finest("Getting 'portalTarget'");
            try{
                // A missing property leaves the current portal target as it was; catching it here
                // lets the mode read still run.
                component.setPortalTarget(node.getProperty(PROPERTY_PORTAL_TARGET).getString());
            }catch ( PathNotFoundException e ){
                //we really don't care, this is an optional parameter
            }
            
            if(isFinest) s_log.finest("Getting 'mode'");
            try{
                // Same rule for mode: if the property is absent, the component's existing mode is
                // kept.
                component.setMode(node.getProperty(PROPERTY_MODE).getString());
            }catch ( PathNotFoundException e ){
                //we really don't care, this is an optional parameter
            }
        }
        catch(PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch(RepositoryException e)
        {
            // Other repository errors, such as a value that cannot be read as a string, end here;
            // values set before the error stay on the component.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
    }
    

    @Override
    public void addControllableFields(Node node, WCMURLCmpnt cmpnt)
        throws RepositoryException
    {
        super.addControllableFields(node, cmpnt);

        WCMURLCmpnt component = cmpnt;
        
        final boolean isFinest = s_log.isLoggable(Level.FINEST);
        
        // Both values are written every time, portal target first. A failure on the first skips
        // the second; the failure is logged and rethrown, as is one from the super call.
        try
        {
            if(isFinest) s_log.finest("Setting 'portalTarget' = " + component.getPortalTarget());     
            // Portal target goes first under the separator property, then mode under the format
            // property.
            node.setProperty(PROPERTY_PORTAL_TARGET, component.getPortalTarget());
            
            if(isFinest) s_log.finest("Setting 'mode' = " + component.getMode());   
            node.setProperty(PROPERTY_MODE, component.getMode());
            
        }
        catch(ItemExistsException e)
        {
            // Each JCR subclass must be caught before RepositoryException, as the compiler
            // requires; the handlers differ only in the message key they log.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        catch(PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        catch(NoSuchNodeTypeException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        catch(RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
    }
}
