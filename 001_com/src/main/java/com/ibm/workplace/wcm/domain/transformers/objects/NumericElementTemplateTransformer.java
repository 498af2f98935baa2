/*
 * Handles numeric element templates on top of the custom JSP element template transformer. The
 * parent reads or writes its own properties first, then this class adds one child reference,
 * "ibmcontentwcm:template", holding the NumericPropertyTemplate. explode returns the same node it
 * was given. implode casts the parent's result to NumericElementTemplate and fills in the number
 * template when the child exists. Repository errors from the child reference are logged at WARNING
 * and not rethrown.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.NumericElementTemplate;
import com.selmevio.pluto.presentation.NumericPropertyTemplate;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class NumericElementTemplateTransformer extends CustomJSPElementTemplateTransformer
{
  private static Logger  s_log                      = WCMLogger.getLogger(NumericElementTemplateTransformer.class,
                                                        "com.ibm.workplace.wcm.domain.transformers.transformers");

  public NumericElementTemplateTransformer()
  {
  }

  @Override
  public Node explode(Node node, Object obj)
  {
    // The parent writes its properties before the number template. A failure below does not undo
    // those writes.
    super.explode(node,obj);
	NumericElementTemplate template = (NumericElementTemplate) obj;
    try
	{
	  // Stored through the shared utilities as a child reference. implode reads it back under the
	  // same name.
	  DataLayerManager.getTransformerUtils().explodeChildReference(template.getNumberTemplate(),node,"ibmcontentwcm:template");
	}
    catch (ItemExistsException ieee)
	{
	  // Subclass catches precede RepositoryException. Each logs the message key and then the stack
	  // trace, and the node is still returned.
	  if (s_log.isLoggable(Level.WARNING))
	  {
	    Object[] parms =
	      { ieee.getMessage() };
	    s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1",parms);
	    s_log.log(Level.WARNING, "", ieee);
	  }
	}
	catch (PathNotFoundException pnfe)
	{
	  if (s_log.isLoggable(Level.WARNING))
	  {
	    Object[] parms =
	      { pnfe.getMessage() };
	    s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",parms);
	    s_log.log(Level.WARNING, "", pnfe);
	  }
	}
    catch (NoSuchNodeTypeException nsnte)
	{
	  if (s_log.isLoggable(Level.WARNING))
	  {
	    Object[] parms =
	      { nsnte.getMessage() };
	  s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1",parms);
	  s_log.log(Level.WARNING, "", nsnte);
	  }
	}
	  catch (RepositoryException re)
	  {
	    if (s_log.isLoggable(Level.WARNING))
	    {
	      Object[] parms =
	        { re.getMessage() };
	      s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",parms);
	      s_log.log(Level.WARNING, "", re);
	    }
	  }
    return node;
  }

  @Override
  public Class getObjectClass(Node node)
  {
    // Fixed type, whatever the node holds.
    return NumericElementTemplate.class;
  }

  @Override
  public Object implode(Node node)
  {
	// The cast relies on the parent's implode returning a NumericElementTemplate. Any other type
	// throws ClassCastException, which is not caught here.
	NumericElementTemplate template = (NumericElementTemplate) super.implode(node);
    try
    {
	  Object element = DataLayerManager.getTransformerUtils().implodeChildReference(node,"ibmcontentwcm:template");
	  // A null element means no child is stored. The number template then stays as the parent left
	  // it.
	  if (element != null)
      {
		template.setNumberTemplate((NumericPropertyTemplate) element);
	  }
	}
	catch (PathNotFoundException pnfe)
	{
	  // Logged only. The template built by the parent is still returned without the number
	  // template.
	  if (s_log.isLoggable(Level.WARNING))
	  {
	    Object[] parms =
	      { pnfe.getMessage() };
	    s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",parms);
	    s_log.log(Level.WARNING, "", pnfe);
	  }
	}
	catch (RepositoryException re)
	{
	  if (s_log.isLoggable(Level.WARNING))
	  {
	    Object[] parms =
	      { re.getMessage() };
	    s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",parms);
	    s_log.log(Level.WARNING, "", re);
	  }
	}
	return template;
  }

}
