package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * visitor to keep track of the items imported into a workspace
 */
public class ItemImportTrackerVisitor extends ChainableItemVisitor
{
    private static Logger s_log = WCMLogger.getLogger(ItemImportTrackerVisitor.class);
    private static final String LOG_CLASS = ItemImportTrackerVisitor.class.getName();
    
    /**
     * A set, so a node with several matching properties is recorded once.
     */
    private Set<String> m_importedItemUuids = new HashSet<String>();
    

    /**
     * {@inheritDoc}
     * @see com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor#visitNode(javax.jcr.Node)
     */
    protected void visitNode(Node p_node) throws RepositoryException
    {
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor#visitProperty(javax.jcr.Property)
     */
    protected void visitProperty(Property p_property) throws RepositoryException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(LOG_CLASS, "visitProperty(p_property)", new Object[] { p_property });
        }
        
        // Exact, case-sensitive name match. The UUID recorded is the owning node's, not the
        // property's.
        if (p_property.getName().equals("ibmcontentwcm:libraryUuid"))
        {
            // keep track of all items that carry a library uuid after import
            Node propParent = p_property.getParent();
            m_importedItemUuids.add(propParent.getUUID());   
        }
        
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(LOG_CLASS, "visitProperty(p_property)");
        }
    }
    
    /**
     * returns an iterator of all item uuids kept track of by this visitor
     * @return keep track of all the item uuids
     */
    public Iterator<String> importedItems()
    {
        // Iterates the live set in no defined order. Calling remove through this iterator drops
        // the UUID from tracking.
        return m_importedItemUuids.iterator();
    }

}
