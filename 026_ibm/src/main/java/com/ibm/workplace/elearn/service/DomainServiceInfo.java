package com.ibm.workplace.elearn.service;

import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.settings.SettingsUtil;
import com.ibm.workplace.util.logging.LogMgr;

import org.jdom.Element;

/**
 * Instance of a data structure for holding information about a service of
 * type Domain.  A domain service is a database-specific Java service that
 * adheres to the contract of a Module Service.  In addition to a service
 * name, this instance will be initialized with the current database type
 * and the names of the service implementors that can handle that database
 * type.  
 */
public class DomainServiceInfo implements ServiceInfo
{

   // Message textual data logger
   private static LogMgr _logger = ServiceLogMgr.get();
   // Name of the service
   private String mServiceName;
   // Default implementor (used for subsequent database types)
   private String mDefaultClassName;
   // DB2-specific implementor
   private String mDb2ClassName;
   // Oracle-specific implementor
   private String mOracleClassName;
   // SQLServer-specific implementor
   private String mSQLServerClassName;
   // Type of database for this instance of eLearning
   private int mDbType;
   // Reference to service implementation
   private Object mServiceImpl;

   /*------------------------ Construction &
	*
	*       INITIALIZAITON/TERMINATION
	*
	------------------------*/
   /*
	* Constructor used to create an instance of DomainServiceInfo.  This
	* constructor takes an XML element, extracts information from that element
	* and uses the returned Class object to instantiate and complete the
	* service.  Exception is thrown if any problem occurs during the extraction
	* or instantiation processes.
	*/
   public DomainServiceInfo(Element svcElement, int dbType) throws ServiceException
   {
	  mServiceName = null;
	  mDefaultClassName = null;
	  mDb2ClassName = null;
	  mOracleClassName = null;
	  mSQLServerClassName = null;
	  mDbType = -1;
	  mServiceImpl = null;

	  // Store database type for which this module is instantiating service
	  mDbType = dbType;

	  /* Retrieve service name and implementation class name(s) */

	  try
	  {
		 // Get name of this service
		 mServiceName = SettingsUtil.getRequiredAttribute(svcElement, "name"); // NLS-OK
		 // Get all four possible class names from the service
		 mDefaultClassName = svcElement.getAttributeValue("default"); // NLS-OK
		 // These attributes are optional and are null when absent; only "name" is required.
		 mDb2ClassName = svcElement.getAttributeValue("db2"); // NLS-OK
		 mOracleClassName = svcElement.getAttributeValue("oracle"); // NLS-OK
		 mSQLServerClassName = svcElement.getAttributeValue("sqlserver"); // NLS-OK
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
			// A single space stands in for the name when the name could not be read.
			throw new ServiceException(
							 _logger.getString("err_SVCCREFAIL", new Object[] { " "}),
							 null,
							 _logger.getString("err_SVCCREFAIL", new Object[] { " "}),
							 e);
		 }
	  }
	  // If no service name can be found throw error
	  if (mServiceName == null)
	  {
		 throw new ServiceException(
						  _logger.getString("err_SVCBADNAME"),
						  null,
						  _logger.getString("err_SVCBADNAME"));
	  }
	  // If the database type is not supported throw error
	  if (mDbType != 1 &&
		  mDbType != 5 &&
          mDbType != 2 &&
          mDbType != 3 &&
          mDbType != 4)
	  {
		 // Accepted database types are 1 to 5. Type 4 has no attribute of its own, so it always
		 // uses the default class.
		 throw new ServiceException(
						  _logger.getString(
								 "err_DOMAINSVCBADDB", new Object[] { mServiceName }),
						  null,
						  _logger.getString(
								 "err_DOMAINSVCBADDB", new Object[] { mServiceName }));
	  }
	  // If data-source-specific implementation cannot be found throw error
	  if ((mDefaultClassName == null) &&
		  ((mDb2ClassName == null && (mDbType == 1 || mDbType == 5)) ||
			(mOracleClassName == null && mDbType == 2) ||
			(mSQLServerClassName == null && mDbType == 3)))
	  {
		 // Fails only when both the default and the class for the current type are missing. A
		 // type-specific class alone is enough.
		 throw new ServiceException(
						  _logger.getString(
								 "err_DOMAINSVCNOIMPL", new Object[] { mServiceName }),
						  null,
						  _logger.getString(
								 "err_DOMAINSVCNOIMPL", new Object[] { mServiceName }));
	  }

	  // Attempt to instantiate the class specified by the data source and throw
	  // the corresponding exception if it cannot be loaded and instantiated

	  /* Get class name specified for this type of data source */

	  String className = null;
	  switch (mDbType)
	  {
	  // Types 1 and 5 share the db2 implementation.
	  case 1:
      case 5:
		 className = mDb2ClassName;
		 break;
	  case 2:
		 className = mOracleClassName;
		 break;
	  case 3:
		 className = mSQLServerClassName;
		 break;
	  }
	  // If the source-specific implementation is null, use default
	  if (className == null)
	  {
		 // The default applies when the type has no class of its own. For example, type 2 with
		 // only "default" set loads the default class.
		 className = mDefaultClassName;
	  }

	  /* Instantiate instance of service */

	  try
	  {
		 // The class needs an accessible no-argument constructor. Any Throwable, including linkage
		 // errors, is reported as an init failure naming the class.
		 mServiceImpl = Class.forName(className).newInstance();
	  }
	  catch (java.lang.Throwable t)
	  {
		 throw new ServiceException(
						  _logger.getString("err_DOMAINSVCINIT",
											new Object[] { mServiceName, className }),
						  null,
						  _logger.getString("err_DOMAINSVCINIT", new Object[] { mServiceName, className }),
						  t);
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
								 "err_DOMAINSVCINIT", new Object[] { mServiceName }),
						  null,
						  _logger.getString(
								 "err_DOMAINSVCINIT", new Object[] { mServiceName }),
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
	*  Returns instance of service for which this object was created.  This
	*  service has been instantiated and initialized if needed.  Object
	*  argument ignored for this service.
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
