/*
 * Reads and writes a JSP component's path and error message by delegating to the wrapped source
 * component.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.JSPCmpnt;

class WCM_JSPComponent extends WCM_AContentComponent implements JSPComponent
{
	public WCM_DocumentType getDocumentType()
	{
		return WCM_DocumentType.WCM_JSPComponent;
	}
	
	/**
	 * The source component must be a JSPCmpnt, or this cast throws ClassCastException.
	 */
	private JSPCmpnt getJSPCmpnt()
	{
		return (JSPCmpnt) getSourceComponent();
	}
	
	
	public String getJspPath()
	{
		return getJSPCmpnt().getJspPath();
	}
	
	public void setJspPath(String jspPath)
	{
		getJSPCmpnt().setJspPath(jspPath);
	}
	
	
	public String getErrorMessage()
	{
		return getJSPCmpnt().getErrorMessage();
	}
	
	public void setErrorMessage(String errorMessage)
	{
		getJSPCmpnt().setErrorMessage(errorMessage);
	}
	
}
