/*
 * Replaces the creator of imported items with the user running the import. Each property named
 * icm:creator, compared ignoring case, gets the distinguished name of the current principal from
 * the user management service, whatever it held before. Nodes and all other properties are left
 * unchanged.
 */
package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * Sets the creator property of a pre populated library to the current user
 */
public class PrePopulatedLibraryPropertyVisitor extends ChainableItemVisitor
{
    private static Logger s_log = WCMLogger.getLogger(PrePopulatedLibraryPropertyVisitor.class);
    /**
     * {@inheritDoc}
     */
    protected void visitNode(Node p_node) throws RepositoryException 
    {
        // Nothing to do
    }

    /**
     * {@inheritDoc}
     */
    protected void visitProperty(Property p_property) throws RepositoryException 
    {
        // Entry and exit tracing runs only when FINER logging is on.
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(PrePopulatedLibraryPropertyVisitor.class.getName(),"visitProperty");
        }
        
        // The name test ignores case and does not look at the node type, so a creator property on
        // any visited node is rewritten.
        if (p_property.getName().equalsIgnoreCase("icm:creator"))
        {
        	// The service is fetched again for each matching property rather than kept in a field.
        	UserManagementService umService = WCMServiceManager.getService(UserManagementService.class);
            p_property.setValue(umService.getCurrentPrincipalInfo().getDistinguishedName());
        }
        
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(PrePopulatedLibraryPropertyVisitor.class.getName(),"visitProperty");
        }
    }

}
