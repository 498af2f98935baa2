/*
 * Form bean for the server lookup popup. prepopulate copies the available servers that
 * SelectServerAction stored in the session wizard, and the posted serverId is the id that action
 * looks up.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class SelectServerForm extends LMSActionForm
{
	private static final long serialVersionUID = 1L;
	private String mServerId = null;

	private List mServers = null;

	public String getServerId()
	{
		return mServerId;
	}

	/**
	 * @return the servers, or an empty list if none are set
	 */
	public List getServers()
	{
		// A null field yields a new empty list on each call, so callers can iterate without a null
		// check.
		List list = mServers;
		if(null == list)
		{
			list = new ArrayList();
		}
		return list;
	}

	public void prepopulate(HttpServletRequest request)
	{
		SelectServerWizard wizard = (SelectServerWizard)
			request.getSession().getAttribute("wizard");
			
			setServers(wizard.getAvailableServers());
	}
	
	public void setServerId(String string)
	{
		mServerId = string;
	}

	public void setServers(List list)
	{
		mServers = list;
	}

}
