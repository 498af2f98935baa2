/*
 * Converts a rich text element template to and from a repository node. explode stores the
 * template's rich text property template as a child reference named "ibmcontentwcm:template" and
 * marks the node as not a document. implode builds a new object from the node and reads that child
 * reference back into it. Repository failures in either direction are logged at WARNING and
 * swallowed, so callers get back the node, or a possibly partly filled object, instead of an
 * exception.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.RichTextElementTemplate;
import com.selmevio.pluto.presentation.RichTextPropertyTemplate;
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

public class RichTextElementTemplateTransformer extends AbstractTransformer
{	
	private static Logger s_log = WCMLogger.getLogger(RichTextElementTemplateTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

	public Node explode(Node node, Object obj)
	{
		RichTextElementTemplate ret = (RichTextElementTemplate)obj;
		try
		{			
			// The child reference is written first; if this call throws, control jumps to a catch
			// and "icm:isdoc" is never set on the node.
			DataLayerManager.getTransformerUtils().explodeChildReference(
					ret.getRichTextTemplate(), 
					node, 
					"ibmcontentwcm:template");

			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'isdoc'");
			node.setProperty("icm:isdoc", false);
		}
		catch(ItemExistsException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		catch(PathNotFoundException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		catch(NoSuchNodeTypeException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		catch(RepositoryException e)
		{
			// The three JCR exceptions caught above all extend RepositoryException, so Java
			// requires them to come first; this handler takes every other repository failure.
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		
		// The node is returned even after a logged failure, so the result does not show whether
		// the write happened.
		return node;
	}

	public Class getObjectClass(Node node)
	{
		return RichTextElementTemplate.class;
	}

	public Object implode(Node node)
	{
		// The inherited createObject supplies the instance; the child reference read below only
		// adds the template when it succeeds.
		RichTextElementTemplate ret = 
			(RichTextElementTemplate)createObject(node);
		try
		{
			RichTextPropertyTemplate tt = 
				(RichTextPropertyTemplate)DataLayerManager.getTransformerUtils().implodeChildReference(
						node,
						"ibmcontentwcm:template");
			// A null result keeps whatever template createObject left on the object instead of
			// overwriting it with null.
			if (tt != null)
				ret.setRichTextTemplate(tt);
		}
		catch(PathNotFoundException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		catch(RepositoryException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		return ret;
	}
}
