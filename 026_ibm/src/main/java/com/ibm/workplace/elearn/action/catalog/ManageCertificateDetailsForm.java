package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ManageCertificateDetailsForm extends CertificateMasterDetailsForm {

    private static final long serialVersionUID = 1L;

    /**
     * Retrieves the master helper used by this form.
     * @param request the request object.
     * @return the master helper.
     */
    protected BaseMasterHelper getMaster(HttpServletRequest request) {
        // Throws NullPointerException if the session has no "wizard" attribute, and
        // ClassCastException if it holds another wizard type.
        HttpSession session = request.getSession();
        CatalogMastersWizard wizard = 
            (CatalogMastersWizard)session.getAttribute( "wizard" );
        BaseMasterHelper helper = (BaseMasterHelper)wizard.getSelectedNode();
        return helper;
    }
}
