/* Stand-in for the portal server's public API (no public artifact): the portlet service that gives the
   navigation selection model of a portlet request. Called members only. */
package com.ibm.portal.portlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.navigation.NavigationSelectionModel;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

public interface NavigationSelectionModelProvider {
    NavigationSelectionModel getNavigationSelectionModel(PortletRequest request, PortletResponse response)
            throws ModelException;
}
