/*
 * Details form whose master is the node selected in the masters wizard under the "wizard" session
 * attribute. The session must hold a CatalogMastersWizard whose selected node is a
 * BaseMasterHelper, or the casts throw.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Form for Catalog Manage Details Mode
 */

public class ManageCurriculumDetailsForm extends CurriculumMasterDetailsForm
{
	private static final long serialVersionUID = 1L;


    protected BaseMasterHelper getMaster(HttpServletRequest request)
    {
        HttpSession session = request.getSession();
        CatalogMastersWizard wizard = (CatalogMastersWizard)session.getAttribute("wizard");
        return(BaseMasterHelper)wizard.getSelectedNode();
        
    }

}
