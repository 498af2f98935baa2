/*
 * Struts form bean that carries a selected job oid plus a name and a description, filled from
 * request parameters. SkillsSelectAction reads only the job selection.
 */
package com.ibm.workplace.skills.portlet;

import org.apache.struts.action.ActionForm;

public class SkillsSelectForm extends ActionForm
{

    private static final long serialVersionUID = 1L;

    /**
     * All three fields start null and stay null unless a matching request parameter is submitted.
     */
    private String _jobSelect = null;
    private String _name = null;
    private String _description = null;

    public String getJobSelect()
    {
        return _jobSelect;
    }

    public void setJobSelect(String jobSelect)
    {
        _jobSelect = jobSelect;
    }

    public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		this._description = description;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		this._name = name;
	}
}
