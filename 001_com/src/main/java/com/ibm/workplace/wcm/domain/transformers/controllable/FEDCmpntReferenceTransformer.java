/*
 * Persists a FEDCmpntReference onto a JCR node and restores it from one, layering three extra
 * properties on top of the generic component-reference handling. These are attribute name, format
 * type and render type. Writing calls the superclass first, then sets the three properties; any
 * repository failure is logged at WARNING and rethrown to the caller. Reading also calls the
 * superclass first, then copies each property back onto the object. A property that is absent is
 * skipped without touching the object's field, while other repository errors are logged and
 * swallowed. After such an error, the properties read before the failure stay applied and the rest
 * are left unset.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.FEDCmpntReference;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * @arch Persistence.Transformation
 * 
 * Transformation from FEDCmpntReference object to JCR Node and back.
 */
public class FEDCmpntReferenceTransformer extends CmpntReferenceTransformer<FEDCmpntReference>
{
    /**
     * Logger
     */
    private static final Logger s_log = WCMLogger.getLogger(FEDCmpntReferenceTransformer.class,  "com.ibm.workplace.wcm.domain.transformers.transformers");
    
    
    /**
     * Property names shared by the write and read paths, so a rename must keep both sides in step
     * or stored values will no longer be found.
     */
    private static final String PROPERTY_FORMAT                            = "ibmcontentwcm:format";
    private static final String PROPERTY_ATTRIBUTE_NAME                    = "ibmcontentwcm:attributeName";

    
    @Override
    public void addControllableFields(Node node, FEDCmpntReference obj) throws RepositoryException
    {
        // Superclass fields are written first, so if setting a property below fails, the node is
        // left holding the inherited fields without the reference-specific ones.
        super.addControllableFields(node, obj);

        FEDCmpntReference fedCmpntRef = obj;
        // Try - Persisting the attributes
        try
        {
            // Add the attribute fields to the node

            // Set the value for attribute name

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'ibmcontentwcm:attributeName' = " + fedCmpntRef.getAttribute());
            }
            // JCR setProperty replaces any existing value with the same name, so re-exploding onto
            // the same node overwrites the previous attribute name instead of adding a second one.
            node.setProperty(PROPERTY_ATTRIBUTE_NAME, fedCmpntRef.getAttribute());

            // Set the format type value 

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'ibmcontentwcm:format' = " + fedCmpntRef.getFormatType());
            }
            node.setProperty(PROPERTY_FORMAT, fedCmpntRef.getFormatType());


            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'renderType' = " + fedCmpntRef.getRenderType());
            }
            // The render type name is written inline rather than through a constant, and the same
            // literal is used by the read path further down.
            node.setProperty("ibmcontentwcm:renderType", fedCmpntRef.getRenderType());
        }
        // Catch - If the property exists
        catch (ItemExistsException e)
        {
            // Log the error
            if (s_log.isLoggable(Level.WARNING))
            {
                // The specific subclasses of RepositoryException must be caught before the general
                // one, or Java reports them as unreachable, and each branch logs its own message
                // key.
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            // Rethrowing keeps the method's RepositoryException contract, so the caller sees the
            // failure after it has been logged here.
            throw e;
        }
        // Catch - If the path does not exist
        catch (PathNotFoundException e)
        {
            // Log the error
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        // Catch - If the node type does not exist
        catch (NoSuchNodeTypeException e)
        {
            // Log the error
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        // Catch - Repository exception
        catch (RepositoryException e)
        {
            // Log the error
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
    }

    @Override
    public Class<FEDCmpntReference> getObjectClass(Node node)
    {
        // The node argument is not consulted, and the result is fixed by this transformer's type
        // parameter.
        return FEDCmpntReference.class;
    }

    @Override
    public void implodeControllable(Node node, FEDCmpntReference obj)
    {
        // The superclass implode fills the inherited fields before the three reference-specific
        // fields are layered on top.
        super.implodeControllable(node, obj);

        FEDCmpntReference fedCmpntRef = obj;
        try
        {
            // Get the value of attribute name

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'ibmcontentwcm:attributeName'");
            }

            // Each property read has its own PathNotFoundException guard, so a node saved without
            // a given property keeps whatever value the object already had and the remaining reads
            // still run.
            try
            {
                String prop = node.getProperty(PROPERTY_ATTRIBUTE_NAME).getString();
                fedCmpntRef.setAttribute(prop);
            }
            catch(PathNotFoundException e)
            {
                // ignore
            }

            // Get the value of format type

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'ibmcontentwcm:format'");
            }
            try
            {
                Property prop = node.getProperty(PROPERTY_FORMAT);
                fedCmpntRef.setFormatType(prop.getString());
            }
            catch(PathNotFoundException e)
            {
                // ignore
            }

            // Get the value of render type

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'renderType'");
            }

            try
            {
                Property prop = node.getProperty("ibmcontentwcm:renderType");
                // The stored value is read as a long and narrowed to int, which keeps only the low
                // 32 bits, so 4294967297 (2^32 + 1) would come back as 1.
                fedCmpntRef.setRenderType((int) prop.getLong());
            }
            catch(PathNotFoundException e)
            {
                // ignore
            }
        }
        // Catch - If the path does not exist
        catch (PathNotFoundException e)
        {
            // Log the error
            if (s_log.isLoggable(Level.WARNING))
            {
                // Nothing is rethrown from the read path, so the caller receives a partly
                // populated object with no exception.
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
        // Catch - Repository exception
        catch (RepositoryException e)
        {
            // Log the error
            if (s_log.isLoggable(Level.WARNING))
            {
                // Value conversion errors, such as a non-numeric render type, end up here as
                // RepositoryException, and all reads after the failing one are skipped.
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }

    }
}
