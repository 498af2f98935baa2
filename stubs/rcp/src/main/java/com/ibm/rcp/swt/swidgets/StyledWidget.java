/*
 * Stand-in for the RCP platform's styled-widget API (com.ibm.rcp.swt.swidgets): a widget whose
 * look comes from the platform's style sheets, one styled element per styled part.
 */
package com.ibm.rcp.swt.swidgets;

public interface StyledWidget
{
    public StyledElement[] getStyledElements();
}
