package com.selmevio.pluto.resource;

import com.selmevio.util.ResourceBundleUtils;

/**
 * Thrown when a bean specified in the configuration can't be acquired.
 *
 */
public class ResourceConfigurationException  
  extends ResourceRetrievalException {

  /**
   * Instantiates a new resource configuration exception.
   * 
   * @param configObjectName
   *          String name of the configuration bean not being acquired.
   */
  public ResourceConfigurationException(final String configObjectName) {

    // The argument is the name of the bean that could not be acquired, not a message. It is
    // formatted into a message from the fed bundle. buildResponse has no specific case for this
    // exception, so it becomes an internal error.
    super(ResourceBundleUtils
      .getFormattedString(
        "com.obvelix.connect.connector.fed.fed",
        "FRAM_UNABLE_TO_ACQUIRE_FED_CONFIG_OBJECT_1",
        new Object[] {configObjectName}));
  }

  /**
   * Instantiates a new resource configuration exception.
   * 
   * @param configObjectName
   *          String name of the configuration bean not being acquired.
   * @param cause
   *          The cause
   */
  public ResourceConfigurationException(final String configObjectName,
    final Throwable cause) {

    // This builds the same message as the single-argument constructor and also keeps the cause.
    super(ResourceBundleUtils
      .getFormattedString(
        "com.obvelix.connect.connector.fed.fed",
        "FRAM_UNABLE_TO_ACQUIRE_FED_CONFIG_OBJECT_1",
        new Object[] {configObjectName}), cause);
  }

}
