package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * A concrete class that extends the ResourceCmpntTransformer class 
 * to transform ImageResourceCmpnt objects into controllable JCR properties 
 * suitable for storage in a JCR repository.
 */
public class ImageResourceCmpntTransformer<T extends ImageResourceCmpnt> extends ResourceCmpntTransformer<T> {

    public static final String PROPERTY_BORDER = "ibmcontentwcm:imageBorder";

    public static final String PROPERTY_ALTERNATE_TEXT = "ibmcontentwcm:alternateText";

    public static final String PROPERTY_HEIGHT = "ibmcontentwcm:imageHeight";

    public static final String PROPERTY_WIDTH = "ibmcontentwcm:imageWidth";

    public static final String PROPERTY_HTML_TAG_NAME = "ibmcontentwcm:htmlTagName";

    public static final String PROPERTY_BASE_HEIGHT = "ibmcontentwcm:imageBaseHeight";

    public static final String PROPERTY_BASE_WIDTH = "ibmcontentwcm:imageBaseWidth";
    
    private static Logger s_log = WCMLogger.getLogger(ImageResourceCmpntTransformer.class);


    /**
     * Persist the attributes for a image cmpnt.
     */
    public void addControllableFields(Node p_node, T p_obj) 
        throws RepositoryException {
        // The superclass fields are written first, and errors from that call propagate. The two
        // explode calls below log their own repository errors and rethrow them, so a failure in
        // the first stops the second and reaches the caller.
        super.addControllableFields(p_node, p_obj);
        explodeImageAttributes(p_node, p_obj);
        explodeLibraryResourceCmpnt(p_node, p_obj);
    }
    
    /**
     * Returns the Object class for the node. This method should be generally used
     * by other code to determine the type of this node before it invokes
     * a Transformer to reconstruct from a node or property.
     * 
     * @param <code>Node p_node</code>
     * @return <code>Class</code> The Object class of the node in question.
     */
    public Class getObjectClass(Node p_node) {
        // Ignores the node and always returns the base class, also for transformers created with a
        // narrower T.
        return ImageResourceCmpnt.class;
    }
    
    /**
     * @param <code>Node p_node</code> 
     * @param <code>Object p_Obj</code>
     */
    public void implodeControllable(Node p_node, T p_obj) {

        if (s_log.isLoggable(Level.FINEST)) {
            String mess = "enter implodeControllable: p_node: " + p_node + ", p_obj: " + p_obj;
            s_log.log(Level.FINEST, mess);
        }
        
        ImageResourceCmpnt cmpnt = (ImageResourceCmpnt)p_obj;
        // The superclass loads its fields before dirty tracking is switched off, so changes it
        // makes are tracked as usual.
        super.implodeControllable(p_node, p_obj);
        
        // Suppress 'dirty object' notifications while loading the cmpnt
        cmpnt.setEnableDirtyTracking(false);
        // The finally block turns tracking back on even if a runtime exception escapes. Repository
        // errors are already logged inside both implode helpers.
        try {
            implodeLibraryResourceCmpnt(p_node, cmpnt);
            // implodeImageAttributes returns its argument, so tracking is re-enabled below on the
            // same instance that was switched off.
            cmpnt = implodeImageAttributes(p_node, cmpnt);
        }
        finally {
            cmpnt.setEnableDirtyTracking(true);
        }

        if (s_log.isLoggable(Level.FINEST)) {
            String mess = "exit implodeControllable: p_node: " + p_node + ", p_obj: " + p_obj;
            s_log.log(Level.FINEST, mess);
        }
        
    }
    
    /**
     * Store the library resource component in a JCR node
     * @param p_node, the JCR node to store information in
     * @param p_obj, the image resource component to store 
     */
    protected void explodeLibraryResourceCmpnt(Node p_node, T p_obj) {
        try {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'LibraryCmpntIDR' = " + p_obj.getLibraryCmpntIDR());
            }
            // Stored with type PATH, so the string from explodeIdentityReference has to be a valid
            // JCR path. Otherwise the repository error is logged and rethrown.
            p_node.setProperty("ibmcontentwcm:libraryResourceCmpnt", DataLayerManager.getTransformerUtils()
                    .explodeIdentityReference(p_obj.getLibraryCmpntIDR()), PropertyType.PATH);

        }
        catch (ItemExistsException e) {
            // Nothing is logged, not even the stack trace, when WARNING is disabled. The exception
            // is rethrown in every case.
            if (s_log.isLoggable(Level.WARNING)){
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] {e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        catch (PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        catch (NoSuchNodeTypeException e) {
            if (s_log.isLoggable(Level.WARNING)){
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] {e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)){
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
    }
    
    /**
     * Load the library resource component from a JCR node
     * @param p_node, the JCR node to read information from
     * @param p_obj, the ImageResourceCmpnt to populate 
     */
    protected ImageResourceCmpnt implodeLibraryResourceCmpnt(Node p_node, ImageResourceCmpnt p_obj) {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Getting 'libraryResourceCmpnt'");
        }
        Property property = null;
        try {
            // get the property
            property = p_node.getProperty("ibmcontentwcm:libraryResourceCmpnt");
            // transform it to an object
            IdentityReference idr = DataLayerManager.getTransformerUtils().implodeIdentityReference(
                    property.getString());
            // assign it to the object we were given
            if (idr != null) {
                // Only a non-null reference is assigned, and a missing property is skipped as
                // well, so an IDR already on the object is never cleared here.
                p_obj.setLibraryCmpntIDR(idr);
            }
        } catch (javax.jcr.PathNotFoundException e) {
            // no need to catch this, as it is possible that this property does not exist 
        } catch (javax.jcr.RepositoryException e) {
            // However, any other database error warrants a log entry
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
        
        // Always returns p_obj, also after an error.
        return p_obj;
    }

    /**
     * Store the image attributes for an ImageResourceCmpnt object in a JCR node
     * @param p_node, the JCR node to store information in
     * @param p_obj, the ImageResourceCmpnt source of the information
     */
    protected void explodeImageAttributes(Node p_node, ImageResourceCmpnt p_obj) {
        
        // All properties share one try block, so the first repository error skips every property
        // after it. The order here decides what still gets written.
        try {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'imageBorder'");
            }
            // Attribute values must be Strings, or this cast throws a ClassCastException that is
            // not caught here. A null value removes the property, as setProperty with null does in
            // JCR. The map keys must match those read back in implodeImageAttributes.
            p_node.setProperty(PROPERTY_BORDER, (String) p_obj.getAttributes().get("m_border"));

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'alternateText' ");
            }
            p_node.setProperty(PROPERTY_ALTERNATE_TEXT, (String) p_obj.getAttributes().get("m_alt"));

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'imageHeight'");
            }
            p_node.setProperty(PROPERTY_HEIGHT, (String) p_obj.getAttributes().get("m_height"));

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'imageWidth'");
            }
            p_node.setProperty(PROPERTY_WIDTH, (String) p_obj.getAttributes().get("m_width"));

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'htmlTagName'");
            }
            p_node.setProperty(PROPERTY_HTML_TAG_NAME, (String) p_obj.getAttributes().get("m_htmlName"));

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'imageBaseHeight'");
            }
            p_node.setProperty(PROPERTY_BASE_HEIGHT, (String) p_obj.getAttributes().get("m_baseHeight"));

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'imageBaseWidth'");
            }
            p_node.setProperty(PROPERTY_BASE_WIDTH, (String) p_obj.getAttributes().get("m_baseWidth"));

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'additionalAttribute' = " + p_obj.getAdditionalAttribute());
            }
            // Unlike the values above, this one comes from its own getter rather than the
            // attributes map.
            p_node.setProperty("ibmcontentwcm:additionalAttribute", p_obj.getAdditionalAttribute());
            
        }
        catch (PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        catch (NoSuchNodeTypeException e) {
            if (s_log.isLoggable(Level.WARNING)){
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] {e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)){
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }

    }
    
    /**
     * Retrieve the image attributes for an ImageResourceCmpnt object from a JCR node
     * @param p_node, the JCR node to retrieve information from
     * @param p_obj, the ImageResourceCmpnt Cmpnt to be populated
     */
    protected ImageResourceCmpnt implodeImageAttributes(Node p_node, ImageResourceCmpnt p_obj) {
        Property property = null;
        
        // Each property has its own inner try, so a missing one is skipped and the next is still
        // read. Any other repository error leaves the outer try and skips the rest.
        try {    
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'imageBorder'");
            }
            // An absent property leaves the existing map entry in place rather than removing it,
            // so values already in the map survive a load.
            try {
                // get the property
                property = p_node.getProperty(PROPERTY_BORDER);
                // transform it to a string
                p_obj.getAttributes().put("m_border", property.getString());
            } catch (javax.jcr.PathNotFoundException e) {
            }

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'alternateText'");
            }
            try {
                // get the property
                property = p_node.getProperty(PROPERTY_ALTERNATE_TEXT);
                // transform it to a string
                p_obj.getAttributes().put("m_alt", property.getString());
            } catch (javax.jcr.PathNotFoundException e) {
            }

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'imageHeight'");
            }
            try {
                // get the property
                property = p_node.getProperty(PROPERTY_HEIGHT);
                // transform it to a string
                p_obj.getAttributes().put("m_height", property.getString());
            } catch (javax.jcr.PathNotFoundException e) {
            }

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'imageWidth'");
            }
            try {
                // get the property
                property = p_node.getProperty(PROPERTY_WIDTH);
                // transform it to a string
                p_obj.getAttributes().put("m_width", property.getString());
            } catch (javax.jcr.PathNotFoundException e) {
            }

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'htmlTagName'");
            }
            try {
                // get the property
                property = p_node.getProperty(PROPERTY_HTML_TAG_NAME);
                // transform it to a string
                p_obj.getAttributes().put("m_htmlName", property.getString());
            } catch (javax.jcr.PathNotFoundException e) {
            }

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'imageBaseHeight'");
            }
            try {
                // get the property
                property = p_node.getProperty(PROPERTY_BASE_HEIGHT);
                // transform it to a string
                p_obj.getAttributes().put("m_baseHeight", property.getString());
            } catch (javax.jcr.PathNotFoundException e) {
            }

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'imageBaseWidth'");
            }
            try {
                // get the property
                property = p_node.getProperty(PROPERTY_BASE_WIDTH);
                // transform it to a string
                p_obj.getAttributes().put("m_baseWidth", property.getString());
            } catch (javax.jcr.PathNotFoundException e) {
            }

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'additionalAttribute'");
            }
            try {
                p_obj.setAdditionalAttribute(p_node.getProperty("ibmcontentwcm:additionalAttribute").getString());
            }
            catch (javax.jcr.PathNotFoundException e) {
            }
        } 
        catch (javax.jcr.PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
            s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {e.getMessage() });
            s_log.log(Level.WARNING, "", e);
            }
        } 
        catch (javax.jcr.RepositoryException e) {
            // However, any other database error warrants a log entry
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
        
        // Returns the same instance it was given, filled in place.
        return p_obj;
    }
}
