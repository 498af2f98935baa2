/*
 * Struts form bean carrying one view mode string, null until it is set.
 */
package com.ibm.workplace.skills.portlet;

import org.apache.struts.action.ActionForm;

public class ViewSkillsForm extends ActionForm {

    private static final long serialVersionUID = 1L;

    private String mViewMode = null;

    public ViewSkillsForm() {
        super();

    }

    public String getViewMode() {
        return mViewMode;
    }

    /**
     * Stores the value as given, including null.
     */
    public void setViewMode(String string) {
        mViewMode = string;
    }

}
