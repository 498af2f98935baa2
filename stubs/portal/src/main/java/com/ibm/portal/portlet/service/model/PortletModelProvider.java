/* Stand-in for the portal server's portlet service API (no public artifact): hands out the portlet
   model of a portlet request. Called members only. */
package com.ibm.portal.portlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

public interface PortletModelProvider {
    PortletModel getPortletModel(PortletRequest request, PortletResponse response) throws ModelException;

    /** The window of the portlet that the request is for. */
    PortletWindow getCurrentPortletWindow(PortletRequest request) throws ModelException;
}
