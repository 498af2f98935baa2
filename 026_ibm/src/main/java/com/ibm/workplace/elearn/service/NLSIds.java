/*
 * Holds string constants naming message keys for service-layer errors, each value a dotted key for
 * looking up localized text. The keys fall into groups set off by dashed comments: general service
 * lookup and creation, domain services, singleton services, module services, and remote services.
 * Every value begins with "error." except the last, which begins with "trace.". Each constant name
 * is a shortened upper-case form of its key's last segment, so related keys can be found by
 * searching either spelling.
 */
package com.ibm.workplace.elearn.service;

/**
 * The class NLSIds is responsible for mapping message identification keys to
 * the textual message. This class is used for getting the NLS enabled textual
 * messages.
 */

public class NLSIds {
   /**
    * General keys, not tied to one kind of service: locator start-up, creation, naming, lookup,
    * initialization, duplicate names, implementation classes and arguments.
    */
   public static final String SVCLOCINITFAIL = "error.svcLocatorInitializationFail"; // NLS-OK
   public static final String SVCCREFAIL = "error.svcCreateFail"; // NLS-OK
   public static final String SVCBADNAME = "error.svcBadName"; // NLS-OK
   public static final String SVCNOTFOUND = "error.svcNotFound"; // NLS-OK
   public static final String SVCNOTLOCAL = "error.svcNotLocal"; // NLS-OK
   public static final String SVCNOTINITIALIZED = "error.svcNotInitialized"; // NLS-OK
   public static final String SVCUNSUPPORTED = "error.svcUnsupported"; // NLS-OK
   public static final String SVCDUPNAME = "error.svcDuplicateName"; // NLS-OK
   public static final String SVCNOCLASS = "error.svcNoClass"; // NLS-OK
   public static final String SVCBADCLASS = "error.svcBadClass"; // NLS-OK
   public static final String SVCINVALIDARG = "error.svcInvalidArgument"; // NLS-OK
   public static final String SVCNULLARG = "error.svcNullArgument"; // NLS-OK
   
   // ---------

   public static final String DOMAINSVCNOIMPL = "error.domainSvcNoImpl";	// NLS-OK
   /**
    * Domain-service keys continue here; the group covers a missing implementation, an unsupported
    * database and a failed initialization.
    */
   public static final String DOMAINSVCBADDB = "error.domainSvcBadDB";	// NLS-OK
   public static final String DOMAINSVCINIT = "error.domainSvcInit";		// NLS-OK

   // ---------

   public static final String SNGLTNSVCNOTSNGLTN = "error.singletonSvcNotSingleton";			// NLS-OK
   /**
    * Singleton-service keys, covering a class that fails its singleton check and failures when
    * calling its method.
    */
   public static final String SNGLTNSVCMTDSECTY = "error.singletonSvcMethodSecurity";		// NLS-OK
   public static final String SNGLTNSVCMTDCALL = "error.singletonSvcMethodCall";			// NLS-OK

   // --------

   public static final String MODULESVCCREATE = "error.moduleSvcCreate";	// NLS-OK
   /**
    * Module-service keys, covering creation, method security, method calls and initialization.
    */
   public static final String MODULESVCMTDSECTY = "error.moduleSvcMethodSecurity";		// NLS-OK
   public static final String MODULESVCMTDCALL = "error.moduleSvcMethodCall";		// NLS-OK
   public static final String MODULESVCINIT = "error.moduleSvcInit";		// NLS-OK

   // --------

   public static final String REMOTESVCCREATE = "error.remoteSvcCreate";		// NLS-OK
   /**
    * Remote-service keys for creation, method security, calls, endpoints and the endpoint class
    * and method.
    */
   public static final String REMOTESVCMTDSECTY = "error.remoteSvcMethodSecurity";		// NLS-OK
   public static final String REMOTESVCMTDCALL = "error.remoteSvcMethodCall";		// NLS-OK
   public static final String REMOTESVCNOENDPOINT = "error.remoteSvcNoEndpoint";		// NLS-OK
   public static final String REMOTESVCNOCSCLASS = "error.remoteSvcNoCSClass";		// NLS-OK
   public static final String REMOTESVCBADCSCLASS = "error.remoteSvcBadCSClass";		// NLS-OK
   public static final String REMOTESVCNOEPMTHD = "error.remoteSvcNoEndpointMethod";		// NLS-OK
   public static final String REMOTESVCSETEPT = "error.remoteSvcSetEndpoint";		// NLS-OK

   /**
    * Remote-service keys for locating the target server, building its URL and choosing the
    * authentication type.
    */
   public static final String REMOTESVCNOSVR="error.remoteSvcNoServer";		// NLS-OK
   public static final String REMOTESVCNOURL = "error.remoteSvcNoURL";		// NLS-OK
   public static final String REMOTESVCSVRLOC = "error.remoteSvcServerLocator";		// NLS-OK
   public static final String REMOTESVCBADBASEURL = "error.remoteSvcBadBaseURL";		// NLS-OK
   public static final String REMOTESVCBADURL = "error.remoteSvcBadURL";		// NLS-OK
   public static final String REMOTESVCBADAUTH = "error.remoteSvcBadAuthType";		// NLS-OK

   /**
    * The one key under the trace prefix rather than error, tied to the remote service URI.
    */
   public static final String REMOTESVCURI = "trace.remoteSvcURI";				// NLS-OK

}
