/*
 * Holds a selected index and a user event for a content location settings form as string
 * properties that the setters store unchanged.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

public class SettingsContentLocationForm extends LMSActionForm implements ActionConstants
{
    private static final long serialVersionUID = 1L;

    private String mUserEvent = null;
    private String mSelectedIndex = null;

    public String getSelectedIndex()
    {
        return mSelectedIndex;
    }

    public void setSelectedIndex(String str)
    {
        mSelectedIndex = str;
    }

    public String getUserEvent()
    {
        return mUserEvent;
    }

    public void setUserEvent(String userEvent)
    {
        mUserEvent = userEvent;
    }

    public void prepopulate(HttpServletRequest request)
    {
        // getSession() creates a session if the request has none. Nothing else is prepared, and
        // the session object is not kept.
        request.getSession();
    }

}
