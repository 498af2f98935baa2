/*
 * Struts form bean holding two string properties, a user action and a trail, each starting as
 * "none" until its setter replaces it.
 */
package com.ibm.workplace.elearn.action;

import org.apache.struts.action.ActionForm;

public class DummyForm extends ActionForm
{
    protected String mUserAction = "none";
    protected String mTrail = "none";

    /**
     * Serial Version UID required for ActionForm
     */
    private static final long serialVersionUID = 1L;

    /**
     * Accepts null, which then replaces the "none" default.
     */
    public void setUserAction(String action)
    {
        mUserAction = action;
    }

    public String getUserAction()
    {
        return mUserAction;
    }

    public void setTrail(String trail)
    {
        mTrail = trail;
    }

    public String getTrail()
    {
        return mTrail;
    }

}
