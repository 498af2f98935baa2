/*
 * Struts portlet whose initialization runs the superclass's initConcrete and catches any Exception
 * it throws, so that exception does not leave initConcrete.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.workplace.util.portal.portlet.LwpStrutsPortlet;

import org.apache.jetspeed.portlet.PortletSettings;

public class LearningPortlet extends LwpStrutsPortlet
{
  private static final long serialVersionUID = 1L;

  public void initConcrete(PortletSettings settings)
  {
    try
    {
      super.initConcrete(settings);
    }
    catch (Exception localException)
    {
    }
  }
}
