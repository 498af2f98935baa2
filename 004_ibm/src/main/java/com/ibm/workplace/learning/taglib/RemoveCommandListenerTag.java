package com.ibm.workplace.learning.taglib;

import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.tags.core.ReloadCommandListener;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Removes every ReloadCommandListener from a named WCL input component, which undoes
 * RefreshCommandListenerTag.
 */
public class RemoveCommandListenerTag extends BodyTagSupport
{
  private static final long serialVersionUID = 1L;


  /**
   * Ends the body after one pass. The buffered body is never written out.
   */
  public int doAfterBody() throws JspException
  {
    return (SKIP_BODY);
  }


  public int doEndTag() throws JspException
  {
    // Listeners are collected before any is removed, so the scan runs to the end. A
    // ConcurrentModificationException is swallowed, so the page always continues.
    try
    {
      // get the WCL object from the portlet's page collection
      PortletRequest portletRequest =
        (PortletRequest) pageContext.getRequest();

      AWInputComponent wcl =
        (AWInputComponent) WclStrutsUtils.getWCLObject(portletRequest,
          _pageName, _name);

      if (wcl != null)
      {
        Iterator<?> listeners = wcl.getListeners();
        List<ReloadCommandListener> reloadListeners = new ArrayList<ReloadCommandListener>();

        while (listeners.hasNext())
        {
          Object listener = listeners.next();
          // Only ReloadCommandListener instances are removed; listeners of other types stay
          // attached.
          if (listener instanceof ReloadCommandListener)
          {
            reloadListeners.add((ReloadCommandListener) listener);
          }
        }

        for (ReloadCommandListener reloadListener : reloadListeners)
        {
          wcl.removeCommandListener(reloadListener);
        }
      }
    }
    catch (ConcurrentModificationException cme)
    {
      // the listener list changed while iterating; ignore
    }

    return (EVAL_PAGE);
  }


  public int doStartTag() throws JspException
  {
    return (EVAL_BODY_BUFFERED);
  }


  /**
   * Get the name of the WCL object which we want to tweak.
   */
  public String getName()
  {
    return _name;
  }


  /*
   * Set the name of the WCL object which we want to tweak.
   */
  public void setName(String name)
  {
    _name = name;
  }


  /**
   * Get the name of the page which contains the WCL object which we want to
   * tweak.
   */
  public String getPageName()
  {
    return _pageName;
  }


  /*
   * Set the name of the page which contains the WCL object which we want to
   * tweak.
   */
  public void setPageName(String pageName)
  {
    _pageName = pageName;
  }


  // Private variables

  private String _name = null; /* the name of the WCL object */

  private String _pageName = null; /* the name of the page which contains the
   * WCL object */

}
