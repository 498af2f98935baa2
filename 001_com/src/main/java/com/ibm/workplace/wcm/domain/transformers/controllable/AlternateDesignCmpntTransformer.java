/*
 * Maps an alternate design component bean to and from properties on a JCR node, on top of the base
 * fields that the superclass handles. addControllableFields writes the end tag, then the highlight
 * and normal slots, then the start tag and type. Each slot is stored either as a PATH-typed
 * identity reference or as a plain path string, and the other form is removed. implodeControllable
 * reads the same properties back after the superclass and skips any that are missing. Writing logs
 * and rethrows repository errors, while reading logs and swallows them.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.AlternateDesignCmpnt;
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
 *  Alternate Design component transformer.
 *
 */
public class AlternateDesignCmpntTransformer extends CmpntTransformer<AlternateDesignCmpnt>
{
    /**
     * Shared by every instance. Each FINEST message is built only when that level is enabled, so
     * the string concatenation costs nothing in normal runs.
     */
    private static final Logger s_log = WCMLogger.getLogger(AlternateDesignCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");
    
    /**
     * Holds the normal slot given as a plain path string. It is the alternative to
     * ibmcontentwcm:normalComponent, which holds the same slot as a PATH-typed identity reference.
     */
    private static final String PROPERTY_NORMAL_COMPONENT_PATH    = "ibmcontentwcm:normalComponentPath";
    /**
     * Holds the highlight slot given as a plain path string. It is the alternative to
     * ibmcontentwcm:highlightComponent, which holds the same slot as an identity reference.
     */
    private static final String PROPERTY_HIGHLIGHT_COMPONENT_PATH = "ibmcontentwcm:highlightComponentPath";
    
    // CONSTRUCTORS
    
    /**
     *  Just invokes super(). 
     */
    public AlternateDesignCmpntTransformer()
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
    public void addControllableFields(Node node, AlternateDesignCmpnt cmpnt) throws RepositoryException
    {
        // The base fields are written outside the try. Every failure below is logged and then
        // rethrown to the caller.
        super.addControllableFields(node, cmpnt);
        
        // Writes stop at the first failing property. Earlier properties stay set on the node,
        // later ones are skipped, and the exception is logged and rethrown.
        try
        {
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Setting 'end' = " + cmpnt.getEndTag());
            node.setProperty("ibmcontentwcm:end", cmpnt.getEndTag());
    
            // For the highlight slot, an identity reference wins over a string, and whichever form
            // is written, the other property is removed. For example, with a null id and the
            // string "a/b", highlightComponentPath becomes "a/b" and highlightComponent is
            // dropped.
            IdentityReference idHighlight = cmpnt.getHighlightID();
            String            sHighlight  = cmpnt.getHighlight();        
            if (idHighlight != null)
            {
                if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Setting 'ibmcontentwcm:highlightComponent' = " + idHighlight);        
                // explodeIdentityReference turns the reference into the stored string.
                // PropertyType.PATH makes the repository keep it as a path value rather than a
                // plain string.
                node.setProperty("ibmcontentwcm:highlightComponent", DataLayerManager.getTransformerUtils().explodeIdentityReference(idHighlight), PropertyType.PATH);
                if (node.hasProperty(PROPERTY_HIGHLIGHT_COMPONENT_PATH))
                    node.remove(PROPERTY_HIGHLIGHT_COMPONENT_PATH);
            }
            else
            if (sHighlight != null)
            {
                if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Setting '" + PROPERTY_HIGHLIGHT_COMPONENT_PATH + "' = " + sHighlight);
                node.setProperty(PROPERTY_HIGHLIGHT_COMPONENT_PATH, sHighlight);
                if (node.hasProperty("ibmcontentwcm:highlightComponent"))
                    node.remove("ibmcontentwcm:highlightComponent");
            }
            else
            {
                // When neither form is given, both properties are cleared so that a value from an
                // earlier save does not survive.
                if (node.hasProperty(PROPERTY_HIGHLIGHT_COMPONENT_PATH))
                    node.remove(PROPERTY_HIGHLIGHT_COMPONENT_PATH);
                if (node.hasProperty("ibmcontentwcm:highlightComponent"))
                    node.remove("ibmcontentwcm:highlightComponent");
            }
            
            IdentityReference idNormal = cmpnt.getNormalID();
            String            sNormal  = cmpnt.getNormal();
            // The normal slot follows the same rule as the highlight slot: the reference first,
            // then the string, and otherwise both properties are cleared.
            if (cmpnt.getNormalID() != null)
            {
                if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Setting 'ibmcontentwcm:normalComponent' = " + idNormal);                   
                node.setProperty("ibmcontentwcm:normalComponent", DataLayerManager.getTransformerUtils().explodeIdentityReference(idNormal), PropertyType.PATH);
                if (node.hasProperty(PROPERTY_NORMAL_COMPONENT_PATH))
                    node.remove(PROPERTY_NORMAL_COMPONENT_PATH);
            }
            else
            if (sNormal != null)
            {
                if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Setting '" + PROPERTY_NORMAL_COMPONENT_PATH + "' = " + sNormal);
                node.setProperty(PROPERTY_NORMAL_COMPONENT_PATH, sNormal);
                if (node.hasProperty("ibmcontentwcm:normalComponent"))
                    node.remove("ibmcontentwcm:normalComponent");
            }
            else
            {
                if (node.hasProperty(PROPERTY_NORMAL_COMPONENT_PATH))
                    node.remove(PROPERTY_NORMAL_COMPONENT_PATH);
                if (node.hasProperty("ibmcontentwcm:normalComponent"))
                    node.remove("ibmcontentwcm:normalComponent");
            }
            
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Setting 'start' = " + cmpnt.getStartTag());
            // Start and type are written after both slots, so a failure in a slot write leaves
            // them with whatever values the node already had.
            node.setProperty("ibmcontentwcm:start", cmpnt.getStartTag());
    
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Setting 'type' = " + cmpnt.getType());
            node.setProperty("ibmcontentwcm:type", cmpnt.getType());   
        }
        catch (ItemExistsException ex)
        {
            // The subtype catches must come before RepositoryException, or they would be
            // unreachable and fail to compile. All four log at WARNING and rethrow.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { ex.getMessage() });
                s_log.log(Level.WARNING, "", ex);
            }
            throw ex;
        }
        catch (PathNotFoundException ex)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { ex.getMessage() });
                s_log.log(Level.WARNING, "", ex);
            }
            throw ex;
        } 
        catch (NoSuchNodeTypeException ex)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { ex.getMessage() });
                s_log.log(Level.WARNING, "", ex);
            }
            throw ex;
        } 
        catch (RepositoryException ex)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { ex.getMessage() });
                s_log.log(Level.WARNING, "", ex);
            }
            throw ex;
        }
    }

    /**
     *  Returns the bean class represented by the jcrNode.
     *
     *  @param jcrNode  A jcr node.
     */
    public Class<AlternateDesignCmpnt> getObjectClass (Node jcrNode)
    {
        // The node is not inspected, so every node maps to the same bean class.
        return AlternateDesignCmpnt.class;
    }
    
    /**
     *  Implode the jcr properties into the cmpnt bean.
     * 
     *  @param  node    A jcr node.
     *  @param  cmpnt   A cmpnt bean.
     */
    public void implodeControllable (Node node, AlternateDesignCmpnt cmpnt)
    {
        // Base fields are read first and reported by the superclass. The reads below run whatever
        // they set.
        super.implodeControllable(node, cmpnt);
         
        // Reused for both reference reads. The value held from one read is not used by the next.
        Property    prop = null;
        
        try
        {
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Getting 'end'");
            // Each read has its own try. A missing property raises PathNotFoundException, which is
            // ignored, so the bean field keeps its prior value and the next read still runs.
            try
            {
                cmpnt.setEndTag(node.getProperty("ibmcontentwcm:end").getString());
            }
            catch (PathNotFoundException ignored) {}
                   
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Getting '" + PROPERTY_HIGHLIGHT_COMPONENT_PATH + "'");
            try
            {
                // Both forms of each slot are read, the string before the reference. If a node
                // carries both properties, the bean receives both.
                cmpnt.setHighlight(node.getProperty(PROPERTY_HIGHLIGHT_COMPONENT_PATH).getString());
            }
            catch (PathNotFoundException ignored) {}
            
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Getting 'ibmcontentwcm:highlightComponent'");
            try 
            { 
                prop = node.getProperty("ibmcontentwcm:highlightComponent"); 
                // implodeIdentityReference rebuilds the reference from the stored string. A null
                // result leaves the bean's highlight ID unchanged.
                IdentityReference idHighlight = DataLayerManager.getTransformerUtils().implodeIdentityReference(prop.getString());
                if (idHighlight != null)
                    cmpnt.setHighlightID(idHighlight);
            }
            catch (PathNotFoundException ignored) {}
             
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Getting '" + PROPERTY_NORMAL_COMPONENT_PATH + "'");
            try
            {
                cmpnt.setNormal(node.getProperty(PROPERTY_NORMAL_COMPONENT_PATH).getString());
            }
            catch (PathNotFoundException ignored) {}

            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Getting 'ibmcontentwcm:normalComponent'");
            try 
            { 
                prop = node.getProperty("ibmcontentwcm:normalComponent"); 
                // As with the highlight, a null rebuilt reference leaves the bean's normal ID as
                // it was.
                IdentityReference idNormal = DataLayerManager.getTransformerUtils().implodeIdentityReference(prop.getString());
                if (idNormal != null)
                    cmpnt.setNormalID(idNormal);
            }
            catch (PathNotFoundException ignored) {}
 
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Getting 'start'");
            try
            {
                cmpnt.setStartTag(node.getProperty("ibmcontentwcm:start").getString());           
            }
            catch (PathNotFoundException ignored) {}

            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Getting 'type'");                 
            try
            {
                cmpnt.setType(node.getProperty("ibmcontentwcm:type").getString());              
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
            // Any other repository error, such as a failed value conversion, skips the remaining
            // reads. It is logged and swallowed, so the bean keeps the fields set before the
            // failure and the caller sees no exception.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { ex.getMessage() });
                s_log.log(Level.WARNING, "", ex);
            }
        }        
    }    
}
