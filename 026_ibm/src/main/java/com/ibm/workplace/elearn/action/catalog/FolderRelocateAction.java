/*
 * Supplies the folder operations that RelocateAction calls to copy or move an item under a new
 * parent. Each method takes the folder's oid and passes it, with the child mode and target parent
 * oid, to the CatalogModule service.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.Folder;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

public class FolderRelocateAction extends RelocateAction {
	protected void copyItem(int copyChildrenMode, Object item,	String tgtParentOid) throws MethodCheckException, ServiceException, BusinessException	{
		Folder src = (Folder)item;
		// A null item is ignored without error; a non-Folder item fails the cast above.
		if( null != src ) {
			String srcOid = src.getOid();
        	CatalogModule module = (CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);
			module.copyFolder(copyChildrenMode, tgtParentOid, srcOid);
		}
	}

	protected void moveItem(int copyChildrenMode, Object item,	String tgtParentOid) throws MethodCheckException, ServiceException, BusinessException	{
		Folder src = (Folder)item;
		if( null != src ) {
			String srcOid = src.getOid();
        	CatalogModule module = (CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);
			module.moveFolder(copyChildrenMode, tgtParentOid, srcOid);
		}
	}
}
