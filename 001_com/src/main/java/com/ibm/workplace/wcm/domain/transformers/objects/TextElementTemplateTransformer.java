/*
 * Extends the custom JSP element template transformer to also carry a text template. explode lets
 * the superclass write its properties first, then stores the template as a child reference named
 * ibmcontentwcm:template through DataLayerManager's transformer utilities. implode takes the
 * superclass's result, casts it to TextElementTemplate and attaches the template read back from
 * that same reference. Repository errors are logged at WARNING and not rethrown.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.TextElementTemplate;
import com.selmevio.pluto.presentation.TextPropertyTemplate;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class TextElementTemplateTransformer extends CustomJSPElementTemplateTransformer 
{	
	// Get instance of Logger
	private static Logger s_log = WCMLogger.getLogger(TextElementTemplateTransformer.class,
													  "com.ibm.workplace.wcm.domain.transformers.transformers");

  /**
   * @see ObjectTransformer#explode
   */
  @Override
  public Node explode(Node p_node, Object p_source) 
  {
    // The superclass writes its properties before the child reference is added; its return value
    // is ignored and p_node is returned below.
    super.explode(p_node, p_source);

    // A source that is not a TextElementTemplate fails here with ClassCastException, after the
    // superclass has already written to the node.
    TextElementTemplate elementTemplate = (TextElementTemplate)p_source;
    
    try
    {
		// The reference name must match the one implode reads, or the template will not
		// round-trip.
		DataLayerManager.getTransformerUtils().explodeChildReference(elementTemplate.getTextTemplate(), p_node, "ibmcontentwcm:template");

    }
	catch (ItemExistsException e) 
	{
		// The specific exceptions are caught before RepositoryException, which they extend.
		if (s_log.isLoggable(Level.WARNING)) 
		{
			s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", 
					new Object[] {e.getMessage()});
			s_log.log(Level.WARNING, "", e);
		}
	}
	catch (PathNotFoundException e) 
	{
		if (s_log.isLoggable(Level.WARNING)) 
		{
			s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", 
					new Object[] {e.getMessage()});
			s_log.log(Level.WARNING, "", e);
		}
	}
	catch (NoSuchNodeTypeException e) 
	{
		if (s_log.isLoggable(Level.WARNING)) 
		{
			s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", 
					new Object[] {e.getMessage()});
			s_log.log(Level.WARNING, "", e);
		}
	}
	catch (RepositoryException e) 
	{
		if (s_log.isLoggable(Level.WARNING)) 
		{
			s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", 
					new Object[] {e.getMessage()});
			s_log.log(Level.WARNING, "", e);
		}
	} 
	
	// This trace is logged whether or not the reference was written.
	if (s_log.isLoggable(Level.FINEST)) 
	{
		s_log.finest("explode(): p_node: " + p_node);
	}
    
    return p_node;
  }

  /**
   * @see ObjectTransformer#getObjectClass
   */
  @Override
  public Class getObjectClass(Node p_node) 
  {
    return TextElementTemplate.class;
  }

  /**
   * @see ObjectTransformer#implode(Node p_node)
   */
  @Override
  public Object implode(Node p_node) 
  {
    // The cast relies on super.implode returning a TextElementTemplate for this node.
    TextElementTemplate newObj = (TextElementTemplate)super.implode(p_node);

    try 
    {
		Object result = DataLayerManager.getTransformerUtils().implodeChildReference(p_node, "ibmcontentwcm:template" );
		// A null result means no template could be read, so the template field keeps whatever
		// value super.implode gave it.
		if(result != null)
		{	newObj.setTextTemplate((TextPropertyTemplate) result );	}
		
    }
	catch (PathNotFoundException e) 
	{
		if (s_log.isLoggable(Level.WARNING)) 
		{
			s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", 
					new Object[] {e.getMessage()});
			s_log.log(Level.WARNING, "", e);
	    }			
	}
	catch (RepositoryException e) 
	{
		// On a repository error the template is not set, but the object built by the superclass is
		// still returned.
		if (s_log.isLoggable(Level.WARNING)) 
		{
			s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", 
					new Object[] {e.getMessage()});
			s_log.log(Level.WARNING, "", e);
		}
	}
	
	if (s_log.isLoggable(Level.FINEST)) 
	{
		s_log.finest("implode(): newObj: " + newObj);
	}
	
    // Returns the object even when reading the template failed.
    return newObj;
  }
}
