package com.ibm.workplace.wcm.domain.transformers.summary;

import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * Implodes a node into an ObjectSummary holding a resource's size. The following repository
 * properties are imploded:
 * <ul>
 * <li>COMPONENT_TYPE (or type of node from which we are obtaining the size)</li>
 * <li>SIZE</li>
 * <li>NAME</li>
 * <li>CONTENT_PATH</li>
 * </ul>
 * If the CONTENT_PATH is equal to the path of the object, the object doesn't belong to a content,
 * maybe is a library component's resource.
 */
public class ResourceSizeTransformer implements ObjectTransformer
{

    private static Logger s_log = WCMLogger.getLogger(ResourceSizeTransformer.class);

    /**
     * Not supported; this transformer is read only.
     * 
     * @throws IllegalStateException always
     */
    @Override
    public Node explode(Node node, Object obj)
    {
        throw new IllegalStateException("Cannot explode the SIZE Transformer");
    }

    /**
     * Builds an ObjectSummary object from a JCR Node. Only the properties mentioned above are
     * visible.
     * 
     * @param node The JCR node to be imploded
     */
    @Override
    public Object implode(Node node)
    {
        ObjectSummary summary = new ObjectSummary();

        // The node type name is the fallback COMPONENT_TYPE when the parent gives no
        // classification value.
        String type = node.getNodeType().getName();

        // Under JCR, getProperty throws PathNotFoundException for an absent property. A parent
        // without a classification, or a node without icm:dataLength or ibmcontentwcm:name, ends
        // the implode at the catch below. The summary then holds only the values set so far.
        try
        {
            String ctype = null;
            // The walk for the owner starts at the parent, never at the resource node itself.
            Node n = node.getParent();
            Property prop = n.getProperty("ibmcontentwcm:classification");
            if (prop != null)
                ctype = prop.getString();
            if (ctype == null)
            {
                if (s_log.isLoggable(Level.FINE))
                    s_log.log(Level.FINE, "Unknown WCM type, use the nodetype: " + type);
                ctype = type;

            }
            summary.setValue("COMPONENT_TYPE", ctype);

            // get the resource size
            summary.setValue("SIZE", node.getProperty("icm:dataLength").getLong());

            // get the resource name
            prop = node.getProperty("ibmcontentwcm:name");
            if (prop == null || prop.getString().length() == 0)
                if (node.hasProperty("ibmcontentwcm:resourceName"))
                    prop = node.getProperty("ibmcontentwcm:resourceName");
            // Climbs toward the owning controllable node. While the name is still empty, each
            // ancestor's ibmcontentwcm:name is tried, so the nearest non-empty one wins.
            while (n != null)
            {
                if (prop == null || prop.getString().length() == 0)
                {
                    try
                    {
                        prop = n.getProperty("ibmcontentwcm:name");
                    }
                    catch (PathNotFoundException e)
                    {
                        if (s_log.isLoggable(Level.FINEST))
                            s_log.log(Level.FINEST, "", e);
                    }
                }

                // Stop at the first controllable ancestor so that library components used in the
                // composition are not taken as the owner.
                if (DataLayerManager.getTransformerUtils().isControllableNode(n))
                {
                    // a prototype does not stop the walk, keep going up
                    if (n.hasProperty("ibmcontentwcm:isPrototype") && isPrototype(n))
                    {
                        n = n.getParent();
                        continue;
                    }

                    break;
                }
                n = n.getParent();
            }
            if (prop != null)
                summary.setValue("NAME", prop.getString());

            // This is the path of the node where the walk stopped, so it names the owner rather
            // than the resource.
            String path = ServiceLayerManager.getItemPathUtil().getItemPath(n).toString();
            summary.setValue("CONTENT_PATH", path);
        }
        catch (PathNotFoundException pnfe)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "", pnfe);
        }
        catch (RepositoryException re)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "", re);
        }

        return summary;
    }

    /**
     * Determine if the parameter property has isPrototype set to true.
     * 
     * @param node to check
     * @return true if has isPrototype property and it is on
     */
    private static boolean isPrototype(Node node)
    {
        Property isPrototype = null;
        try
        {
            isPrototype = node.getProperty("ibmcontentwcm:isPrototype");
        }
        catch (RepositoryException e)
        {
        }
        // A missing property counts as not a prototype.
        return (isPrototype != null && isPrototype.getBoolean());
    }

}
