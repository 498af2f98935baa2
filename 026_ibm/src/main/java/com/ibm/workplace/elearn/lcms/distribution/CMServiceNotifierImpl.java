/*
 * Starts content deployment when catalog entries change. init looks up the offerings module, the
 * content server module and the catalog entry manager, then registers this object as a catalog
 * entry listener. Each event reloads the entry without ACL checks. If its deployment status is 3,
 * or the event already asks for deployment, the status is set to 1, saved, and a package
 * deployment is requested. Checked failures on this path are rethrown as SystemBusinessException.
 */
package com.ibm.workplace.elearn.lcms.distribution;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.manager.CatalogEntryMgr;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.CatalogEntryEvent;
import com.ibm.workplace.elearn.module.CatalogEntryEventListener;
import com.ibm.workplace.elearn.module.ModuleLogMgr;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;

public class CMServiceNotifierImpl extends BaseModule implements CMServiceNotifier,
         CatalogEntryEventListener {

   private static LogMgr _logger = ModuleLogMgr.get();

   private OfferingsModule mOfferingsModule;
   private CatalogEntryMgr mCatalogEntryMgr;
   private ContentServerModule mContentServerModule;

   public CMServiceNotifierImpl() {
      super();
   }

   public void init() throws Exception {

      super.init();
      mOfferingsModule =
               (OfferingsModule) ServiceLocator
                        .getService("com.ibm.workplace.elearn.module.OfferingsModule");
      mContentServerModule =
               (ContentServerModule) ServiceLocator
                        .getService(ContentServerModule.SERVICE_NAME);
      mCatalogEntryMgr =
               (CatalogEntryMgr) ServiceLocator
                        .getService("com.ibm.workplace.elearn.manager.CatalogEntryMgr");
      // Registration comes after all three lookups, so the fields the handler uses are set before
      // this object is added as a listener.
      mOfferingsModule.addCatalogEntryEventListener(this);
   }

   /* (non-Javadoc)
    * @see com.ibm.workplace.elearn.module.CatalogEntryEventListener#onCatalogEntryEvent(com.ibm.workplace.elearn.module.CatalogEntryEvent, int)
    */
   public void onCatalogEntryEvent(CatalogEntryEvent catalogEntryEvent,
            int type) throws ApplicationBusinessException,
            SystemBusinessException {
      CatalogEntryHelper mCatalogEntryHelper;
      try {
         // Loads the full entry with Options.ALL through the finder that skips ACL checks.
         mCatalogEntryHelper =
                  mOfferingsModule.findCatalogEntryByOidBypassAcl(catalogEntryEvent
                           .getCatalogEntryOid(), CatalogEntryHelper.Options.ALL);
         if (mCatalogEntryHelper.getDeploymentStatus() == 3){
           // deployment status 3: the content still has to be deployed
           catalogEntryEvent.setHasContentToDeploy(true);
         }

         // The flag can come from the incoming event or from the status check above, and either
         // source leads to the same deployment path.
         if (catalogEntryEvent.getHasContentToDeploy()) {
            // The new status is written through the catalog entry manager before deployment is
            // requested.
            mCatalogEntryHelper
                     .setDeploymentStatus(1);
            mCatalogEntryMgr.updateCatalogEntry(mCatalogEntryHelper
                     .getCatalogEntryBean());
            String masterLocationOid =
                     mCatalogEntryHelper.getContentServerOid();
            String masterOid = mCatalogEntryHelper.getOid();
            String previousOid = mCatalogEntryHelper.getMasterOid();
            // Arguments in order: the entry's master oid as the previous oid, the entry's own oid,
            // then its content server oid.
            mContentServerModule.deployPackageAsync(previousOid, masterOid,
                     masterLocationOid);
         }

      } catch (MethodCheckException e) {
         // All four catch blocks wrap the cause under the same err_CATENT_FAILURE message, so
         // callers cannot tell from the message which step failed.
         throw new SystemBusinessException(_logger
                  .getString("err_CATENT_FAILURE"), e);
      } catch (BusinessException e) {
         throw new SystemBusinessException(_logger
                  .getString("err_CATENT_FAILURE"), e);
      } catch (MappingException e) {
         throw new SystemBusinessException(_logger
                  .getString("err_CATENT_FAILURE"), e);
      } catch (SQLException e) {
         throw new SystemBusinessException(_logger
                  .getString("err_CATENT_FAILURE"), e);
      }
   }
}
