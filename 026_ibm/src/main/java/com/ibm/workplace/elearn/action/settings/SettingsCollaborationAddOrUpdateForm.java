/*
 * Carries the fields of a form that adds or updates a collaboration server entry: name,
 * description, URL, username, password, a secure flag and a user event. It also holds a
 * BusinessException that the request may carry. prepopulate copies that exception from a request
 * attribute, after which getBusinessException returns it.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.module.BusinessException;

import javax.servlet.http.HttpServletRequest;

public class SettingsCollaborationAddOrUpdateForm extends LMSActionForm implements ActionConstants
{

    private static final long serialVersionUID = 1L;

    private String mUserEvent = null;

    private String mServerName = null;

    private String mServerDesc = null;

    private String mServerURL = null;

    private String mUsername = null;

    private String mPassword = null;

    /**
     * Starts as Boolean.FALSE rather than null, but setSecure stores whatever it is passed, null
     * included.
     */
    private Boolean mSecure = Boolean.FALSE;
    
    /**
     * Equals the bean property name behind getServerURL and setServerURL.
     */
    public static final String VALIDATION_URL = "serverURL";
    
    protected BusinessException mBusinessException;
    
    public BusinessException getBusinessException()
    {
    	return mBusinessException;
    }
    
    public void setBusinessException(BusinessException exception)
    {
    	mBusinessException = exception;
    }
    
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

    public void prepopulate(HttpServletRequest request)
    {
    	// Null when the request has no "businessException" attribute, and a value of another type
    	// makes the cast throw ClassCastException. Each call overwrites any exception set earlier
    	// through setBusinessException.
    	mBusinessException = (BusinessException) request
        .getAttribute("businessException");
    }

}
