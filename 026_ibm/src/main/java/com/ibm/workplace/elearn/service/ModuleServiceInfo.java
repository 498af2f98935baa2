package com.ibm.workplace.elearn.service;

import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.settings.SettingsUtil;
import com.ibm.workplace.util.logging.LogMgr;

import org.jdom.Element;

/**
 * Instance of a data structure for holding information about a service of
 * type Module.  A module service is a Java service that adheres to the
 * contract for Module Services.  It contains no database-specific
 * implementation.  This instance will be initialized with service name and
 * name of the service implementation.
 */
public class ModuleServiceInfo implements ServiceInfo
{

   // Message textual data logger
   private static LogMgr _logger = ServiceLogMgr.get();
   // Name of the service
   private String mServiceName;
   // Reference to service implementation
   private Object mServiceImpl;
   // Name of the module implementation class
   private String mModuleClassName;

   /*------------------------ Construction &
	*
	*       INITIALIZAITON/TERMINATION
	*
	------------------------*/
   /*
	* Constructor used to create an instance of ModuleServiceInfo.  This
	* constructor takes an XML element, extracts information from that element
	* and uses the returned Class object to instantiate and complete the
	* service.  Exception is thrown if any problem occurs during the extraction
	* or instantiation processes.
	*/
   public ModuleServiceInfo(Element svcElement) throws ServiceException
   {
	  mServiceName = null;
	  mServiceImpl = null;
	  mModuleClassName = null;

	  /* Retrieve service name and implementation class name */

	  try
	  {
		 // Get name of this service
		 mServiceName = SettingsUtil.getRequiredAttribute(svcElement, "name"); // NLS-OK
		 // Get class name for module implementation
		 mModuleClassName = SettingsUtil.getRequiredAttribute(svcElement, "classname"); // NLS-OK
	  }
	  catch (SettingsException e)
	  {
		 if (mServiceName != null)
		 {
			throw new ServiceException(
							 _logger.getString("err_SVCCREFAIL", new Object[] { mServiceName }),
							 null,
							 _logger.getString("err_SVCCREFAIL", new Object[] { mServiceName }),
							 e);
		 }
		 else
		 {
			// An empty string stands in for the name when the name could not be read.
			throw new ServiceException(
							 _logger.getString("err_SVCCREFAIL", new Object[] { "" }),
							 null,
							 _logger.getString("err_SVCCREFAIL", new Object[] { "" }),
							 e);
		 }
	  }
	  // If no service name can be found throw error
	  if (mServiceName == null)
	  {
		 // Unlike the domain variant, this passes an empty argument to the message.
		 throw new ServiceException(
						  _logger.getString("err_SVCBADNAME", new Object[] { "" }),
						  null,
						  _logger.getString("err_SVCBADNAME", new Object[] { "" }));
	  }
	  // If no implementation for module cannot be found throw error
	  if (mModuleClassName == null)
	  {
		 throw new ServiceException(
						  _logger.getString(
								 "err_SVCNOCLASS", new Object[] { mServiceName }),
						  null,
						  _logger.getString(
								 "err_SVCNOCLASS", new Object[] { mServiceName }));
	  }

	  // Attempt to instantiate the class specified by the data source and throw
	  // the corresponding exception if it cannot be loaded and instantiated

	  /* Instantiate class for this service */

	  Class moduleClass = null;

	  try
	  {
		 // A missing class and any other load failure (such as an error in a static initializer)
		 // share one message key; only the wrapped cause differs.
		 moduleClass = Class.forName(mModuleClassName);
	  }
	  catch (ClassNotFoundException e)
	  {
		 throw new ServiceException(
						  _logger.getString(
								 "err_SVCBADCLASS", new Object[] { mModuleClassName, mServiceName }),
						  null,
						  _logger.getString(
								 "err_SVCBADCLASS",
								 new Object[] { mModuleClassName, mServiceName }),
						  e);
	  }
	  catch (java.lang.Throwable t)
	  {
		 throw new ServiceException(
						  _logger.getString(
								 "err_SVCBADCLASS", new Object[] { mModuleClassName, mServiceName }),
						  null,
						  _logger.getString(
								 "err_SVCBADCLASS",
								 new Object[] { mModuleClassName, mServiceName }),
						  t);
	  }

	  /* Instantiate instance of service */

	  try
	  {
		 // Needs an accessible no-argument constructor. InstantiationException covers abstract
		 // classes, interfaces and classes without such a constructor.
		 mServiceImpl = moduleClass.newInstance();
	  }
	  catch (java.lang.InstantiationException e)
	  {
		 throw new ServiceException(
						  _logger.getString(
								 "err_MODULESVCCREATE", new Object[] { mModuleClassName, mServiceName }),
						  null,
						  _logger.getString(
								 "err_MODULESVCCREATE",
								 new Object[] { mModuleClassName, mServiceName }),
						  e);
	  }
	  catch (java.lang.SecurityException e)
	  {
		 // SecurityException is a RuntimeException, so this catch must stay ahead of the general
		 // Exception catch or it is never reached.
		 throw new ServiceException(
						  _logger.getString(
								 "err_MODULESVCMTDSECTY",
								 new Object[] { mModuleClassName, mServiceName }),
						  null,
						  _logger.getString(
								 "err_MODULESVCMTDSECTY",
								 new Object[] { mModuleClassName, mServiceName }),
						  e);
	  }
	  catch (java.lang.Exception e)
	  {
		 // Catches everything else, such as an IllegalAccessException or an exception thrown by
		 // the constructor.
		 throw new ServiceException(
						  _logger.getString(
								 "err_MODULESVCMTDCALL", new Object[] { mModuleClassName, mServiceName }),
						  null,
						  _logger.getString(
								 "err_MODULESVCMTDCALL",
								 new Object[] { mModuleClassName, mServiceName }),
						  e);
	  }
   }

   /**
	* Initialize this instance.
	*/
   public void initService() throws ServiceException
   {
	  // Only need to init Initializable services
	  if (!(mServiceImpl instanceof Initializable))
	  {
		 // Services that do not implement Initializable need no init step.
		 return;
	  }
	  try
	  {
		 ((Initializable) mServiceImpl).init();
	  }
	  catch (Exception e)
	  {
		 throw new ServiceException(
						  _logger.getString(
								 "err_MODULESVCINIT", new Object[] { mServiceName, mModuleClassName }),
						  null,
						  _logger.getString(
								 "err_MODULESVCINIT", new Object[] { mServiceName, mModuleClassName }),
						  e);
	  }
   }

   /**
	* Start this instance.
	*/
   public void startService() throws ServiceException
   {
	  // Only need to start Startable services
	  if (!(mServiceImpl instanceof Startable))
	  {
		 // Services that do not implement Startable have nothing to start.
		 return;
	  }
	  try
	  {
		 ((Startable) mServiceImpl).start();
	  }
	  catch (Exception e)
	  {
		 // Start failures are reported under the domain init key with only the service name, not
		 // under a module key.
		 throw new ServiceException(
						  _logger.getString(
								 "err_DOMAINSVCINIT", new Object[] { mServiceName }),
						  null,
						  _logger.getString(
								 "err_DOMAINSVCINIT", new Object[] { mServiceName }),
						  e);
	  }
   }

   /* -------------------- Using --------------------*/

   /**
	*  Called to return the service instance associated with service instance
	*  of this class.  Once initialized by the ServiceMgr, any exception that
	*  propagates from here is considered an error.
	*/
   public Object getService(Object param) throws ServiceException
   {
	  if (null == mServiceImpl)
	  {
		 throw new ServiceException(
						  _logger.getString(
								 "err_SVCNOTINITIALIZED", new Object[] { mServiceName }),
						  null,
						  _logger.getString("err_SVCNOTINITIALIZED", new Object[] { mServiceName }));
	  }
	  // The same instance is returned on every call, and the argument is ignored.
	  return mServiceImpl;
   }

   /**
	* Returns the name of this service
	*/
   public String getServiceName()
   {
	  return mServiceName;
   }

}
