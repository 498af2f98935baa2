/*
 * Builds client stubs for a service reached over the network, from an XML service element whose
 * name, classname, endpoint and auth attributes the constructor reads, checks and turns into a
 * loaded stub class. initService and startService do nothing, so the object is ready once
 * constructed. Each getService call works out a full endpoint URL from either a server id string,
 * looked up through the ServerLocator local service, or a base URL. It then creates a new stub and
 * sets its endpoint, authorization type and destination server id before returning it. Because a
 * null argument is rejected, ServiceLocator.getService(svcName) without a server or URL always
 * fails for this kind of service.
 */
package com.ibm.workplace.elearn.service;

import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.settings.SettingsUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.net.MalformedURLException;
import java.net.URL;

import org.jdom.Element;

/**
 * Remote service
 */
public class RemoteServiceInfo
      implements ServiceInfo
{
   //
   // Logger
   //
   private static LogMgr _logger    = ServiceLogMgr.get();

   //
   // Members
   //
   private String      mServiceName = null;
   /**
    * Must name a class with an accessible no-argument constructor whose instances can be cast to
    * BaseAPIStub, or getService fails.
    */
   private String      mCSClassName = null;
   /**
    * Loaded once in the constructor and reused by every getService call.
    */
   private Class       mCSClass     = null;
   /**
    * Appended directly to the base service URL, so it normally begins with a slash.
    */
   private String      mEndpoint    = null;
   /**
    * Kept exactly as written in the configuration and passed to the stub unchanged.
    */
   private String      mAuthType    = null;
   
   /**
    * Constructor
    * @param serviceElem
    */
   public RemoteServiceInfo(Element serviceElem)
      throws ServiceException
   {
      //
      // initialize service using service element
      //
      try {
         // The four attributes are read in order inside one try, so a later read can fail after
         // the name was already set; the catch below relies on this.
         mServiceName = SettingsUtil.getRequiredAttribute(serviceElem, "name");
         mCSClassName = SettingsUtil.getRequiredAttribute(serviceElem, "classname");
         mEndpoint    = SettingsUtil.getRequiredAttribute(serviceElem, "endpoint");
         mAuthType    = SettingsUtil.getRequiredAttribute(serviceElem, "auth");
      }
      catch (SettingsException se) {
         // The service name goes into the message only when its own read succeeded; otherwise an
         // empty string is substituted.
         if (mServiceName != null)
             throw new ServiceException(
                             _logger.getString("err_SVCCREFAIL", new Object[] { mServiceName }),
                             null, 
                             _logger.getString("err_SVCCREFAIL", new Object[] { mServiceName }),
                             se);
         else
            throw new ServiceException(_logger.getString("err_SVCCREFAIL", new Object[] { "" }),
                                       null, 
                                       _logger.getString("err_SVCCREFAIL", new Object[] { "" }),
                                       se);
      }
      // These null checks cover reads that return null instead of throwing.
      if (mServiceName == null) {
         throw new ServiceException(_logger.getString("err_SVCBADNAME", new Object[] { "" }),
                                         null, _logger.getString("err_SVCBADNAME", new Object[] { "" }));
      }
      if (mCSClassName == null) {
         throw new ServiceException(
                         _logger.getString("err_REMOTESVCNOCSCLASS", new Object[] { mServiceName }),
                         null, 
                         _logger.getString("err_REMOTESVCNOCSCLASS", new Object[] { mServiceName }));
      }
      if (mEndpoint == null) {
         throw new ServiceException(
                         _logger.getString("err_REMOTESVCNOENDPOINT", new Object[] { mServiceName }),
                         null, 
                         _logger.getString("err_REMOTESVCNOENDPOINT", new Object[] { mServiceName }));
      }
      // Compared without regard to case: "server" or "User" pass, while a missing value or any
      // other word is rejected.
      if (mAuthType == null 
            || (    !mAuthType.equalsIgnoreCase("SERVER")
                 && !mAuthType.equalsIgnoreCase("USER") ) ) {
         throw new ServiceException(
                         _logger.getString("err_REMOTESVCBADAUTH", new Object[] { mServiceName }),
                         null, 
                         _logger.getString("err_REMOTESVCBADAUTH", new Object[] { mServiceName }));
      }
      // Load implementation class
      try {
         // Loading the class here means a bad classname fails during configuration, and
         // ServiceLocator.init then logs it and never caches the service.
         mCSClass = Class.forName(mCSClassName);
      }
      catch (ClassNotFoundException cnnfe) {
         throw new ServiceException(_logger.getString("err_SVCBADCLASS", new Object[] { mCSClassName, mServiceName }),
                                         null, _logger.getString("err_SVCBADCLASS", new Object[] { mCSClassName, mServiceName }), cnnfe);
      }
      catch (Throwable t) {
         // Catches linkage and static-initializer errors from Class.forName, which are not
         // ClassNotFoundException.
         throw new ServiceException(_logger.getString("err_SVCBADCLASS", new Object[] { mCSClassName, mServiceName }),
                                         null, _logger.getString("err_SVCBADCLASS", new Object[] { mCSClassName, mServiceName }), t);         
      }
   }
   
   /**
    * initialization
    */
   public void initService()
      throws ServiceException
   {
      
   }
   
   /**
    * start the service
    */
   public void startService()
      throws ServiceException
   {
      
   }

   /**
    * get the service with this name
    * @param arg  name of the server to use, or its base URL
    */
   public Object getService(Object arg)
      throws ServiceException
   {
      // svrId stays null when the caller passes a URL, and that null is later given to
      // setDestinationServerId.
      Object        client = null;
      BaseAPIStub   stub   = null;
      String        svrId  = null;
      
      // check arguments
      if (null == arg)
         throw new ServiceException(_logger.getString("err_SVCNULLARG", new Object[] { mServiceName }),
                                    null, _logger.getString("err_SVCNULLARG", new Object[] { mServiceName }));
      // check members
      if (    (null == mCSClass)
           || (null == mEndpoint)
           || (null == mAuthType) )
         throw new ServiceException(_logger.getString("err_SVCNOTINITIALIZED", new Object[] { mServiceName }),
                                    null, _logger.getString("err_SVCNOTINITIALIZED", new Object[] { mServiceName }));
      // get endpoint
      URL baseURL = null;
      // A String is treated as a server id; ServerLocator is fetched with getLocalService, so it
      // must be registered as a non-remote service.
      if (arg instanceof String) {
         ServerLocator svcLocator = (ServerLocator)ServiceLocator.getLocalService(ServerLocator.SERVICE_NAME);
         ServerBean serverBean = svcLocator.findServer((String)arg);
         if (serverBean == null) {
            throw new ServiceException(_logger.getString("err_REMOTESVCNOSVR", 
                                                                                                         new Object[] { mServiceName }),
                                                                     null,
                                                                     _logger.getString("err_REMOTESVCNOSVR", 
                                                                           new Object[] { mServiceName }));
         }
         // A server with no base URL is rejected before its service URL is built.
         if (serverBean.getBaseUrl() == null) {
            throw new ServiceException(_logger.getString("err_REMOTESVCNOURL", 
                                                                                                         new Object[] { mServiceName }),
                                                                     null,
                                                                     _logger.getString("err_REMOTESVCNOURL", 
                                                                           new Object[] { mServiceName }));
         }
         svrId = serverBean.getServerId();
         try {
            baseURL = new URL(serverBean.getBaseServiceURL() + mEndpoint);
         }
         catch (MalformedURLException murle) {
            throw new ServiceException(_logger.getString("err_REMOTESVCBADBASEURL",
                                          new Object[] { mServiceName, String.class.getName(), arg.getClass().getName() }),
                                       null, _logger.getString("err_REMOTESVCBADBASEURL",
                                          new Object[] { mServiceName, String.class.getName(), arg.getClass().getName() }), murle);
         }          
      }
      else {
         // Any argument that is neither a String nor a URL ends in err_SVCINVALIDARG.
         if (arg instanceof URL) {
            try {
               String baseUrl = arg.toString();
               if (   ! baseUrl.endsWith("services")
                   && ! mEndpoint.startsWith("/services") )
                  baseUrl += "/services";
               baseURL = new URL(baseUrl + mEndpoint);
            }
            catch (MalformedURLException murle) {
               throw new ServiceException(_logger.getString("err_REMOTESVCBADBASEURL",
                                             new Object[] { mServiceName, String.class.getName(), arg.getClass().getName() }),
                                          null, _logger.getString("err_REMOTESVCBADBASEURL",
                                             new Object[] { mServiceName, String.class.getName(), arg.getClass().getName() }), murle);
            }
         }
         else
            throw new ServiceException(_logger.getString("err_SVCINVALIDARG",
                                          new Object[] { mServiceName, String.class.getName(), arg.getClass().getName() }),
                                       null, _logger.getString("err_SVCINVALIDARG",
                                          new Object[] { mServiceName, String.class.getName(), arg.getClass().getName() }));
      }
      
      // instantiate the class
      try {
         // A fresh stub is created on every call, so each caller gets its own endpoint and auth
         // settings rather than a shared instance.
         client = mCSClass.newInstance();
         // A class that is not a BaseAPIStub throws ClassCastException here, which the generic
         // Exception handler below reports as err_REMOTESVCMTDCALL.
         stub   = (BaseAPIStub)client;
      }
      catch (InstantiationException ie) {
         throw new ServiceException(_logger.getString("err_REMOTESVCCREATE", new Object[] { mCSClassName, mServiceName }),
                                         null, _logger.getString("err_REMOTESVCCREATE", new Object[] { mCSClassName, mServiceName }), ie);
      }
      catch (SecurityException se) {
         throw new ServiceException(_logger.getString("err_REMOTESVCMTDSECTY", new Object[] { mCSClassName, mServiceName }),
                                         null, _logger.getString("err_REMOTESVCMTDSECTY", new Object[] { mCSClassName, mServiceName }), se);
      }
      catch (Exception e) {
         throw new ServiceException(_logger.getString("err_REMOTESVCMTDCALL", new Object[] { mCSClassName, mServiceName }),
                                         null, _logger.getString("err_REMOTESVCMTDCALL", new Object[] { mCSClassName, mServiceName }), e);
      }
      
      // The endpoint, auth type and server id are all set before the stub is returned; a failure
      // in any of them discards the stub.
      try {
         stub.setEndpoint(baseURL.toString());
      }
      catch (Exception e) {
         throw new ServiceException(_logger.getString("err_REMOTESVCSETEPT", new Object[] { mServiceName }),
                                         null, _logger.getString("err_REMOTESVCSETEPT", new Object[] { mServiceName }), e);         
      }
      
      try {
         stub.setAuthorizationType(mAuthType);
      }
      catch (Exception e) {
         throw new ServiceException(_logger.getString("err_REMOTESVCSETEPT", new Object[] { mAuthType }),
                                         null, _logger.getString("err_REMOTESVCSETEPT", new Object[] { mAuthType }), e);         
      }

      try {
         // Called with null when the base came from a URL argument.
         stub.setDestinationServerId(svrId);
      }
      catch (Exception e) {
         throw new ServiceException(_logger.getString("err_REMOTESVCSETEPT", new Object[] { mAuthType }),
                                         null, _logger.getString("err_REMOTESVCSETEPT", new Object[] { mAuthType }), e);         
      }
      // Returned as Object; the caller casts it to the interface the stub class implements.
      return(client);      
   }

   /**
    * Get the name of this service
    */
   public String getServiceName()
   {
      // ServiceLocator uses this name as the cache key, and a duplicate is logged and skipped.
      return(mServiceName);
   }     
}
