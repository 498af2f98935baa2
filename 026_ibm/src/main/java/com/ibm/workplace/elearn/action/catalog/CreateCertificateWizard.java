/*
 * Course-creation wizard state plus a parent certificate master, which stays null until
 * setParentMaster is called.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CertificateMasterHelper;

public class CreateCertificateWizard extends CreateCourseWizard {
    private static final long serialVersionUID = 1L;
    private CertificateMasterHelper mParentMaster = null;
    
    public CertificateMasterHelper getParentMaster() {
        return mParentMaster;
    }

    public void setParentMaster(CertificateMasterHelper aMaster) {
        mParentMaster = aMaster;
    }

}
