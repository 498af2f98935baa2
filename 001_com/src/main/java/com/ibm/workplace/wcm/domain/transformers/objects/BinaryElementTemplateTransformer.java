/*
 * Maps a BinaryElementTemplate to and from a JCR node by storing its BinaryPropertyTemplate as a
 * child reference named ibmcontentwcm:template, handled by the transformer utils from
 * DataLayerManager. explode writes that reference and a false icm:isdoc flag; implode creates the
 * element and attaches the template read back from the reference. Repository errors are logged at
 * WARNING and not rethrown, so the node or the element is always returned.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.BinaryElementTemplate;
import com.selmevio.pluto.presentation.BinaryPropertyTemplate;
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

public class BinaryElementTemplateTransformer extends AbstractTransformer
{
	/** Logger */
	private static Logger s_log = WCMLogger.getLogger(BinaryElementTemplateTransformer.class,
		"com.ibm.workplace.wcm.domain.transformers.transformers");
	
	public Node explode(Node nodeToImplode, Object object)
	{
		BinaryElementTemplate element = (BinaryElementTemplate)object;
		BinaryPropertyTemplate template = null;
		
		try
		{
			template = element.getBinaryTemplate();
			// The utils decide how the template is stored under the reference; if they throw, the
			// isdoc flag below is not written.
			DataLayerManager.getTransformerUtils().explodeChildReference(template, 
				nodeToImplode, "ibmcontentwcm:template");
			
			if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'isdoc'");
			nodeToImplode.setProperty("icm:isdoc", false);
		}
		catch (ItemExistsException e)
		{
			// The three specific exceptions extend RepositoryException, so they are caught first
			// to log their own message keys.
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		catch (PathNotFoundException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		catch (NoSuchNodeTypeException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		catch (RepositoryException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		return nodeToImplode;
	}
	
	public Class getObjectClass(Node node)
	{
		// Fixed regardless of node content, unlike the property template transformer, which looks
		// the class up from the node.
		return BinaryElementTemplate.class;
	}
	
	public Object implode(Node nodeToExplode)
	{
		BinaryPropertyTemplate value = null;
		BinaryElementTemplate element = null;
		
		// Created before the try so the element is returned even when the reference cannot be
		// read.
		element = (BinaryElementTemplate)this.createObject(nodeToExplode);
		try
		{
			Object implodeObj = DataLayerManager.getTransformerUtils().implodeChildReference
				(nodeToExplode, "ibmcontentwcm:template");
			// A null result leaves the binary template as createObject left it; a non-null result
			// must be a BinaryPropertyTemplate or the cast throws ClassCastException, which no
			// handler here catches.
			if (implodeObj != null)
			{
				value = (BinaryPropertyTemplate)implodeObj;
				element.setBinaryTemplate(value);
			}
		}
		catch (PathNotFoundException e)
		{
			// Log a message
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		catch (RepositoryException e)
		{
			// Log a message
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		return element;
	}
}
