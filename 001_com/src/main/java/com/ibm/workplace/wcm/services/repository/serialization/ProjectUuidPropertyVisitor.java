package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

/*
 * Visitor to reset Project properties.
 * We must not import these properties as the wrong projects might be referenced or the user is not in/not accessible by the right user groups to access the project.
 */
public class ProjectUuidPropertyVisitor extends ChainableItemVisitor {

    private static Logger s_log = WCMLogger.getLogger(ProjectUuidPropertyVisitor.class);
    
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
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(ProjectUuidPropertyVisitor.class.getName(),"visitProperty");
        }
        
        // Case-insensitive match. The value is cleared whatever it held.
        if (p_property.getName().equalsIgnoreCase("ibmcontentwcm:projectUuid"))
        {
            // The cast picks the Value overload. Under JCR, a null value removes the property.
            p_property.setValue((Value) null);
        }
        
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(ProjectUuidPropertyVisitor.class.getName(),"visitProperty");
        }
    }

}
