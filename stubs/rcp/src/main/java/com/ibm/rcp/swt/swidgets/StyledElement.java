/*
 * Stand-in for the RCP platform's styled-widget API (com.ibm.rcp.swt.swidgets): the CSS selector
 * of one styled part of a widget, which the platform's style service matches against its style
 * sheets before it hands the resolved styles back through setStyles.
 */
package com.ibm.rcp.swt.swidgets;

import java.util.Map;

public interface StyledElement
{
    public String getElementName();

    public String getClassName();

    public String getId();

    public String getPseudoClassName();

    public String getPseudoElementName();

    public StyledElement getParentElement();

    public void setStyles(Map styles);
}
