package com.ibm.workplace.elearn.action;

import com.ibm.workplace.elearn.util.PropertyInfo;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionServlet;

public class LMSActionForm extends ActionForm implements Prepopulate
{
    /**
     * Serial Version UID required for ActionForm
     */
    private static final long serialVersionUID = 1L;

    /**
     * Bean class used to look up property information
     */
    protected Class mBeanName;

    /**
     * specifies if the form has errors
     */
    protected boolean mHasErrors = false;

    /**
     * List of errors for properties
     */
    protected Hashtable mErrorList = new Hashtable();

    private String mUserEvent = "none";

    public static String FRESH_INPUT_STALE_BEAN = "fresh_input_stale_bean";


    public Hashtable getErrorList()
    {
        return mErrorList;
    }
    
    protected String getLanguageCode(HttpServletRequest request)
    {
        return JspUtil.getLanguageAsString(request);
    }

    public int getMaxFieldSize(String propertyName)
    {
        int propertyWidth = -1;
        if (mBeanName != null)
        {
            propertyWidth = PropertyInfo.getPropertyWidth(mBeanName, propertyName);
        }
        return propertyWidth;

    }

    public String getUserEvent()
    {
        return mUserEvent;
    }

    /**
     * Returns the wizard stored in the session.
     * @param request HttpServletRequest
     * @return the session's wizard object
     */
    public Object getWizard(HttpServletRequest request)
    {
    	return request.getSession().getAttribute("wizard");
    }
    
    /**
     * Returns a boolean value that indicates if this form has errors.
     * 
     * @return boolean value
     */
    public boolean hasErrors()
    {
        if ((mErrorList != null) && (mErrorList.size() > 0))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean isFieldRequired(String propertyName)
    {
        if (mBeanName != null)
        {
            return PropertyInfo.getPropertyRequired(mBeanName, propertyName);
        }
        else
        {
            return false;
        }
    }

    /**
     * Override to prepopulate form fields from the request.
     * 
     * @param request
     */
    public void prepopulate(HttpServletRequest request)
    {
    }

    public void setErrorList(Hashtable errorList)
    {
        mErrorList = errorList;
    }

    public void setUserEvent(String action)
    {
        mUserEvent = action;
    }

    public ActionServlet getActionServlet()
    {
    	return super.getServlet();
    }
}
