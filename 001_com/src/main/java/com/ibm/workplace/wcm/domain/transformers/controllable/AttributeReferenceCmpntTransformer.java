/*
 * Maps an attribute reference component bean to and from JCR node properties, on top of the base
 * fields handled by the superclass. addControllableFields writes the attribute name, format
 * string, end tag, start tag and separator, in that order. implodeControllable reads the same five
 * properties back, leaving a bean field untouched when its property is missing or its value is
 * null. Both methods call the superclass first.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.AttributeReferenceCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 *  Attribute reference component transformer.
 *
 */
public class AttributeReferenceCmpntTransformer extends CmpntTransformer<AttributeReferenceCmpnt>
{
    /**
     * Shared by all instances. FINEST messages are built only when that level is enabled.
     */
    private static final Logger s_log = WCMLogger.getLogger(AttributeReferenceCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");
    
    /**
     * Holds the component's format string. The same key is used for both writing and reading.
     */
    private static final String PROPERTY_FORMAT           = "ibmcontentwcm:format";
      
    // CONSTRUCTORS
    
    /**
     *  Just invokes super().
     */
    public AttributeReferenceCmpntTransformer()
    {
        super();
    }

    // TRANSFORMER OVERRIDES

    /**
     *  Add the cmpnt's fields to the node.
     * 
     *  @param  node    A jcr node.
     *  @param  cmpnt   A cmpnt bean.
     *  @throws RepositoryException 
     */
    public void addControllableFields(Node node, AttributeReferenceCmpnt cmpnt) throws RepositoryException
    {
        // Base fields are written outside the try, so their RepositoryException reaches the
        // caller directly.
        super.addControllableFields(node, cmpnt);
        
        // Five properties are written in order. A failure part way leaves the earlier ones stored
        // and skips the rest; a general repository error is logged and rethrown.
        try
        {
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Setting 'attributeName' = " + cmpnt.getAttribute());
            // The attribute name is written before the others, so it is stored even when a later
            // write fails.
            node.setProperty("ibmcontentwcm:attributeName",    cmpnt.getAttribute());
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Setting '" + PROPERTY_FORMAT + "' = " + cmpnt.getFormatString());
            node.setProperty(PROPERTY_FORMAT,       cmpnt.getFormatString());
            
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Setting 'end' = " + cmpnt.getEndTag());
            node.setProperty("ibmcontentwcm:end", cmpnt.getEndTag());
            
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Setting 'start' = " + cmpnt.getStartTag());
            node.setProperty("ibmcontentwcm:start", cmpnt.getStartTag());

            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Setting 'separator' = " + cmpnt.getSeparator());
            node.setProperty("ibmcontentwcm:separator", cmpnt.getSeparator());                 
        }
        catch (ItemExistsException ex)
        {
            // The subtype catches must precede RepositoryException or they would not compile. The
            // subtype catches log and swallow; the general one logs and rethrows.
            if (s_log.isLoggable(Level.WARNING))
            {
                // The exception is not rethrown here, so the caller returns normally with only the
                // properties written before the failure.
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { ex.getMessage() });
                s_log.log(Level.WARNING, "", ex);
            }
        }
        catch (PathNotFoundException ex)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { ex.getMessage() });
                s_log.log(Level.WARNING, "", ex);
            }
        } 
        catch (NoSuchNodeTypeException ex)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { ex.getMessage() });
                s_log.log(Level.WARNING, "", ex);
            }
        } 
        catch (RepositoryException ex)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { ex.getMessage() });
                s_log.log(Level.WARNING, "", ex);
            }
            // Only this general case reaches the caller.
            throw ex;
        }
    }

    /**
     *  Returns the bean class represented by the jcrNode.
     *
     *  @param jcrNode  A jcr node.
     */
    public Class<AttributeReferenceCmpnt> getObjectClass (Node jcrNode)
    {
        // Independent of the node: every node maps to this bean class.
        return AttributeReferenceCmpnt.class;
    }
      
    /**
     *  Implode the jcr properties into the cmpnt bean.
     * 
     *  @param  node    A jcr node.
     *  @param  cmpnt   A cmpnt bean.
     */
    public void implodeControllable (Node node, AttributeReferenceCmpnt cmpnt)
    {
        // The superclass reads the base fields first. Its outcome does not stop the reads below.
        super.implodeControllable(node, cmpnt);
        
        // Reused from one read to the next. Each read overwrites the value of the previous one.
        Property    prop = null;
        Value       val  = null;
        
        try
        {  
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Getting 'attributeName'");
            try
            {
                // Unlike the reads after it, this one sets the attribute name with no null check
                // on the value.
                cmpnt.setAttribute(node.getProperty("ibmcontentwcm:attributeName").getString());
            }
            catch (PathNotFoundException ignored) {}

            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Getting '" + PROPERTY_FORMAT + "'");
            try 
            {
                prop = node.getProperty(PROPERTY_FORMAT);
                // If the property is multi-valued, Property.getValue throws ValueFormatException,
                // a RepositoryException. That ends all remaining reads through the outer catch
                // rather than the inner one.
                if (prop.getValue() != null)
                    cmpnt.setFormatString(prop.getString());              
            }
            catch (PathNotFoundException ignored) {}

            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Getting 'end'");
            try 
            {
                // A null value leaves the bean's end tag as it was. A missing property is ignored
                // the same way.
                val = node.getProperty("ibmcontentwcm:end").getValue();
                if (val != null)
                    cmpnt.setEndTag(val.getString());
            }
            catch (PathNotFoundException ignored) {}    
                
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Getting 'start'");
            try 
            {
                val = node.getProperty("ibmcontentwcm:start").getValue();
                if (val != null)
                    cmpnt.setStartTag(val.getString());
            }
            catch (PathNotFoundException ignored) {}    
            
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Getting 'separator'");            
            try
            {
                val = node.getProperty("ibmcontentwcm:separator").getValue();
                // The separator is read last, so an earlier repository error means it is never
                // read.
                if (val != null)
                    cmpnt.setSeparator(val.getString());
            }
            catch (PathNotFoundException ignored) {}               
        }
        catch (PathNotFoundException ex)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { ex.getMessage() });
                s_log.log(Level.WARNING, "", ex);
            }
        }
        catch (RepositoryException ex)
        {
            // Other repository errors are logged and swallowed. The bean keeps whatever was set
            // before the failure, and the method returns normally.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { ex.getMessage() });
                s_log.log(Level.WARNING, "", ex);
            }
        }        
    }
}
