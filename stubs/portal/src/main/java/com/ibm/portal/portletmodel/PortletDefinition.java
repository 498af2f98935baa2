/* Stand-in for the portal server's portlet model (no public artifact): a portlet as its deployment
   descriptor defines it. Called members only. */
package com.ibm.portal.portletmodel;

public interface PortletDefinition {
    /** The public render parameters the portlet declares. */
    PublicRenderParameterList<? extends PublicRenderParameter> getPublicRenderParameters();
}
