package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * Encapsulates logic to transform a JCR node into an ObjectSummary.
 *
 * @arch Search.Transformation
 */
public class ExternalLinkTransformer extends ObjectSummaryTransformer
{
    /**
     * Logger
     */
    private static Logger s_log = WCMLogger.getLogger(ExternalLinkTransformer.class,  
            "com.ibm.workplace.wcm.domain.transformers.transformers");
    
    /**
     * This is a helper object for extracting information about the content referenced by the
     * External Link. The super.implodeToSummary(...) processing calls back into this
     * class, which uses the helper object for the link-specific fields.
     */
    ReferenceLineage m_referenceLineage = null;

    /** 
     * Returns information for columns like:
     * -"CONTENT_PATH", 
     * -"IS_CHECKED_OUT", 
     * -"COMPONENT_TYPE". */
    @Override
    protected boolean readSpecialCaseColumns(Node node, ObjectSummary objectSummary, ExtractStrategy strategy, RepositoryColumn column) throws RepositoryException
    {
        boolean result = false;
        
        // Make sure we're operating off of the node we're writing the summary into.
        if((m_referenceLineage == null) || (!m_referenceLineage.getNode(0).equals(node)))
        {
            if(s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("readSpecialCaseColumns() making new ReferenceLineage...");
            }
            
            // Make a reference lineage using the node about which we're extracting information. 
            m_referenceLineage = new ReferenceLineage(node);
        }
        
        // Determine what column information we're extracting.
        String columnName = column.getName();
        if(s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("readSpecialCaseColumns() columnName = " + columnName);
        }
        
        // CONTENT_PATH -- titled path to the link.
        if(columnName.equalsIgnoreCase("CONTENT_PATH"))
        {
            // If the reference is nested to arbitrary levels, get the title path to the 
            // parent of this reference.
            if(m_referenceLineage.size() > 1)
            {
                // Get the title path to the parent.
                String titlePath = m_referenceLineage.getContentPathTitle();
                if(s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("readSpecialCaseColumns() titlePath = " + titlePath);
                }

                // Make sure the path doesn't have a leading slash. 
                if(titlePath.startsWith("/"))
                {
                    titlePath = titlePath.substring(1);
                    if(s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("readSpecialCaseColumns() titlePath changed to : " + titlePath);
                    }
                }
        
                // Construct the full path to the link.
                StringBuilder titlePathBuilder = new StringBuilder();
                
                // Add the path to the parent content.
                titlePathBuilder.append(titlePath);
        
                // Add the title of the link.
                String itemTitle = m_referenceLineage.getNodeTitle(0);
                if(s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("readSpecialCaseColumns() itemTitle = " + itemTitle);
                }
                
                // Make sure that the item title isn't empty. 
                if(!itemTitle.equals(""))
                {
                    // If the parent path isn't empty and doesn't end with a slash, add a slash.
                    if((titlePath.length() > 0) && (!titlePath.endsWith("/")))
                    {
                        titlePathBuilder.append("/");
                    }
                    
                    // Add this item's title to the path.
                    titlePathBuilder.append(itemTitle);
                }
                
                if(s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("readSpecialCaseColumns() content path = " + titlePathBuilder.toString());
                }
                
                // Save the path for this column.
                objectSummary.setValue(columnName, titlePathBuilder.toString());
                
                // Set the node title to the path. 
                objectSummary.setValue("TITLE", titlePathBuilder.toString());
            }
            else
            {
                // The link is one-level deep -- use the title of the lineage.
                objectSummary.setValue(columnName, m_referenceLineage.getTitle());
                if(s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("readSpecialCaseColumns() set title = " + m_referenceLineage.getTitle());
                }
            }
    
            result = true;
        }
        // For IS_CHECKED_OUT or COMPONENT_TYPE, the link's values are passed along
        // rather than properties of the targeted object.
        else if((columnName.equalsIgnoreCase("IS_CHECKED_OUT")) ||
                (columnName.equalsIgnoreCase("COMPONENT_TYPE")))
        {
            // Get the value of the referencing node and set this into the summary.
            Node refToContent = m_referenceLineage.getControllableNode();
            Object objectValue = getSingleValueProperty(refToContent, column);
            
            if(s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("readSpecialCaseColumns() set columnName = nodeValue " + columnName + " = " + objectValue);
            }

            // Save the value of the referring node for this column. 
            objectSummary.setValue(columnName, objectValue);
            
            result = true;
        }

        return result;
    }
    
    

    @Override
    protected void setIdentityReference(Node rootNode, ObjectSummary objectSummary, ExtractStrategy strategy)
    {
        // Use the identity reference of the reference lineage controllable node for the summary.
        objectSummary.setIdentityReference(strategy.getIdentityReference(m_referenceLineage.getControllableNode()));
    }

    @Override
    public void implodeToSummary(Node node, ObjectSummary objectSummary, ExtractStrategy strategy, boolean isNew)
    {
        try
        {
            // Create a new reference lineage helper based on the node being processed.
            m_referenceLineage = new ReferenceLineage(node);
            
            // Process the node like any other content; the overridden methods in this
            // class use the helper object for the link-specific information.
            super.implodeToSummary(node, objectSummary, strategy, isNew);
        }
        catch (ItemNotFoundException e)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "Unable to retrieve node information", e);
        }
        catch (AccessDeniedException e)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, e.getMessage(), e);
            }
        }
        catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, e.getMessage(), e);
            }
        }
    }
}
