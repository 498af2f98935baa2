package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.icm.jcr.serialization.selector.QueryDocLibNodeSelector;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.query.InvalidQueryException;

public class DefaultNodeSelector extends QueryDocLibNodeSelector
{

    // The class logger.
    private static Logger s_log = WCMLogger.getLogger(DefaultNodeSelector.class);

    public DefaultNodeSelector(Node p_rootNode, boolean p_extended)
    {
        super(p_rootNode, p_extended);
    }

    // Returns the query to get all the relevant child nodes.
    protected String buildQuery() throws InvalidQueryException
    {
        return super.buildQuery();
    }

    /**
     * Rejects nodes whose path contains "Drafts/", "System/Deleted Items/" or "System/Reports/"
     * past the first character. For example, "/lib/Drafts/a" is rejected. A null node is accepted.
     */
    protected boolean isNodeOK(Node p_node) throws RepositoryException
    {
        boolean isOK = true;
        //make sure that the p_node is NOT any of the following...
        // i.e. Drafts, Reports, and Deleted
        if ( (p_node != null) && ((p_node.getPath().indexOf("Drafts/") > 0) ||
              p_node.getPath().indexOf("System/Deleted Items/") > 0 ||
              p_node.getPath().indexOf("System/Reports/") > 0) ) {
          s_log.log(Level.FINE, "p_node is under a draft or report or deleted folder, set isNodeOK to false...");
          isOK = false;
        }

        
        return isOK;
    }



}
