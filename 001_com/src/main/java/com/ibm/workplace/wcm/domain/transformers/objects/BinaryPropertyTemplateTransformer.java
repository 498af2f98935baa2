/*
 * Maps a BinaryPropertyTemplate to and from properties of a JCR node, adding its own fields on top
 * of whatever the parent transformer handles. Explode first lets the parent write its values. It
 * then writes the minimum and maximum byte counts, the allowed MIME types and the resource
 * selection model, removing each stored property whose value is null so that clearing a field on
 * the object also clears it on the node. Implode gets the object from the parent's implode and
 * reads the same four properties back, skipping any that are absent. Repository errors in either
 * direction are logged at WARNING and not rethrown, so the node or object is returned even when
 * only partly written or filled.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.BinaryPropertyTemplate;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitialAssetChooserModel;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.PropertyType;
import javax.jcr.Value;

/**
 * The Binary property template transformer.
 *
 */
public class BinaryPropertyTemplateTransformer extends AbstractPropertyTemplateTransformer
{
    /**
     * Shared by all instances. FINEST messages trace each property as it is written or read.
     * WARNING entries log a message identifier with the exception message as its parameter,
     * followed by the stack trace.
     */
    private static Logger s_log = WCMLogger.getLogger(BinaryPropertyTemplateTransformer.class,
                                                      "com.ibm.workplace.wcm.domain.transformers.transformers");

    /* ******************************************************************************
     * Explode
     * ******************************************************************************/

    @Override
    public Node explode(Node node, Object obj)
    {
        // Save the super explode values
        super.explode(node, obj);

        // The parent explode has already run at this point. The cast assumes obj is a
        // BinaryPropertyTemplate; any other type throws ClassCastException before this class
        // writes any of its properties.
        BinaryPropertyTemplate binaryPropertyTemplate = (BinaryPropertyTemplate) obj;

        try
        {
            Long minBytes = binaryPropertyTemplate.getMinBytes();
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'minBytes' = "+minBytes);
            }
            // A null limit removes the stored property, so a limit written by an earlier explode
            // of the same node does not persist. The hasProperty check means remove is called only
            // when the property exists.
            if (minBytes != null)
            {
                // Stored as a JCR long. This method does not check minBytes against maxBytes, so a
                // pair such as 2048 and 1024 is written exactly as given.
                node.setProperty("ibmcontentwcm:minBytes", minBytes.longValue());
            }
            else
            {
                if (node.hasProperty("ibmcontentwcm:minBytes"))
                    node.remove("ibmcontentwcm:minBytes");
            }

            Long maxBytes = binaryPropertyTemplate.getMaxBytes();
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'maxBytes' = "+maxBytes);
            }
            if (maxBytes != null)
            {
                node.setProperty("ibmcontentwcm:maxBytes", maxBytes.longValue());
            }
            else
            {
                if (node.hasProperty("ibmcontentwcm:maxBytes"))
                    node.remove("ibmcontentwcm:maxBytes");
            }

            String[] allowedMimeTypes = binaryPropertyTemplate.getAllowedMimeTypes();
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'allowedMimeTypes' = "+allowedMimeTypes);
            }
            if (allowedMimeTypes != null)
            {
                // The whole array is written as one multi-valued STRING property, and implode
                // reads it back as a whole array with getStrings.
                node.setProperty("ibmcontentwcm:allowedMimeTypes", allowedMimeTypes, PropertyType.STRING);
            }
            else
            {
                if (node.hasProperty("ibmcontentwcm:allowedMimeTypes"))
                    node.remove("ibmcontentwcm:allowedMimeTypes");
            }
            
            // Save the resource selection model
            DigitialAssetChooserModel.ResourceSelectionModel model = binaryPropertyTemplate.getResourceSelectionModel();
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'ResourceSelectionModel' = "+model);
            }
            // The enum is stored by its constant name so that implode can restore it with valueOf.
            // If a constant is renamed, values already stored under the old name fall back to
            // Default when they are read.
            if (model != null)
            {
                // Save ENUM name as a String
                node.setProperty("ibmcontentwcm:resourceSelectionModel", model.name(),PropertyType.STRING);
                
            }
            else
            {
                node.remove("ibmcontentwcm:resourceSelectionModel");
            }
            
            
        }
        catch (javax.jcr.ItemExistsException e)
        {
            // The three specific JCR exceptions are subclasses of RepositoryException, so Java
            // requires them to be caught before it. Each handler only logs, and the method still
            // returns the node.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", 
                          new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (javax.jcr.PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", 
                          new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (javax.jcr.nodetype.NoSuchNodeTypeException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", 
                          new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (javax.jcr.RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", 
                          new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }

        // The same node that was passed in is returned, whether or not every property was written.
        return node;
    }

    @Override
    public Class getObjectClass(Node node)
    {
        // The node is ignored; this transformer only ever yields BinaryPropertyTemplate.
        return BinaryPropertyTemplate.class;
    }

    /* ******************************************************************************
     * Implode
     * ******************************************************************************/

    /**
     * Implodes the node into the object type
     *
     * @see com.ibm.workplace.wcm.domain.transformers.AbstractTransformer#implode(javax.jcr.Node)
     */
    @Override
    public Object implode(Node node)
    {
        // First create and then set the properties
        Object temp = null;
        // Call super
        BinaryPropertyTemplate binaryPropertyTemplate = (BinaryPropertyTemplate) super.implode(node);

        // Each property read has its own try, so a missing property (PathNotFoundException) only
        // skips that field. Any other RepositoryException, such as a ValueFormatException when a
        // stored value cannot convert to a long, goes to the outer catch and skips every remaining
        // read.
        try
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'minBytes'");
            }
            try
            {
                temp = node.getProperty("ibmcontentwcm:minBytes").getValue();
                // getValue returns a Value, which is held in the Object temp and cast back before
                // getLong is called. On a multi-valued property, getValue throws
                // ValueFormatException instead.
                if (temp != null) binaryPropertyTemplate.setMinBytes(((Value)temp).getLong());
            }
            catch (javax.jcr.PathNotFoundException e) { /* do nothing */ }

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'maxBytes'");
            }
            try
            {
                temp = node.getProperty("ibmcontentwcm:maxBytes").getValue();
                if (temp != null) binaryPropertyTemplate.setMaxBytes(((Value)temp).getLong());
            }
            catch (javax.jcr.PathNotFoundException e) { /* do nothing */ }

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'allowedMimeTypes'");
            }
            try
            {
                // getStrings belongs to the repository's own Property type, not
                // javax.jcr.Property, so the cast needs a property from that repository. It
                // returns the stored MIME types as a String array.
                binaryPropertyTemplate.setAllowedMimeTypes(((com.ibm.icm.jcr.Property)node.getProperty("ibmcontentwcm:allowedMimeTypes")).getStrings());
            }
            catch (javax.jcr.PathNotFoundException e) { /* do nothing */ }

            // Get and set the resource selection model
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'resourceSelectionModel'");
            }
            try
            {
                // The model is stored as a String. 
                String modelStr = ((com.ibm.icm.jcr.Property)node.getProperty("ibmcontentwcm:resourceSelectionModel")).getString();
                
                // Do lookup on enum using string.
                DigitialAssetChooserModel.ResourceSelectionModel model = null;
                // A stored name that matches no constant is logged and replaced by Default instead
                // of failing the whole implode. For example, "Foo" makes valueOf throw
                // IllegalArgumentException, and model becomes Default. A null string leaves model
                // null.
                if (modelStr != null) 
                {
                	try
                	{
                		model = DigitialAssetChooserModel.ResourceSelectionModel.valueOf(modelStr);
                	}
                	catch (IllegalArgumentException e)
                	{
                		//if can't find model, default
                		s_log.warning("Attempting to set selectionMmodel to an unknown type "+modelStr + " : "+ e.getMessage());
                		model = DigitialAssetChooserModel.ResourceSelectionModel.Default;
                	}
                }
                // This line runs only when the property exists. When the property is absent, the
                // setter is not called and the object keeps whatever the parent implode left.
                binaryPropertyTemplate.setResourceSelectionModel(model);
            }
            catch (javax.jcr.PathNotFoundException e) { /* do nothing */ }
            
        }
        catch (javax.jcr.PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", 
                          new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (javax.jcr.RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", 
                          new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }

        // Returned even after a logged repository error, with the fields read so far filled in.
        return binaryPropertyTemplate;
    }
}
