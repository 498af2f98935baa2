/*
 * Maps a JSPElementTemplate to a JCR node and back, storing its PropertyTemplate as a child
 * reference named ibmcontentwcm:template. explode delegates the child write to the shared
 * transformer utilities and then sets icm:isdoc to false. implode creates the template object for
 * the node and reads the child back. Repository errors in explode and inside implode's try are
 * logged at WARNING and not rethrown, so the caller receives the node or object as far as it was
 * filled.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.JSPElementTemplate;
import com.selmevio.pluto.presentation.PropertyTemplate;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class JSPElementTemplateTransformer extends AbstractTransformer {
    private static Logger s_log = WCMLogger.getLogger(
                JSPElementTemplateTransformer.class,
                "com.ibm.workplace.wcm.domain.transformers.transformers"
        );

	public Node explode(Node node, Object obj) {
		JSPElementTemplate jspElementTemplate = (JSPElementTemplate) obj;

		try {
			// The child is written before the flag, so if this write throws, icm:isdoc is left
			// unset on the node.
			DataLayerManager.getTransformerUtils().explodeChildReference(
					jspElementTemplate.getPropertyTemplate(), 
					node, 
					"ibmcontentwcm:template"
			);
			
			if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'isdoc'");
			// Written as a boolean false on every explode of this type that gets past the child
			// write.
			node.setProperty( "icm:isdoc", false );
		}
		catch (ItemExistsException e)
		{
            // Both records go out only when WARNING is enabled: the first carries the message as a
            // parameter, the second the stack trace.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]
                    { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
		catch (PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]
                    { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
		catch (NoSuchNodeTypeException e)
		{
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]
                    { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]
                    { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }

		return node;
	}

	/**
	 * Always this class, whatever the node holds.
	 */
	public Class getObjectClass(Node node) {
		return JSPElementTemplate.class;
	}

	/**
	 * Unlike explode, the object is created outside the try, so any exception from createObject
	 * reaches the caller instead of being logged here.
	 */
	public Object implode(Node node) {
		JSPElementTemplate jspElementTemplate = (JSPElementTemplate) createObject(node);

		try {
            PropertyTemplate template = (PropertyTemplate)
                    DataLayerManager.getTransformerUtils().implodeChildReference(
                            node, 
                            "ibmcontentwcm:template"
                    );
            // A null child leaves whatever template createObject put in place rather than clearing
            // it.
            if (template != null) {
                jspElementTemplate.setPropertyTemplate(template);
            }
		}
        catch (ItemExistsException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]
                    { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]
                    { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (NoSuchNodeTypeException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]
                    { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (RepositoryException re)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]
                    { re.getMessage() });
                s_log.log(Level.WARNING, "", re);
            }
        }

        return jspElementTemplate;
	}
}
