package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.LMSException;

/**
 * Copies or moves catalog items into a target folder. Masters are registered with their own type,
 * and catalog entries with a remapped registration type.
 */
public class ManageCopyDetailsAction extends RelocateAction
{
    protected void copyItem (int index, Object object, String targetOid)
    throws MethodCheckException, ServiceException, BusinessException
    {
        // A null item is ignored without error.
        if(null!=object)
        {
            CatalogModule cm = (CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);
            if (object instanceof BaseMasterHelper)
            {
                BaseMasterHelper selItem = (BaseMasterHelper)object;
                cm.registerMaster(targetOid,selItem.getOid(),selItem.getType(),true);
            }
            else
            {
                CatalogEntryHelper selCE = (CatalogEntryHelper) object; 
                // Entry type becomes the registration type: 1 becomes 4, 2 becomes 5, 3 becomes 6.
                // Any other value is passed through unchanged.
                int type = selCE.getType();
                // map the catalog entry type to the registration type
                if(type == 1)
                   type = 4;
                else if(type == 3)
                   type = 6;
                else  if(type == 2)
                    type = 5;
                cm.registerCatalogEntry(targetOid,selCE.getOid(),type);
            }
        }
    }
    
    /**
     * move selected Item from source Item id to target Item id
     *
     * @param object
     * @param targetOid      --- target CatalogEntryFolder Oid
     */
    protected void moveItem (int index, Object object, String targetOid)
    throws 
    MethodCheckException,
    ServiceException,
    BusinessException
    {
        // A null item is ignored. A move registers under the target first and only then removes
        // the item from its old parent.
        if(null!=object)
        {
            CatalogModule cm = (CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);
            if (object instanceof BaseMasterHelper)
            {
                String selItemParentId = null;
                BaseMasterHelper selItem = (BaseMasterHelper)object;
                
                //Retrieve the current parent content group
                String contentGroupId = ((MasterHelper)selItem).getCurrentParentOid();
                try
                {
                    //move to a new parent
                    cm.registerMaster(targetOid, selItem.getOid(), selItem.getType(), true);

                    //if there was a folder remove the master from it
                    selItemParentId = cm.getSpecifiedContent(
                        0,
                        contentGroupId, 
                        selItem.getOid(), 
                        200, 
                        true, true);
                    cm.unregisterMasterByOid(selItemParentId,selItem.getOid());
                }
                catch (SystemBusinessException se)
                {
                    // A non-null parent id means the failure came in the unregister step, so the
                    // new registration is undone by finding the item under the target. An earlier
                    // failure leaves the item where it was. The error is passed on in both cases.
                    if (selItemParentId != null)
                    {
                        selItemParentId = cm.getSpecifiedContent(
                            0, 
                            targetOid, 
                            selItem.getOid(), 
                            200, 
                            true, true);
                        cm.unregisterMasterByOid(selItemParentId,selItem.getOid());
                    }
                    throw se;
                }
            }
            else if(object instanceof CatalogEntryHelper)
            {
                    CatalogEntryHelper selCE = (CatalogEntryHelper) object; 
                    int type = selCE.getType();
                    // The parent folder is cleared during registration and restored afterwards, so
                    // the delete below acts on the old folder.
                    String parentFolderId = selCE.getParentFolderId();
                    selCE.setParentFolderId(null);
                    //move to non-folder location
                    cm.registerCatalogEntry(targetOid,selCE.getOid(),type);
                    // Remove it from the old one now that it is in the other
                    selCE.setParentFolderId(parentFolderId);

                    try
                    {
                        // Deleting from the old folder in mode 10 completes the move.
                        this.deleteCatalogEntry(selCE, 10); // soft delete version 10
                    }
                    catch (LMSException e)
                    {
                        // move ce to targetOid if selCE have already existed in it
                        selCE.setParentFolderId(targetOid);
                        this.deleteCatalogEntry(selCE, 10); 
                    }
            }
        }
    }
    
    /**
     * Delete Catalog Entry
     *
     * @param ce the catalog entry to be deleted
     * @exception MethodCheckException,ServiceException,ApplicationBusinessException,SystemBusinessException
     */
    private void deleteCatalogEntry(CatalogEntryHelper ce, int mode)
    throws 
    MethodCheckException,
    ServiceException,
    SystemBusinessException,
    ApplicationBusinessException
    {
        //Get Service
        if (null != ce)
        {
            OfferingsModule om = (OfferingsModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
            // A null entry does nothing. The mode is passed through unchanged.
            om.deleteCatalogEntry(ce, mode);
    	}
    }
 }
