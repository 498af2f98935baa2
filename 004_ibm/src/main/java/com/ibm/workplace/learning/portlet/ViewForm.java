/*
 * Struts form holding the selected view mode; reset fills it with PortletUtil's default only while
 * it is still null, so a mode already set, for example by ViewAction, is kept across resets.
 */
package com.ibm.workplace.learning.portlet;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ViewForm
  extends ActionForm
{
  private static final long serialVersionUID = 1L;

  private String mViewMode = null;

  public String getViewMode()
  {
    return mViewMode;
  }

  public void setViewMode(String viewMode)
  {
    this.mViewMode = viewMode;
  }

  /**
   * Handles setting the default view mode for pages in which ViewForm is used
   */
  public void reset(ActionMapping mapping, HttpServletRequest request)
  {
    if (mViewMode == null)
      mViewMode = PortletUtil.getByDefault((PortletRequest) request);
  }
}
