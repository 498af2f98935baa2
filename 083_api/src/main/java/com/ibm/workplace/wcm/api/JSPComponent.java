package com.ibm.workplace.wcm.api;

/**
 * A content component holding the path of a JSP.
 */
public interface JSPComponent extends ContentComponent
{
}
