/* Stand-in for the portal server's public API (no public artifact): the navigation selection model of a
   servlet request. Called members only. */
package com.ibm.portal.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.navigation.NavigationSelectionModel;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public interface NavigationSelectionModelProvider {
    NavigationSelectionModel getNavigationSelectionModel(ServletRequest request, ServletResponse response)
            throws ModelException;
}
