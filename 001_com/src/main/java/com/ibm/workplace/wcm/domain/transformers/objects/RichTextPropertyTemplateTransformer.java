/*
 * Adds rich-text settings on top of the text property template mapping. explode lets the parent's
 * explode write its properties first, then records the classification, style-driven flag, editor
 * JSP and style sheet reference on the same node. implode starts from the object the parent's
 * implode returns and reads the same settings back. For each optional setting, a null value
 * removes any existing property, so exploding onto a node that was used before leaves no stale
 * values. Repository errors are logged at WARNING and swallowed.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.presentation.RichTextPropertyTemplate;
import com.ibm.workplace.wcm.data.DataLayerManager;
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

public class RichTextPropertyTemplateTransformer extends TextPropertyTemplateTransformer
{
	private static Logger s_log = WCMLogger.getLogger(RichTextPropertyTemplateTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

	public RichTextPropertyTemplateTransformer()
	{
	}

	public Node explode(Node node, Object obj)
	{
		// The parent's properties are written first; the rich-text properties below are layered
		// onto the same node afterwards.
		super.explode(node, obj);
			
		RichTextPropertyTemplate ret = (RichTextPropertyTemplate)obj;
		
		try
		{
			Class clazz;
			String classification;			
			clazz = obj.getClass();
			// The classification is looked up from the runtime class of obj rather than a fixed
			// class, so it follows whichever subclass instance was passed in.
			classification = DataLayerManager.getTransformerUtils().getClassificationForWCMClass(clazz);
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'classification' = " + classification);
			node.setProperty("ibmcontentwcm:classification", classification);

			Boolean isStyleDriven = ret.isStyleDriven();
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'isStyleDriven' = " + isStyleDriven);
			// Null means unset: the property is removed if present rather than stored as false.
			if (isStyleDriven != null)
				node.setProperty("ibmcontentwcm:isStyleDriven", isStyleDriven.booleanValue());
			else
				if (node.hasProperty("ibmcontentwcm:isStyleDriven"))
					node.remove("ibmcontentwcm:isStyleDriven");
	
			String editorJSP = ret.getEditorJSP();
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'editorJSP' = " + editorJSP);
			if (editorJSP != null)
				node.setProperty("ibmcontentwcm:editorJSP", editorJSP);
			else
				if (node.hasProperty("ibmcontentwcm:editorJSP"))
					node.remove("ibmcontentwcm:editorJSP");

			IdentityReference ss = ret.getStyleSheetIdr();
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'style sheet idr' = " + ss);
			// The reference is stored as the value explodeIdentityReference produces for it;
			// implode reverses this with implodeIdentityReference.
			if (ss != null)
				node.setProperty(
						"ibmcontentwcm:styleSheet",
						DataLayerManager.getTransformerUtils().explodeIdentityReference(ss));
			else
				if (node.hasProperty("ibmcontentwcm:styleSheet"))
					node.remove("ibmcontentwcm:styleSheet");			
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
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
				
		return node;
	}

	public Class getObjectClass(Node node)
	{
		// The class is resolved from the node itself by the transformer utilities instead of being
		// a fixed type.
		return DataLayerManager.getTransformerUtils().getWCMClassForNode(node);
	}
	
	public Object implode(Node node)
	{
		// The cast assumes the parent's implode creates a RichTextPropertyTemplate for this node.
		RichTextPropertyTemplate ret = 
			(RichTextPropertyTemplate)super.implode(node);
		
		try
		{
			Property prop;
			Value v;
			
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'isStyleDriven'");
			// Each setting has its own try, so a missing property (PathNotFoundException) skips
			// only that field, leaves the object's existing value, and lets the remaining settings
			// still be read.
			try
			{
				prop = node.getProperty("ibmcontentwcm:isStyleDriven");
				v = prop.getValue();
				if (v != null)
					ret.setStyleDriven(new Boolean(v.getBoolean()));
			}
			catch(PathNotFoundException e){}


			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'editorJSP'");
			try
			{
				prop = node.getProperty("ibmcontentwcm:editorJSP");
				v = prop.getValue();
				if (v != null)
					ret.setEditorJSP(v.getString());
			}
			catch(PathNotFoundException e){}
			
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'styleSheet'");
			try
			{
				prop = node.getProperty("ibmcontentwcm:styleSheet");
				// The stored string is turned back into an IdentityReference, the reverse of the
				// explodeIdentityReference call in explode.
				ret.setStyleSheetIdr(DataLayerManager.getTransformerUtils().implodeIdentityReference(prop.getString()));
			}
			catch(PathNotFoundException e){}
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
		// The object is returned even after a logged failure, possibly with only some settings
		// filled.
		return ret;
	}
}
