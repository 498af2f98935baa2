package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.UserSelectionElementTemplate;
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
 * Object transformer for the <code>UserSelectionElementTemplate</code> content type.
 */
public class UserSelectionElementTemplateTransformer extends CustomJSPElementTemplateTransformer
{
	/** Logger for this transformer. */
    private static Logger s_log = WCMLogger.getLogger(UserSelectionElementTemplateTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers"); //$NON-NLS-1$

	/**
	 * Explode
	 * 
	 * Explodes an <code>UserSelectionElementTemplate</code> object into a JCR node representation.
	 */
	public Node explode(Node node, Object object)
	{
        // Explode the parent
        super.explode(node, object);

        // Runs after the parent explode, so the inherited fields are written first. An object of
        // another type fails this cast with ClassCastException, which is not caught here.
        UserSelectionElementTemplate template = (UserSelectionElementTemplate)object;

        // The selected property template is written as a child reference named
        // ibmcontentwcm:template. Failures are logged, not rethrown, so the node is returned even
        // if the reference was not written.
        try {
            // Explode the 'userSelectionTemplate'
            DataLayerManager.getTransformerUtils().explodeChildReference(template.getUserSelectionTemplate(), node, "ibmcontentwcm:template"); //$NON-NLS-1$
            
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
        
		return node;
	}

	/**
	 * Get Object Class
	 * 
	 * Fetch the class of object that is represented by this node.
	 */
	public Class getObjectClass(Node node)
	{
		return UserSelectionElementTemplate.class;
	}

	/**
	 * Implode
	 * 
	 * Implodes an <code>UserSelectionElementTemplate</code> object from a JCR node representation.
	 */
	public Object implode(Node node)
	{
        UserSelectionElementTemplate template = null;
        
		// When no child reference is found, the template keeps what the parent implode gave it.
		// Only repository exceptions are handled here. A referenced child that is not a
		// UserSelectionPropertyTemplate raises ClassCastException to the caller.
		try {
            // Implode the parent
            template = (UserSelectionElementTemplate)super.implode(node);

            // Implode the object
            Object object = DataLayerManager.getTransformerUtils().implodeChildReference(node, "ibmcontentwcm:template"); //$NON-NLS-1$
            
            // Set the property if present
            if (object != null)
            	template.setUserSelectionTemplate((UserSelectionPropertyTemplate)object);
            
        } catch (PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        }
        
		return template;
	}
}
