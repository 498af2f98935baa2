/*
 * Maps a LinkElementTemplate to a JCR node and back as eight child references, one per
 * sub-template, each under a fixed ibmcontentwcm child name. explode writes all eight through the
 * shared transformer utilities in a fixed order and then sets icm:isdoc to false. implode creates
 * the object for the node and reads each child back under the same name, setting only those that
 * come back non-null. Repository errors are logged at WARNING and swallowed. The child names in
 * explode and implode must stay in step, or a sub-template written under one name is never read
 * back.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.LinkElementTemplate;
import com.selmevio.pluto.presentation.PropertyTemplate;
import com.selmevio.pluto.presentation.TextPropertyTemplate;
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

public class LinkElementTemplateTransformer extends AbstractTransformer {
    private static Logger s_log = WCMLogger.getLogger(
                LinkElementTemplateTransformer.class,
                "com.ibm.workplace.wcm.domain.transformers.transformers"
        );

	public Node explode(Node node, Object obj) {
		LinkElementTemplate linkElementTemplate = (LinkElementTemplate) obj;

		// The writes run in sequence inside one try: if, say, the fourth child write throws, the
		// remaining four children and the isdoc flag are not written.
		try {
			DataLayerManager.getTransformerUtils().explodeChildReference(
					linkElementTemplate.getTypeTemplate(),
					node,
					"ibmcontentwcm:typeTemplate"
			);
            DataLayerManager.getTransformerUtils().explodeChildReference(
                    linkElementTemplate.getDisplayTemplate(),
                    node,
                    "ibmcontentwcm:displayTemplate"
            );
            DataLayerManager.getTransformerUtils().explodeChildReference(
                    linkElementTemplate.getDescriptionTemplate(),
                    node,
                    "ibmcontentwcm:descriptionTemplate"
            );
            DataLayerManager.getTransformerUtils().explodeChildReference(
                    linkElementTemplate.getQueryStringTemplate(),
                    node,
                    "ibmcontentwcm:queryStringTemplate"
            );
            DataLayerManager.getTransformerUtils().explodeChildReference(
                    linkElementTemplate.getTargetTemplate(),
                    node,
                    "ibmcontentwcm:targetTemplate"
            );
            DataLayerManager.getTransformerUtils().explodeChildReference(
                    linkElementTemplate.getTextTargetTemplate(),
                    node,
                    "ibmcontentwcm:textTargetTemplate"
            );
            DataLayerManager.getTransformerUtils().explodeChildReference(
                    linkElementTemplate.getAttributesTemplate(),
                    node,
                    "ibmcontentwcm:attributesTemplate"
            );
            DataLayerManager.getTransformerUtils().explodeChildReference(
                    linkElementTemplate.getDeletionTemplate(),
                    node,
                    "ibmcontentwcm:deletionTemplate"
            );
			
			if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'isdoc'");
			// Reached only after all eight child writes succeed.
			node.setProperty( "icm:isdoc", false );
		}
		catch (ItemExistsException e)
		{
            // Two WARNING records per failure, only when WARNING is enabled: the message as a
            // parameter, then the stack trace.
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
	 * Unlike the fixed-class transformers, the class is resolved from the node itself by the
	 * transformer utilities, so it can differ from node to node.
	 */
	public Class getObjectClass(Node node) {
		return DataLayerManager.getTransformerUtils().getWCMClassForNode(node);
	}

	/**
	 * createObject runs outside the try, so its exceptions reach the caller; its result must be a
	 * LinkElementTemplate or the cast throws.
	 */
	public Object implode(Node node) {
		LinkElementTemplate linkElementTemplate = (LinkElementTemplate) createObject(node);

		try {
		    // One variable is reused for all eight reads; each result is applied before the next
		    // read overwrites it.
		    Object ret = null;
            ret = DataLayerManager.getTransformerUtils().implodeChildReference(
                    node,
                    "ibmcontentwcm:typeTemplate"
            );
            // A null result leaves the value createObject set in place rather than clearing it.
            if (ret != null) linkElementTemplate.setTypeTemplate((PropertyTemplate) ret);
            
            ret = DataLayerManager.getTransformerUtils().implodeChildReference(
                    node,
                    "ibmcontentwcm:displayTemplate"
            );
            if (ret != null) linkElementTemplate.setDisplayTemplate((PropertyTemplate) ret);

            ret = DataLayerManager.getTransformerUtils().implodeChildReference(
                    node,
                    "ibmcontentwcm:descriptionTemplate"
            );
            // The description, query string and text target slots are cast to TextPropertyTemplate
            // and the rest to PropertyTemplate. A child stored under one of these three names must
            // implode to a TextPropertyTemplate, or a ClassCastException escapes, since it is not
            // caught here.
            if (ret != null) linkElementTemplate.setDescriptionTemplate((TextPropertyTemplate) ret);

            ret = DataLayerManager.getTransformerUtils().implodeChildReference(
                    node,
                    "ibmcontentwcm:queryStringTemplate"
            );
            if (ret != null) linkElementTemplate.setQueryStringTemplate((TextPropertyTemplate) ret);

            ret = DataLayerManager.getTransformerUtils().implodeChildReference(
                    node,
                    "ibmcontentwcm:targetTemplate"
            );
            if (ret != null) linkElementTemplate.setTargetTemplate((PropertyTemplate) ret);

            ret = DataLayerManager.getTransformerUtils().implodeChildReference(
                    node,
                    "ibmcontentwcm:textTargetTemplate"
            );
            if (ret != null) linkElementTemplate.setTextTargetTemplate((TextPropertyTemplate) ret);

            ret = DataLayerManager.getTransformerUtils().implodeChildReference(
                    node,
                    "ibmcontentwcm:attributesTemplate"
            );
            if (ret != null) linkElementTemplate.setAttributesTemplate((PropertyTemplate) ret);

            ret = DataLayerManager.getTransformerUtils().implodeChildReference(
                    node,
                    "ibmcontentwcm:deletionTemplate"
            );
            if (ret != null) linkElementTemplate.setDeletionTemplate((PropertyTemplate) ret);
            
		}
        catch (PathNotFoundException e)
        {
            // The first failure stops the remaining reads, while children already read stay set on
            // the returned object.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]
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

        return linkElementTemplate;
	}
}
