/*
 * Stand-in for the RCP platform's styled-widget API (com.ibm.rcp.swt.swidgets): a styled element
 * that keeps the styles it was given, so the style service need not resolve them again.
 */
package com.ibm.rcp.swt.swidgets;

public interface CachedStyledElement extends StyledElement
{
}
