/*
 * Maps a hierarchical templated controllable's default content reference and its style map to and
 * from JCR node properties, layered under TemplatedControllableTransformer. The style map pairs
 * authoring template identities with presentation style identities. It is stored as two parallel
 * multi-valued properties whose entries are matched by index. implodeControllable reads these
 * properties, caches the path-to-UUID mapping of non-virtual nodes in AbsPathCache, and then calls
 * super. addControllableFields writes these properties before calling super. Read errors are
 * logged and swallowed, while write errors are logged and rethrown.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.HierarchicalTemplatedControllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.repository.AbsPathCache;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.ValueFormatException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public abstract class HierarchicalTemplatedControllableTransformer<T extends HierarchicalTemplatedControllable> extends
        TemplatedControllableTransformer<T> {

    /** Class logger */
    private static final Logger s_log = WCMLogger.getLogger(HierarchicalTemplatedControllableTransformer.class);

    
    @Override
    public void implodeControllable(final Node node, final T controllable)
    {
        // The FINER check is made once and reused at exit, so the entering and exiting records
        // stay paired even if the level changes during the call.
        final boolean isLogFiner = s_log.isLoggable(Level.FINER);
        if (isLogFiner) s_log.entering(
            "com.ibm.workplace.wcm.domain.transformers.controllable.HierarchicalTemplatedControllableTransformer", 
            "implodeControllable"
        ); 

        try
        {
            final HierarchicalTemplatedControllable hierarchicalTemplatedControllable = controllable;
        
            // Default content is read first and handles its own errors, so a failure there does
            // not stop the style map from being read.
            implodeDefaultContent(node, hierarchicalTemplatedControllable);
        
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'styleMap'");
            try
            {
                // Both parallel arrays must exist. If either is missing, the PathNotFoundException
                // skips the whole style map and leaves the controllable's styles unchanged.
                String[] authoringTemplateArray = ((Property) node.getProperty("ibmcontentwcm:authoringStyleMap")).getStrings();
                String[] presentationStyleArray = ((Property) node.getProperty("ibmcontentwcm:presentationStyleMap")).getStrings();
                // Pairs are matched by index and the loop is bounded by the authoring array. With
                // 3 authoring ids and 2 presentation ids only the first two pairs are set; extra
                // presentation ids are ignored.
                for(int i=0; i < authoringTemplateArray.length; i++)
                {
                    if(presentationStyleArray.length > i)
                    {
                        // The stored strings are wrapped directly as references typed Template and
                        // Style.
                        hierarchicalTemplatedControllable.setStyle(new IdentityReference(authoringTemplateArray[i], Template.class), 
                                                 new IdentityReference(presentationStyleArray[i], Style.class));
                    }
                }            
            }
            catch(ValueFormatException vfe){}
            catch(PathNotFoundException pfe){ }
            
            // Only real (non-virtual) controllables are cached by path
            if (!controllable.isVirtual())
            {
                // Reached only if the earlier reads in this try finished or were absorbed by the
                // inner catches. Any other repository error jumps past this cache update. Under
                // JCR, getUUID fails for a node that is not referenceable, and that failure lands
                // in the RepositoryException catch.
                AbsPathCache.put( node.getWorkspace(), node.getPath(), node.getUUID());
            }
        
        }
        catch (PathNotFoundException ex)
        {
            // Failures are logged and not rethrown, so execution continues on to super.
            if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{ex.getMessage()});
            if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", ex);
        }
        catch (RepositoryException ex)
        {
            if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{ex.getMessage()});
            if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", ex);
        }
        
        // Super is called outside the try, so the base fields are read even when reading this
        // class's properties failed.
        super.implodeControllable(node, controllable);
        
        if (isLogFiner) s_log.exiting(
            "com.ibm.workplace.wcm.domain.transformers.controllable.HierarchicalTemplatedControllableTransformer", 
            "implodeControllable"
        ); 
    }


    /**
     * Sets the default content reference only when the property holds a non-empty string. A
     * missing or wrongly typed property is ignored silently, and any other repository error is
     * logged here, so no checked exception reaches the caller.
     */
    private void implodeDefaultContent(Node node, HierarchicalTemplatedControllable hierarchicalTemplatedControllable)
    {
        if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'ibmcontentwcm:defaultContent'");
        try
        { 
            final String defaultContentId = node.getProperty("ibmcontentwcm:defaultContent").getString();
            if(defaultContentId != null && defaultContentId.length() > 0)
            {
                hierarchicalTemplatedControllable.setDefaultContentIdRef(                                        
                new IdentityReference(defaultContentId, Content.class));
            }    
         
        }
        catch(ValueFormatException vfe){}
        catch(PathNotFoundException pfe){}
        catch (RepositoryException ex)
        {
            if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{ex.getMessage()});
            if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", ex);
        }

    }

    
    /**
     * Writes this class's fields before super. Failures while writing them are logged and
     * rethrown, so super does not run.
     */
    @Override
    public void addControllableFields(final Node node, final T controllable) throws RepositoryException {
        final boolean isLogFiner = s_log.isLoggable(Level.FINER);
        if (isLogFiner) s_log.entering(
            "com.ibm.workplace.wcm.domain.transformers.controllable.HierarchicalTemplatedControllableTransformer", 
            "addControllableFields"
        ); 
        
        try
        {
        	HierarchicalTemplatedControllable hierarchicalTemplatedControllable = controllable;
            
            // Written first; an error here is caught below and stops the style map from being
            // written.
            addReferenceField(node, "ibmcontentwcm:defaultContent", hierarchicalTemplatedControllable.getDefaultContentID());  
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'styleMap'");
            
            // The result is dereferenced directly, so a null array throws NullPointerException,
            // which none of the catches handle.
            IdentityReference[] aTemplates = hierarchicalTemplatedControllable.getContentTemplates();

            // Both arrays are sized to the template count so that index i of each describes the
            // same pair, matching how implodeControllable pairs them back up.
            String [] aTemplateArray = new String [aTemplates.length];
            String [] pStyleArray = new String [aTemplateArray.length];
            
            for(int i=0; i < aTemplates.length; i++)
            {
                // Each template's style is looked up on the controllable, and both references are
                // converted to stored strings in the same slot.
                IdentityReference pStyle = hierarchicalTemplatedControllable.getStyle(aTemplates[i]);      
                aTemplateArray[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference(aTemplates[i]);
                pStyleArray[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference(pStyle);
            }
            
            // Both arrays go in as multi-valued PATH properties, so an id that cannot be converted
            // to a path raises ValueFormatException into the last catch.
            node.setProperty("ibmcontentwcm:authoringStyleMap", aTemplateArray, PropertyType.PATH);
            node.setProperty("ibmcontentwcm:presentationStyleMap", pStyleArray, PropertyType.PATH);
        
        }
        catch (ItemExistsException ex)
        {
            // Every catch logs a message key and the stack trace and then rethrows. That skips
            // super and leaves no exiting trace record.
            if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{ex.getMessage()});
            if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", ex);
            throw ex;
        }
        catch (PathNotFoundException ex)
        {
            if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{ex.getMessage()});
            if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", ex);
            throw ex;
        }
        catch (NoSuchNodeTypeException ex)
        {
            if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{ex.getMessage()});
            if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", ex);
            throw ex;
        }
        catch (RepositoryException ex)
        {
            if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{ex.getMessage()});
            if (s_log.isLoggable(Level.WARNING)) s_log.log(Level.WARNING, "", ex);
            throw ex;
        }
        
        // Super writes the inherited fields only after all of this class's properties were written
        // without error.
        super.addControllableFields(node, controllable);
        
        if (isLogFiner) s_log.exiting(
                "com.ibm.workplace.wcm.domain.transformers.controllable.HierarchicalTemplatedControllableTransformer", 
                "addControllableFields"
            ); 
    }

}
