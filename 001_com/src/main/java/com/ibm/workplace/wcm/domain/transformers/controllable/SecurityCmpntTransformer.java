package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.SecurityCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Stores the security component's referenced field name as one property, in addition to what
 * BaseReferenceCmpntTransformer writes.
 */
public class SecurityCmpntTransformer extends BaseReferenceCmpntTransformer<SecurityCmpnt>
{
    private static final Logger s_log =  WCMLogger.getLogger(SecurityCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");//$NON-NLS-1$

    private static final String PROPERTY_FIELD = "ibmcontentwcm:field";   //$NON-NLS-1$
    
    /**
     * Writes the security component's referenced field to the node
     * 
     * @param node - Content node
     * @param cmpnt - Security component to write
     */
    public void addControllableFields(Node node, SecurityCmpnt cmpnt) throws RepositoryException 
    {
        // The superclass writes first, and its exceptions reach the caller. A failure of the
        // single write below is logged and rethrown.
        super.addControllableFields(node, cmpnt);

        SecurityCmpnt item = cmpnt;
        try
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'field' = " + item.getReferencedField());//$NON-NLS-1$
            }
            node.setProperty(PROPERTY_FIELD, item.getReferencedField());
        } catch (javax.jcr.ItemExistsException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", //$NON-NLS-1$
                        new Object[] { e.getMessage()});
                s_log.log(Level.WARNING, "", e);//$NON-NLS-1$
            }
            throw e;
        } catch (PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", //$NON-NLS-1$
                        new Object[] { e.getMessage()});
                s_log.log(Level.WARNING, "", e);//$NON-NLS-1$
            }
            throw e;
        } catch (NoSuchNodeTypeException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", //$NON-NLS-1$
                        new Object[] { e.getMessage()});
                s_log.log(Level.WARNING, "", e);//$NON-NLS-1$
            }
            throw e;
        } catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", //$NON-NLS-1$
                        new Object[] { e.getMessage()});
                s_log.log(Level.WARNING, "", e);//$NON-NLS-1$
            }
            throw e;
        }
    }

    /**
     * Gets the object class supported by this transformer.
     * 
     * @return Class - Object class
     */
    public Class<SecurityCmpnt> getObjectClass(Node node) {
        // The node is not inspected; the result is always SecurityCmpnt.
        return SecurityCmpnt.class;
    }

    /**
     * Transforms from content node to Pluto Library Item
     * 
     * @param node - Content node
     * @param cmpnt - Security component to fill
     */
    public void implodeControllable(Node node, SecurityCmpnt cmpnt) 
    {
        // A missing field property leaves the component's referenced field unchanged. Other
        // repository errors, such as a value that cannot be read as a string, are logged at
        // WARNING, and the method returns normally.
        super.implodeControllable(node, cmpnt);
        
        Property property = null;
        SecurityCmpnt item = cmpnt;

        try
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'field'" );//$NON-NLS-1$
            }
            try
            {
                property = node.getProperty(PROPERTY_FIELD);
                item.setReferencedField(property.getString());
            } catch (PathNotFoundException e)
            {
                // Property may or may not be present
            }
        } catch (PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", //$NON-NLS-1$
                        new Object[] { e.getMessage()});
                s_log.log(Level.WARNING, "", e);//$NON-NLS-1$
            }
        } catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", //$NON-NLS-1$
                        new Object[] { e.getMessage()});
                s_log.log(Level.WARNING, "", e);//$NON-NLS-1$
            }
        } 
    }
}
