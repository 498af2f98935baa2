/*
 * Fills the prerequisite page. The inherited prepopulate runs first, then the current master's
 * title and description are copied from the session wizard for display.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;

public class MasterCurriculumPrereqForm
extends BaseMasterPrereqForm
{
	private static final long serialVersionUID = 1L;

    public void prepopulate(HttpServletRequest request) {
       	super.prepopulate(request);
        MasterCurriculumWizard wizard = (MasterCurriculumWizard) getWizard( request );
        CurriculumMasterHelper currMaster = wizard.getCurrentMaster();
        JspUtil.getLanguageAsString( request );

        setTitle( currMaster.getTitle() );
        setDescription( currMaster.getDescription() );

    }

}
