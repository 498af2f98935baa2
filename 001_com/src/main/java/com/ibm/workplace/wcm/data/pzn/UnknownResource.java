/*
 * Stands in for a resource of unrecognised kind: each lookup declared here logs a warning naming
 * the key and returns an empty string. The overloads taking a locale, format or timezone drop the
 * extra arguments and delegate to shorter forms, so every call ends in one of the two logging
 * getPropertyAsString methods.
 */
package com.ibm.workplace.wcm.data.pzn;

import com.ibm.workplace.wcm.data.NoSuchAttributeException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is simply a wrapper that returns no data when the resource in passed in
 * 
 */
public class UnknownResource extends AbstractPersonalizationResource
{

  /** Logger for this class */
  public static final Logger s_log = WCMLogger.getLogger(UnknownResource.class,"com.ibm.workplace.wcm.services.data.pzn.pznresource");

  /** The component instance we are encapsulating */
  protected Object m_objResource;

  /**
   * Constructor. A dummy constructor, to create an UnknownResource.
   */
  public UnknownResource(Object objResource)
  {
    super(objResource);
    // The level check skips building the message, and the toString call on the object, when FINE
    // logging is off.
    if (s_log.isLoggable(Level.FINE))
    {
      s_log.log(Level.FINE, "Creating an Unknown resource for "+objResource);
    }
  }

  @Override
  protected void setResourceObject(Object resource)
  {
    // Only null is rejected; an object of any type is accepted and stored.
    if (resource == null)
    {
      throw new NullPointerException("Cannot create a AbstractPersonalizationResource with a null resource Object");
    }

    m_objResource = resource;
  }
  
  @Override
  public String getPropertyAsString(String key)
  {
    // The bundle key is logged as the message, with the property key as its single parameter.
    s_log.log(Level.WARNING, "DATA_UNABLE_TO_LOCATE_PROPERTY_1", new Object[] {key});
    return "";
  }

  @Override
  public String getPropertyAsString(String key, Locale locale)
  {
    return getPropertyAsString(key);
  }
  
  @Override
  public String getPropertyAsString(String key, String format, String locale)
  {
    s_log.log(Level.WARNING, "DATA_UNABLE_TO_LOCATE_PROPERTY_1", new Object[] {key});
    return "";
  }
  
  @Override
  public String getPropertyAsString(String key, String format, String timezone, Locale locale)
  {
    // The timezone lands in the locale slot of the three-argument form, which ignores all but the
    // key, so the result is still "".
    return getPropertyAsString(key, format, timezone);
  }
  
  @Override
  public Object getAttribute(String key) throws NoSuchAttributeException
  {
    // No NoSuchAttributeException is thrown; a missing attribute yields "".
    return getPropertyAsString(key);
  }

  @Override
  public Object getAttribute(String key, Locale locale) throws NoSuchAttributeException
  {
    return getAttribute(key);
  }

  @Override
  public String getFormattedAttribute(String key, String format, String locale) throws NoSuchAttributeException
  {
    return getPropertyAsString(key, format, locale);
  }

  @Override
  public String getFormattedAttribute(String key, String format, String timezone, Locale locale) throws NoSuchAttributeException
  {
    return getFormattedAttribute(key, format, timezone);
  }

}
