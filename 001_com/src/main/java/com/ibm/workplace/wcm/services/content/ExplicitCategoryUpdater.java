/*
 * Copies a content node's icm:categories values into an ibmcontentwcm:explicitCategories property
 * in the system workspace, unless the node uses taxonomy-type option selection. updateCategories
 * looks the node up by UUID and scans its ibmcontentwcm:elements children. If no option selection
 * element has optionType 1, it writes jcr:lastModified back with its current value, stores the
 * categories as PATH values and saves the node. The class keeps no state besides its logger, so
 * each call stands alone.
 */
package com.ibm.workplace.wcm.services.content;

import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.DateValue;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PropertyType;
import javax.jcr.Workspace;

public class ExplicitCategoryUpdater
{
    private static Logger s_log = WCMLogger.getLogger(ExplicitCategoryUpdater.class);

    /**
     * updateCategories update the content with explicit categories.
     * 
     * @param contentId the uuid of the content node
     * @throws Exception
     */
    public void updateCategories(String contentId) throws Exception
    {

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("updateCategories() uuid " + contentId);
        }

        // A UUID with no node surfaces as a JCR exception from getNodeByUuid and reaches the
        // caller, since the method declares throws Exception.
        Workspace wksp = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

        Node contentNode = wksp.getNodeByUuid(contentId);

        if (contentNode != null)
        {
            // get the element nodes
            NodeIterator elements = null;
            // Starts true, so a node with no elements, or whose elements cannot be read, still
            // gets the explicit categories; only a taxonomy option element turns it off.
            boolean addProperty = true;

            try
            {
                // A failure here is logged and swallowed, leaving elements null so the loop below
                // does nothing.
                elements = contentNode.getNodes("ibmcontentwcm:elements");
            }
            catch (Exception e)
            {

                if (s_log.isLoggable(Level.INFO))
                {
                    s_log.log(Level.FINE, "No child nodes exists. " + e);
                }

            }

            // loop through all the element nodes
            // and sett addProperty to false if type is tax node
            while (elements != null && elements.hasNext())
            {
                Node node = elements.nextNode();

                String nodeType = node.getNodeType().getName();
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "child node name =" + node.getName() + ", nodetype = " + node.getNodeType());
                }

                // Only option selection elements are inspected; every other element type is
                // ignored.
                if (nodeType.equals("ibmcontentwcm:optionSelectionElement"))
                {

                    try
                    {
                        // A missing or non-numeric optionType throws and is caught below, leaving
                        // addProperty unchanged for this element.
                        Long optionType = node.getProperty("ibmcontentwcm:optionType").getLong();

                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(Level.FINE, "Option type = " + optionType);
                        }
                        // Example: with two option elements of optionType 0 and 1, the second sets
                        // addProperty to false, and nothing later sets it back to true.
                        if (optionType != null && optionType.intValue() == 1)
                        {
                            if (s_log.isLoggable(Level.INFO))
                            {
                                s_log.log(Level.FINE, "Update not required as" + " option type is taxonomy.");
                            }
                            addProperty = false;
                        }
                    }
                    catch (Exception e)
                    {
                        if (s_log.isLoggable(Level.INFO))
                        {
                            s_log.log(Level.FINE, "Ignoreing exception : " + e.getLocalizedMessage());
                        }
                    }
                }
            }
            if (s_log.isLoggable(Level.INFO))
            {
                s_log.log(Level.FINE, "Need to add explicit categories to " + contentId + " ? " + addProperty);
            }
            // if type is categorization then add explicit reference property to the content
            // retrieve IDs from the implicit category property and stored them as explicit category references

            if (addProperty)
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "Updating categories");
                }

                // Retain last motified date
                if (contentNode.hasProperty("jcr:lastModified"))
                {
                    // The current date is read and written straight back through the
                    // implementation's own setProperty overload, before the category property
                    // changes.
                    Calendar lastModifiedDate = contentNode.getProperty("jcr:lastModified").getDate();

                    ((com.ibm.icm.jcr.Node) contentNode).setProperty("jcr:lastModified", new DateValue(lastModifiedDate),
                        PropertyType.DATE, true);
                }

                // If the node has no icm:categories property, getProperty throws and the method
                // exits before anything is saved.
                String[] implicitCategories = ((Property) contentNode.getProperty("icm:categories")).getStrings();

                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "categories to copy " + implicitCategories);
                }

                // The strings are stored with type PATH, so setProperty fails if any value cannot
                // be converted to a JCR path.
                contentNode.setProperty("ibmcontentwcm:explicitCategories", implicitCategories, PropertyType.PATH);

                // Nothing written above is persisted until this save.
                contentNode.save();

                if (s_log.isLoggable(Level.INFO))
                {
                    s_log.log(Level.FINE, "Added ibmcontentwcm:explicitCategories with reference. " + implicitCategories);
                }
            }

        }

    }

}
