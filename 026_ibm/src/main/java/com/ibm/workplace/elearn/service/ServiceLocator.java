package com.ibm.workplace.elearn.service;

import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.settings.SettingsUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Service locator
 * Returns registered service based on service name lookup
 */
public class ServiceLocator
      implements SettingsComponent
{
   // Constants
   private static final int HASH_SIZE     = 100;

   //
   // Logger
   //
   private static LogMgr _logger     = ServiceLogMgr.get();

   // define known XML service elements
   public static final String SERVICE        = "service";
   /**
    * These type values are matched case-insensitively against the "type" attribute of each service
    * element.
    */
   public static final String DOMAIN_SVC     = "domainService";
   public static final String SINGLETON_SVC  = "singletonService";
   public static final String MODULE_SVC     = "moduleService";
   public static final String REMOTE_SVC     = "remoteService";
   
   // service cache
   private static Map svcCache = new HashMap(HASH_SIZE);

   /**
    * Initialize this component
    * @param config Config elements for services
    */
   public void init(Element config)
      throws SettingsException
   {
      // iterate over each service definition
      ServiceInfo  svcInfo  = null;
      // cnt counts every child element, service or not. It feeds the started/failed summary at the
      // end.
      int          cnt      = 0;
      int          errCnt   = 0;
      Element      cfgElem  = null;
      // svcList keeps configuration order, and the init and start phases run in that order.
      List         svcList  = new ArrayList();
      // need to know datastore type in case the service is domain-dependent
      int          datastoreType = PMSettings.getPersistenceModule().getDatabase().getProductType();
      // Iterate through each service
      for (Iterator iter=config.getChildren().iterator(); iter.hasNext();) {
         // Each element has its own try, so one bad definition is logged and counted but does not
         // stop the rest.
         try {
            cfgElem  = (Element)iter.next();
            cnt++;
            if (cfgElem.getName().equalsIgnoreCase(SERVICE)) {
               String svcType = SettingsUtil.getRequiredAttribute(cfgElem, "type");
               svcInfo  = null;
               if (svcType.equalsIgnoreCase(DOMAIN_SVC)) {
                  svcInfo = new DomainServiceInfo(cfgElem, datastoreType);
               }
               else if (svcType.equalsIgnoreCase(SINGLETON_SVC)) {
                  svcInfo = new SingletonServiceInfo(cfgElem);
               }
               else if (svcType.equalsIgnoreCase(MODULE_SVC)) {
                  svcInfo = new ModuleServiceInfo(cfgElem);
               }
               else if (svcType.equalsIgnoreCase(REMOTE_SVC)) {
                  svcInfo = new RemoteServiceInfo(cfgElem);
               }
               else {
                  _logger.error("err_SVCUNSUPPORTED", "Configure", new Object[] { svcType });
               }
            }
            String svcName = (svcInfo).getServiceName();
            // The cache is static, so names persist across init calls. The first definition of a
            // name wins, and later ones are logged and dropped.
            if (svcCache.containsKey(svcName)) {
               _logger.error("err_SVCDUPNAME", "Configure", new Object[] { svcName });               
            }
            else {               
               // Services enter the cache before initService runs, so one that later fails init or
               // start stays registered.
               svcCache.put(svcName, svcInfo);            
               svcList.add(svcInfo);
            }
         }
         catch (ServiceException se) {
            _logger.error("err_SVCLOCINITFAIL", "Start", null, se);
            errCnt++;
         }
         catch (Throwable t) {
            _logger.error("err_SVCLOCINITFAIL", "Start", null, t);
            errCnt++;
         }
      }
      // OK, now that each service has been instantiated,
      // make sure they are all initialized
      for (Iterator iter=svcList.iterator(); iter.hasNext();) {
         // All services are built before any is initialized, and all are initialized before any is
         // started. A service can look up others during init, but a singleton listed later has no
         // instance yet.
         svcInfo = (ServiceInfo)iter.next();
         try {
            svcInfo.initService();
         }
         catch (ServiceException se) {
            _logger.error("err_SVCLOCINITFAIL", "Start", null, se);
            errCnt++;
         }
      }

      // And now start each service to get them to a runnable state
      for (Iterator iter=svcList.iterator(); iter.hasNext();) {
         svcInfo = (ServiceInfo)iter.next();
         try {
            svcInfo.startService();
         }
         catch (ServiceException se) {
            _logger.error("err_SVCLOCINITFAIL", "Start", null, se);
            errCnt++;
         }
      }
      // The summary is logged only when trace debug is on. With 5 elements, one constructor
      // failure and one start failure, it reports "3" started and "2" failed. A service failing
      // both init and start is counted twice.
      if ( _logger.isTraceDebugEnabled() )
          _logger.info("info_started_service_details",
            "Configure", new Object[] { String.valueOf(cnt - errCnt), String.valueOf(errCnt) });
   }

   /**
    * give me the service instance with this name
    * @param svcName   service name
    * @return service instance
    */
   public static Object getLocalService(String svcName)
      throws ServiceException
   {
      ServiceInfo svcInfo = null;

      // look up service implementation using service name
      svcInfo = (ServiceInfo)svcCache.get(svcName);
      if (svcInfo != null)  {
         // Local lookups pass a null argument, which RemoteServiceInfo.getService rejects, so
         // remote services are refused here with a clearer error.
         if(svcInfo instanceof RemoteServiceInfo)
            throw new ServiceException(_logger.getString("err_SVCNOTLOCAL", new Object[] { svcName }),
                                       null, _logger.getString("err_SVCNOTLOCAL", new Object[] { svcName }));
         return(svcInfo.getService(null));
      }
      else {
         throw new ServiceException(_logger.getString("err_SVCNOTFOUND", new Object[] { svcName }),
                                    null, _logger.getString("err_SVCNOTFOUND", new Object[] { svcName }));
      }
   }

   /**
    * give me the service instance with this name
    * @param svcName   service name
    * @return service instance
    */
   public static Object getService(String svcName)
      throws ServiceException
   {
      ServiceInfo svcInfo = null;

      // look up service implementation using service name
      svcInfo = (ServiceInfo)svcCache.get(svcName);
      // A remote service reached through this overload receives null and fails with
      // err_SVCNULLARG.
      if (svcInfo != null)
         return(svcInfo.getService(null));
      else {
         throw new ServiceException(_logger.getString("err_SVCNOTFOUND", new Object[] { svcName }),
                                    null, _logger.getString("err_SVCNOTFOUND", new Object[] { svcName }));
      }
   }
   
   /**
    * give me the service instance with this name
    * @param svcName   service name
    * @return service instance
    */
   public static Object getService(String svcName, String serverName)
      throws ServiceException
   {
      ServiceInfo svcInfo = null;

      // look up service implementation using service name
      svcInfo = (ServiceInfo)svcCache.get(svcName);
      // A String argument is treated by remote services as a server name to resolve.
      if (svcInfo != null)
         return(svcInfo.getService(serverName));
      else {
         throw new ServiceException(_logger.getString("err_SVCNOTFOUND", new Object[] { svcName }),
                                    null, _logger.getString("err_SVCNOTFOUND", new Object[] { svcName }));
      }
   }

   /**
    * give me the service instance with this name
    * @param svcName   service name
    * @param svrURL    base Url to find service on
    * @return service instance
    */
   public static Object getService(String svcName, URL svrURL)
      throws ServiceException
   {
      ServiceInfo svcInfo = null;

      // look up service implementation using service name
      svcInfo = (ServiceInfo)svcCache.get(svcName);
      if (svcInfo != null)
         return(svcInfo.getService(svrURL));
      else {
         throw new ServiceException(_logger.getString("err_SVCNOTFOUND", new Object[] { svcName }),
                                    null, _logger.getString("err_SVCNOTFOUND", new Object[] { svcName }));
      }
   }
   
   /**
    * Update the component with the specified new configuration
    * @param   cfg    New configuration elements
    * @return  Map of error messages relevant to the component
    */
   public Hashtable update(Element cfg)
      throws SettingsException
   {
      // updating is not supported
      throw new SettingsException(_logger.getString("err_general_exceptionid1"));
   }
}
