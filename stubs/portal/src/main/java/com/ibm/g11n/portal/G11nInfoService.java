/* Stand-in for the globalization library shipped with the portal server (no public artifact): called members only. */
package com.ibm.g11n.portal;

import com.ibm.g11n.G11nInfo;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletService;

/** The portlet service that gives the globalization information of a request's user. */
public interface G11nInfoService extends PortletService {
    G11nInfo getG11nInfo(PortletRequest request);
}
