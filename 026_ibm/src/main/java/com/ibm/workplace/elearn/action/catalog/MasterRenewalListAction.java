/*
 * Renewal-list action for certificate masters: the tree comes from the master's flat renew-course
 * tree, and saving goes through the masters module's certificate save. Both methods cast the given
 * BaseMasterHelper to CertificateMasterHelper, so passing any other kind of master throws
 * ClassCastException.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.FlatMetaDataTreeHelper;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;

public abstract class MasterRenewalListAction extends CourseRenewalListAction {

    public FlatMetaDataTreeHelper getTree(BaseMasterHelper masHelper) throws ServiceException, SystemBusinessException {
        return ((CertificateMasterHelper) masHelper).getFlatRenewCourseTree();
    }

    public void saveMaster(BaseMasterHelper master) throws MethodCheckException, ServiceException, SystemBusinessException {
        // The module is looked up by name from the service locator on every save.
        MastersModule mastersModule = (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
        mastersModule.saveCertificateMaster((CertificateMasterHelper) master);
    }

    /**
     * Accepts only a CatalogMastersWizard; instanceof is already false for null.
     */
    public boolean validateWizard(HttpServletRequest request) {
        final Object wizard = getWizard(request);
        return (wizard != null) && (wizard instanceof CatalogMastersWizard);
    }
}
