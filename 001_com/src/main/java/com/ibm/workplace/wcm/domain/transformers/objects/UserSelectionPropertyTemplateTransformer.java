package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.UserSelectionPropertyTemplate;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Object transformer for the <code>UserSelectionPropertyTemplate</code> content type.
 */
public class UserSelectionPropertyTemplateTransformer extends AbstractPropertyTemplateTransformer
{
	/** Logger for this transformer. */
    private static Logger s_log = WCMLogger.getLogger(UserSelectionPropertyTemplateTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers"); //$NON-NLS-1$

	/**
	 * Explode
	 * 
	 * Explodes an <code>UserSelectionPropertyTemplate</code> object into a JCR node representation.
	 */
	public Node explode(Node node, Object object)
	{
        // Explode the parent
        super.explode(node, object);

        // The classification is looked up from the object's runtime class. A subclass instance is
        // therefore classified by its own class rather than by UserSelectionPropertyTemplate.
        try {
	        // Write external representation
	        String classification = DataLayerManager.getTransformerUtils().getClassificationForWCMClass(object.getClass());
	        if (s_log.isLoggable(Level.FINEST))
	        	s_log.finest("Setting 'classification' = " + classification); //$NON-NLS-1$
	        // Written on every explode, replacing any earlier value.
	        node.setProperty("ibmcontentwcm:classification", classification); //$NON-NLS-1$

        } catch (ItemExistsException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        } catch (PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        } catch (NoSuchNodeTypeException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        }
        
        // Nothing after the try block depends on the write having succeeded. The node is returned
        // either way.
        UserSelectionPropertyTemplate template = (UserSelectionPropertyTemplate)object;
        
		return node;
	}

	/**
	 * Get Object Class
	 * 
	 * Fetch the class of object that is represented by this node.
	 */
	public Class getObjectClass(Node node)
	{
        // Unlike the other transformers here, the class is not fixed. It is resolved from the node
        // itself, so the result depends on what is stored on that node.
        return DataLayerManager.getTransformerUtils().getWCMClassForNode(node);
	}

	/**
	 * Implode
	 * 
	 * Implodes an <code>UserSelectionPropertyTemplate</code> object from a JCR node representation.
	 */
	public Object implode(Node node)
	{
		// No fields of its own are read back. All state comes from the parent implode.
		UserSelectionPropertyTemplate template = null;
        
		// Implode the parent
		template = (UserSelectionPropertyTemplate)super.implode(node);
                
		return template;
	}
}
