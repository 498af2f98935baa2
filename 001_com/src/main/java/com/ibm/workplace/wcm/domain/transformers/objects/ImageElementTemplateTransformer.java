/*
 * Maps an image element template to a node and back. The template has five child templates:
 * border, dimensions, alt text, HTML tag and file. explode writes each one as a named child
 * reference under the node and then sets icm:isdoc to false. implode reads the same five names
 * back and sets only those that are present. Repository errors are logged as warnings and never
 * rethrown, so both methods may return partial results.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.BinaryPropertyTemplate;
import com.selmevio.pluto.presentation.ImageElementTemplate;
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

/**
 * Transformer for Image elements template.
 */
public class ImageElementTemplateTransformer extends AbstractTransformer
{
	/**
	 * Logger
	 */
	private static Logger s_log = WCMLogger.getLogger(
	      ImageElementTemplateTransformer.class,
	      "com.ibm.workplace.wcm.domain.transformers.transformers");
	
	public ImageElementTemplateTransformer()
	{
		super();
	}

	@Override
	public Node explode(Node parentNode, Object baseObject)
	{
		// Any object other than an ImageElementTemplate fails here with a ClassCastException,
		// before the try block.
		ImageElementTemplate template = (ImageElementTemplate)baseObject; 

		// The five child references are written in a fixed order. If one of them throws, none of
		// the later steps run, including the isdoc flag.
		try
		{
			// border template
			DataLayerManager.getTransformerUtils().explodeChildReference(template.getBorderTemplate(), parentNode, "ibmcontentwcm:borderTemplate");
			
			// dimension template
			DataLayerManager.getTransformerUtils().explodeChildReference(template.getDimensionsTemplate(), parentNode, "ibmcontentwcm:dimensionsTemplate");

			// alt text template
			DataLayerManager.getTransformerUtils().explodeChildReference(template.getAltTextTemplate(), parentNode, "ibmcontentwcm:altTextTemplate");

			// htmltagtmplt
			DataLayerManager.getTransformerUtils().explodeChildReference(template.getHTMLTagTemplate(), parentNode, "ibmcontentwcm:HTMLTagTemplate");

			// file template
			DataLayerManager.getTransformerUtils().explodeChildReference(template.getFileTemplate(), parentNode, "ibmcontentwcm:fileTemplate");

			// void our doc obj
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Setting 'isdoc'");
			}
			// This is reached only after all five child references have been written without
			// error.
			parentNode.setProperty("icm:isdoc", false);
		}
		catch (ItemExistsException iee)
		{
			// node already exists
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] {iee.getMessage()});
				s_log.log(Level.WARNING, "", iee);
			} 
		}
		catch (PathNotFoundException pnfe)
		{
			// node does not exist
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {pnfe.getMessage()});
				s_log.log(Level.WARNING, "", pnfe);
			} 
		}
		catch (NoSuchNodeTypeException nsnte)
		{
			// node type does not exist
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] {nsnte.getMessage()});
				s_log.log(Level.WARNING, "", nsnte);
			}
		}
		catch (RepositoryException re)
		{
			// generic JCR error
			if (s_log.isLoggable(Level.WARNING))
			{
				// This generic handler has to come after its three subclasses, or it would catch
				// their errors under the generic message key.
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {re.getMessage()});
				s_log.log(Level.WARNING, "", re);
			} 
		}
		// The node is returned whether or not an exception was logged, so callers cannot tell a
		// partial write from the return value.
		return parentNode;
	}

	@Override
	public Class getObjectClass(Node node)
	{
	      // The class is resolved from the stored node's type, not fixed to ImageElementTemplate.
	      return DataLayerManager.getTransformerUtils().getWCMClassForNode(
	            node);
	}

	@Override
	public Object implode(Node node)
	{
		// The cast fails if the node does not resolve to an ImageElementTemplate.
		ImageElementTemplate template = (ImageElementTemplate) createObject(node);
		
		try
		{
			// border template
			Object childDesignChild = DataLayerManager.getTransformerUtils().implodeChildReference(node, "ibmcontentwcm:borderTemplate");

			// An absent child comes back as null, and then the setter is skipped, so the template
			// keeps whatever value it was created with.
			if (childDesignChild != null)
				template.setBorderTemplate((PropertyTemplate)childDesignChild);
				
			// dimensions template
			childDesignChild = DataLayerManager.getTransformerUtils().implodeChildReference(node, "ibmcontentwcm:dimensionsTemplate");

			if (childDesignChild != null)
				template.setDimensionsTemplate((PropertyTemplate)childDesignChild);
			
			// alt text template
			childDesignChild = DataLayerManager.getTransformerUtils().implodeChildReference(node, "ibmcontentwcm:altTextTemplate");

			if (childDesignChild != null)
				template.setAltTextTemplate((TextPropertyTemplate)childDesignChild);
			
			// html tag template
			childDesignChild = DataLayerManager.getTransformerUtils().implodeChildReference(node, "ibmcontentwcm:HTMLTagTemplate");

			// The HTML tag and alt text children must be TextPropertyTemplates, the file child
			// must be a BinaryPropertyTemplate, and border and dimensions must be
			// PropertyTemplates.
			if (childDesignChild != null)
				template.setHTMLTagTemplate((TextPropertyTemplate)childDesignChild);
			
			// file template
			childDesignChild = DataLayerManager.getTransformerUtils().implodeChildReference(node, "ibmcontentwcm:fileTemplate");

			if (childDesignChild != null)
				template.setFileTemplate((BinaryPropertyTemplate)childDesignChild);
		}
		catch (PathNotFoundException pnfe)
		{
			// node does not exist
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {pnfe.getMessage()});
				s_log.log(Level.WARNING, "", pnfe);
			} 
		}
		catch (RepositoryException re)
		{
			// generic JCR error
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {re.getMessage()});
				s_log.log(Level.WARNING, "", re);
			} 
		}
		// After a logged error, the children read before it stay set and the later ones keep their
		// created values.
		return template;
	}
}
