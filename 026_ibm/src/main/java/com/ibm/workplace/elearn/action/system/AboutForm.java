/*
 * Holds the strings the About page shows: version, revision, build date, user, session id and
 * server name. AboutAction fills each field through its setter, and the getters return only what
 * was stored, so every field stays null until it is set.
 */
package com.ibm.workplace.elearn.action.system;

import org.apache.struts.action.ActionForm;

public class AboutForm extends ActionForm 
{
	private static final long serialVersionUID = 1L;
	private String appVersion;
	private String appRevision;
	private String buildDate;
	private String sessionID;	
	private String serverName;

	public String getServerName()
	{
		return serverName;
	}

	public String getSessionID()
	{
		return sessionID;
	}

	/**
	 * userID is declared among the accessors but is one of the form's fields; AboutAction stores a
	 * display name or the anonymous label in it, not a login id.
	 */
	private String userID;
	
	public void setServerName(String string)
	{
		serverName = string;
	}

	public void setSessionID(String string)
	{
		sessionID = string;
	}

	public String getUserID()
	{
		return userID;
	}

	public void setUserID(String string)
	{
		userID = string;
	}

	public String getAppRevision()
	{
		return appRevision;
	}

	public String getAppVersion()
	{
		return appVersion;
	}

	public String getBuildDate()
	{
		return buildDate;
	}

	public void setAppRevision(String string)
	{
		appRevision = string;
	}

	public void setAppVersion(String string)
	{
		appVersion = string;
	}

	public void setBuildDate(String string)
	{
		buildDate = string;
	}

}
