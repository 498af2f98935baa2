/*
 * Abstract base for curriculum-master course-list actions. It binds the parent's tree and save
 * hooks to curriculum masters: getTree returns the master's flat course tree, and saveMaster
 * persists the master through the MastersModule service, looked up by name. Both methods cast to
 * CurriculumMasterHelper, so a master of any other type throws a ClassCastException.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.model.FlatMetaDataTreeHelper;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

public abstract class MasterCourseListAction extends CourseRenewalListAction {

	/**
	 * @see com.ibm.workplace.elearn.action.catalog.CourseRenewalListAction#getTree(BaseMasterHelper)
	 */
	public FlatMetaDataTreeHelper getTree(BaseMasterHelper master)
		throws ServiceException, SystemBusinessException {
		return ((CurriculumMasterHelper) master).getFlatCourseTree();
	}

	/**
	 * @see com.ibm.workplace.elearn.action.catalog.CourseRenewalListAction#saveMaster(BaseMasterHelper)
	 */
	public void saveMaster(BaseMasterHelper master)
		throws MethodCheckException, ServiceException, SystemBusinessException {
		// The service is looked up on every save call rather than cached.
		MastersModule mastersModule =
			(MastersModule) ServiceLocator.getService(
				"com.ibm.workplace.elearn.module.MastersModule");
		mastersModule.saveCurriculumMaster((CurriculumMasterHelper) master);
	}

}
