package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.text.Collator;
import java.util.Comparator;

/**
 * Base class of the service implementations behind the public learning API. The constructor
 * locates the user module and then calls initServices, where a subclass locates the modules and
 * managers it works with. Each API call starts with initialiseLmsApiCall, which returns the user
 * the call runs for.
 */
public abstract class BaseServiceImpl
{
  protected UserModule userModule;

  public BaseServiceImpl()
    throws LmsServiceException
  {
    this.userModule = ((UserModule)locateService("com.ibm.workplace.elearn.user.UserModule"));
    initServices();
  }

  /**
   * Locates the services a subclass works with. This one locates none.
   */
  protected void initServices()
    throws LmsServiceException
  {
  }

  /**
   * @return the service registered with the service locator under the name
   */
  protected Object locateService(String serviceName)
    throws LmsServiceException
  {
    try
    {
      return ServiceLocator.getService(serviceName);
    }
    catch (ServiceException e)
    {
      throw new LmsServiceException("error.SERVICE_NOT_FOUND", new Object[] { serviceName }, e);
    }
  }

  protected UserModule getUserModule()
  {
    return this.userModule;
  }

  /**
   * Starts an API call: returns the user set on the calling thread.
   * 
   * @throws LmsSecurityException when no user is set on the thread
   */
  protected User initialiseLmsApiCall()
    throws LmsSecurityException
  {
    User user = this.userModule.getThreadContext();
    if (user == null)
    {
      throw new LmsSecurityException("error.USER_NOT_AUTHENTICATED");
    }
    return user;
  }

  /**
   * @return the oid, display name and e-mail address of the user's manager, or null when the user
   *         has no manager
   */
  protected com.ibm.workplace.learning.lms.data.common.User getManagerDetails(User user)
    throws SystemBusinessException
  {
    User manager = this.userModule.getManager(user);
    if (manager == null)
    {
      return null;
    }
    com.ibm.workplace.learning.lms.data.common.User managerDetails = new com.ibm.workplace.learning.lms.data.common.User();
    managerDetails.setEmailAddress(manager.getEmailAddress());
    managerDetails.setDisplayName(manager.getDisplayName());
    managerDetails.setOid(manager.getOid());
    return managerDetails;
  }

  /**
   * @param locale a locale such as "fr_CA"; null for the default locale
   * @return a comparator that orders strings as the language of the locale does
   */
  protected Comparator getI18NComparator(String locale)
  {
    return Collator.getInstance(locale == null ? LocaleUtil.getDefaultLocale() : LocaleUtil.createLocale(locale));
  }
}
