package com.ibm.workplace.learning.portlet;

import com.ibm.learning.Utils.ValuePair;
import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

/**
 * Controller associated with the page tile "view".
 * 
 * Sets properties specific to how views are toggled.
 */
public class ViewController
  extends ControllerSupport implements Controller, MyLearningConst
{
  /**
   * Preping the various tiles so they can do their job.
   */
  public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext) throws ServletException, IOException
  {
    // The wizard must already be in the session; if it is absent, the put below throws.
    Wizard _wizard = (Wizard) request.getSession().getAttribute("wizard");
    // Retrieve the views list and store it in the wizard and the session
    List switcherViews = PortletUtil.getSwitcherViews(request);
    HttpSession session = request.getSession();
    _wizard.put(Wizard.SWITCHER_VIEWS, switcherViews);
    session.setAttribute(Wizard.SWITCHER_VIEWS, switcherViews);

    // Will not need to check/save to session after the first time around
    String activeTile = (String) session.getAttribute("activeTile");
    // Falls back to the default view only on the first visit; later visits keep the stored tile.
    if (activeTile == null)
    {
      activeTile = PortletUtil.getByDefault((PortletRequest) request);
      session.setAttribute("activeTile", activeTile);
    }
    
    // If the list exists, wipe after each visit since users' NLS may change
    DefaultExtendedListModel viewSelectionList = null;
    // The same list object is reused and refilled on each visit, so the labels follow the user's
    // current language.
    if (request.getSession().getAttribute("viewSelectionList") == null)
    {
      viewSelectionList = new DefaultExtendedListModel();
      request.getSession().setAttribute("viewSelectionList", viewSelectionList);
    }
    else
    {
      viewSelectionList = (DefaultExtendedListModel) request.getSession().getAttribute("viewSelectionList");
      viewSelectionList.clear();
    }

    String lookFor = null;

    // For the health bar, user may navigate off then come back. Need to remember which item is selected
    if (session.getAttribute("activeTile") == null)
    {
      lookFor = PortletUtil.getByDefault((PortletRequest) request);
    }
    else
    {
      lookFor = (String) session.getAttribute("activeTile");
    }
    
    int pos = 0;
    // Actual List Model will hold the view pretty names in NLS
    for (Iterator i = switcherViews.iterator(); i.hasNext(); pos++)
    {
      ValuePair params = (ValuePair) i.next();
      String value = params.getPrimaryValue();
      String displayName = PortletUtil.getString(request, params.getSecondaryValue());
      viewSelectionList.addElement(new Option(value, displayName));
      // Preselect the active view in the list
      if (value.equals(lookFor))
      {
        viewSelectionList.setSelectionInterval(pos, pos, WclStrutsUtils.getAContext(request)); // set selection for the Wcl list
      }
    }

    // Need to store the olc link and a boolean indicating whether to display the lms widgets
    if ((String) request.getSession().getAttribute("lmsLogin") == null)
    {
      request.getSession().setAttribute("lmsLogin", "true");
    }

    // If the URL for the catalog hasn't been set yet, set it
    if ((String) request.getSession().getAttribute("olcUrl") == null)
    {
      String olcUrl = "";
      try
      {
        URL url = new URL(olcUrl);
      }
      catch (MalformedURLException mue)
      {
        olcUrl = "";
      }
      catch (Exception e)
      {
        PortletUtil.displayWarning(request, e.getMessage());
        return;
      }
      catch (Throwable t)
      {
        PortletUtil.displayException(request, "error.generic", t);
        return;
      }
      finally
      {
        // Runs on every path, including the early returns, so olcUrl is always stored once this
        // block is entered.
        request.getSession().setAttribute("olcUrl", olcUrl);
      }
    }
  }
}
