/*
 * Holds the server name, description, URL and user event of a chat removal form. Each field starts
 * null, and each setter stores its value unchanged, with no checks on URL format or empty text.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

public class SettingsCollaborationChatRemoveForm extends LMSActionForm implements ActionConstants
{

    private static final long serialVersionUID = 1L;

    private String mUserEvent = null;

    private String mServerName = null;

    private String mServerDesc = null;

    private String mServerURL = null;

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
     * Reads nothing from the request, so the fields hold only what the setters stored.
     */
    public void prepopulate(HttpServletRequest request)
    {
    }

}
