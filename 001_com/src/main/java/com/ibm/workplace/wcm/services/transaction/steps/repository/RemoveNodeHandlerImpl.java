/*
 * Receives the nodes removed from the repository and, after each save, records those whose node
 * type is in a fixed set of item types as identity references that carry the matching WCM class
 * name. The ordering and pre-save callbacks do no work, so the recorded list holds only what
 * removedNodesPostSave saw. The list grows across every call on one instance, and getRemovedItems
 * returns that same list.
 */
package com.ibm.workplace.wcm.services.transaction.steps.repository;

import com.selmevio.identity.IdentityReference;
import com.ibm.icm.jcr.NodeInfo;
import com.ibm.icm.jcr.RemovedNodeHandler;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RemoveNodeHandlerImpl implements RemovedNodeHandler
{
    private static final String CLASS_NAME              = RemoveNodeHandlerImpl.class.getName();
    private static final Logger s_log                   = WCMLogger.getLogger(RemoveNodeHandlerImpl.class);
    /**
     * Never cleared here, so it holds removals from every post-save call on this instance.
     */
    private final List<IdentityReference> removedItems  = new ArrayList<IdentityReference>();
    private static final Set<String> s_validItemNodeTypes = new HashSet<String>();
    //node types of the items whose removal is recorded
    static
    {
        s_validItemNodeTypes.add("ibmcontentwcm:webContent");
        s_validItemNodeTypes.add("ibmcontentwcm:webCategory");
        s_validItemNodeTypes.add("ibmcontentwcm:webFolder");
        s_validItemNodeTypes.add("ibmcontentwcm:siteArea");
        s_validItemNodeTypes.add("ibmcontentwcm:authoringTemplate");
        s_validItemNodeTypes.add("ibmcontentwcm:siteArea");
        s_validItemNodeTypes.add("ibmcontentwcm:presentationTemplate");
        s_validItemNodeTypes.add("ibmcontentwcm:webContentLink");
        
    }
    /**
     * Returns the array unchanged; together with usesOrderRemovedNodes returning false, the
     * handler leaves removal order alone.
     */
    public NodeInfo[] orderRemovedNodes(NodeInfo[] removed)
    {
        return removed;
    }

    public boolean usesOrderRemovedNodes()
    {
        return false;
    }

    /**
     * Nothing is recorded before the save; removals are captured only in the post-save callback.
     */
    public void removedNodesPreSave(NodeInfo[] infos)
    {
    }

    /**
     * Stores the Removed Nodes
     */
    public void removedNodesPostSave(NodeInfo[] removeditems)
    {
        final boolean isFinerLoggable = s_log.isLoggable(Level.FINER);
        if (isFinerLoggable)
        {
            s_log.entering(CLASS_NAME, "removedNodesPostSave");
        }
        
        for(NodeInfo info : removeditems)
        {
            final String extnodetypeName = info.getNodeType();
            // Removed nodes whose type is not in the set are skipped without logging.
            if(s_validItemNodeTypes.contains(extnodetypeName))
            {
                // The node type is mapped to a WCM class name, so a removed node of a site area
                // type with UUID u becomes a reference of u paired with the class name that the
                // type maps to.
                final String wcmClassName = DataLayerManager.getTransformerUtils().getWCMClassForNodetype(extnodetypeName);
                final IdentityReference item = new IdentityReference(info.getUUID(), wcmClassName);
                this.removedItems.add(item);
                if(s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Adding removed item:" + item);
                }
            }
         
        }
        
        
        if (isFinerLoggable)
        {
            s_log.exiting(CLASS_NAME, "removedNodesPostSave");
        }
    }

    /**
     * Returns the internal list itself, so callers see later additions and any change they make
     * alters the handler's record.
     */
    public List<IdentityReference> getRemovedItems()
    {
        return removedItems;
    }

}
