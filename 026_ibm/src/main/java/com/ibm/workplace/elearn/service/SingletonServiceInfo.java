/*
 * Exposes a service whose class provides a public no-argument getInstance method, configured from
 * an XML element with name and classname attributes. The constructor only reads and checks those
 * attributes. Loading the class, calling getInstance and, for Initializable results, calling init
 * all happen in initService, which ServiceLocator.init runs after every service is built.
 * getService then returns that one stored instance and ignores its argument. startService does
 * nothing, so a Startable instance's start method is not called from here.
 */
package com.ibm.workplace.elearn.service;

import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.settings.SettingsUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.lang.reflect.Method;

import org.jdom.Element;

/**
 * Singleton service
 */
public class SingletonServiceInfo
      implements ServiceInfo
{
   //
   // Logger
   //
   private static LogMgr _logger              = ServiceLogMgr.get();
   
   // Technique for calling the singleton getInstance() method
   private static final String GETINST_METHOD = "getInstance";
   
   //
   // Members
   //
   private String mServiceName        = null;
   /**
    * Stays null until initService succeeds, and getService tests it to detect an uninitialized
    * service.
    */
   private Object mServiceImpl        = null;
   private String mSingletonClassName = null;
   
   /**
    * Constructor
    * @param serviceElem
    */
   public SingletonServiceInfo(Element serviceElem)
      throws ServiceException
   {
      //
      // initialize service using service element
      //
      try {
         // Read in order inside one try, so the name may already be set when the classname read
         // fails; the catch below relies on this.
         mServiceName        = SettingsUtil.getRequiredAttribute(serviceElem, "name");
         mSingletonClassName = SettingsUtil.getRequiredAttribute(serviceElem, "classname");
      }
      catch (SettingsException se) {
         if (mServiceName != null)
             throw new ServiceException(
                             _logger.getString("err_SVCCREFAIL", new Object[] { mServiceName }),
                             null, 
                             _logger.getString("err_SVCCREFAIL", new Object[] { mServiceName }),
                             se);
         else
            throw new ServiceException(
                             _logger.getString("err_SVCCREFAIL", new Object[] { "" }),
                             null, 
                             _logger.getString("err_SVCCREFAIL", new Object[] { "" }),
                             se);
      }
      // Covers attribute reads that return null instead of throwing.
      if (mServiceName == null) {
         throw new ServiceException(
                         _logger.getString("err_SVCBADNAME", new Object[] { "" }),
                         null, 
                         _logger.getString("err_SVCBADNAME", new Object[] { "" }));
      }
      if (mSingletonClassName == null) {
         throw new ServiceException(
                         _logger.getString("err_SVCNOCLASS", new Object[] { mServiceName }),
                         null, 
                         _logger.getString("err_SVCNOCLASS", new Object[] { mServiceName }));
      }
   }
    
   /**
    * initialization 
    */
   public void initService()
      throws ServiceException
   {
      Method getInstMethod = null;
      Class  singletonClass = null;
      
      try {
         // Loading is deferred to initService, so a bad classname surfaces in ServiceLocator's
         // init pass: the service stays cached, but getService then fails with
         // err_SVCNOTINITIALIZED.
         singletonClass = Class.forName(mSingletonClassName);
      }
      catch (ClassNotFoundException cnnfe) {
         throw new ServiceException(_logger.getString("err_SVCBADCLASS", new Object[] { mSingletonClassName, mServiceName }),
                                         null, _logger.getString("err_SVCBADCLASS", new Object[] { mSingletonClassName, mServiceName }), cnnfe);
      }
      catch (Throwable t) {
         throw new ServiceException(_logger.getString("err_SVCBADCLASS", new Object[] { mSingletonClassName, mServiceName }),
                                         null, _logger.getString("err_SVCBADCLASS", new Object[] { mSingletonClassName, mServiceName }), t);         
      }
      try {
         // Passing null parameter types selects a public no-argument getInstance. Because invoke's
         // target is ignored for static methods, passing the Class object works. A non-static
         // getInstance makes invoke throw, and the Exception handler below reports it.
         getInstMethod = singletonClass.getMethod(GETINST_METHOD, null);
         // A getInstance that returns null raises no error here but leaves getService failing
         // later.
         mServiceImpl  = getInstMethod.invoke(singletonClass, null);
      }
      catch (NoSuchMethodException nsme) {
         // Raised both when getInstance is absent and when it is not public.
         throw new ServiceException(_logger.getString("err_SNGLTNSVCNOTSNGLTN", new Object[] { mSingletonClassName, mServiceName }),
                                         null, _logger.getString("err_SNGLTNSVCNOTSNGLTN", new Object[] { mSingletonClassName, mServiceName }), nsme);         
      }
      catch (SecurityException se) {
         throw new ServiceException(_logger.getString("err_SNGLTNSVCMTDSECTY", new Object[] { mSingletonClassName, mServiceName }),
                                         null, _logger.getString("err_SNGLTNSVCMTDSECTY", new Object[] { mSingletonClassName, mServiceName }), se);         
      }
      catch (Exception e) {
         throw new ServiceException(_logger.getString("err_SNGLTNSVCMTDCALL", new Object[] { mSingletonClassName, mServiceName }),
                                         null, _logger.getString("err_SNGLTNSVCMTDCALL", new Object[] { mSingletonClassName, mServiceName }), e);         
      }
      // Only instances that implement Initializable get an init call, once for each initService
      // call.
      if (mServiceImpl instanceof Initializable) {
         try {
            ((Initializable)mServiceImpl).init();
         }
         catch (Exception e) {
            throw new ServiceException(_logger.getString("err_MODULESVCINIT", new Object[] { mServiceName, mSingletonClassName }),
                                            null, _logger.getString("err_MODULESVCINIT", new Object[] { mServiceName, mSingletonClassName }), e);
         }
      }      
   }
      
   /**
    * start the service
    */
    public void startService()
    throws ServiceException
    {
       // no implementation
    }

   /**
    * get the service with this name
    * @param args  arguments to get the service...ignored
    */
   public Object getService(Object args)
      throws ServiceException
   {
      // The argument is ignored, which is why ServiceLocator can pass null.
      if (null == mServiceImpl) {
         throw new ServiceException(_logger.getString("err_SVCNOTINITIALIZED", new Object[] { mServiceName }),
                                    null, _logger.getString("err_SVCNOTINITIALIZED", new Object[] { mServiceName }));        
      }
      // Every caller receives the same stored instance.
      return(mServiceImpl); 
   }
   
   /**
    * Get the name of this service
    */
   public String getServiceName()
   {
      // Used by ServiceLocator as the cache key.
      return(mServiceName);
   }     
}
