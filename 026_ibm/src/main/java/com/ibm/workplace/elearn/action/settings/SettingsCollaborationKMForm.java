/*
 * Holds the server URL, username, password, an update-user-profile flag and a user event for a
 * settings form. The class defines no prepopulate of its own.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

public class SettingsCollaborationKMForm extends LMSActionForm implements ActionConstants
{

    private static final long serialVersionUID = 1L;

    private String mServerURL = null;

    private String mUsername = null;

    private String mPassword = null;

    /**
     * Starts as Boolean.FALSE, but setUpdateUserProfile stores any value it is passed, null
     * included.
     */
    private Boolean mUpdateUserProfile = Boolean.FALSE;

    private String mUserEvent = null;
    
    /**
     * Equals the bean property name behind getServerURL and setServerURL, the same value the
     * add-or-update form uses.
     */
    public static final String VALIDATION_URL = "serverURL";

    public Boolean getUpdateUserProfile()
    {
        return mUpdateUserProfile;
    }

    public void setUpdateUserProfile(Boolean updateUserProfile)
    {
        mUpdateUserProfile = updateUserProfile;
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

}
