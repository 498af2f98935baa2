/*
 * Static registry through which the program reaches portal and application-server services, each
 * held in its own DoubleCheckedLockingInitialiser. An initialiser either overrides init() to build
 * its service or is a JNDIDoubleCheckedLockingInitialiser configured with a JNDI name and expected
 * type. Services are built from a factory call, a JNDI lookup, a two-step portlet-service lookup,
 * or the ServiceManager registry. Public getters call get() on the matching initialiser, and
 * package-private setters let code in this package put its own instance in place of the built one.
 * Several init() bodies catch lookup failures, log them and return null, so callers must be ready
 * for a null service.
 */
package com.ibm.workplace.wcm.factory;

import com.ibm.icm.jcr.Repository;
import com.ibm.icm.jcr.RepositoryFactory;
import com.ibm.portal.ac.AccessControlHome;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.VirtualPortalListHome;
import com.ibm.portal.model.VirtualPortalListProvider;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PortletPocServiceHome;
import com.ibm.portal.services.contentmapping.ContentMappingInfoHome;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.wcm.access.service.ManagedPagesServiceHome;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.workplace.wcm.concurrent.DoubleCheckedLockingInitialiser;
import com.ibm.workplace.wcm.concurrent.JNDIDoubleCheckedLockingInitialiser;
import com.ibm.workplace.wcm.di.DIManager;
import com.ibm.workplace.wcm.services.ac.ACManagerI;
import com.ibm.workplace.wcm.services.ac.ACManagerProxy;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.portletservice.state.PortletStateManagerService;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.AuthenticationService;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistryService;
import com.ibm.wps.services.project.ProjectIdentificationService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingService;
import com.ibm.wps.services.workmanager.WorkManager;
import com.ibm.wps.services.workmanager.WorkManagerFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.RepositoryException;
import javax.naming.CompositeName;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;

/**
 * Implements DIManager, but every member here is static, so all instances share the same registry
 * state.
 */
public class WPSWCMServiceManager implements DIManager {
  /**
   * Shared by every init() body and by getPortletStateManagerService to report failed lookups.
   */
  static Logger s_log = WCMLogger.getLogger(WPSWCMServiceManager.class);

  /**
   * Built from ConfigServiceFactory; unlike the repository and JNDI-based initialisers, this
   * init() catches nothing, so any runtime failure from the factory leaves init().
   */
  private static DoubleCheckedLockingInitialiser<ConfigService> s_configService =
      new DoubleCheckedLockingInitialiser<ConfigService>() {
        @Override
        protected ConfigService init() {
          ConfigService configService = null;
          configService = ConfigServiceFactory.getConfigService();
          return configService;
        }
      };

  /**
   * Obtained from WorkManagerFactory with no exception handling in init().
   */
  private static DoubleCheckedLockingInitialiser<WorkManager> s_workManager =
      new DoubleCheckedLockingInitialiser<WorkManager>() {
        @Override
        protected WorkManager init() {
          WorkManager workManager = null;
          workManager = WorkManagerFactory.getWorkManager();
          return workManager;
        }
      };

  /**
   * A RepositoryException from the factory is logged as SEVERE and swallowed, so init() returns
   * null in that case.
   */
  private static DoubleCheckedLockingInitialiser<Repository> s_repository =
      new DoubleCheckedLockingInitialiser<Repository>() {
        @Override
        protected Repository init() {
          Repository repository = null;
          try {
            // Starts null so that the catch path below falls through to return null.
            repository = RepositoryFactory.getRepository();
          } catch (RepositoryException e) {
            s_log.log(Level.SEVERE, "Failed to initalise Repository", e);
          }
          return repository;
        }
      };

  /**
   * Builds a new ACManagerProxy in place of looking one up; the proxy is the ACManagerI handed to
   * every caller of getACManager.
   */
  private static DoubleCheckedLockingInitialiser<ACManagerI> s_acManager =
      new DoubleCheckedLockingInitialiser<ACManagerI>() {
        @Override
        protected ACManagerI init() {
          ACManagerI acManagerI = null;
          acManagerI = new ACManagerProxy();
          return acManagerI;
        }
      };

  /**
   * Obtained from AdminServiceFactory with no exception handling in init().
   */
  private static DoubleCheckedLockingInitialiser<AdminService> s_adminService =
      new DoubleCheckedLockingInitialiser<AdminService>() {
        @Override
        protected AdminService init() {
          AdminService adminService = null;
          adminService = AdminServiceFactory.getAdminService();
          return adminService;
        }
      };

  /**
   * Obtained from Authentication.getService with no exception handling in init().
   */
  private static DoubleCheckedLockingInitialiser<AuthenticationService> s_authenticationService =
      new DoubleCheckedLockingInitialiser<AuthenticationService>() {
        @Override
        protected AuthenticationService init() {
          AuthenticationService authenticationService = null;
          authenticationService = Authentication.getService();
          return authenticationService;
        }
      };

  /**
   * Portal-level PumaHome, found under the portal:service JNDI namespace; distinct from the
   * portlet-service PumaHome below.
   */
  private static DoubleCheckedLockingInitialiser<PumaHome> s_pumaHome =
      new JNDIDoubleCheckedLockingInitialiser<PumaHome>("portal:service/usermanagement/Puma",
          PumaHome.class);

  /**
   * Portlet-service variant of PumaHome, fetched in two steps: look up a PortletServiceHome under
   * the portletservice name, then ask that home for the service by interface class.
   */
  private static DoubleCheckedLockingInitialiser<com.ibm.portal.um.portletservice.PumaHome> s_portletServicePumaHome =
      new DoubleCheckedLockingInitialiser<com.ibm.portal.um.portletservice.PumaHome>() {
        @Override
        protected com.ibm.portal.um.portletservice.PumaHome init() {
          com.ibm.portal.um.portletservice.PumaHome pumaFP63 = null;
          try {
            // A fresh InitialContext is made here instead of reusing the one cached by
            // getInitialContext.
            InitialContext ctx = new InitialContext();
            PortletServiceHome h =
                (PortletServiceHome) ctx.lookup(new CompositeName(
                    "portletservice/com.ibm.portal.um.portletservice.PumaHome"));
            pumaFP63 =
                (com.ibm.portal.um.portletservice.PumaHome) h
                    .getPortletService(com.ibm.portal.um.portletservice.PumaHome.class);
          } catch (NamingException e) {
            s_log.log(Level.SEVERE, "Failed to initialise portlet service puma home", e);
          } catch (PortletServiceUnavailableException e) {
            s_log.log(Level.SEVERE, "Failed to initialise portlet service puma home", e);
          }
          return pumaFP63;
        }
      };

  /**
   * This and the JNDI initialisers that follow take only a name and a type; any lookup and its
   * error handling live in JNDIDoubleCheckedLockingInitialiser.
   */
  private static DoubleCheckedLockingInitialiser<ContentMappingInfoHome> s_contentMappingInfoHome =
      new JNDIDoubleCheckedLockingInitialiser<ContentMappingInfoHome>(
          "portal:service/contentmapping/ContentMappingInfoHome", ContentMappingInfoHome.class);

  private static DoubleCheckedLockingInitialiser<PortalLocalizedContextHome> s_localizedContextHome =
      new JNDIDoubleCheckedLockingInitialiser<PortalLocalizedContextHome>(
          "portal:service/model/PortalLocalizedContextHome", PortalLocalizedContextHome.class);

  private static DoubleCheckedLockingInitialiser<ProjectIdentificationService> s_projectIdentificationService =
      new JNDIDoubleCheckedLockingInitialiser<ProjectIdentificationService>(
          "portal:service/project/ProjectIdentificationService",
          ProjectIdentificationService.class);

  /**
   * Content model home, looked up under portal:service/model/ContentModel.
   */
  private static DoubleCheckedLockingInitialiser<ContentModelHome> s_contentModelHome =
      new JNDIDoubleCheckedLockingInitialiser<ContentModelHome>("portal:service/model/ContentModel",
          ContentModelHome.class);

  private static DoubleCheckedLockingInitialiser<ManagedPagesServiceHome> s_managedPagesServiceHome =
      new JNDIDoubleCheckedLockingInitialiser<ManagedPagesServiceHome>(
          "portal:service/wcm/ManagedPagesServiceHome", ManagedPagesServiceHome.class);

  /**
   * Home for the portal state manager; not to be confused with the portlet state manager services
   * further down.
   */
  private static DoubleCheckedLockingInitialiser<PortalStateManagerServiceHome> s_portalStateManagerServiceHome =
      new JNDIDoubleCheckedLockingInitialiser<PortalStateManagerServiceHome>(
          "portal:service/state/PortalStateManager", PortalStateManagerServiceHome.class);

  /**
   * Same two-step pattern as the portlet-service PumaHome, but the JNDI name comes from the
   * PortletPocServiceHome.JNDI_NAME constant.
   */
  private static DoubleCheckedLockingInitialiser<PortletPocServiceHome> s_portletPocServiceHome =
      new DoubleCheckedLockingInitialiser<PortletPocServiceHome>() {
        @Override
        protected PortletPocServiceHome init() {
          PortletPocServiceHome service = null;
          try {
            InitialContext ctx = new InitialContext();
            PortletServiceHome portletServiceHome =
                (PortletServiceHome) ctx.lookup(PortletPocServiceHome.JNDI_NAME);

            service =
                (PortletPocServiceHome) portletServiceHome
                    .getPortletService(com.ibm.portal.resolver.service.PortletPocServiceHome.class);
          } catch (NamingException e) {
            s_log.log(Level.SEVERE, "Failed to initialise PortletPocServiceHome", e);
          } catch (PortletServiceUnavailableException e) {
            s_log.log(Level.SEVERE, "Failed to initialise PortletPocServiceHome", e);
          }
          return service;
        }
      };

  /**
   * Older portlet state manager, taken from the ServiceManager's PortletServiceRegistryService
   * rather than JNDI; the exceptions caught are the jetspeed ones, not the com.ibm.portal ones
   * used elsewhere.
   */
  private static DoubleCheckedLockingInitialiser<PortletStateManagerService> s_legacyPortletStateManagerService =
      new DoubleCheckedLockingInitialiser<PortletStateManagerService>() {
        @Override
        protected PortletStateManagerService init() {
          PortletStateManagerService psms = null;
          try {
            PortletServiceRegistryService regSvc =
                (PortletServiceRegistryService) ServiceManager.getService(
                    PortletServiceRegistryService.class, true);
            psms =
                (PortletStateManagerService) regSvc
                    .getPortletService(PortletStateManagerService.class);
          } catch (PortletServiceNotFoundException e) {
            // Only the message is logged here, without the stack trace, and psms stays null.
            s_log.severe(e.getMessage());
          } catch (org.apache.jetspeed.portlet.service.PortletServiceUnavailableException e) {
            s_log.severe(e.getMessage());
          }
          return psms;
        }
      };

  /**
   * Holds only the PortletServiceHome; the newer PortletStateManagerService itself is not cached
   * and is fetched from this home on each getPortletStateManagerService call.
   */
  private static DoubleCheckedLockingInitialiser<PortletServiceHome> s_portletServiceHome =
      new JNDIDoubleCheckedLockingInitialiser<PortletServiceHome>(
          "portletservice/com.ibm.portal.state.service.PortletStateManagerService",
          PortletServiceHome.class);

  /**
   * Obtained from ServiceManager with the flag set to true; nothing is caught, so any failure
   * leaves init().
   */
  private static DoubleCheckedLockingInitialiser<VirtualPortalIdentificationService> s_virtualPortalIdentificationService =
      new DoubleCheckedLockingInitialiser<VirtualPortalIdentificationService>() {
        @Override
        protected VirtualPortalIdentificationService init() {
          return (VirtualPortalIdentificationService) ServiceManager.getService(
              VirtualPortalIdentificationService.class, true);
        }
      };

  /**
   * Same ServiceManager route as the identification service but with the flag false; there is no
   * setter, so this one cannot be replaced.
   */
  private static DoubleCheckedLockingInitialiser<VirtualPortalMappingService> s_virtualPortalMappingService =
      new DoubleCheckedLockingInitialiser<VirtualPortalMappingService>() {
        @Override
        protected VirtualPortalMappingService init() {
          return (VirtualPortalMappingService) ServiceManager.getService(
              VirtualPortalMappingService.class, false);
        }
      };
      
  /**
   * Fetched in two steps: look up VirtualPortalListHome, then ask it for its provider; there is no
   * setter for this initialiser either.
   */
  private static DoubleCheckedLockingInitialiser<VirtualPortalListProvider> s_virtualPortaListProvider =
      new DoubleCheckedLockingInitialiser<VirtualPortalListProvider>() {
        @Override
        protected VirtualPortalListProvider init() {
           VirtualPortalListProvider listProvider = null;

           try {
             InitialContext ic = new InitialContext();
             VirtualPortalListHome vpl = (VirtualPortalListHome) ic.lookup(new CompositeName("portal:service/model/VirtualPortalList"));
             listProvider = vpl.getVirtualPortalListProvider();
           } catch(NamingException ne) {
             s_log.severe(ne.getMessage());
           }

           return listProvider;
        }         
      };
      
  /**
   * Looked up under portal:service/resolver/CorPocServiceHome; only a getter uses it.
   */
  private static DoubleCheckedLockingInitialiser<CorPocServiceHome> s_corPocServiceHome =
      new JNDIDoubleCheckedLockingInitialiser<CorPocServiceHome>(
          "portal:service/resolver/CorPocServiceHome", CorPocServiceHome.class);
  /**
   * Portal access-control home, separate from the ACManagerI proxy held in s_acManager.
   */
  private static DoubleCheckedLockingInitialiser<AccessControlHome> s_pacHome =
      new JNDIDoubleCheckedLockingInitialiser<AccessControlHome>(
          "portal:service/accesscontrol/home", AccessControlHome.class);
  private static DoubleCheckedLockingInitialiser<Identification> s_identification =
      new JNDIDoubleCheckedLockingInitialiser<Identification>("portal:service/Identification",
          Identification.class);

  /**
   * Each public getter hands back what its initialiser's get() yields, so the first call for a
   * service triggers its init() logic.
   */
  public static AdminService getAdminService() {
    return s_adminService.get();
  }

  /**
   * Package-private setters like this one let code in this package supply an instance in place of
   * the one init() would produce.
   */
  static void setAdminService(AdminService adminService) {
    s_adminService.set(adminService);
  }

  public static ACManagerI getACManager() {
    return s_acManager.get();
  }

  static void setACManager(ACManagerI acManager) {
    s_acManager.set(acManager);
  }

  /**
   * The throws clause is part of the signature, but the repository init() already catches
   * RepositoryException and returns null.
   */
  public static Repository getRepository() throws RepositoryException {
    return s_repository.get();
  }

  static void setRepository(Repository repository) {
    s_repository.set(repository);
  }

  public static ConfigService getConfigService() {
    return s_configService.get();
  }

  static void setConfigService(ConfigService configService) {
    s_configService.set(configService);
  }

  public static WorkManager getWorkManager() {
    return s_workManager.get();
  }

  static void setWorkManager(WorkManager workManager) {
    s_workManager.set(workManager);
  }

  public static PumaHome getPumaHome() {
    return s_pumaHome.get();
  }

  static void setPumaHome(PumaHome puma) {
    s_pumaHome.set(puma);
  }

  /**
   * Returns the portlet-service PumaHome, which may be null if its two-step lookup failed.
   */
  public static com.ibm.portal.um.portletservice.PumaHome getPortletServicePumaHome() {
    return s_portletServicePumaHome.get();
  }

  static void setPortletServicePumaHome(com.ibm.portal.um.portletservice.PumaHome puma) {
    s_portletServicePumaHome.set(puma);
  }

  public static AuthenticationService getAuthenticationService() {
    return s_authenticationService.get();
  }

  static void setAuthenticationService(AuthenticationService authenticationService) {
    s_authenticationService.set(authenticationService);
  }

  public static ContentMappingInfoHome getContentMappingInfoHome() {
    return s_contentMappingInfoHome.get();
  }

  static void setContentMappingInfoHome(ContentMappingInfoHome contentMappingInfoHome) {
    s_contentMappingInfoHome.set(contentMappingInfoHome);
  }

  public static PortalLocalizedContextHome getPortalLocalizedContextHome() {
    return s_localizedContextHome.get();
  }

  static void setPortalLocalizedContextHome(PortalLocalizedContextHome localizedContextHome) {
    s_localizedContextHome.set(localizedContextHome);
  }

  public static ProjectIdentificationService getProjectIdentificationService() {
    return s_projectIdentificationService.get();
  }

  static void setProjectIdentificationService(
      ProjectIdentificationService projectIdentificationService) {
    s_projectIdentificationService.set(projectIdentificationService);
  }

  public static ManagedPagesServiceHome getManagedPagesServiceHome() {
    return s_managedPagesServiceHome.get();
  }

  static void setManagedPagesServiceHome(ManagedPagesServiceHome managedPagesServiceHome) {
    s_managedPagesServiceHome.set(managedPagesServiceHome);
  }

  /**
   * Returns null if the VirtualPortalListHome lookup failed; no matching setter exists.
   */
  public static VirtualPortalListProvider getVirtualPortalListProvider() {
    return s_virtualPortaListProvider.get();
  }
    
  public static ContentModelHome getContentModelHome() {
    return s_contentModelHome.get();
  }

  static void setContentModelHome(ContentModelHome contentModelHome) {
    s_contentModelHome.set(contentModelHome);
  }

  public static PortalStateManagerServiceHome getPortalStateManagerServiceHome() {
    return s_portalStateManagerServiceHome.get();
  }

  static void setPortalStateManagerServiceHome(
      PortalStateManagerServiceHome portalStateManagerServiceHome) {
    s_portalStateManagerServiceHome.set(portalStateManagerServiceHome);
  }

  public static VirtualPortalIdentificationService getVirtualPortalIdentificationService() {
    return s_virtualPortalIdentificationService.get();
  }

  static void setVirtualPortalIdentificationService(
      VirtualPortalIdentificationService virtualPortalIdentificationService) {
    s_virtualPortalIdentificationService.set(virtualPortalIdentificationService);
  }

  /**
   * No setter is paired with this getter, so the ServiceManager result is the only value it can
   * return.
   */
  public static VirtualPortalMappingService getVirtualPortalMappingService() {
    return s_virtualPortalMappingService.get();
  }

  /**
   * Backed by the s_pacHome initialiser, i.e. the JNDI name portal:service/accesscontrol/home.
   */
  public static AccessControlHome getAccessControlHome() {
    return s_pacHome.get();
  }

  static void setAccessControlHome(AccessControlHome pacHome) {
    s_pacHome.set(pacHome);
  }

  public static Identification getIdentification() {
    return s_identification.get();
  }

  static void setIdentification(Identification identification) {
    s_identification.set(identification);
  }

  /**
   * Cached outside the initialiser scheme, guarded by getInitialContext's synchronization.
   */
  private static InitialContext s_initialContext;

  /**
   * Synchronized so concurrent first callers create only one context. If the constructor throws
   * NamingException, the field stays null and the exception reaches the caller, so the next call
   * tries again.
   */
  public synchronized static InitialContext getInitialContext() throws NamingException {
    if (s_initialContext == null) {
      s_initialContext = new InitialContext();
    }
    return s_initialContext;
  }

  /**
   * Replaces the cached context directly; passing null makes the next getInitialContext call build
   * a fresh one.
   */
  static void setInitialContext(InitialContext initalContext) {
    s_initialContext = initalContext;
  }

  /**
   * Returns the registry-based legacy service, or null if the registry reported it not found or
   * unavailable.
   */
  public static PortletStateManagerService getLegacyPortletStateManagerService() {
    return s_legacyPortletStateManagerService.get();
  }

  /**
   * Not cached: each call asks the cached PortletServiceHome for the service again, so an
   * unavailable service can succeed on a later call.
   */
  public static com.ibm.portal.state.service.PortletStateManagerService getPortletStateManagerService() {
    com.ibm.portal.state.service.PortletStateManagerService psms = null;
    PortletServiceHome psh = getPortletServiceHome();
    // A null home, for example from a failed JNDI lookup, is logged with the JNDI name it came
    // from, and the method returns null.
    if (psh == null) {
      s_log.severe("Cant find PortletServiceHome at JNDI: "
          + "portletservice/com.ibm.portal.state.service.PortletStateManagerService");
    } else {
      try {
        psms =
            (com.ibm.portal.state.service.PortletStateManagerService) psh
                .getPortletService(com.ibm.portal.state.service.PortletStateManagerService.class);
      } catch (PortletServiceUnavailableException e) {

        // Unlike the legacy path, the full exception is logged here; psms stays null and is
        // returned.
        s_log.log(Level.SEVERE, e.getMessage(), e);
      }
    }
    return psms;
  }

  public static CorPocServiceHome getCorPocServiceHome() {
    return s_corPocServiceHome.get();
  }

  public static PortletPocServiceHome getPortletPocServiceHome() {
    return s_portletPocServiceHome.get();
  }

  /**
   * Private; getPortletStateManagerService is its only caller, and outside code reaches the home
   * only through that method.
   */
  private static PortletServiceHome getPortletServiceHome() {
    return s_portletServiceHome.get();
  }
}
