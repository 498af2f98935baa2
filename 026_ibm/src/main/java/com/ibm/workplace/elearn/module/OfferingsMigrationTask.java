package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.elearn.manager.CatalogEntryMgr;
import com.ibm.workplace.elearn.manager.CatalogTreeMgr;
import com.ibm.workplace.elearn.manager.EnrollmentMgr;
import com.ibm.workplace.elearn.manager.MastersMgr;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.Folder;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.settings.TaskOwner;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 *  This class is used when upgrading/migrating.  It will register the CE's that
 *  are not yet registered and save the undeployed CE's again.
 * 
 *
 */
public class OfferingsMigrationTask implements TaskOwner
{
  // /////////////////////////////////////////
  // Class variables
  // /////////////////////////////////////////

  private static LogMgr _logger = ModuleLogMgr.get();
  private MastersMgr mMastersMgr;
  private CatalogEntryMgr mCatalogEntryMgr;
  private CatalogTreeMgr mCatalogTreeMgr;
  private CatalogModule mCatModule;
  private OfferingsModule mOfferingsModule;
  private EnrollmentMgr mEnrollmentMgr;
  private PersistenceModule mPM;
  /**
   * Returned by getOwnerId() as this task's identity. Changing the string makes it a different
   * task.
   */
  private static final String OWNER_ID = "TS_module.OfferingsMigrationTask"; //$NON-NLS-1$
  
  /**
   * Constructor.
   * 
   */
  public OfferingsMigrationTask() throws ServiceException
  {   
    // Every collaborator is looked up once, here, and runTask relies on these fields.
    mMastersMgr = (MastersMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.MastersMgr");
    mCatalogEntryMgr = (CatalogEntryMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.CatalogEntryMgr");
    mCatalogTreeMgr = (CatalogTreeMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.CatalogTreeMgr");
    mCatModule = (CatalogModule) ServiceLocator.getService(CatalogModule.SERVICE_NAME);
    mOfferingsModule = (OfferingsModule) ServiceLocator.getService(OfferingsModule.SERVICE_NAME);
    mEnrollmentMgr = (EnrollmentMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.EnrollmentMgr");
    mPM = PMSettings.getPersistenceModule();
    _logger.traceDebug("OfferingsMigrationTask", "OfferingsMigrationTask", _logger.getString("DebugMessageid5"));

  }

  /**
   * TaskManager calls this method when the task should begin running.
   */
  public void runTask()
  {
    // Two phases: register entries that are not yet registered, then save undeployed entries again
    // until the query returns none or only entries already saved. Any Throwable ends the run and is
    // logged, not rethrown.
    try
    {
      _logger.traceDebug("OfferingsMigrationTask", "runTask", _logger.getString("DebugMessageid2"));

      /* register any unregistered CE's */
      List<CatalogEntryBean> unregCatList = mCatalogEntryMgr.findUnregisteredCatalogEntries();
      for (CatalogEntryBean catalogEntryBean : unregCatList)
      {     
        // Entries whose status is 11 are neither registered nor saved in this phase.
        if(11 != catalogEntryBean.getStatus())
        {
          _logger.traceDebug("OfferingsMigrationTask", "runTask", _logger.getString("DebugMessageid3"));
          /* Get root node oid */
          int rootLevel = 1;
          // The first immediate child at level 1 is taken as the root. An empty list throws, which
          // ends the whole run through the outer catch.
          List folderchildList = mCatalogTreeMgr.getImmediateChildren(rootLevel, null);
          String rootNodeOid = ((Folder) folderchildList.get(0)).getOid();

          /* register catalog entry */
          int catType = catalogEntryBean.getType(); 
          mCatModule.registerCatalogEntryBypassAcl(rootNodeOid, catalogEntryBean.getOid(),catType);
          
          // The entry is saved again under the same root it was just registered to.
          saveCatalogEntry(catalogEntryBean, rootNodeOid);
        }
      }
      
      /* save undeployed catalog entries again until none are left or none are new */
      unregCatList = mCatalogEntryMgr.findUndeployedCatalogEntries();
      // Do-while, so the first list is processed before the query is repeated. The loop ends when
      // the query returns an empty list or no entry that has not been saved already.
      Set<Object> savedOids = new HashSet<Object>();
      boolean savedNew;
      do
      {
        savedNew = false;
        for (CatalogEntryBean catalogEntryBean : unregCatList)
        {     
          if (!savedOids.add(catalogEntryBean.getOid()))
          {
            continue;
          }
          savedNew = true;
          _logger.traceDebug("OfferingsMigrationTask", "runTask", _logger.getString("DebugMessageid4"));
          // A null parent OID is passed when saving an entry again.
          saveCatalogEntry(catalogEntryBean,null);
        }
        unregCatList = mCatalogEntryMgr.findUndeployedCatalogEntries();
      }
      while (savedNew && !unregCatList.isEmpty());
      

    }
    catch (Throwable th)
    {
      // just catch and log all errors
      _logger.error("err_offering_migration_task", "Other", null, th);
    }
  }
  
  /**
   * Gets the task id.
   */
  public String getOwnerId()
  {
    return OWNER_ID;
  }
  
  /**
   * Catches and logs every failure itself, so one bad entry does not stop the loop over the
   * others.
   */
  private void saveCatalogEntry(CatalogEntryBean bean, String parentOid) throws Throwable {
      try
      {
        // Loads the full helper with Options.ALL, so createCatalogEntry receives the entry with
        // all its options.
        CatalogEntryHelper helperBean = mOfferingsModule.findCatalogEntryBypassAcl(bean.getOid(),CatalogEntryHelper.Options.ALL);
        mOfferingsModule.createCatalogEntry(helperBean, parentOid);
      } 
      catch (Throwable th)
      {
        // just catch and log all errors
        _logger.error("err_offering_migration_task", "Other", null, th);
      }
  }
      
  
  
}
