/*
 * Holds the server name, description, URL, username, password, secure flag and user event for an
 * STVC removal form. The string fields start null, and each setter stores its value unchanged.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

public class SettingsCollaborationSTVCRemoveForm extends LMSActionForm implements ActionConstants
{
    private static final long serialVersionUID = 1L;

    private String mUserEvent = null;

    private String mServerName = null;

    private String mServerDesc = null;

    private String mServerURL = null;

    private String mUsername = null;

    private String mPassword = null;

    /**
     * Starts as Boolean.FALSE, but setSecure stores any value it is passed, null included.
     */
    private Boolean mSecure = Boolean.FALSE;

    public Boolean getSecure()
    {
        return mSecure;
    }

    public void setSecure(Boolean secure)
    {
        mSecure = secure;
    }

    public String getUsername()
    {
        return mUsername;
    }

    public void setUsername(String u)
    {
        mUsername = u;
    }

    public String getPassword()
    {
        return mPassword;
    }

    public void setPassword(String p)
    {
        mPassword = p;
    }

    public String getServerName()
    {
        return mServerName;
    }

    public void setServerName(String name)
    {
        mServerName = name;
    }

    public String getServerDesc()
    {
        return mServerDesc;
    }

    public void setServerDesc(String d)
    {
        mServerDesc = d;
    }

    public String getServerURL()
    {
        return mServerURL;
    }

    public void setServerURL(String url)
    {
        mServerURL = url;
    }

    public String getUserEvent()
    {
        return mUserEvent;
    }

    public void setUserEvent(String userEvent)
    {
        mUserEvent = userEvent;
    }

    /**
     * Reads nothing from the request, so the fields keep only what the setters stored.
     */
    public void prepopulate(HttpServletRequest request)
    {
    }

}
