/*
 * Contract for the service that owns master content packages: configuring and reporting the
 * package root and web-app root directories, resolving a package's location on disk, and changing
 * package records when a content or structure update is accepted or rejected, or when a master is
 * deleted. Implementations are looked up by name, and the status-changing methods report failure
 * through checked exceptions.
 */
package com.ibm.workplace.elearn.lcms.filemanager;

import com.ibm.workplace.elearn.contentmanager.MasterPackageBean;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;

public interface MasterPackageModule {
	public String getRootPackageDirectory();
	
	public String getEmailMimeType();
	
	public void setWebAppRootDir(String inWebAppRootDir);

	public void setRootPackageDirectory(final String rootPackageDirectory);
	
	public String getVCPackageDirectory(VCSessionHelper vch) throws BusinessException;

	/**
	 * Holds this interface's fully qualified class name, the same kind of key the implementation
	 * passes to ServiceLocator.getService for its collaborators.
	 */
	public static final String	SERVICE_NAME	= MasterPackageModule.class.getName();
	
	public void acceptContentUpdateNow(String masterOid) throws MethodCheckException, SystemBusinessException;
	
	public void acceptContentUpdateForFuture(String masterOid) throws MethodCheckException, SystemBusinessException;

	public void rejectContentUpdate(String masterOid) throws MethodCheckException, SystemBusinessException;

	public void rejectStructureUpdate(String masterOid) throws MethodCheckException, SystemBusinessException;
	
	public void cleanUpDeletedMaster(String masterOid) throws MethodCheckException, SystemBusinessException;
	
	/**
	 * The implementation returns the root directory joined to the bean's directory, with no
	 * trailing separator.
	 */
	public String getMasterPackageLocation(MasterPackageBean masterPackageBean);
}
